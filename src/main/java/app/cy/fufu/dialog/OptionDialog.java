/*
 * Presents a list of string resources as tappable rows over a semi-transparent backdrop that fills
 * the screen below the header. The constructor resolves the resource ids to strings. onCreate
 * highlights the caller's title and arrow, measures the screen, then builds one TextView row per
 * item. Each row gets an OptionClickListener that reports the row's position through the
 * PairCallback, and a tap on the backdrop dismisses the dialog. Both dismiss and hide restore the
 * title colour and arrow image, whichever way the dialog closes.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.callback.PairCallback;

public class OptionDialog extends AlertDialog
{
	String[] items;
	Activity activity;
	LinearLayout list;
	LinearLayout container;
	int screenWidth;
	int screenHeight;
	PairCallback listener;
	
	int selectedIndex = 0;
	TextView title;
	ImageView arrow;
	int statusBarHeight;

	/**
	 * items are string resource ids resolved through Activity.getString; selectedIndex is handed
	 * back unchanged as the first onPair argument.
	 */
	public OptionDialog(Activity activity, int theme,
			Integer[] items, int selectedIndex, TextView title, ImageView arrow,
			PairCallback listener)
	{
		super(activity, theme);
		this.activity = activity;
		this.items = new String[items.length];
		int i=0;
		for(Integer item : items)
			this.items[i++] = activity.getString(item);
		this.listener = listener;
		this.selectedIndex = selectedIndex;
		this.arrow = arrow;
		this.title = title;
	}
	
	/**
	 * Reverses the open-state highlight set in onCreate; hide below does the same.
	 */
	@Override
	public void dismiss()
	{
		super.dismiss();
		arrow.setImageResource(R.mipmap.btn_open_cs);
		title.setTextColor(activity.getResources().getColor(R.color.w15));
	}
	
	@Override
	public void hide()
	{
		super.hide();
		arrow.setImageResource(R.mipmap.btn_open_cs);
		title.setTextColor(activity.getResources().getColor(R.color.w15));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_option);
		
		// Marks the anchor title and arrow as open; dismiss and hide undo this.
		arrow.setImageResource(R.mipmap.btn_open);
		title.setTextColor(activity.getResources().getColor(R.color.navi));
		bindViews();
		// Must precede populateItems, which reads screenWidth, screenHeight and statusBarHeight;
		// they would still be 0 otherwise.
		readScreenSize();
		populateItems();
		bindListeners();
	}
	
	private void bindViews()
	{
		list = (LinearLayout)findViewById(R.id.list);
		container = (LinearLayout)findViewById(R.id.items);
	}
	
	private void populateItems()
	{
		int itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.height);
		int titleHeight = activity.getResources().getDimensionPixelOffset(R.dimen.navi_height);
		int tabsHeight = activity.getResources().getDimensionPixelOffset(R.dimen.tabs_height);
		// Example: a 48 px status bar, 96 px navigation bar and 80 px tabs on a 1920 px screen
		// leave a 1696 px backdrop.
		int totalHeadHeight = titleHeight + tabsHeight
				+ statusBarHeight;
		int textColor = activity.getResources().getColor(R.color.w15);
		
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				screenWidth, screenHeight - totalHeadHeight);
		
		list.setLayoutParams(btnParams);
		// 100 of 255 makes the backdrop partly see-through.
		list.getBackground().setAlpha(100);
		
		int i=0;
		for(String item : items)
		{
			TextView itemView = new TextView(activity);
			View divider = new View(activity);
			LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			divider.setLayoutParams(linkParams);
			divider.setBackgroundColor(
					activity.getResources().getColor(R.color.link));
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			itemView.setLayoutParams(itemParams);
			itemView.setBackgroundResource(R.drawable.trans_btn);
			itemView.setGravity(Gravity.CENTER);
			itemView.setText(item);
			itemView.setTextColor(textColor);
			itemView.setTextSize(12);
			// The row's position as text, forwarded by OptionClickListener as the second onPair
			// argument.
			itemView.setTag(String.valueOf(i));
			itemView.setOnClickListener(new OptionClickListener(this));
			container.addView(itemView);
			if(i != items.length)
				container.addView(divider);
			i++;
		}
	}
	
	private void bindListeners()
	{
		list.setOnClickListener(new DismissClickListener(this));
	}
	
	private void readScreenSize()
	{
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		statusBarHeight = getStatusBarHeight();
	}
	
	/**
	 * Looks up the platform dimen "status_bar_height" by name and returns 0 when the lookup yields
	 * no id.
	 */
	public int getStatusBarHeight() { 
	      int result = 0;
	      int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = activity.getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	} 
}
