/*
 * Drives a screen that files either a complaint or a refund request for an order, chosen by the
 * action code in the serialized info passed under the intent extra "data". On submit, the entered
 * text is sent to a sensitive-word check first, and the reply comes back through onResult. A
 * passing check either runs the next check or posts the form, and a successful post closes the
 * screen with RESULT_OK. The user picks a reason from a list in an end-side drawer, and can attach
 * photos from the camera or the gallery; these are shown as equal-width thumbnails and sent joined
 * by "|". onCreate must inflate the layout and build the view holder before registerCrashHandler
 * and initApplication run, because both read views, and initApplication also reads info.
 */
package app.cy.fufu.fragment.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.detail.RowConfig;
import app.cy.fufu.activity.personal_center.InputTextListener;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PhotoPickListener;
import app.cy.fufu.activity.publish.PhotoPickerDialog;
import app.cy.fufu.activity.publish.PicAdapter;
import app.cy.fufu.activity.publish.PicInfo;
import app.cy.fufu.activity.publish.PublishDialog;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.dravonia.fragment.SelectableKeyValueAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.BitmapCompressor;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.AppFiles;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投诉，退款页面
 */
public class ComplainActivity extends NetworkActivity implements
		View.OnClickListener, InputTextListener, PhotoPickListener,
		ItemClickListener {

	private final int typeReason = 1;

	ViewHolder views;
	/**
	 * Order data from the intent; its action field (1 for complaint, 2 for refund) selects labels,
	 * validation and endpoint throughout the screen.
	 */
	private ComplainActivity$ComplainInfo info;
	private List reasons;
	private ImageDisplayHelper avatarLoader;
	private DrawerLayout drawer;
	private ListView reasonList;
	/**
	 * A selectedIndex of -1 means no reason has been chosen yet; both checkSensitiveWords and
	 * submitComplaint refuse to go on in that state.
	 */
	SelectableKeyValueAdapter reasonAdapter;

	// 输入最大字数
	private int maxLength = 500;
	// 图片选择相关属性
	// 照片最大张数
	private final int maxPics = 4;

	// 图片预览尺寸
	private int previewSize;
	private ImageDisplayHelper previewLoader;
	private LinearLayout picContainer;
	private PicAdapter picAdapter;
	private PublishDialog picDialog;

	// 选择图片来源的菜单
	private PhotoPickerDialog picMenu;

	// 请求码
	private final int pickImageRequest = 2;
	private final int captureRequest = 3;
	/**
	 * Folder for camera output, created on demand by takePhoto.
	 */
	private final String tempDir = Environment.getExternalStorageDirectory()
			+ "/app.cy.fufu/temp/";

	// 拍照保存临时路径
	private File photoFile;

	/**
	 * Validates the form for one step and sends the relevant text for a sensitive-word check as
	 * request 13, with the step code as payload so onResult knows what comes next. Step 1 checks
	 * the complaint expectation field, step 2 checks the description field, and step 11 checks a
	 * refund's amount and description. Any other code skips validation and checks empty text.
	 */
	private void checkSensitiveWords(int action) {
		String text = "";
		if (action == 1) {
			if (reasonAdapter.selectedIndex == -1) {
				showToast(R.string.tousu_choose_reason);
				return;
			}
			text = views.getText(R.id.let_expectation);
			if (text.length() == 0) {
				showToast(R.string.tousu_input_expectation);
				return;
			}
		} else if (action == 2) {
			text = views.getText(R.id.downpay_reason);
			if (text.length() == 0) {
				showToast(R.string.tousu_input_description);
				return;
			}
		} else if (action == 11) {

			if (reasonAdapter.selectedIndex == -1) {
				showToast(R.string.tuikuan_choose_reason);
				return;
			}

			String pay = views.getText(R.id.let_expectation);
			if (pay.length() == 0) {
				showToast(R.string.tuikuan_input_pay);
				return;
			}
			try {
				// Parsing only to throw: a value such as "abc" raises NumberFormatException, which
				// lands in the catch and shows the invalid-amount toast.
				Double.valueOf(pay).doubleValue();
				if (StringUtil.getInstance().toCents(pay) <= 0) {
					showToast(R.string.tuikuan_pay_not_positive);
					return;
				}
			} catch (Exception e) {
				showToast(R.string.tuikuan_invalid_input_pay);
				return;
			}

			text = views.getText(R.id.downpay_reason);
			if (text.length() == 0) {
				showToast(R.string.tuikuan_input_description);
				return;
			}
		}

		Map params = new HashMap();
		// The text is Base64-encoded before sending, as all user text posted by this screen is.
		params.put("txt", Base64.encode(text));
		this.request(13, false, "http://backend.example/service_v/v1/checkSensitiveWords", params,
				action);
	}

	/**
	 * Shows one attached picture in a reusable dialog whose buttons route back to onClick; the
	 * position is stored on the dialog so btn_delete_pic can remove the right entry.
	 */
	private void showPicDialog(int pos, PicInfo info) {
		if (this.picDialog == null) {
			this.picDialog = new PublishDialog(this, R.style.DialogOverlay);
			this.picDialog.setCancelable(true);
			this.picDialog.setCanceledOnTouchOutside(true);

			View v = this.getLayoutInflater().inflate(
					R.layout.dialog_publish_pic, null);
			ViewHolder holder = new ViewHolder(v);
			holder.setOnClickListener(R.id.btn_close, this);
			holder.setOnClickListener(R.id.layout_close, this);
			holder.setOnClickListener(R.id.btn_delete_pic, this);
			this.picDialog.setHolder(holder);
			this.picDialog.setContentView(v);
		}

		// Preview size and loader are set up lazily on first use and then reused.
		if (this.previewLoader == null) {
			this.previewSize = getResources().getDimensionPixelSize(
					R.dimen.size_publish_img_preview);
			this.previewLoader = new ImageDisplayHelper(this, R.mipmap.flag);
		}

		this.picDialog.setPosition(pos);
		this.picDialog.setData(info);
		// Source 3 is loaded through the image loader from a URL built from picUrl; any other
		// source is decoded from the local file, scaled to fit a previewSize square.
		if (info.source == 3) {
			this.previewLoader.display(StringUtil.getInstance().toRawUrl(
					info.picUrl), picDialog.getHolder().getImageView(
					R.id.img_pic));
		} else {
			Bitmap b = BitmapCompressor.getInstance().decodeFile(info.picUrl,
					this.previewSize, this.previewSize);
			this.picDialog.getHolder()
					.getImageView(R.id.img_pic).setImageBitmap(b);
		}
		if (!this.picDialog.isShowing()) {
			this.picDialog.show();
		}
	}

	/**
	 * Files that are missing or zero bytes long are rejected with a toast. Otherwise the picture
	 * is appended with its source code (1 camera, 2 gallery, as the callers pass them) and the
	 * strip is rebuilt.
	 */
	private void addPicture(String picPath, int source) {

		File f = new File(picPath);
		if (!f.exists() || f.length() == 0) {
			this.showToast(R.string.tip_invalid_photo);
			return;
		}

		PicInfo info = new PicInfo();
		info.picUrl = picPath;
		info.source = source;
		List items = this.picAdapter.getItems();
		if (items == null) {
			items = new ArrayList();
		}
		items.add(info);
		this.refreshPicViews(items);
		// Once the count reaches maxPics (4), the open source-picker menu is closed.
		if (items.size() >= this.maxPics
				&& (this.picMenu != null && this.picMenu.isShowing())) {
			this.picMenu.dismiss();
		}
	}

	/**
	 * Rebuilds the thumbnail strip from scratch. Each item view gets width 0 and weight 1, so the
	 * views share the row equally; with 4 items each takes a quarter of the width.
	 */
	private void refreshPicViews(List items) {
		this.picAdapter.setItems(items);
		this.picContainer.removeAllViews();
		int cnt = this.picAdapter.getCount();
		for (int i = 0; i < cnt; ++i) {
			View v = this.picAdapter.getView(i, null, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			this.picContainer.addView(v, params);
		}
	}

	/**
	 * Loads the reasons from an array resource into the drawer list and starts with no selection.
	 * It needs reasonList, which registerCrashHandler assigns.
	 */
	private void setupReasonList() {
		this.loadReasons();
		this.reasonAdapter = new SelectableKeyValueAdapter(this.getHostActivity());
		this.reasonAdapter.setItems(this.reasons);
		this.reasonAdapter.selectedIndex = -1;
		this.reasonList
				.setOnItemClickListener(new ComplainItemClickListener(this));

		this.reasonList.setAdapter(this.reasonAdapter);
	}

	/**
	 * Returns true when it closed the drawer, which lets onBackPressed use the back press for that
	 * instead of leaving the screen.
	 */
	private boolean closeDrawerIfOpen() {
		if (this.drawer.isDrawerOpen( Gravity.END )) {
			this.drawer.closeDrawer( Gravity.END );
			return true;
		}
		return false;
	}

	/**
	 * Shows the description length against maxLength, e.g. 12 typed characters with the default
	 * max give format arguments 12 and "500".
	 */
	final void updateTextCount() {
		int cnt = this.views.getText(R.id.downpay_reason).length();
		this.views.setText(
				R.id.tv_pay_reason,
				this.getString(R.string.tousu_input_count, cnt, "" + maxLength));
	}

	private void loadReasons() {
		this.reasons = ArraySettingUtil.loadSettings(this,
				R.array.complain_reason, KeyValueInfo.class);
	}

	/**
	 * Joins each attached picture, passed through compressFile, with "|" between entries; null
	 * entries or null paths are skipped without leaving an empty slot. Three pictures give
	 * "a|b|c", and no pictures give "".
	 */
	private String buildPicsParam() {
		List pics = this.picAdapter.getItems();
		StringBuilder sb = new StringBuilder();
		if (pics != null) {
			for (int i = 0; i < pics.size(); ++i) {
				PicInfo pic = (PicInfo) pics.get(i);
				if (pic == null || pic.picUrl == null) {
					continue;
				}

				if (sb.length() > 0) {
					sb.append("|");
				}
				sb.append(BitmapCompressor.getInstance().compressFile(
						pic.picUrl));
			}
		}
		return sb.toString();
	}

	/**
	 * Re-validates the form, builds the parameters for the chosen action and posts it as request
	 * 1. A complaint sends the expectation, description and reason value, Base64-encoded; when
	 * info.type is 2 it goes to the consume-complaint endpoint instead. A refund sends the
	 * description, the reason value as refundType, and the amount in cents as a plain number
	 * string.
	 */
	private void submitComplaint() {
		if (this.reasonAdapter.selectedIndex == -1) {
			showToast(R.string.tousu_choose_reason);
			return;
		}

		String url = "http://backend.example/service_v/v1/serviceComplaint";
		Map params = new HashMap();
		if (this.info.action == 1) {
			String plan = this.views.getText(R.id.let_expectation);
			if (plan.length() == 0) {
				showToast(R.string.tousu_input_expectation);
				return;
			}

			String reason = this.views.getText(R.id.downpay_reason);
			if (reason.length() == 0) {
				showToast(R.string.tousu_input_description);
				return;
			}
			
			if( info.type == 2 ) {
				url = "http://backend.example/service_v/v1/consumeComplaint";
			}

			params.put("expectResult", Base64.encode(plan));
			params.put("content", Base64.encode(reason));
			params.put("reason",
					Base64.encode("" + this.reasonAdapter.getSelectedItem().getValue()));
		} else {

			url = "http://backend.example/service_v/v1/Refund";

			String pay = this.views.getText(R.id.let_expectation);
			if (pay.length() == 0) {
				showToast(R.string.tuikuan_input_pay);
				return;
			}

			if (views.getText(R.id.downpay_reason).length() == 0) {
				showToast(R.string.tuikuan_input_description);
				return;
			}

			int money = 0;
			try {
				Double.valueOf(pay).doubleValue();
				money = StringUtil.getInstance().toCents(pay);
				if (money <= 0) {
					showToast(R.string.tuikuan_pay_not_positive);
					return;
				}
			} catch (Exception e) {
				showToast(R.string.tuikuan_invalid_input_pay);
				return;
			}

			params.put("reason", Base64.encode(views.getText(R.id.downpay_reason)));
			params.put("refundType", Base64.encode("" + this.reasonAdapter.getSelectedItem().getValue()));
			params.put("refundAmount", "" + money);
		}

		// orderId and the optional pics field are added for both actions; pics is left out when no
		// picture is attached.
		params.put("orderId", info.orderId);
		AppLogger.logInfo("Content", "param=" + params);
		String pics = this.buildPicsParam();
		if (pics.length() > 0) {
			params.put("pics", pics);
		}

		this.request(1, false, url, params, "");
	}

	/**
	 * Asks the camera app to write into a new timestamped file under tempDir; the path is kept in
	 * photoFile so onActivityResult can add it when the capture returns.
	 */
	private void takePhoto() {
		Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
		File file = new File(this.tempDir);

		if (!file.exists()) {
			AppLogger.logInfo("ComplainActivity", "Create the path:"
					+ this.tempDir);
			file.mkdirs();
		}

		this.photoFile = new File(file, System.currentTimeMillis() + ".jpg");
		try {
			this.photoFile.createNewFile();
		} catch (Exception e) {

		}
		// The output location is passed as a content URI built by AppFiles.contentUri rather than
		// as a raw file path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				AppFiles.contentUri(this, this.photoFile));
		startActivityForResult( intent, this.captureRequest);
	}

	// 表示网络操作完成
	@Override
	public void onResult(int action, boolean httpRet, String result, Throwable e,
			boolean nodified, Serializable payload) {

		AppLogger.logInfo("Content", result);
		// Submission reply: a "_meta.status" of "SUCCESS" shows a success toast, sets RESULT_OK
		// and leaves the screen. Otherwise a false return from checkLogin ends handling silently.
		// Any other failure, including a JSON parse error, falls through to the generic failure
		// toast.
		if( 1 == action ) {
			try {
				JSONObject object = new JSONObject(result);
				JSONObject meta = object.optJSONObject("_meta");
				String status = meta.optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					showToast(this.info.action == 1 ? R.string.report_complain_succ
							: R.string.report_refund_succ);

					this.setResult(Activity.RESULT_OK);

					this.onBackPressed();
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin(this,
							-1, object)) {
						return;
					}
				}

			} catch (Exception e0) {
				e0.printStackTrace();
			}

			int res = this.info.action == 1 ? R.string.complain_challenging
					: R.string.refund_challenging;
			showToast(res);
		}
		else if (action == 13) {
			try {
				JSONObject object = new JSONObject(result)
						.optJSONObject("records");
				int succFlag = object.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity)this, succFlag, null)) {
					return;
				}
				if (succFlag == 0) {

					int txtRes = R.string.report_detail;
					int kind = (Integer) payload;
					if (kind == 1) {
						txtRes = R.string.report_detail;
					} else if (kind == 2) {
						txtRes = R.string.downpayment_detail;
					} else if (kind == 11) {
						txtRes = R.string.refund_detail;
					}

					int ret = SensitiveWordChecker.getInstance()
							.checkSensitiveResult(this, object, txtRes);

					if (ret == 0) {
						if (kind == 1) {
							this.checkSensitiveWords(2);
						} else if (kind == 2) {
							this.submitComplaint();
						} else if (kind == 11) {
							this.submitComplaint();
						}
						return;
					} else if (ret == 1) {
						return;
					}
				}
			} catch (Exception exc) {

			}

			int res = this.info.action == 1 ? R.string.complain_challenging
					: R.string.refund_challenging;
			showToast(res);
		}
	}

	// 表示列表项被点击
	@Override
	public void onItemClick(View listView, View view,
			PublishListAdapter adapter, int pos) {

		// Position 0 holding a null item acts as the add slot and opens the source menu; any other
		// position opens that picture's preview dialog.
		if (pos == 0 && adapter.getItem(0) == null) {
			this.showPicMenu();
		} else {
			final ImageView img = (ImageView) listView
					.findViewById(R.id.item_img_pic);
			this.showPicDialog(pos, this.picAdapter.getPicAt(pos));
		}
	}

	// 表示输入框的值发生变化
	@Override
	public void onInputChanged(EditText editText, Editable s) {
		if (this.info.action == 1
				&& R.id.let_expectation == editText.getId()) {
		}

	}

	// 表示拍照
	@Override
	public void onCameraPick() {
		this.takePhoto();
	}

	// 表示选择相册
	@Override
	public void onAlbumPick() {
		this.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.pickImageRequest);
	}

	// 初始化界面
	@Override
	public void registerCrashHandler() {
		// Reads the order info, loads the text limit and sets up the picture adapter and button
		// listeners. It then adjusts the labels for complaint (action 1) or refund (action 2),
		// leaving the screen for any other action. The refund amount field is restricted to
		// decimal number input.
		this.info = (ComplainActivity$ComplainInfo) this.getIntent().getSerializableExtra(
				"data");
		this.avatarLoader = new ImageDisplayHelper(this,
				R.mipmap.defaultimage_96x96);

		this.maxLength = this.getResources().getInteger(
				R.integer.report_text_max_count);
		this.picContainer = (LinearLayout) this.views
				.findView(R.id.view_container_pic);
		this.picAdapter = new PicAdapter(this);
		this.picAdapter.setItemListener(this);
		RowConfig cfg = new RowConfig();
		cfg.columns = 4;
		cfg.count = 0;

		// 添加默认状态
		this.views.setImageResource(R.id.img_picture,
				R.drawable.downpayment_takeimage);
		this.views.setOnClickListener(R.id.btn_back, this);
		this.views.setOnClickListener(R.id.btn_submit_complain, this);
		this.views.setOnClickListener(R.id.btn_menu, this);

		if (this.info.action == 1) {
			this.views.setTextRes(R.id.title, R.string.action_bar_complain);

			this.views
					.addTextChangedListener(R.id.let_expectation,
							new ComplainTextWatcher(this));
		} else if (this.info.action == 2) {
			this.views.setTextRes(R.id.title, R.string.refund_title);
			this.views.setTextRes(R.id.title_left, R.string.tuikuan_reason);
			this.views.setHintRes(R.id.let_expectation,
					R.string.tuikuan_pay_hint);
			this.views.setHintRes(R.id.downpay_reason,
					R.string.tuikuan_description_hint);
			this.views.setInputType(R.id.let_expectation,
					EditorInfo.TYPE_CLASS_NUMBER
							| EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
		} else {
			// 错误的参数
			this.onBackPressed();
			return;
		}

		this.drawer = (DrawerLayout) this.views
				.findView(R.id.drawer_layout_complain);
		this.reasonList = (ListView) this.views
				.findView(R.id.list_tousu_items);

		// The superclass call and the first strip refresh come after the views and adapter they
		// may use are ready.
		super.registerCrashHandler();
		this.refreshPicViews(null);
	}

	// 填充订单信息
	@Override
	public void initApplication() {
		// Fills the order summary from info. Price type 1 shows the hourly label and anything else
		// the per-time label; gender 1 picks the male icon and anything else the female icon.
		super.initApplication();

		if (this.info.type == 2) {
			this.views.setTextRes(R.id.order_exception_number, R.string.refund_number);
		}
		this.views.setText(R.id.tv_orderid, "" + this.info.orderId);
		this.views.setText(R.id.tv_order_provider_name, this.info.title);
		this.views.setText(R.id.tv_order_provider_type, "" + this.info.time);
		this.views.setText(
				R.id.tv_order_price,
				this.getString(R.string.order_price, StringUtil.getInstance()
						.formatPrice(this.info.price)));
		this.views.setTextRes(R.id.tv_order_provider_pay_type,
				this.info.priceType == 1 ? R.string.price_hour
						: R.string.price_time);
		this.views.setText(R.id.tv_order_place, "" + this.info.address);
		this.views.setText(R.id.tv_order_comment, "" + this.info.leaveWords);
		this.views.setText(R.id.order_provider_nick, "" + this.info.otherUserNick);
		this.views
				.setImageResource(
						R.id.tv_order_userinfo_sex,
						this.info.otherUserGender == 1 ? R.mipmap.sex_male_icon
								: R.mipmap.sex_female_icon);
		this.updateTextCount();

		this.avatarLoader.display(
				StringUtil.getInstance().toFullUrl(this.info.icon),
				this.views.getImageView(R.id.img_order_provider));

		this.avatarLoader.displayWithPlaceholder(
				StringUtil.getInstance().toFullUrl(this.info.otherUserIcon),
				this.views.getImageView(R.id.order_provider_icon),
				PublishListAdapter.pickByCondition(
						this.info.otherUserGender,
						R.mipmap.my_orders_list_normal_male,
						R.mipmap.my_orders_list_normal_female,
						R.mipmap.service_detail_personal_info_male,
						R.mipmap.service_detail_personal_info_female));

		// Keeps the character counter in step with the description field on every edit.
		this.views.addTextChangedListener(R.id.downpay_reason,
				new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						updateTextCount();
					}

					@Override
					public void beforeTextChanged(CharSequence s,
							int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

				});

		// Runs last because it needs reasonList from registerCrashHandler.
		setupReasonList();
	}

	/**
	 * Toggles the reason drawer on the end side; btn_menu calls this.
	 */
	public void releaseCrash() {
		if( this.drawer.isDrawerOpen( Gravity.END ) ) {
			this.drawer.closeDrawer( Gravity.END );
		}
		else {
			this.drawer.openDrawer( Gravity.END );
		}
	}

	/**
	 * Builds the camera/album menu once, anchored to the bottom of the window with this activity
	 * as listener, and reuses it afterwards.
	 */
	public void showPicMenu() {
		if (this.picMenu == null) {
			this.picMenu = new PhotoPickerDialog(this, R.style.dialog_with_bottom_fly);
			Window w = this.picMenu.getWindow();
			WindowManager.LayoutParams params = w.getAttributes();
			w.setGravity(Gravity.BOTTOM);
			w.setAttributes(params);
			this.picMenu.setListener(this);
			this.picMenu.setCanceledOnTouchOutside(true);
			this.picMenu.show();
		} else {
			this.picMenu.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.pickImageRequest) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				// A file-scheme URI already carries the path. Other URIs are resolved through the
				// content resolver's DATA column, and the cursor is closed in finally whatever
				// happens.
				if (uri.toString().startsWith("file")) {
					this.addPicture(uri.getPath(), 2);
				} else {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, null,
							null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						try {
							String imagePath = cursor.getString(cursor
									.getColumnIndex(filePathColumn[0]));
							this.addPicture(imagePath, 2);
							AppLogger.logInfo("student", "imagePath="
									+ imagePath);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							cursor.close();
						}
					}else{
						Toast.makeText(this, "No image fond", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (requestCode == this.captureRequest) {
			if (resultCode == Activity.RESULT_OK) {
				// Uses the path saved in photoFile, which onCreate restores if the activity was
				// recreated while the camera was open.
				this.addPicture(this.photoFile.getPath(), 1);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The back press goes to closing the drawer first, if it is open, and only otherwise
		// leaves the screen.
		if (!this.closeDrawerIfOpen()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_submit_complain:

			// Submission always starts with the sensitive-word chain: step 1 for a complaint, step
			// 11 for a refund. The actual post happens only from onResult.
			if (this.info.action == 1) {
				this.checkSensitiveWords(1);
			} else {
				this.checkSensitiveWords(11);
			}
			break;

		case R.id.btn_close:
		case R.id.layout_close:

			if (this.picDialog != null && this.picDialog.isShowing()) {
				this.picDialog.dismiss();
			}
			break;

		case R.id.btn_delete_pic: {
			if (this.picDialog != null) {
				// Removes the entry at the position stored when the dialog opened, then rebuilds
				// the strip so the thumbnails match the adapter.
				this.picAdapter.removeAt(this.picDialog.getPosition());
				this.refreshPicViews(this.picAdapter.getItems());
				if (this.picDialog.isShowing()) {
					this.picDialog.dismiss();
				}
			}
		}
			break;

		case R.id.btn_menu:
			this.releaseCrash();
			break;

		case R.id.btn_back:
			this.onBackPressed();
			break;
		}
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending camera file path so a capture that finishes after the activity is
		// recreated can still be found.
		if (this.photoFile != null) {
			outState.putString("photoFile", this.photoFile.getPath());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.getString("photoFile") != null) {
			this.photoFile = new File(savedInstanceState.getString("photoFile"));
		}

		View v = this.getLayoutInflater().inflate(R.layout.activity_refund, null);
		this.views = new ViewHolder(v);
		this.setContentView(v);
		// Both init steps run after setContentView because they read views; initApplication also
		// relies on info and avatarLoader, which registerCrashHandler sets.
		this.registerCrashHandler();
		this.initApplication();
	}
}
