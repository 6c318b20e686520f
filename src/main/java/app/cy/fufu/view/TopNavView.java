/*
 * A top bar built from an inflated layout with left, center and right slots. Each slot is wrapped
 * in a TopNavItemHolder that shows the text or icon chosen by XML attributes. The attribute
 * constructor inflates the layout, then getRef looks up the slot views and builds the holders,
 * then applyAttributes runs, which needs those holders to exist. The getters hand out the slots'
 * container views, labels and icons.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.dravonia.utils.ViewFinder;

/**
 * 顶部导航控件
 *
 */
public class TopNavView extends RelativeLayout {
	private TopNavItemHolder centerItem;
	private View centerView;
	private TopNavItemHolder leftItem;
	private View leftView;
	private TopNavItemHolder rightItem;
	private View rightView;

	public TopNavView(Context context) {
		// This constructor neither inflates the layout nor creates holders, so the slot fields
		// stay null.
		super(context);
	}

	public TopNavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(this.getContext()).inflate(R.layout.top_nav_layout,
				this);
		this.getRef();
		this.applyAttributes(context, attrs);
	}

	/**
	 * 第一步：初始化属性
	 *
	 * @param context
	 * @param attrs
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		// Attributes come in pairs of display type and resource id: indices 0 and 1 for left, 2
		// and 3 for center, 4 and 5 for right, each defaulting to 0.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TopNavViewNew);
		int leftType = typedArray.getInt(0, 0);
		int leftResId = typedArray.getResourceId(1, 0);
		this.leftItem.show(leftType, leftResId);
		int centerType = typedArray.getInt(2, 0);
		int centerResId = typedArray.getResourceId(3, 0);
		this.centerItem.show(centerType, centerResId);
		int rightType = typedArray.getInt(4, 0);
		int rightResId = typedArray.getResourceId(5, 0);
		this.rightItem.show(rightType, rightResId);
		typedArray.recycle();
	}

	/**
	 * 第二步：初始化控件
	 *
	 */
	private void getRef() {
		this.leftView = ((View) ViewFinder.findView(this, R.id.topnav_left_container));
		this.centerView = ((View) ViewFinder.findView(this, R.id.topnav_center_container));
		this.rightView = ((View) ViewFinder.findView(this, R.id.topnav_right_container));
		// Each holder gets its slot's container plus the ids of its text and icon views, which the
		// label and icon getters return.
		this.leftItem = new TopNavItemHolder(this, this.leftView, this, R.id.topnav_left_text, R.id.topnav_left_icon);
		this.centerItem = new TopNavItemHolder(this, this.centerView, this, R.id.topnav_center_text, R.id.topnav_center_icon);
		this.rightItem = new TopNavItemHolder(this, this.rightView, this, R.id.topnav_right_text, R.id.topnav_right_icon);
	}

	public TextView getCenterText() {
		return this.centerItem.getLabel();
	}

	public ImageView getLeftIcon() {
		return this.leftItem.getIcon();
	}

	public TextView getLeftText() {
		return this.leftItem.getLabel();
	}

	public View getLeftView() {
		return this.leftView;
	}

	public ImageView getRightIcon() {
		return this.rightItem.getIcon();
	}

	public TextView getRightText() {
		return this.rightItem.getLabel();
	}

	public View getRightView() {
		return this.rightView;
	}
}
