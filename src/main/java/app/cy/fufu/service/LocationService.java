/*
 * Runs as a started service that launches background tasks named by each start intent's extras.
 * The "location" action starts one shared LocationTracker. Any other action builds a BaseTask by
 * reflection from the "class" extra and keeps it in a map under that action name. A later intent
 * for the same action leaves a live task alone unless it asks to replace it. onDestroy clears the
 * static running flag and stops each task in the map.
 */
package app.cy.fufu.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.cy.fufu.tasks.BaseTask;
import app.cy.fufu.tasks.LocationTracker;
import app.dravonia.utils.AppLogger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class LocationService extends Service {

	private final String tag = "LocationService";

	/**
	 * Set true by startLocation and false by onDestroy.
	 */
	public static boolean running = false;

	private Map runningTasks = new HashMap();

	private LocationTracker task;

	@Override
	public void onCreate() {
		super.onCreate();

		AppLogger.logInfo("Content", "onCreate");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.logInfo(tag, "ondestory.....");
		running = false;
		task = null;
		for (Object runningTask : runningTasks.values()) {
			((BaseTask) runningTask).stop();
		}

	}

	@Override
	public IBinder onBind(Intent Intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (null != intent && null != intent.getExtras()) {

			Bundle bundle = intent.getExtras();
			String name = bundle.getString("action");
			String clazz = bundle.getString("class");

			AppLogger.logInfo("Content", "class=" + clazz);

			// Both extras are needed even for the location action; an intent missing either is
			// ignored and only the default result is returned.
			if (null != name && null != clazz) {
				final boolean isLocation = "location".equals(name);

				// 定位服务
				if (isLocation) {
					startLocation();
					// 定位服务直接返回
					return super.onStartCommand(intent, flags, startId);
				}

				BaseTask existTask = (BaseTask) runningTasks.get(name);
				// 如果存在任务,且并未强求替换任务且任务在运行
				if (null != existTask) {

					boolean replace = bundle.getBoolean("replace");

					// The old task is stopped and removed when "replace" is set or it has already
					// stopped; a running task with no replace flag is kept and nothing new is
					// built.
					if (replace || !existTask.isRunning()) {
						existTask.stop();
						runningTasks.remove(name);
					} else {
						return super.onStartCommand(intent, flags, startId);
					}

				}

				try {
					// The class needs a public (Context, Bundle) constructor; an unknown class, a
					// missing constructor or a type that is not a BaseTask ends in the catch below
					// and is only logged.
					Constructor constructor = Class.forName(clazz).getConstructor(
							Context.class, Bundle.class);
					BaseTask mBaseTask = (BaseTask) constructor.newInstance(this, bundle);
					AppLogger.logInfo("Content", "class=" + clazz + "#isrunnig="
							+ mBaseTask.isRunning());

					// 任务创建成功
					if (null != mBaseTask) {
						// 保存当前正在运行的任务
						runningTasks.put(name, mBaseTask);
						// 启动当前任务
						mBaseTask.start();
					}
				} catch (Exception e) {
					AppLogger.logInfo("Content", "class=" + clazz + "#e="
							+ e.getLocalizedMessage());
				}
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	private void startLocation() {

		AppLogger.logInfo("Content", "onCreate startLocation");

		running = true;

		// One LocationTracker is reused across location intents and started only when it is not
		// already running, so repeated intents do not start it twice.
		if (null == task) {
			task = new LocationTracker(this);
		}

		if (!task.isRunning()) {
			task.start();
		}
	}

}
