/*
 * Binds demand comment rows: nickname or anonymous label, mark, comment text, time, service type,
 * praise counts and avatar. Comment pictures go into a single horizontal row. One PictureAdapter
 * is shared by all rows; each bind loads it with that comment's thumbnails and asks it for child
 * views. Praise, unpraise and avatar clicks go through the base class's click holder for the row.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class DemandCommentAdapter extends PublishListAdapter
{

	public DemandCommentAdapter(Context context)
	{
		super(context);
		initImageLoader();
		// A single picture adapter serves every row. Each bindComment replaces its items, so
		// pictures must be drawn during that bind, not later.
		picAdapter = new PictureAdapter(context, null);
	}

	private PictureAdapter	picAdapter		= null;
	/**
	 * Scratch slot for the child view being handled in the picture loop.
	 */
	private View			currentView		= null;

	/**
	 * Picture children keep their natural size inside the row.
	 */
	private LinearLayout.LayoutParams createChildParams()
	{
		LinearLayout.LayoutParams ret = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		return ret;
	}

	protected void bindComment(ViewHolder holder, ServiceDetailCommentInfo item,
			int position)
	{
		// The separator is hidden above the first comment only.
		holder.setVisibility(R.id.demand_comment_sep, position == 0 ? View.GONE
				: View.VISIBLE);
		// Comments with anonym set to 1 show the anonymous label instead of the nick.
		holder.setText(R.id.user_nick, item.anonym == 1 ? context
				.getString(R.string.anonymous) : item.nick);
		holder.setText(R.id.commentRate, String.format("%.1f", item.mark));
		RatingBar bar = (RatingBar) holder.findView(R.id.comment_bar);
		// The bar only displays the mark; disabling it stops user input from changing it.
		bar.setEnabled(false);
		bar.setRating((float) item.mark);
		if (item.commentPics != null && item.commentPics.size() != 0)
		{
			holder.setVisibility(R.id.comment_pic_row1, View.VISIBLE);
			// Each picture view is tagged with this comment, so a click handler can reach the
			// comment the picture belongs to.
			picAdapter.setExtra(item);
			picAdapter.setItemListener(itemListener);
			picAdapter.setItems(item.getCommentPicsThumb(context));
			LinearLayout layout = (LinearLayout) holder
					.findView(R.id.comment_pic_row1);
			// The loop covers whichever is larger, the existing children or the picture count, so
			// leftover children get hidden. For example, with 4 children from an earlier comment
			// and 2 pictures, it runs 4 times: indices 0 and 1 are bound and 2 and 3 are hidden.
			int count = Math.max(layout.getChildCount(), item.commentPics
					.size());
			for (int i = 0; i < count; i++)
			{
				currentView = layout.getChildAt(i);
				if (i < picAdapter.getCount())
				{
					if (currentView != null)
					{
						currentView.setVisibility(View.VISIBLE);
						currentView = picAdapter.getView2(i, currentView, null,
								i == 0, R.drawable.ic_placeholder);
					}
					else
					{
						currentView = picAdapter.getView2(i, currentView, null,
								i == 0, R.drawable.ic_placeholder);
						// When the row has too few children, a new view is made and appended at
						// the end.
						layout.addView(currentView, createChildParams());
					}
				}
				else
				{
					if (currentView != null)
					{
						currentView.setVisibility(View.GONE);
					}
				}
			}
		}
		else
		{
			holder.setVisibility(R.id.comment_pic_row1, View.GONE);
		}
		holder.setText(R.id.comment, StringUtil.getInstance().getDefaultString(
				context, item.comment));
		holder.setText(R.id.comment_start, item.getTimeStr(context));
		holder.setText(
				R.id.comment_ser_type,
				"|   " + StringUtil.getInstance().getDefaultString(context,
						item.serviceType));
		holder.setText(R.id.serviceCommentCountUnPraise, item.countUnPraise
				+ "");
		holder.setText(R.id.serviceCommentCountPraise, item.countPraise + "");
		holder.setOnClickListener(R.id.service_comment_unpraise,
				createHolder(holder.getRootView(), position));
		holder.setOnClickListener(R.id.service_comment_praise,
				createHolder(holder.getRootView(), position));
		holder.setOnClickListener(R.id.user_icon,
				createHolder(holder.getRootView(), position));
		holder.setImageResource(R.id.service_comment_unpraise,
				item.unpraised ? R.drawable.icon_unpraised
						: R.drawable.icon_unpraised_normal);
		holder.setImageResource(R.id.service_comment_praise,
				item.praised ? R.drawable.icon_praised
						: R.drawable.icon_praised_normal);
		// Anonymous commenters get a fixed gender-based icon, and no image is loaded from
		// item.icon.
		if (item.anonym == 1)
		{
			holder.setImageResource(
					R.id.user_icon,
					pickByCondition(item.gender,
							R.drawable.icon_female02_pad, R.drawable.icon_male02_pad,
							R.drawable.icon_female01_pad, R.drawable.icon_male01_pad));
		}
		else
		{
			loadImage(item.icon, (ImageView) holder
					.findView(R.id.user_icon), pickByCondition(item.gender,
						R.drawable.icon_female01_normal, R.drawable.icon_male01_normal,
						R.drawable.icon_female02_normal, R.drawable.icon_male02_normal));

		}
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position)
	{
		bindComment(holder, (ServiceDetailCommentInfo) item, position);
	}

	@Override
	protected int getPlaceholderRes(int position)
	{
		return R.drawable.ic_placeholder;
	}

	@Override
	public int getLayoutRes(int position)
	{
		return R.layout.demand_comment_item;
	}

}
