/*
 * Sets up process-wide state when the app starts. It installs a default uncaught-exception
 * handler, stores the application context and a static self reference, and creates a shortcut. It
 * then configures the shared image loader with memory and expiring disk caches, registers push
 * message and notification-click handlers, and initializes the chat helper with the current login.
 * It also keeps a stack of open Finishable screens: pushAct and popAct maintain it, while back and
 * backTo call finishActivity on entries they read from it without popping them. Chat user,
 * password, current user and logout are passed straight to the static chat helper.
 */
package app.cy.fufu;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.display.ExpiringFileCache;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.ImageLoaderConfig;
import app.cy.fufu.display.ImageLoaderConfigBuilder;
import app.cy.fufu.display.ImageScaleType;
import app.cy.fufu.display.IndexedPlaceholder;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.LruMemoryCache;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StorageUtils;
import app.dravonia.utils.StoragePaths;

import com.easemob.EMCallBack;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Stack;

public final class CrashApplication extends Application {

	/**
	 * 日志标签
	 */
	private final String TAG = "CrashApplication";

	/**
	 * 上下文
	 */
	public static Context appContext;

	/**
	 * 环信聊天管理器
	 */
	public static DemoHelper chatManager = new DemoHelper();

	/**
	 * 用于创建快捷方式
	 */
	app.cy.fufu.data.Application appData;

	/**
	 * 单例
	 */
	private static CrashApplication instance;

	/**
	 * 当前登陆对象
	 */
	Login login;

	/**
	 * UM推送代理
	 */
	private PushAgent pushAgent;

	/**
	 * 内存缓存总数，以字节为单位
	 */
	private final int MEMORY_CACHE_SIZE = 1024 * 1024 * 2;

	/**
	 * 磁盘缓存的过期秒数
	 */
	private final int CACHE_EXPIRY_SECONDS = 60 * 60 * 24;

	/**
	 * 磁盘缓存总数，以字节为单位
	 */
	private final int DISK_CACHE_SIZE = 1024 * 1024 * 50;

	/**
	 * 最多存放在磁盘的缓存文件数量
	 */
	private final int MAX_CACHE_COUNT = 200;

	final int MAX_DISK_SIZE = 256 * 1024 * 1024;

	/** 获取单例 */
	public static CrashApplication getInstance() {
		// Returns null until onCreate has run initialize and assigned the instance.
		return instance;
	}

	/**
	 * 已打开的任务页
	 */
	public Stack activityStack = new Stack();

	/**
	 * 崩溃处理对象
	 */
	private Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化
		initialize();
	}

	/**
	 * 初始化应用设置
	 */
	private void initialize() {
		// 上下文
		appContext = getApplicationContext();
		// The login is fetched here, before initChatSdk passes it to the chat helper, so this step
		// must stay ahead of that call.
		login = Login.getInstance(appContext);
		// 单例
		instance = this;
		// 设置崩溃异常处理对象
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		// 初始化应用数据
		appData = app.cy.fufu.data.Application.getInstance(this);
		// 创建快捷图标
		appData.createShortcut();
		// 初始化图像加载器
		initImageLoader();
		// 初始化推送
		initPush();
		// 初始化第三方Sdk聊天SDK
		initChatSdk();
	}

	private void initChatSdk() {
		chatManager.setLogin(login);
		chatManager.initialize(appContext);
	}

	/**
	 * 初始化UM推送服务
	 */
	private void initPush() {
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(false);
		PushMessageHandler pushHandler = new PushMessageHandler(this);
		pushAgent.setMessageHandler(pushHandler);
		NotificationClickHandler clickHandler = new NotificationClickHandler(
				this);
		pushAgent.setNotificationClickHandler(clickHandler);
	}

	/**
	 * 初始化图像加载器
	 */
	private void initImageLoader() {
		// When external storage is not mounted the directory is not created here, but the same
		// File is still handed to ExpiringFileCache below.
		File cacheDir = new File(StoragePaths.cacheDir);
		if (StorageUtils.isExternalStorageMounted()) {
			// 如果外部存储空间已挂载，创建目录
			cacheDir.mkdirs();
		}
		// Default display options: each load waits 1000 ms, decodes to ARGB_8888 at exact scale,
		// honours EXIF orientation, and caches in both memory and on disk.
		DisplayOptions options = new DisplayOptionsBuilder()
				.delayBeforeLoading(1000)
				.displayer(new IndexedPlaceholder(20))
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.EXACTLY)
				.considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();
		// The memory cache is 2 MiB (2,097,152 bytes) and keeps only one size per image. Disk
		// entries expire after 86,400 seconds, one day. The disk cache is capped at 50 MiB
		// (52,428,800 bytes) and at 200 files.
		ImageLoaderConfig config = new ImageLoaderConfigBuilder(this)
				.diskCacheExtraOptions(480, 800, Bitmap.CompressFormat.PNG, 75, null).denyMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(MEMORY_CACHE_SIZE))
				// 设置内存缓存大小
				.memoryCacheSize(MEMORY_CACHE_SIZE)
				// 设置图像磁盘缓存
				.diskCache(new ExpiringFileCache(cacheDir, CACHE_EXPIRY_SECONDS))
				// 设置磁盘缓存容量大小
				.diskCacheSize(DISK_CACHE_SIZE)
				// 设置最多图像缓存数量
				.diskCacheFileCount(MAX_CACHE_COUNT)
				// 设置默认显示选项
				.defaultDisplayOptions(options).build();
		// The singleton loader must be initialized before any display call, which is why this runs
		// from onCreate.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 将Activity从栈中移除，并返回移除Activity
	 * 
	 * @return 移除Activity
	 */
	public Finishable popAct() {
		Finishable act;
		// An empty stack yields null rather than an EmptyStackException from pop.
		if (activityStack.size() == 0) {
			act = null;
		} else {
			act = (Finishable) activityStack.pop();
			AppLogger.logInfo("Content", "remove:"
					+ act.getClass().getName());
		}
		return act;
	}

	/**
	 * 将Activity加入栈顶
	 * 
	 * @param act
	 *            被加入的Activity
	 * @return 被加入的Activity
	 */
	public Finishable pushAct(Finishable act) {
		// The push is skipped when this same instance is already on top, so repeated calls for one
		// screen add no duplicate; the screen is still logged and returned.
		if (activityStack.size() == 0 || act != activityStack.peek()) {
			activityStack.push(act);
		}
		AppLogger
				.logInfo("Content", "put:" + act.getClass().getName());
		return act;
	}

	/**
	 * 回退到某个指定Activity
	 * 
	 * @param cls
	 *            目标Activity的类
	 */
	public void backTo(Class cls) {
		Finishable act = null;
		AppLogger.logInfo("Content", "back numbers");
		// Stops once an entry's class equals cls exactly; a subclass does not match. Entries are
		// read by index from the top down, not popped, and the index is checked on each pass so
		// it never runs past the stack.
		for (int back = activityStack.size() - 1; back >= 0 && back < activityStack.size()
				&& (act = (Finishable) activityStack.get(back)).getClass() != cls; back--) {
			// Every screen finished here gets false. If no entry's class is cls, each entry
			// visited is finished.
			act.finishActivity(false);
			AppLogger.logInfo("Content", "backTo act:"
					+ (act == null ? "null" : act.getClass().getName()));
		}
	}

	/**
	 * 保存当前聊天用户
	 * 
	 * @param user
	 *            聊天用户名
	 */
	public void setChatUser(String user) {
		chatManager.setUserName(user);
	}

	/**
	 * 保存当前登录聊天密码
	 * 
	 * @param password
	 *            聊天密码
	 */
	public void setChatPassword(String password) {
		chatManager.setPassword(password);
	}

	/**
	 * 回退指定数量的Activity
	 * 
	 * @param i
	 *            回退数量
	 */
	public void back(int i) {
		Finishable act = null;
		// Each pass peeks at the top entry and passes true only on the last pass: i = 3 gives
		// false, false, true. Zero or a negative count does nothing. Because entries are peeked,
		// not popped, which entry the next pass reaches depends on what finishActivity does with
		// the stack.
		for (int back = 0; back < i; back++) {
			if (activityStack.size() > 0) {
				act = (Finishable) activityStack.peek();
				act.finishActivity(back == i - 1);
				AppLogger.logInfo("Content", "back act:"
						+ (act == null ? "null" : act.getClass()
								.getName()));
			}
		}
	}

	public String getCurrentUser() {
		return chatManager.getUserName();
	}

	/**
	 * 登出聊天服务器
	 */
	public void logout(final boolean unbindDeviceToken,
			final EMCallBack callback) {
		// Both arguments are handed to the chat helper unchanged.
		chatManager.logout(unbindDeviceToken, callback);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
