/*
 * Base list adapter for the publish screens. It holds a raw List of items and recycles row views
 * with a ViewHolder tag, leaving binding to subclasses through bindItem and the row layout through
 * getLayoutRes. Row clicks go through ItemClickDispatcher objects carrying the shared
 * itemListener, row view, position and adapter. Subclasses that show remote images call
 * initImageLoader first; otherwise loadImage does nothing.
 */
package app.cy.fufu.activity.publish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.ImageLoaderConfig;
import app.cy.fufu.display.ImageLoaderConfigBuilder;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.RandomPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PublishListAdapter extends BaseAdapter{
    /**
     * Null until the first add or setItems; getCount and getItem treat null as empty.
     */
    protected List items;
    private DisplayOptions displayOptions;
    protected ImageLoader imageLoader;
    protected Context context;
    /**
     * Used by getLayoutRes when a subclass doesn't override it; 0 makes rows plain empty Views.
     */
    public int defaultLayoutRes = 0;
    protected ItemClickListener itemListener;

    public PublishListAdapter(Context context){
        super();
        this.context = context;
    }

    /**
     * Passes index 1 to RandomPicker when condition is 0, else 0, along with back as the default
     * and the two value pairs. The Integer result is unboxed on return.
     */
    public static int pickByCondition(int condition, int back, int back2, int front, int front2) {
         RandomPicker.getInstance();
         return (Integer) RandomPicker.pickRandomOrDefault(condition==0 ? 1 : 0, back, new Integer[][]{{back, back2}, {front, front2}});
    }
    /**
     * time is in epoch milliseconds, and 0 means just updated. Any exception also yields the
     * just-updated text.
     */
    public static String formatTime(Context context, long time) {
        String formatStr = "";
        if (time == 0) {
            return context.getString(R.string.just_update);
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date now = new Date();
                // Whole seconds elapsed; a negative value means the time is in the future, shown
                // as a plain date.
                long distance = (now.getTime() - time) / 1000;
                if (distance < 0) {
                    sdf.applyPattern("yyyy-MM-dd");
                    formatStr = sdf.format(new Date(time));
                } else {
                    if (distance < 60) {
                        formatStr = context.getString(R.string.seconds_ago, "" + distance);
                    } else {
                        // For example, 150 s elapsed gives 2 minutes ago because 150/60 truncates;
                        // 3600 s or more falls through to the calendar-day checks.
                        distance /= 60;
                        if (distance < 60) {
                            formatStr = context.getString(R.string.minutes_ago, "" + distance);
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(now.getTime());
                            int year = cal.get(Calendar.YEAR);
                            int month = cal.get(Calendar.MONTH);
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            cal.setTimeInMillis(time);
                            int year2 = cal.get(Calendar.YEAR);
                            int month2 = cal.get(Calendar.MONTH);
                            int day2 = cal.get(Calendar.DAY_OF_MONTH);
                            // On the same calendar day as now, only HH:mm is shown.
                            if (year == year2 && month == month2 && day == day2) {
                                sdf.applyPattern("HH:mm");
                                formatStr = sdf.format(new Date(time));
                            } else {
                                // If moving the stored time forward one day lands on today, it was
                                // yesterday; two days forward means the day before yesterday.
                                // Anything older shows yyyy-MM-dd.
                                cal.add(Calendar.DATE,1);
                                year2 = cal.get(Calendar.YEAR);
                                month2 = cal.get(Calendar.MONTH);
                                day2 = cal.get(Calendar.DAY_OF_MONTH);
                                if (year == year2 && month == month2 && day == day2) {
                                    formatStr = context.getString(R.string.yestoday);
                                } else {
                                    cal.add(Calendar.DATE,1);
                                    year2 = cal.get(Calendar.YEAR);
                                    month2 = cal.get(Calendar.MONTH);
                                    day2 = cal.get(Calendar.DAY_OF_MONTH);
                                    if (year == year2 && month == month2 && day == day2) {
                                        formatStr = context.getString(R.string.before_yestoday);
                                    } else {
                                        sdf.applyPattern("yyyy-MM-dd");
                                        formatStr = sdf.format(new Date(time));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                formatStr = context.getString(R.string.just_update);
            }
        }
        return formatStr;
    }
    public static void bindClick(View v, View.OnClickListener clickListener) {
        v.setClickable(true);
        v.setOnClickListener(clickListener);
    }

    /**
     * Each call makes a new dispatcher that captures the current itemListener, so setItemListener
     * must run before rows are bound to reach them.
     */
    public ItemClickDispatcher createHolder(View item, int position) {

        return new ItemClickDispatcher(itemListener, item, position, this);
    }
    public ItemClickDispatcher createHolderFor(ViewHolder viewHolder, int index) {

        return createHolder(viewHolder.getRootView(),index);
    }
    public String firstNonNull(String str,String defaultValue) {
        return str!=null?str:defaultValue;
    }

    /**
     * Replaces index i when it is below getCount; otherwise appends at the end, whatever i is. A
     * subclass getCount that adds slots shifts this bound.
     */
    public void setItem(int i, Object o) {
        if (getCount() > i) {
            items.set(i, o);
        } else {
            if (items == null) {
                items = new ArrayList();
            }
            items.add(o);
        }
    }

    public void setItemListener(ItemClickListener clickListener) {
        this.itemListener = clickListener;
    }
    protected void bindItem(ViewHolder viewHolder,Object o,int index){
    }
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public void addItem(Object info){
        if(items==null){
            items = new ArrayList<>();
        }
        // Null items are ignored, though the list is still created.
        if(info!=null) {
            items.add(info);
        }
    }
    @Override
    public Object getItem(int i) {
        int sum = items == null ? 0 : items.size();
        // Negative or out-of-range positions return null rather than throwing.
        return i>-1&&i<sum?items.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        Object object = getItem(i);
        // Uses the item's hashCode as its id, and 0 for a missing item, so equal items share an
        // id.
        return object!=null?object.hashCode():0;
    }
    protected void loadImage(String key,ImageView imageView){
        if(imageLoader!=null){
            imageLoader.displayImage(key,imageView,displayOptions);
        }
    }
    /**
     * Builds fresh options per call, so defaultRes shows while loading and for an empty key.
     */
    protected void loadImage(String key,ImageView imageView,int defaultRes){
        if(imageLoader!=null){
            DisplayOptions displayOptions2 = new DisplayOptionsBuilder().showImageForEmptyUri(defaultRes).showImageOnLoading(defaultRes).build();
            imageLoader.displayImage(key,imageView,displayOptions2);
        }
    }
    /**
     * Keeps the caller's list itself, so later changes through either reference are shared.
     */
    public void setItems(List addressInfos) {
        this.items = addressInfos;
    }

    public void replaceItems(List addressInfos) {
        // Appends to the current items rather than clearing them, then refreshes the view.
        addAllItems(addressInfos);
        notifyDataSetChanged();
    }

    protected int getPlaceholderRes(int viewType) {
        return 0;
    }


    public List getItems() {
        return items;
    }

    /**
     * Only the first call per adapter builds options. The global loader is configured only if
     * nothing has initialised it yet; otherwise its existing setup stays and these options are
     * passed per display.
     */
    protected void initImageLoader() {
        if (imageLoader==null) {
            imageLoader = ImageLoader.getInstance();
            displayOptions = new DisplayOptionsBuilder().showImageOnLoading(getPlaceholder(0)).showImageForEmptyUri(getPlaceholder(0)).showImageOnFail(getPlaceholder(0)).build();
            if(!imageLoader.isInited()) {
                ImageLoaderConfig loaderConfig = new ImageLoaderConfigBuilder(context).defaultDisplayOptions(displayOptions).build();
                imageLoader.init(loaderConfig);
            }
        }
    }

    public void addAllItems(List addressInfos){
        if(items==null){
            items = new ArrayList();
        }
        if(addressInfos!=null) {
            items.addAll(addressInfos);
        }
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        ViewHolder viewHolder=null;
        // A new row inflates its layout and stores its ViewHolder as the tag; a recycled row
        // reuses the tag, so every row reaching here must have been made by this method.
        if(convertView==null){
            convertView = inflateItemView(i);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs every time, so bindItem must reset every view it touches on recycled rows.
        bindItem(viewHolder, getItem(i),i);
        return convertView;
    }

    public int getLayoutRes(int viewType) {
        return defaultLayoutRes;
    }

    public void setDefaultLayoutRes(int defaultLayoutRes) {
        this.defaultLayoutRes = defaultLayoutRes;
    }

    public View inflateItemView(int viewType){
        // getView passes the position as the view type; a layout of 0 or less yields an empty
        // View.
        return getLayoutRes(viewType)>0?LayoutInflater.from(context).inflate(getLayoutRes(viewType),null):new View(context);
    }

    public Drawable getPlaceholder(int viewType) {
        // A placeholder res of 0 means the shared pic_placeholder drawable.
        return getPlaceholderRes(viewType)==0?context.getResources().getDrawable(R.drawable.pic_placeholder):context.getResources().getDrawable(getPlaceholderRes(viewType));
    }
}
