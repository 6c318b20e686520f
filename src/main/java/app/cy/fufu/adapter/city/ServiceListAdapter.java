/*
 * Fills a list of service offers, one row per ServiceList read from the static
 * ServiceListActivity.serviceList each time the count is taken. Each row shows a truncated title,
 * the time and service type, the praise count, a price with an enlarged amount, score and sales,
 * area and distance, and a preview image. Preview bitmaps are looked up first in bitmapCache,
 * which ImageLoadListener fills with soft references after each load; otherwise they are requested
 * from ImageLoader. Tags on the praise icon and the count view link each row to
 * PraiseClickListener, which updates both when the user praises.
 */
package app.cy.fufu.adapter.city;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.adapter.LoginAwareAdapter;
import app.cy.fufu.anim.AnimatorCallback;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.probe.ServiceList;
import app.cy.fufu.display.BitmapDisplayer;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.ImageLoadingListener;
import app.dravonia.utils.ActionCallback;
import app.dravonia.utils.SocialActionRequests;
import app.dravonia.utils.StringUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends LoginAwareAdapter for checkLogin, which PraiseClickListener calls before praising.
 */
public class ServiceListAdapter extends LoginAwareAdapter {

    /**
     * Refreshed from the activity's static list in getCount, so getItem and getView see the list
     * as of the last count.
     */
    private List services = null;
    /**
     * Maps a preview URI to a SoftReference of its Bitmap. ImageLoadListener adds the entries and
     * getView reads them.
     */
    Map bitmapCache;
    ImageLoadingListener imageListener = new ImageLoadListener(this);
    AnimatorCallback animListener = new ImageAnimationListener(this);

    /**
     * One instance serves every praise request sent from this adapter.
     */
    ActionCallback countCallback = new CountCallback(this);
    DisplayOptions displayOptions;
    private LayoutInflater inflater;
    /**
     * Sends the praise requests made by PraiseClickListener.
     */
    SocialActionRequests praiseManager;
    Activity activity;
    /**
     * Searched by tag to find a row's praise count view.
     */
    ListView listView;
    public ServiceListAdapter(Activity activity, ListView listView) {
        super();
        this.activity = activity;
        this.listView = listView;
        bitmapCache = new HashMap();
        praiseManager = new SocialActionRequests(activity);
        // The placeholder shows while loading, for empty URIs and on failure. RGB_565 uses 2 bytes
        // per pixel instead of ARGB_8888's 4. Images are cached on disk, not in the loader's
        // memory.
        displayOptions = new DisplayOptionsBuilder().showImageOnLoading(R.mipmap.listitem_default).showImageForEmptyUri(R.mipmap.listitem_default).showImageOnFail(R.mipmap.listitem_default).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false).cacheOnDisk(true).displayer(new BitmapDisplayer()).build();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override()
    public int getCount() {
        // A null or empty list counts as zero rows.
        services = ServiceListActivity.serviceList;
        return services != null && !services.isEmpty() ? services.size() : 0;
    }

    @Override()
    public Object getItem(final int position) {
        // Relies on getCount having run first to set services.
        return services.get(position);
    }

    @Override()
    public long getItemId(final int position) {
        return position;
    }


    @Override()
    public View getView(final int position, View convertView, final ViewGroup arg2) {
        ServiceViewHolder holder = null;
        // Rows are always inflated anew; recycled views are not reused
        convertView = null;
        try {
            if (convertView != null) {
                holder = (ServiceViewHolder) convertView.getTag();
            } else {

                // The holder is stored as the row view's tag.
                holder = new ServiceViewHolder();
                convertView = inflater.inflate(R.layout.service_info_listitem, null);
                holder.container = (LinearLayout) convertView.findViewById(R.id.listview_item_container);
                holder.previewImage = (ImageView) convertView.findViewById(R.id.listview_preview_img);
                holder.titleView = (TextView) convertView.findViewById(R.id.listview_name);
                holder.infoView = (TextView) convertView.findViewById(R.id.listview_info);
                holder.praiseCountView = (TextView) convertView.findViewById(R.id.listview_praise_text);
                holder.priceView = (TextView) convertView.findViewById(R.id.listview_price);
                holder.scoreView = (TextView) convertView.findViewById(R.id.listview_score);
                holder.distanceView = (TextView) convertView.findViewById(R.id.listview_distance);
                holder.praiseIcon = (ImageView) convertView.findViewById(R.id.listview_praise_icon);
                convertView.setTag(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Even rows get the light background and odd rows white, which stripes the list.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(this.activity.getResources().getColor(R.color.light_background));
        } else {
            holder.container.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
        }

        ServiceList activityList = (ServiceList) this.services.get(position);
        String name;
        if (activityList.getTitle() != null) {
            // Titles longer than 14 characters keep 14 and gain "..."; a 20-character title shows
            // 17 characters.
            if (activityList.getTitle().length() > 14) {
                name = activityList.getTitle().substring(0, 14) + "...";
            } else {
                name = activityList.getTitle();
            }
        } else {
            name = "";
        }
        name = StringUtil.getInstance().getDefaultString(this.activity, name);

        String serviceName = activityList.getServiceType();

        String time;
        // Time type "1" selects the fixed-time string; any other value selects the negotiable one.
        if (activityList.getTimeType().equals("1")) {
            time = this.activity.getResources().getString(R.string.service_time_fixed);
        } else {
            time = this.activity.getResources().getString(R.string.service_time_negotiable);
        }

        holder.titleView.setText(name);
        // The service type is a key into Config.configMap, and the mapped text is formatted with
        // the time into the info line.
        holder.infoView.setText(this.activity.getString(R.string.service_listitem_info, time, StringUtil.getInstance().getDefaultString(this.activity, Config.configMap.get(serviceName))));
        holder.praiseCountView.setText("" + StringUtil.getInstance().toInt(activityList.getPraiseNum()));
        String priceString;
        // Price type 0 uses the per-hour format, and any other value the total format.
        if (activityList.getPriceType() == 0) {
            priceString = this.activity.getResources().getString(R.string.service_list_price_perhour, activityList.getPrice());
        } else {
            priceString = this.activity.getResources().getString(R.string.service_list_price_total, activityList.getPrice());
        }


        // Enlarge the amount before the "/" unit separator
        int pos = priceString.indexOf("/");
        SpannableString ss = new SpannableString(priceString);
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.priceView.setText(ss, TextView.BufferType.SPANNABLE);
        // The score is rounded to one decimal, so 3.46 shows as 3.5.
        holder.scoreView.setText(this.activity.getString(R.string.service_list_score, String.format("%.1f", StringUtil.getInstance().toDouble(activityList.getScore())), StringUtil.getInstance().getDefaultString(this.activity, activityList.getSoldNum())));

        String distance = activityList.getDistance();
        // An empty or null distance counts as 0 metres.
        int dis = 0;
        if (TextUtils.isEmpty(distance)) {
            dis = 0;
        } else {
            dis = Integer.parseInt(distance);
        }
        // Distances over 1000 metres show whole kilometres by integer division, so 2500 gives
        // "2km". Exactly 1000 stays "1000m".
        if (dis > 1000) distance = dis / 1000 + "km";
        else
            distance = dis + "m";

        // The area text is cut to its first 6 characters before it is formatted with the distance.
        holder.distanceView.setText(this.activity.getResources().getString(R.string.service_list_distance, StringUtil.getInstance().getDefaultString(this.activity, activityList.getArea()).length() > 6 ? StringUtil.getInstance().getDefaultString(this.activity, activityList.getArea()).substring(0, 6) : StringUtil.getInstance().getDefaultString(this.activity, activityList.getArea()), StringUtil.getInstance().getDefaultString(this.activity, distance)));

        // Tag format is "<praised flag>;<service id>"
        if (activityList.getIsPraise().equals("0")) {
            // Not-yet-praised rows show the clickable icon. Praised rows show the same icon
            // ImageAnimationListener sets after the bounce.
            holder.praiseIcon.setImageResource(R.mipmap.btn_good_click);
            holder.praiseIcon.setTag("0;" + activityList.getServiceId());
        } else {
            holder.praiseIcon.setTag("1;" + activityList.getServiceId());
            holder.praiseIcon.setImageResource(R.mipmap.btn_good_base_right);
        }

        // This tag lets PraiseClickListener find the count view through listView.findViewWithTag.
        holder.praiseCountView.setTag("textView" + activityList.getServiceId());

        // A missing entry and a reference the system has cleared both give null, which triggers a
        // fresh load.
        final SoftReference ref = (SoftReference) bitmapCache.get(activityList.getPreviewImage());
        final Bitmap bitmap = ref == null ? null : (Bitmap) ref.get();
        if (bitmap == null) {
            ImageLoader.getInstance().displayImage(activityList.getPreviewImage(), holder.previewImage, displayOptions, imageListener);
        } else {
            // A recycled cached bitmap is not drawn, and the image view is left as inflated.
            if (!bitmap.isRecycled()) {
                holder.previewImage.setImageBitmap(bitmap);
            }
        }

        // A new listener is made for each row; it keeps no row state and reads everything from the
        // icon's tag.
        holder.praiseIcon.setOnClickListener(new PraiseClickListener(this));
        return convertView;
    }

}
