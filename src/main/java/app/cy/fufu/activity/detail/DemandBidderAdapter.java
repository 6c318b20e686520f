/*
 * Binds bidder rows for a demand detail list. bindItem casts each item and hands it to bindBidder,
 * which fills the avatar, nick, comment, service level, score, rating bar and bid time. The
 * adapter-wide fields position, owner, userId and hidden are set from outside before the list is
 * drawn. When position is 1 or 2, they decide which of the accept and hidden controls each row
 * shows; otherwise the bidder's status drives a state view. isSameList compares an incoming list
 * with the rows held now, so a caller can skip rebinding identical data.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

import java.util.List;

public class DemandBidderAdapter extends PublishListAdapter
{

	public DemandBidderAdapter(Context context)
	{
		super(context);
		initImageLoader();
	}

	/**
	 * Adapter-wide mode, separate from the per-row position parameter of bindBidder. Values 1 and
	 * 2 switch bindBidder to the accept/hidden branch.
	 */
	private int		position	= 0;

	public void setPosition(int position)
	{
		this.position = position;
	}

	protected void bindBidder(ViewHolder holder, DemandDetailBidderInfo item,
			int position)
	{
		// The fallback avatar is picked from four drawables according to item.gender.
		loadImage(
				item.icon,
				(ImageView) holder.findView(R.id.icon),
				pickByCondition(item.gender, R.drawable.icon_female01_normal,
						R.drawable.icon_male01_normal,
						R.drawable.icon_female02_normal,
						R.drawable.icon_male02_normal));
		holder.setOnClickListener(R.id.detail_bidder_accept_text,
				createHolderFor(holder, position));
		// The whole row and the accept text share the same click holder, keyed by the row
		// position.
		holder.getRootView().setOnClickListener(createHolderFor(holder, position));
		String leaveWords = item.leaveWords;
		holder.setText(R.id.bidder_comment,
				StringUtil.getInstance().getDefaultString(context, leaveWords));
		holder.setText(R.id.bidder_nick,
				StringUtil.getInstance().getDefaultString(context, item.nick));
		holder.setText(
				R.id.service_level,
				context.getString(
						R.string.check_service_level,
						StringUtil.getInstance().getDefaultString(context,
								item.type_name)));
		// The score is shown with one decimal, so 4.56 reads "4.6"; the rating bar below gets the
		// same value as a float.
		holder.setText(R.id.service_mark, String.format("%.1f", item.score));
		// Gender 0 shows the lady label; any other value shows the gentleman label.
		holder.setTextRes(R.id.lady_gentleman, item.gender == 0 ? R.string.lady
				: R.string.gentleman);
		holder.setText(R.id.demand,
				formatTime(context, item.getBidTimeLong(context)));
		RatingBar bar = (RatingBar) holder.findView(R.id.mark_bar);
		bar.setRating((float) item.score);
		// The big_v badge is shown on every row except the first.
		holder.setVisibility(R.id.big_v, position > 0 ? View.VISIBLE : View.GONE);
		// Rows are reused, so hidden_text is reset here; only the owner branch below shows it
		// again.
		holder.setVisibility(R.id.hidden_text, View.GONE);
		if (this.position == 1 || this.position == 2)
		{
			holder.setVisibility(R.id.detail_bidder_state_view, View.GONE);
			// The owner never sees an accept control. Instead, hidden_text gets a click holder and
			// its visibility follows the hidden flag.
			if (owner)
			{
				holder.setVisibility(R.id.detail_bidder_accept_text, View.GONE);
				holder.setOnClickListener(R.id.hidden_text,
						createHolderFor(holder, position));
				holder.setVisibility(R.id.hidden_text, hidden ? View.VISIBLE : View.GONE);
			}
			else if (userId != null && userId.equals(item.user_id))
			{
				// A bidder sees the accept control only on their own row, matched by userId
				// against item.user_id. A null userId falls through to the hidden case.
				holder.setVisibility(R.id.detail_bidder_accept_text,
						View.VISIBLE);
			}
			else
			{
				holder.setVisibility(R.id.detail_bidder_accept_text, View.GONE);
			}
		}
		else
		{
			holder.setVisibility(R.id.detail_bidder_accept_text, View.GONE);
			// Outside modes 1 and 2, a state view marks bidders whose status is 1.
			if (1 == item.status)
			{
				holder.setVisibility(R.id.detail_bidder_state_view,
						View.VISIBLE);
			}
			else
			{
				holder.setVisibility(R.id.detail_bidder_state_view, View.GONE);
			}
		}
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position)
	{
		bindBidder(holder, (DemandDetailBidderInfo) item, position);
	}

	/**
	 * Id of the viewing user. Compared with each bidder's user_id in modes 1 and 2.
	 */
	private String	userId	= null;

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	/**
	 * Read by bindBidder only when owner is true and the mode is 1 or 2.
	 */
	private boolean	hidden	= false;

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}
	
	public boolean isHidden()
	{
		return hidden;
	}

	// True when the given list holds the same bidders as shown for this position
	public boolean isSameList(List<DemandDetailBidderInfo> items, int position)
	{
		boolean ret = false;
		if (position == this.position)
		{
			int cnt = this.getCount();
			if ((items == null || (items != null && items.size() == 0))
					&& cnt == 0)
			{
				ret = true;
			}
			else
			{
				if (items != null && this.getCount() == items.size())
				{
					ret = true;
					for (int i = 0; i < items.size(); i++)
					{
						if (items.get(i).equals(this.getItem(i)))
						{
							continue;
						}
						ret = false;
						break;
					}
				}
			}
		}
		return ret;
	}

	@Override
	protected int getPlaceholderRes(int position)
	{
		return R.drawable.ic_placeholder;
	}

	/**
	 * Set when the viewer owns the demand. It hides accept controls and enables the hidden_text
	 * toggle in modes 1 and 2.
	 */
	private boolean	owner	= false;

	public void setOwner(boolean owner)
	{
		this.owner = owner;
	}

	@Override
	public int getLayoutRes(int position)
	{
		return R.layout.detail_bidder_item;
	}

}
