/*
 * Placeholder screen for features still in development, showing only the shared simple header.
 * onCreate inflates the header layout, wraps it in a ViewHolder and then calls
 * registerCrashHandler, which sets the back button, icon and title through it; the back button
 * routes to onBackPressed.
 */
package app.cy.fufu.activity;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;

/**
 * 开发中页面
 * 
 * 
 */
public class DevelopingActivity extends NetworkActivity implements View.OnClickListener {
	/**
	 * 头部信息
	 */
	private ViewHolder fragment;
	
	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		// Runs after the ViewHolder exists, since onCreate assigns fragment before calling this.
		fragment.setOnClickListener(R.id.head_back, this);
		// 设置头部图标
		fragment.setImageResource(R.id.head_icon, 2130837618);
		// 设置标题
		fragment.setTextRes(R.id.head_title, R.string.head_developing);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.head_back:
				// 返回，关闭当前界面
				onBackPressed();
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent so the header view itself becomes the whole content.
		View view = getLayoutInflater().inflate(R.layout.head_simple, null);
		fragment = new ViewHolder(view);
		setContentView(view);
		registerCrashHandler();
	}

}
