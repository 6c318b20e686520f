/*
 * Lets the user pick one group class from 40 generated tags, TAG_0 to TAG_39, shown in a grid.
 * onCreate finds the views and adapter, wires the top bar listeners, then builds the tags and
 * preselects the one whose id matches the ORIGINAL_GROUP_CLAZZ extra. finishWithResult stores the
 * adapter's selected tag as SELECTED_GROUP_CLAZZ with result code 0, but does not close the
 * screen.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.adapter.message.TagGridAdapter;
import app.cy.fufu.data.message.ItemTag;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.TopNavView;
import app.cy.fufu.view.message.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupClazzActivity extends BaseActivity {

	private NoScrollGridView clazzGrid;
	private TopNavView topNav;

	private TagGridAdapter clazzAdapter;

	private Bundle savedState;

	/**
	 * Creates the adapter bound to the grid, so it must run before initApplication and
	 * loadClazzTags.
	 */
	private void registerCrashHandler() {
		topNav = (TopNavView) ViewFinder.findView(this,
				R.id.topic_navigation_bar);

		clazzGrid = (NoScrollGridView) ViewFinder.findView(this,
				R.id.noScrollGridView_interest);
		clazzAdapter = new TagGridAdapter(this, clazzGrid, R.layout.item_users);
	}

	private void initApplication() {
		
		topNav.getLeftView()
				.setOnClickListener(new SelectGroupClazzCancelListener(this));

		
		topNav.getRightView()
				.setOnClickListener(new SelectGroupClazzConfirmListener(this));
		
	}

	/**
	 * Returns the tag currently selected in the adapter.
	 */
	private ItemTag releaseCrash() {
		return clazzAdapter.getSelectedTag();
	}

	/**
	 * If there are no extras, the null bundle throws and is caught; a wrong type is also caught,
	 * and a missing key gives null. All three fall back to a placeholder tag with id "-1".
	 */
	private ItemTag getOriginalClazz() {
		ItemTag originalGroupClazz = null;
		Bundle b = null;
		Intent i = this.getIntent();
		try {
			b = i.getExtras();
			originalGroupClazz = (ItemTag) b.get("ORIGINAL_GROUP_CLAZZ");
		} catch (Exception e) {
			originalGroupClazz = new ItemTag("-1", "", "");
			e.printStackTrace();
		}

		return originalGroupClazz != null ? originalGroupClazz : new ItemTag("-1", "", "");
	}

	/**
	 * Sets result code 0 with the selected tag but does not call finish.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("SELECTED_GROUP_CLAZZ", releaseCrash());
		intent.putExtras(b);
		this.setResult(0, intent);
	}

	private void loadClazzTags() {

		List<ItemTag> interests = new ArrayList<ItemTag>();

		ItemTag originalGroupClazz = getOriginalClazz();

		String selected = "0";
		// Ids run from 0 to 39, so the placeholder id "-1" matches none of them; an original id of
		// "7" preselects TAG_7.
		for (int i = 0; i < 40; i++) {
			selected = "0";
			if (String.valueOf(i).equals(originalGroupClazz.getId())) {
				selected = "1";
			}

			interests.add(new ItemTag(String.valueOf(i), "TAG_" + i, selected));
		}

		// The tags are set before the adapter is attached to the grid.
		clazzAdapter.setTags(interests);
		clazzGrid.setAdapter(clazzAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		savedState = savedInstanceState;
		setContentView(R.layout.group_clazz_setting);
		registerCrashHandler();
		initApplication();
		loadClazzTags();
	}
}
