/*
 * Detail screen for one complaint or refund, given as a MyComplaintInfo in the "key_param" extra.
 * onCreate inflates the layout and calls registerCrashHandler, which fills the order, user,
 * service and reason rows. releaseCrash then sets the status block and the btnOption button, and
 * loadPictures fills the picture strip. When the record is byMe, btnOption opens a delete popup;
 * its confirmation goes to onDeleteConfirm and cancelComplaint, which post request 2 (complaint)
 * or 3 (refund), and onResult toasts and leaves on success. Otherwise btnOption starts
 * AppealActivity with request code 1. Its result stores the appeal text and runs releaseCrash
 * again.
 */
package app.cy.fufu.activity.personal_center.rights;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.detail.PictureAdapter;
import app.cy.fufu.activity.personal_center.AppealActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;
import app.dravonia.view.widget.DeletePopupParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyComplaintDetailActivity extends NetworkActivity implements android.view.View.OnClickListener, ItemClickListener,
		DeleteConfirmListener {
	private ViewHolder viewHelper;
	private MyComplaintInfo complaintInfo;
	private View contentView;
	/**
	 * Created on the first loadPictures and kept, so later calls only replace its items.
	 */
	private PictureAdapter picAdapter;
	private DeletePopup deleteDialog;
	private ImageDisplayHelper imageLoader;

	// 删除投诉
	private void showDeleteDialog(MyComplaintInfo order) {
		// The popup is built once, so its cancel text follows the actionType of the first record
		// passed in; later calls reuse it unchanged.
		if (deleteDialog == null) {
			deleteDialog = new DeletePopup(getHostActivity());
			DeletePopupParams params = new DeletePopupParams();
			params.cancelText = getString(order.actionType == 1 ? R.string.cancel_complaint_confirm
					: R.string.cancel_refund_confirm);
			deleteDialog.setParams(params);
			deleteDialog.setOnDeleteConfirmListener(this);
		}
		DeletePopup.show(getHostActivity(), deleteDialog);
	}

	/**
	 * Status 0 means open and any other value means resolved. This runs again after an appeal
	 * returns, so each branch sets every view it relies on.
	 */
	private void releaseCrash() {
		// 判断工作状态
		// 状态部分
		if (complaintInfo.status == 0) {
			// 工作中
			viewHelper.setVisibility(R.id.time_info, View.GONE);
			if (!complaintInfo.byMe) {
				// 发布信息显示
				viewHelper.setVisibility(R.id.complaint_info, View.VISIBLE);
				viewHelper.setVisibility(R.id.delete_info, View.GONE);
				viewHelper.setTextRes(R.id.status_text, R.string.complaing);
				// An appeal already sent turns the button into a label that cannot be clicked.
				if (complaintInfo.appeal != null) {
					viewHelper.setTextRes(R.id.btnOption, R.string.appealing);
					viewHelper.setClickable(R.id.btnOption, false);
				} else {
					viewHelper.setTextRes(R.id.btnOption, R.string.appeal);
					viewHelper.setOnClickListener(R.id.btnOption, this);
				}
			} else {
				// 删除信息显示
				viewHelper.setVisibility(R.id.complaint_info, View.GONE);
				viewHelper.setVisibility(R.id.delete_info, View.VISIBLE);
				viewHelper.setTextRes(R.id.status_text, R.string.complaing);
				viewHelper.setOnClickListener(R.id.btnOption, this);
				viewHelper.setTextRes(R.id.btnOption, R.string.cancel_complaint);
			}
		} else {
			// 投诉解决
			viewHelper.setVisibility(R.id.time_info, View.VISIBLE);
			viewHelper.setTextRes(R.id.status_text, R.string.complaint_closed);
			if (complaintInfo.actionType == 1) {
				viewHelper.setText(R.id.time_desc, getString(R.string.complaint_solved, complaintInfo.getCspTime()));
			} else {
				viewHelper.setText(R.id.time_desc, getString(R.string.refund_solved, complaintInfo.getCspTime()));
			}
			viewHelper.setText(R.id.time_cont,
					StringUtil.getInstance().getStringOr(complaintInfo.cspResult, getString(R.string.unknown)));
		}
	}

	/**
	 * Each added picture view gets its own wrap-content params.
	 */
	private LinearLayout.LayoutParams buildImageLayoutParams() {
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		return lps;
	}

	/**
	 * getPicList always returns a list, empty when cImg is null, and an empty list hides the whole
	 * strip.
	 */
	private void loadPictures() {
		List imgs = complaintInfo.getPicList(true);
		AppLogger.logInfo("Content", "String#size=" + imgs.size() + "#str=" + complaintInfo.cImg);
		LinearLayout container = (LinearLayout) viewHelper.findView(R.id.pics_container);
		if (imgs == null || imgs.size() == 0) {
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		container.removeAllViews();
		if (picAdapter == null) {
			picAdapter = new PictureAdapter(this, null);
			picAdapter.setExtra(complaintInfo);
			picAdapter.setItemListener(this);
			picAdapter.setDefaultLayoutRes(R.layout.slot_picture_item2);
		}
		picAdapter.setItems(imgs);
		// 显示图片
		int childCount = Math.max(container.getChildCount(), imgs.size());
		childCount = childCount > 10 ? 11 : childCount;
		for (int i = 0; i < childCount; i++) {
			View child = container.getChildAt(i);
			if (i < picAdapter.getCount()) {
				if (child != null) {
					child.setVisibility(View.VISIBLE);
					picAdapter.getView(i, child, null);
				} else {
					child = picAdapter.getView(i, child, null);
					container.addView(child, buildImageLayoutParams());
				}
			} else {
				if (child != null) {
					child.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Complaints send orderId and type to CancelComplaint as request 2. Any other actionType sends
	 * only orderId to CancelRefund as request 3, and onResult tells the two replies apart by that
	 * code.
	 */
	private void cancelComplaint() {
		// 设定提交要素
		Map params = new HashMap();
		if (complaintInfo.actionType == 1) {
			params.put("orderId", complaintInfo.orderId);
			params.put("type", "" + complaintInfo.type);
			// 提交
			request(2, true, "http://api.example/service_v/v1/CancelComplaint", params, "");
		} else {
			params.put("orderId", complaintInfo.orderId);
			request(3, true, "http://api.example/service_v/v1/CancelRefund", params, "");
		}
	}

	/**
	 * Both codes follow the same rule: a _meta.status of "SUCCESS" toasts and leaves. Otherwise
	 * checkLogin decides, and a false result returns silently. Parse errors fall through to the
	 * failure toast.
	 */
	@Override
	public void onResult(int actionCode, boolean success, String content, Throwable error, boolean canceled, Serializable extra) {
		super.onResult(actionCode, success, content, error, canceled, extra);
		AppLogger.logInfo("Content", "" + content);
		if (2 == actionCode) {
			try {
				JSONObject json = new JSONObject(content);
				String status = json.optJSONObject("_meta").optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					showToast(R.string.cancel_success);
					onBackPressed();
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), -1, json)) {
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.cancel_failed);
		} else if (3 == actionCode) {
			try {
				JSONObject json = new JSONObject(content);
				String status = json.optJSONObject("_meta").optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					showToast(R.string.cancel_refund_success);
					onBackPressed();
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), -1, json)) {
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.cancel_refund_failed);
		}
	}

	@Override
	public void onItemClick(View parent, View view, PublishListAdapter adapter, int position) {
		if (view.getId() == R.id.pic_01 || view.getId() == R.id.pic) {
			// Opens the picture viewer at the tapped position over banners built from the raw
			// image URLs.
			ActivityNavigator.openPictureViewer(this, (ArrayList) complaintInfo.toBannerList(), false, position);
		}
	}

	@Override
	public void onDeleteConfirm(int position, int tag) {
		// Only tag 1 confirms; any other tag from the popup is ignored.
		if (tag == 1) {
			cancelComplaint();
		}
	}

	@Override
	public void registerCrashHandler() {
		// Unlike ServicePayFixActivity, this calls super first. complaintInfo must be read before
		// releaseCrash and the rows below, which all dereference it.
		super.registerCrashHandler();
		// 对象初始化
		imageLoader = new ImageDisplayHelper(this, 2130903092);
		complaintInfo = (MyComplaintInfo) getIntent().getSerializableExtra("key_param");
		// 基本相关信息
		viewHelper.setOnClickListener(R.id.back, this);
		viewHelper.setImageResource(R.id.back_icon, R.drawable.btn_back_selector);
		viewHelper.setTextRes(R.id.title_text, R.string.complaint_detail_title);
		releaseCrash();
		viewHelper.setOnClickListener(R.id.call, this);
		viewHelper.setOnClickListener(R.id.user_header, this);
		viewHelper.setText(R.id.order_no, complaintInfo.orderId + "");
		viewHelper.setText(R.id.usr_name, StringUtil.getInstance().getDefaultString(this, complaintInfo.otherUserNick));
		viewHelper.setImageResource(R.id.usr_gender,
				(complaintInfo.otherUserGender == 1) ? 2130903356 : 2130903357);
		imageLoader.displayWithPlaceholder(StringUtil.getInstance().toFullUrl(complaintInfo.otherUserIcon),
				viewHelper.getImageView(R.id.usr_header), PublishListAdapter.pickByCondition(complaintInfo.otherUserGender,
						2130903053, 2130903054, 2130903069, 2130903070));

		imageLoader.display(StringUtil.getInstance().toFullUrl(complaintInfo.imgUrl),
				viewHelper.getImageView(R.id.service_img));
		viewHelper.setText(R.id.service_name,
				StringUtil.getInstance().getStringOr(complaintInfo.title, getString(R.string.unknown)));
		viewHelper.setText(R.id.service_price,
				getString(R.string.pay_sum, StringUtil.getInstance().formatPrice(complaintInfo.money)));
		// 填充投诉信息
		if (complaintInfo.actionType == 1) {
			viewHelper.setTextRes(R.id.complain_key_01, R.string.appeal_reason);
			viewHelper.setText(R.id.complain_value_01,
					StringUtil.getInstance().getStringOr(complaintInfo.reason, getString(R.string.unknown)));
			viewHelper.setTextRes(R.id.complain_key_02, R.string.expected_result);
			viewHelper.setText(R.id.complain_value_02,
					StringUtil.getInstance().getStringOr(complaintInfo.expectResult, getString(R.string.unknown)));
			viewHelper.setTextRes(R.id.complain_key_03, R.string.detail_desc);
			viewHelper.setText(R.id.complain_value_03,
					StringUtil.getInstance().getStringOr(complaintInfo.content, getString(R.string.unknown)));
		} else if (complaintInfo.actionType == 2) {
			viewHelper.setTextRes(R.id.complain_key_01, R.string.refund_type);
			viewHelper.setText(R.id.complain_value_01,
					StringUtil.getInstance().getStringOr(complaintInfo.refundType, getString(R.string.unknown)));
			viewHelper.setTextRes(R.id.complain_key_02, R.string.refund_amount);
			viewHelper.setText(R.id.complain_value_02, StringUtil.getInstance().formatPrice(complaintInfo.refundAmount));
			viewHelper.setTextRes(R.id.complain_key_03, R.string.refund_desc);
			viewHelper.setText(R.id.complain_value_03,
					StringUtil.getInstance().getStringOr(complaintInfo.reason, getString(R.string.unknown)));
		}
		// 图片
		loadPictures();
	}

	@Override
	public void initApplication() {
		super.initApplication();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the appeal launch. Storing the returned text makes releaseCrash show the
		// button as appealing.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					complaintInfo.appeal = data.getStringExtra("appeal");
					releaseCrash();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open delete popup first.
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.hide();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.user_header:
			// 打开用户主页
			ActivityNavigator.openUserHome(this, complaintInfo.otherUserId + "");
			break;
		// btnOption means cancel for the user's own record and appeal for a record against them.
		case R.id.btnOption:
			if (complaintInfo.byMe) {
				// 删除投诉
				showDeleteDialog(complaintInfo);
			} else {
				// 申诉
				Intent it = new Intent(getHostActivity(), AppealActivity.class);
				it.putExtra("orderId", complaintInfo.orderId + "");
				it.putExtra("key_param_type", complaintInfo.actionType);
				startActivityForResult(it, 1);
			}
			break;
		case R.id.call:
			// 拨打客服电话
			try {
				// ACTION_DIAL only opens the dialer with the number filled in. The catch covers a
				// device with no app that handles the intent.
				Uri uri = Uri.parse("tel:" + getString(R.string.service_phone_number));
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.complaint_detail_activity, null);
		// viewHelper must exist before registerCrashHandler fills the views.
		viewHelper = new ViewHolder(contentView);
		setContentView(contentView);
		registerCrashHandler();
		initApplication();
	}

}
