/*
 * Test screen whose title-bar right button sends a sample link share through the factory's type 3
 * action, which is WeiboShare, and shows a toast for the reported status.
 */
package app.cy.fufu.share;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.io.Serializable;

public class TestShareActivity extends NetworkActivity implements View.OnClickListener, ShareListener {

	private ViewHolder shareView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View rootView = getLayoutInflater().inflate(R.layout.dy_server_test_share, null);
		shareView = new ViewHolder(rootView);

		setContentView(rootView);

		// Runs after shareView is assigned, because the override below fills the title bar and
		// sets the click listeners through it.
		registerCrashHandler();

		initApplication();

	}

	@Override
	public void onShareResult(int requestCode, int shareType, int type, int status,
			Serializable data) {

		// Only results for request code 1, the code releaseCrash sends, are shown; statuses 0 and
		// 5 have no case, so the toast text stays empty.
		if (requestCode == 1) {

			String result = "";

			switch (status) {
			case 1:
				result = "用户取消了分享";
				break;
			case 2:
				result = "网络错误";
				break;
			case 3:
				result = "分享失败";
				break;
			case 4:
				result = "参数错误";
				break;
			}
			showToastText(result);
		}

	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		shareView.setText(R.id.titleTV, "测试微信分享");
		shareView.setImageResource(R.id.titleIV, R.drawable.ic_publish_first);
		shareView.setOnClickListener(R.id.backIV, this);
		shareView.setOnClickListener(R.id.rightTV, this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			onBackPressed();
			break;
		case R.id.rightTV:
			releaseCrash();
			break;
		}

	}

	private void releaseCrash() {

		// Code 3 makes ShareFactory return a WeiboShare.
		ShareAction wechatAction = ShareFactory.getInstance().create(this, 3);

		Bundle bundle = new Bundle();
		bundle.putString("url", "http://www.baidu.com");
		bundle.putString("title", "度娘");
		bundle.putString("desc", "不会问度娘");

		wechatAction.setListener(this);
		// Type 1 passes the share actions' check for an active share; any other type gets status 4
		// back.
		wechatAction.share(1, bundle, 1, "");
	}

}
