package app.cy.fufu.view.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.data.message.PagerTab;

import java.util.List;

/**
 * Row of tab titles over a ViewPager, with a bar under the current tab that follows the pager's
 * scroll. Tapping a title shows its page. Each title sits in its own container, whose id is
 * TAB_ID_BASE plus the tab's index (TabClickListener reads it back).
 */
public class PagerTabIndicator extends LinearLayout {

	static final int TAB_ID_BASE = 16776960;
	private static final int BAR_HEIGHT_DP = 2;

	private ViewPager viewPager;
	private int tabCount;
	private int currentTab;
	private int scrollOffset;
	private final Paint barPaint = new Paint();
	private final int barHeight;
	private final int selectedColor;
	private final int normalColor;

	public PagerTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		selectedColor = getResources().getColor(R.color.pager_tab_text_selected);
		normalColor = getResources().getColor(R.color.pager_tab_text_normal);
		barPaint.setColor(selectedColor);
		barPaint.setAntiAlias(true);
		barHeight = (int) (BAR_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	/**
	 * Builds one title per PagerTab of tabs and selects initialTab.
	 */
	public void setupTabs(int initialTab, List tabs, ViewPager pager) {
		this.viewPager = pager;
		removeAllViews();
		tabCount = tabs == null ? 0 : tabs.size();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		TabClickListener clickListener = new TabClickListener(this);
		for (int i = 0; i < tabCount; i++) {
			PagerTab tab = (PagerTab) tabs.get(i);
			FrameLayout container = new FrameLayout(getContext());
			container.setId(TAB_ID_BASE + i);
			TextView title = new TextView(getContext());
			title.setText(tab.getTitle());
			title.setGravity(Gravity.CENTER);
			title.setPadding(0, padding, 0, padding);
			title.setOnClickListener(clickListener);
			container.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			addView(container, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
		}
		currentTab = -1;
		selectTab(Math.max(0, Math.min(initialTab, tabCount - 1)));
		scrollOffset = currentTab * getPageSpan();
		invalidate();
	}

	/**
	 * Selects tab index and shows its page.
	 */
	public void setCurrentTab(int index) {
		if (index < 0 || index >= tabCount) {
			return;
		}
		selectTab(index);
		if (viewPager != null && viewPager.getCurrentItem() != index) {
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * Takes the pager's absolute scroll (pixels over all pages): moves the bar and selects the
	 * tab whose page covers most of the screen.
	 */
	public void setScrollOffset(int offset) {
		scrollOffset = offset;
		int span = getPageSpan();
		if (span > 0 && tabCount > 0) {
			int page = (offset + span / 2) / span;
			selectTab(Math.max(0, Math.min(page, tabCount - 1)));
		}
		invalidate();
	}

	private int getPageSpan() {
		if (viewPager == null) {
			return 0;
		}
		return viewPager.getWidth() + viewPager.getPageMargin();
	}

	private void selectTab(int index) {
		if (index == currentTab || index < 0) {
			return;
		}
		currentTab = index;
		for (int i = 0; i < getChildCount(); i++) {
			TextView title = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(0);
			title.setSelected(i == index);
			title.setTextColor(i == index ? selectedColor : normalColor);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (tabCount == 0) {
			return;
		}
		float tabWidth = (float) getWidth() / tabCount;
		int span = getPageSpan();
		float left = span > 0 ? scrollOffset * tabWidth / span : currentTab * tabWidth;
		canvas.drawRect(left, getHeight() - barHeight, left + tabWidth, getHeight(), barPaint);
	}
}
