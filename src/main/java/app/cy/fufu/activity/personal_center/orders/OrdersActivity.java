/*
 * Hosts one of four order lists, chosen by the intent extra "KEY_TYPE", with a search bar that
 * slides in over the header. typeIndex indexes both titleIds and hintIds, so it must lie between 0
 * and 3. The search button and the cancel button animate the two bars in opposite directions over
 * 500 ms. setSearchVisible passes the typed text to the list fragment, and getSearchText returns
 * it only while search mode is on.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;
import app.cy.fufu.fragment.detail.ViewHolder;

public class OrdersActivity extends NetworkActivity implements View.OnClickListener {
	/**
	 * This array and hintIds are parallel and both indexed by typeIndex, so a "KEY_TYPE" outside 0
	 * to 3 throws.
	 */
	private int[] titleIds = {
		R.string.title_buy_my,
		R.string.title_sell_my,
		R.string.title_buy_demand,
		R.string.title_sell_demand
	};
	private int[] hintIds = {
		R.string.hint_person_service,
		R.string.hint_person_service,
		R.string.hint_service_demand,
		R.string.hint_service_demand
	};
	private ViewHolder viewHolder;
	private int typeIndex = 0;
	private OrderSearchFragment listFragment;
	private float screenWidth = 0;
	/**
	 * Set before the slide animations start. getSearchText returns null while this is false.
	 */
	boolean searchMode = false;

	AnimationCallback animationListener = new InquiryVisibilityListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.activity_orders, null);
		viewHolder = new ViewHolder(root);
		setContentView(root);
		registerCrashHandler();
		initApplication();
	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		DisplayMetrics outMetrics = getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;

		// Keeps 0 when the extra is absent.
		typeIndex = getIntent().getIntExtra("KEY_TYPE", typeIndex);
		viewHolder.setImageResource(R.id.iv_common_back, R.drawable.btn_back);
		viewHolder.setOnClickListener(2131558983, this);
		viewHolder.setImageResource(R.id.iv_public_search, R.drawable.selector_btn_public_search);
		viewHolder.setOnClickListener(2131558986, this);
		viewHolder.setOnClickListener(R.id.tv_inquiry_cancel, this);
		EditText etInquiry = (EditText) viewHolder.findView(R.id.et_inquiry);
		etInquiry.setHint(hintIds[typeIndex]);
		etInquiry.setOnEditorActionListener(new SearchEditorActionListener(this));

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.frame_order_container, releaseCrash());
		// The transaction is added to the back stack, but onBackPressed finishes the activity
		// without popping it.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131558983:
				onBackPressed();
				break;
			case 2131558986:
				searchMode = true;
				// The header bar moves left by one screen width while the search bar enters from
				// the right.
				TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_to_inquiry), 0, -screenWidth, 0, 0, 500, animationListener, "llt_to_inquiry");
				TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_inquiry), screenWidth, 0, 0, 0, 500, animationListener, "llt_inquiry");
				break;
			case R.id.tv_inquiry_cancel:
				searchMode = false;
				// The reverse pair: the search bar leaves to the right and the header bar returns
				// from the left.
				TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_inquiry), 0, screenWidth, 0, 0, 500, animationListener, "llt_inquiry");
				TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_to_inquiry),  -screenWidth, 0, 0, 0, 500, animationListener, "llt_to_inquiry");
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Sets the title for typeIndex and keeps the new fragment in listFragment, which
	 * setSearchVisible later needs.
	 */
	public Fragment releaseCrash() {
		viewHolder.setTextRes(R.id.tv_common_title, titleIds[typeIndex]);
		OrdersPagerFragment fragment = new OrdersPagerFragment();
		fragment.setOrderType(typeIndex);
		listFragment = fragment;
		return fragment;
	}

	/**
	 * Forwards the current query text together with the visibility flag.
	 */
	void setSearchVisible(boolean vis) {
		listFragment.onSearch(viewHolder.getText(R.id.et_inquiry), vis);
	}

	public String getSearchText() {
		return searchMode ? viewHolder.getText(R.id.et_inquiry) : null;
	}
}
