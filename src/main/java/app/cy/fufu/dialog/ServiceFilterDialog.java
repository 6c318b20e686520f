/*
 * Holds the filter panel for a service list. It reads the current filter choices from a preference
 * store, lets the user edit them, and writes them back on confirm. onCreate binds views, sizes the
 * panel below the header, loads option arrays and field pairings, restores saved values, then
 * attaches listeners. That order matters because each step uses views, maps or lists built by the
 * one before. Range rows open a right-hand drawer whose picks land in GlobalState through
 * IndexSelectionListener. Four toggle views keep their state in Boolean tags and in
 * selectedValues. Confirm saves everything through PrefsHelper, notifies the ErrorCallback and
 * closes.
 */
package app.cy.fufu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.adapter.city.GridAdapter;
import app.cy.fufu.callback.ErrorCallback;
import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.GlobalState;
import app.dravonia.utils.PrefsHelper;
import app.cy.fufu.view.probe.ServiceGuarantee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFilterDialog extends Dialog implements View.OnClickListener
{
	Context context;
	DrawerLayout drawer;
	TextView confirmButton;
	TextView priceRangeLabel;
	View option1View;
	View option0View;
	View option3View;
	View option4View;
	ListView drawerList;
	GridAdapter optionAdapter;
	RelativeLayout priceOpenView;
	RelativeLayout serviceOpenView;
	TextView serviceRangeLabel;
	LinearLayout panel;
	ServiceGuarantee guaranteeView;
	/**
	 * Toggle tags ("0", "1", "3", "4") currently selected, in the order they were selected;
	 * saveSettings relies on that order.
	 */
	private List selectedValues;
	int screenWidth;
	int screenHeight;
	int statusBarHeight;
	EditText priceStartEdit;
	EditText priceEndEdit;
	EditText serviceStartEdit;
	EditText serviceEndEdit;
	/**
	 * Holds four nulls at construction because the fields are not yet bound; bindViews fills slot
	 * i using priceEditIds[i].
	 */
	EditText priceEdits[] = {
			priceStartEdit, priceEndEdit, 
			serviceStartEdit, serviceEndEdit
	};
	/**
	 * Id names resolved at runtime with getIdentifier; entry i pairs with priceEdits[i] and
	 * FILTER_KEYS[i + 5].
	 */
	String priceEditIds[] = {
			"et_price_start", "et_price_end", 
			"et_service_a_price_start", "et_service_a_price_end"
	};

	public String[] priceOptions;
	public String[] serviceOptions;
	public static String prefName = "ServiceListSettingsActivity";
	/**
	 * Maps an end field's tag to its start field; endByStart maps the other way. The focus
	 * listeners use them to find the partner of the field losing focus.
	 */
	Map startByEnd = new HashMap();
	Map endByStart = new HashMap();
	PrefsHelper prefStore;
	/**
	 * Created at field initialisation and handed to every GridAdapter built in setupDrawerList.
	 */
	ItemClickListener indexListener = new IndexSelectionListener(this);
	TextView titleView;
	ImageView arrowView;
	private ErrorCallback saveListener;
	
	public ServiceFilterDialog(Context context, int theme, TextView title, ImageView arrow,
			ErrorCallback listener)
	{
		super(context, theme);
		this.context = context;
		titleView = title;
		arrowView = arrow;
		saveListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_service_filter);

		bindViews();
		measureScreen();
		initSettings();
		loadSelections();
		bindListeners();
	}
	
	private void bindViews()
	{
		confirmButton = (TextView)findViewById(R.id.tv_confirm);
		priceRangeLabel = (TextView)findViewById(R.id.tv_mx_price);
		serviceRangeLabel = (TextView)findViewById(R.id.tv_service_price);
		option1View = findViewById(R.id.fl_sex_male);
		option0View = findViewById(R.id.fl_sex_female);
		option3View = findViewById(R.id.fl_service_1);
		option4View = findViewById(R.id.fl_service_2);
		guaranteeView = (ServiceGuarantee)findViewById(R.id.guarantee);
		panel = (LinearLayout)findViewById(R.id.ll_filter_panel);
		drawerList = (ListView)findViewById(R.id.left_drawer);
		drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
		// Locked closed means the user cannot swipe the drawer open; only the openDrawer calls in
		// onClick open it.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		serviceOpenView = (RelativeLayout)findViewById(R.id.rl_service_price);
		priceOpenView = (RelativeLayout)findViewById(R.id.rl_mx_price);
		for(int i=0; i < priceEditIds.length; i++)
		{
			int priceEditId = 
					context.getResources().getIdentifier(priceEditIds[i].trim(), 
							"id", context.getPackageName());
			priceEdits[i] = (EditText)findViewById(priceEditId);
			// the keys of the edit fields start at index 5
			priceEdits[i].setTag(ServiceListActivity.FILTER_KEYS[i + 5]);
		}
	}
	
	/**
	 * Flips one toggle. When selected is true it stores false in the view tag, restores the plain
	 * background and text style, and removes tag from selectedValues. Otherwise it stores true,
	 * applies the selected look and appends tag. onClick passes the view's current tag;
	 * loadToggles passes false to force selection.
	 */
	private void toggleOption(View viewObj, Boolean selected, String tag)
	{
		TextView labelView = (TextView)viewObj;
		if(tag == "0")
		{
			if(selected)
			{
				viewObj.setTag(false);
				viewObj.setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.category_title));
				labelView.setTextAppearance(context, 
						R.style.cs_option_text);
				selectedValues.remove(tag);
			}else{
				viewObj.setTag(true);
				viewObj.setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.category_title_slc));
				labelView.setTextAppearance(context, 
						R.style.cs_option_text_slc);
				selectedValues.add(tag);
			}
		}else{
			if(selected)
			{
				viewObj.setTag(false);
				viewObj.setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.category_title));
				labelView.setTextAppearance(context, 
						R.style.cs_option_text);
				selectedValues.remove(tag);
			}else{
				viewObj.setTag(true);
				viewObj.setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.category_title_slc));
				labelView.setTextAppearance(context, 
						R.style.cs_option_text_slc);
				selectedValues.add(tag);
			}
		}
	}
	
	/**
	 * Must run before initSettings, which sizes the panel from these values.
	 */
	private void measureScreen()
	{
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		statusBarHeight = getStatusBarHeight();
	}
	
	private void initSettings()
	{
		int titleHeight = context.getResources().getDimensionPixelOffset(R.dimen.navi_height);
		int tabsHeight = context.getResources().getDimensionPixelOffset(R.dimen.tabs_height);
		int totalHeadHeight = titleHeight + tabsHeight
				+ statusBarHeight;
		// Same sizing as OptionDialog: screen height minus navigation bar, tabs and status bar.
		panel.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth, screenHeight - totalHeadHeight));
		
		// Must exist before loadSelections, whose loadToggles calls toggleOption, which adds to
		// it.
		selectedValues = new ArrayList();
		prefStore = PrefsHelper.create(context, prefName);
		guaranteeView.loadFrom(prefStore);
		// labels starts as the price options, so loadSelections' fallback price label and the
		// first drawer index into them.
		GlobalState.labels = priceOptions = context.getResources().getStringArray(R.array.price_options);
		serviceOptions = context.getResources().getStringArray(R.array.service_options);
		// Relies on bindViews having set each field's tag to its filter key; end fields key to
		// start fields and vice versa below.
		startByEnd.put(priceEdits[1].getTag().toString(), priceEdits[0]);
		startByEnd.put(priceEdits[3].getTag().toString(), priceEdits[2]);
		endByStart.put(priceEdits[0].getTag().toString(), priceEdits[1]);
		endByStart.put(priceEdits[2].getTag().toString(), priceEdits[3]);
		// Every toggle starts unselected; onClick casts these tags to Boolean, so they must be set
		// before any click.
		option1View.setTag(false);
		option0View.setTag(false);
		option3View.setTag(false);
		option4View.setTag(false);
		setupDrawerList();
	}
	
	private void bindListeners()
	{
		priceEdits[1].setOnFocusChangeListener(endFocusListener);
		priceEdits[3].setOnFocusChangeListener(endFocusListener);
		priceEdits[0].setOnFocusChangeListener(startFocusListener);
		priceEdits[2].setOnFocusChangeListener(startFocusListener);
		confirmButton.setOnClickListener(this);
		serviceOpenView.setOnClickListener(this);
		priceOpenView.setOnClickListener(this);
		option1View.setOnClickListener(this);
		option0View.setOnClickListener(this);
		option3View.setOnClickListener(this);
		option4View.setOnClickListener(this);
	}
	
	private void loadSelections()
	{
		// Stored endpoints of the price range (keys 0, 1) and service range (keys 2, 3), with
		// their defaults.
		String priceStart = prefStore.getStringOr(
				ServiceListActivity.FILTER_KEYS[0], 
				ServiceListActivity.DEFAULT_FILTER_VALUES[0]);
		String priceEnd = prefStore.getStringOr(
				ServiceListActivity.FILTER_KEYS[1], 
				ServiceListActivity.DEFAULT_FILTER_VALUES[1]);
		String serviceStart = prefStore.getStringOr(
				ServiceListActivity.FILTER_KEYS[2], 
				ServiceListActivity.DEFAULT_FILTER_VALUES[2]);
		String serviceEnd = prefStore.getStringOr(
				ServiceListActivity.FILTER_KEYS[3], 
				ServiceListActivity.DEFAULT_FILTER_VALUES[3]);
		// A missing endpoint falls back to option 0 and its label.
		if(TextUtils.isEmpty(priceStart) || TextUtils.isEmpty(priceEnd))
		{
			GlobalState.stateOne = 0;
			priceRangeLabel.setText(GlobalState.labels[GlobalState.stateOne]);
		}else{
			int index = 0;
			for(String option : priceOptions)
			{
				// Builds "start-end" and compares it with each price option; a match records its
				// index and shows the text. With no match, stateOne keeps its previous value and
				// the label is not set here.
				String start_end = priceStart + "-" + priceEnd;
				if(option.equals(start_end))
				{
					GlobalState.stateOne = index;
					priceRangeLabel.setText(start_end);
				}
				// The pair 15 and 50 maps back to option 0 and its label, overriding any match
				// from the comparison above.
				if("15".equals(priceStart) && "50".equals(priceEnd))
				{
					GlobalState.stateOne = 0;
					priceRangeLabel.setText(GlobalState.labels[GlobalState.stateOne]);
				}
				index++;
			}
		}
		
		// Empty endpoints reset stateTwo to 0 and leave the label alone. Otherwise the label
		// always shows "start-end", even when no service option matches.
		if(TextUtils.isEmpty(serviceStart) || TextUtils.isEmpty(serviceEnd))
		{
			GlobalState.stateTwo = 0;
		}else{
			int index = 0;
			for(String option : serviceOptions)
			{
				String start_end = serviceStart + "-" + serviceEnd;
				if(option.equals(start_end))
					GlobalState.stateTwo = index;
				index++;
			}
			
			serviceRangeLabel.setText(serviceStart + "-" + serviceEnd);
		}
		// Starts at 5 to match the tag offset in bindViews; empty stored values leave the fields
		// as they are.
		int i=5;
		for(EditText edit : priceEdits)
		{
			String filterValue = prefStore.getStringOr(
					ServiceListActivity.FILTER_KEYS[i], 
					ServiceListActivity.DEFAULT_FILTER_VALUES[i]);
			if(!TextUtils.isEmpty(filterValue))
				edit.setText(filterValue);
			i++;
		}
		loadToggles();
	}

	/**
	 * Both keys default to "2". "1" or "0" selects one sex toggle, "3" or "4" one service toggle,
	 * and any other non-empty value, the default included, selects both of its pair. An empty
	 * value selects none.
	 */
	private void loadToggles()
	{
		String sex = prefStore.getStringOr(ServiceListActivity.sexKey, "2");
		String instant = prefStore.getStringOr(ServiceListActivity.instantKey, "2");
		if(!TextUtils.isEmpty(sex))
			if(sex.equals("1"))
				toggleOption(option1View, false, "1");
			else if(sex.equals("0"))
				toggleOption(option0View, false, "0");
			else{
				toggleOption(option1View, false, "1");
				toggleOption(option0View, false, "0");
			}
		
		if(!TextUtils.isEmpty(instant))
			if(instant.equals("3"))
				toggleOption(option3View, false, "3");
			else if(instant.equals("4"))
				toggleOption(option4View, false, "4");
			else{
				toggleOption(option3View, false, "3");
				toggleOption(option4View, false, "4");
			}
	}
	
	private void saveSettings()
	{
		Boolean sexKeyOccupied = false;
		Boolean instantOccupied = false;
		// Walks selectedValues in selection order. The first "1" or "0" is stored under sexKey,
		// and a second one overwrites it with "2", the value loadToggles reads as both selected.
		// Example: selecting "1" then "0" writes "1", then "2". Tags "3" and "4" are handled the
		// same way for instantKey. A group with nothing selected leaves its key's previous value
		// in the store.
		if(!selectedValues.isEmpty())
			for(String value : (List<String>)selectedValues)
			{
				if(value.equals("1") || value.equals("0"))
					if(sexKeyOccupied)
						prefStore.putString3(ServiceListActivity.sexKey, "2");
					else{
						sexKeyOccupied = true;
						prefStore.putString3(ServiceListActivity.sexKey, value);
					}
				else{
					if(instantOccupied)
						prefStore.putString3(ServiceListActivity.instantKey, "2");
					else{
						instantOccupied = true;
						prefStore.putString3(ServiceListActivity.instantKey, value);
					}
				}
			}
		
		// Writes FILTER_KEYS 0–3 from the drawer indices in GlobalState.stateOne and stateTwo.
		savePriceRanges();
		int i=5;
		// Same index-5 offset as loadSelections; an empty field stores "".
		for(EditText priceEdit : priceEdits)
		{
			if(!TextUtils.isEmpty(priceEdit.getText().toString()))
				prefStore.putString3(ServiceListActivity.FILTER_KEYS[i], 
						priceEdit.getText().toString());
			else
				prefStore.putString3(ServiceListActivity.FILTER_KEYS[i], 
						"");
			i++;
		}
		
		guaranteeView.saveTo(prefStore);
		// Runs only after every value above has been put into prefStore.
		saveListener.onConfirm();
		Toast.makeText(context, R.string.qualification_submitted, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Built at field initialisation, so the instance already exists when bindListeners attaches
	 * it.
	 */
	View.OnFocusChangeListener startFocusListener = new StartPriceFocusListener(this);
	
	View.OnFocusChangeListener endFocusListener = new EndPriceFocusListener(this);
	
	private void savePriceRanges()
	{
		// These locals shadow the fields of the same names, reloading both arrays from resources.
		String[] priceOptions = context.getResources().getStringArray(R.array.price_options);
		String[] serviceOptions = context.getResources().getStringArray(R.array.service_options);
		
		String priceRange = priceOptions[GlobalState.stateOne];
		String serviceRange = serviceOptions[GlobalState.stateTwo];
		int dividerIndex = serviceRange.indexOf("-");
		
		// Price option 0 stores empty endpoints; any other option is split at its first '-'.
		// Example: "100-200" stores "100" and "200".
		if(GlobalState.stateOne > 0)
		{
			int i = priceRange.indexOf("-");
			String start = priceRange.substring(0, i);
			String end = priceRange.substring(i + 1, priceRange.length());
			prefStore.putString3(ServiceListActivity.FILTER_KEYS[0], start);
			prefStore.putString3(ServiceListActivity.FILTER_KEYS[1], end);
		}else{
			prefStore.putString3(ServiceListActivity.FILTER_KEYS[0], "");
			prefStore.putString3(ServiceListActivity.FILTER_KEYS[1], "");
		}
		
		// The service range is split at every index, including 0, so each service option must
		// contain '-'; otherwise substring gets -1 and throws.
		String start = serviceRange.substring(0, dividerIndex);
		String end = serviceRange.substring((dividerIndex + 1), serviceRange.length());
		prefStore.putString3(ServiceListActivity.FILTER_KEYS[2], start);
		prefStore.putString3(ServiceListActivity.FILTER_KEYS[3], end);
	}
	
	/**
	 * Also called from onClick after GlobalState.labels is switched, replacing the adapter and its
	 * item listener each time.
	 */
	private void setupDrawerList()
	{
		drawerList = (ListView)findViewById(R.id.left_drawer);
		optionAdapter = new GridAdapter(context, indexListener);
		drawerList.setAdapter(optionAdapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
	}
	
	/**
	 * Looks up the platform dimen "status_bar_height" by name and returns 0 when no such resource
	 * id is found.
	 */
	public int getStatusBarHeight() { 
	      int result = 0;
	      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	} 
	
	/**
	 * Restores the caller's title colour and arrow image after closing.
	 */
	@Override
	public void dismiss()
	{
		super.dismiss();
		titleView.setTextColor(context.getResources().getColor(R.color.w15));
		arrowView.setImageResource(R.mipmap.btn_open_cs);
	}

	@Override
	public void onClick(View v)
	{
		// Only the toggle views carry Boolean tags; the other clickable views ignore this value.
		Boolean tag = (Boolean)v.getTag();
		
		switch(v.getId())
		{
		case R.id.fl_sex_male:
			toggleOption(option1View, tag, "1");
			break;
		case R.id.fl_sex_female:
			toggleOption(option0View, tag, "0");
			break;
		case R.id.fl_service_1:
			toggleOption(option3View, tag, "3");
			break;
		case R.id.fl_service_2:
			toggleOption(option4View, tag, "4");
			break;
		case R.id.tv_confirm:
			// Saves before dismissing, so the callback and toast fire while the dialog is still
			// showing.
			saveSettings();
			dismiss();
			break;
		case R.id.rl_mx_price:
			// stateFour 0 sends the next drawer pick to the price range, and 1 (below) to the
			// service range, as IndexSelectionListener reads it.
			GlobalState.stateFour = 0;
			GlobalState.labels = context.getResources().getStringArray(R.array.price_options);
			setupDrawerList();
			drawer.openDrawer(Gravity.RIGHT);
			break;
		case R.id.rl_service_price:
			GlobalState.stateFour = 1;
			GlobalState.labels = context.getResources().getStringArray(R.array.service_options);
			setupDrawerList();
			drawer.openDrawer(Gravity.RIGHT);
			break;
		default: break;
		}
	}
}
