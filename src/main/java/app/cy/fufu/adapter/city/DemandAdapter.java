/*
 * Builds demand rows from the static DemandListActivity.demands, showing a shortened title, period
 * and service type, a price with an enlarged amount, score with bid total, city with distance, and
 * a preview image. getCount refreshes the list reference that getItem and getView then read.
 * DemandImageListener fills bitmapCache with preview bitmaps when ImageLoader finishes, so later
 * rows for the same URI are set directly without loading again.
 */
package app.cy.fufu.adapter.city;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.probe.DemandListActivity;
import app.cy.fufu.adapter.LoginAwareAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.probe.Demand;
import app.cy.fufu.display.BitmapDisplayer;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.ImageLoadingListener;
import app.dravonia.utils.SocialActionRequests;
import app.dravonia.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandAdapter extends LoginAwareAdapter {
	SocialActionRequests imageLoader;
	/**
	 * Maps a preview image URI to its loaded Bitmap; entries are put only by DemandImageListener.
	 */
	Map bitmapCache;
	ImageLoadingListener imageListener = new DemandImageListener(this);
	/**
	 * Shared by every preview load: the same goods picture stands in while loading, for an empty
	 * URI and on failure, and results are kept in memory but not on disk.
	 */
	DisplayOptions displayOptions = new DisplayOptionsBuilder()
			.showImageOnLoading(R.drawable.picture_goods)
			.showImageForEmptyUri(R.drawable.picture_goods)
			.showImageOnFail(R.drawable.picture_goods).cacheInMemory(true).cacheOnDisk(false)
			.displayer(new BitmapDisplayer()).build();
	private Activity activity;

	public DemandAdapter(Activity activity) {
		this.activity = activity;
		demands = demands;
		bitmapCache = new HashMap();
		imageLoader = new SocialActionRequests(activity);
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private List demands = null;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		// Re-read on each call so the rows follow the activity's current list; null means zero
		// rows.
		demands = DemandListActivity.demands;
		return demands == null ? 0 : demands.size();
	}

	@Override
	public Object getItem(int position) {
		return demands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DemandViewHolder holder = null;
		// rows are never recycled: every call inflates a fresh view
		convertView = null;
		try {
			if (convertView == null) {
				holder = new DemandViewHolder();
				convertView = inflater.inflate(
						R.layout.item_city_demand, null);

				holder.root = (LinearLayout) convertView
						.findViewById(R.id.layout_item_root);
				holder.previewImage = (ImageView) convertView
						.findViewById(R.id.ic_item_image);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_item_name);
				holder.infoText = (TextView) convertView
						.findViewById(R.id.tv_item_host);
				holder.badge = (TextView) convertView
						.findViewById(R.id.iv_item_state);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_item_price);
				holder.scoreText = (TextView) convertView
						.findViewById(R.id.tv_item_rating);
				holder.locationText = (TextView) convertView
						.findViewById(R.id.tv_item_location);
				holder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_item_praise);
				// Both the praise icon and the badge start hidden on every new row, and nothing
				// below makes them visible.
				holder.praiseIcon.setVisibility(View.GONE);
				holder.badge.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (DemandViewHolder) convertView.getTag();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Even positions get the light gray background, odd ones the plain window color.
		if (position % 2 == 0) {

			holder.root.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background_gray_light));

		} else {
			holder.root.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background));

		}

		Demand demand = (Demand) demands.get(position);
		// Titles over 14 characters are cut to 14 plus "..."; getTitle must not return null here.
		String title = demand.getTitle().length() > 14 ? demand.getTitle()
				.substring(0, 14) + "..." : demand.getTitle();
		String serviceType = demand.getConsumeType();
		// "1" picks the long-period label; any other value picks the short one.
		String timeType = demand.getTimeType().equals("1") ? activity
				.getResources().getString(R.string.label_period_long) : activity
				.getResources().getString(R.string.label_period_short);
		String price;

		// Price type 0 formats the consultation label and any other value the short label, both
		// with the raw price text.
		if (demand.getPriceType() == 0) {
			price = activity.getResources().getString(
					R.string.label_price_consultation, demand.getPrice());
		} else {
			String strPrice = demand.getPrice();
			price = activity.getResources().getString(
					R.string.label_price_short, strPrice);
		}
		// The part before the first "/" is drawn 1.5 times larger: for a formatted text such as
		// "50/h" the span covers "50". The formatted text must contain a slash, since an end of -1
		// makes setSpan throw.
		int end = price.indexOf("/");
		SpannableString ss = new SpannableString(price);
		ss.setSpan(new RelativeSizeSpan(1.5f), 0, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.priceText.setText(ss, TextView.BufferType.SPANNABLE);
		holder.titleText.setText(title);
		// The service type code is looked up in Config.configMap to get the text shown beside the
		// period label.
		holder.infoText.setText(activity.getString(
				R.string.content_demand_info,
				timeType,
				StringUtil.getInstance().getDefaultString(activity,
						(String) Config.configMap.get(serviceType))));
		Integer bidTotal = StringUtil.getInstance().toInt(
				demand.getBiddingTotal());

		holder.scoreText.setText(activity.getString(
				R.string.content_demand_score,
				String.format("%.1f",
						StringUtil.getInstance().toDouble(demand.getScore())),
				StringUtil.getInstance().getDefaultString(activity,
						String.valueOf(bidTotal))));

		String strDistance = demand.getDistance();
		// Distance is parsed as whole meters, with empty meaning 0. Above 1000 it shows whole
		// kilometers by integer division, so 2500 gives "2km", while 1000 stays "1000m" and 999
		// gives "999m".
		Integer distance = TextUtils.isEmpty(strDistance) ? 0 : Integer
				.parseInt(strDistance);
		String differance = distance > 1000 ? distance / 1000 + "km"
				: String.valueOf(distance) + "m";
		holder.locationText
				.setText(activity.getResources().getString(
						R.string.content_demand_location,
						StringUtil.getInstance().getDefaultString(activity,
								demand.getCity()),
						StringUtil.getInstance().getDefaultString(activity,
								differance)));
		// A cache hit skips ImageLoader entirely. A miss loads through it, and the listener then
		// stores the result under the same URI.
		Bitmap bitmap = (Bitmap) bitmapCache
				.get(((Demand) demands.get(position)).getPreviewImage());
		if (bitmap == null) {
			ImageLoader.getInstance().displayImage(
					((Demand) demands.get(position)).getPreviewImage(),
					holder.previewImage, displayOptions, imageListener);
		} else {
			holder.previewImage.setImageBitmap(bitmap);
		}
		
		// A flag of "0" shows the loved drawable and anything else the other one; both branches
		// tag the icon with "0;" plus the order id.
		if(demand.getIsPraise().equals("0")) {
			holder.praiseIcon.setImageResource(R.drawable.praise_loved);
			holder.praiseIcon.setTag("0;"+((Demand) demands.get(position)).getOrderId());
		} else {
			holder.praiseIcon.setTag("0;"+((Demand) demands.get(position)).getOrderId());
			holder.praiseIcon.setImageResource(R.drawable.praise_love);
		}
		return convertView;
	}
}
