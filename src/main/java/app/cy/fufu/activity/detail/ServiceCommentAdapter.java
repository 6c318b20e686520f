/*
 * Binds service comment rows with up to two picture rows. One shared PictureAdapter is loaded with
 * each comment's thumbnails. loadPictures maps picture indices onto a row's children: the first
 * row gets indices 0 to 2 and the second gets 3 onward. The service type is shown through
 * Config.configMap, and the praise, unpraise and avatar clicks go through the base click holder.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class ServiceCommentAdapter extends PublishListAdapter
{

	public ServiceCommentAdapter(Context context)
	{
		super(context);
		initImageLoader();
		picAdapter = new PictureAdapter(context, null);
	}

	private PictureAdapter	picAdapter		= null;
	private View			currentView		= null;

	private LinearLayout.LayoutParams createChildParams()
	{
		LinearLayout.LayoutParams ret = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		return ret;
	}

	// Fills the children of one picture row for the indices start..count-1
	private void loadPictures(LinearLayout layout, int start, int count)
	{
		// An empty index range hides the whole row; this is how the second row disappears for
		// comments with three or fewer pictures.
		if (start >= count)
		{
			layout.setVisibility(View.GONE);
		}
		else
		{
			layout.setVisibility(View.VISIBLE);
			// Indices past the picture count hide existing children rather than remove them, so
			// reused rows keep their views. The loop also covers the row's own children, so those
			// left from a longer earlier comment are hidden.
			for (int i = start; i < Math.max(count, start + layout.getChildCount()); i++)
			{
				// Picture i goes into child i - start, so index 3 is the first child of the second
				// row.
				currentView = layout.getChildAt(i - start);
				if (i < picAdapter.getCount())
				{
					if (currentView != null)
					{
						currentView.setVisibility(View.VISIBLE);
						currentView = picAdapter.getView2(i, currentView, null,
								start == i, R.drawable.ic_placeholder);
					}
					else
					{
						currentView = picAdapter.getView2(i, currentView, null,
								start == i, R.drawable.ic_placeholder);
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
	}

	protected void bindComment(ViewHolder holder, ServiceDetailCommentInfo item,
			int position)
	{
		// The separator is shown above every comment except the first.
		holder.setVisibility(R.id.commentSep, position > 0 ? View.VISIBLE
				: View.GONE);
		holder.setText(R.id.user_nick, item.anonym == 1 ? context
				.getString(R.string.anonymous) : item.nick);
		holder.setText(R.id.commentRate, String.format("%.1f", item.mark));
		RatingBar bar = (RatingBar) holder.findView(R.id.comment_bar);
		bar.setRating((float) item.mark);
		bar.setEnabled(false);
		if (item.commentPics != null && item.commentPics.size() != 0)
		{
			picAdapter.setExtra(item);
			picAdapter.setItemListener(itemListener);
			picAdapter.setItems(item.getCommentPicsThumb(context));
			LinearLayout layout = (LinearLayout) holder
					.findView(R.id.comment_pic_row1);
			// count is read from the first row's child count before that row is filled. It caps
			// the second row's range: with 5 pictures and an empty first row, count is 5 and the
			// second row binds indices 3 and 4.
			int count = Math.max(layout.getChildCount(), item.commentPics
					.size());
			// The first row is always made visible when pictures exist; indices 0 to 2 with no
			// picture are hidden.
			loadPictures(layout, 0, 3);
			loadPictures((LinearLayout) holder.findView(R.id.comment_pic_row2),
					3, count);
		}
		else
		{
			holder.setVisibility(R.id.comment_pic_row1, View.GONE);
			holder.setVisibility(R.id.comment_pic_row2, View.GONE);
		}
		holder.setText(R.id.comment, StringUtil.getInstance().getDefaultString(
				context, item.comment));
		holder.setText(R.id.comment_start, item.getTimeStr(context));
		holder.setText(
				R.id.comment_ser_type,
				"|   " + StringUtil.getInstance().getDefaultString(context,
						"" + (String) Config.configMap.get(item.serviceType)));
		holder.setText(R.id.serviceCommentCountUnPraise, item.countUnPraise + "");
		holder.setText(R.id.serviceCommentCountPraise, item.countPraise + "");
		holder.setOnClickListener(R.id.service_comment_unpraise, createHolder(holder.getRootView(), position));
		holder.setOnClickListener(R.id.service_comment_praise, createHolder(holder.getRootView(), position));
		holder.setOnClickListener(R.id.user_icon, createHolder(holder.getRootView(), position));
		holder.setImageResource(R.id.service_comment_unpraise, item.unpraised ? R.drawable.icon_unpraised : R.drawable.icon_unpraised_normal);
		holder.setImageResource(R.id.service_comment_praise, item.praised ? R.drawable.icon_praised : R.drawable.icon_praised_normal);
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
		return R.layout.service_comment_item;
	}

}
