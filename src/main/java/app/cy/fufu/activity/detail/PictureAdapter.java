/*
 * Binds picture URLs into a row of image views. getView2 lets a caller outside a ListView ask for
 * one picture view, reusing a converted view through its tagged ViewHolder and choosing whether it
 * counts as the first in its row. bindPicture hides the separator for the first picture, tags the
 * image with the extra object and sets its click holder before loading the image.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.io.Serializable;

public class PictureAdapter extends PublishListAdapter
{
	public PictureAdapter(Context context, ImageLoader imageLoader)
	{
		super(context);
		// With no loader given, the adapter sets up its own; otherwise it uses the caller's, so
		// several adapters can share one.
		if (imageLoader == null)
		{
			initImageLoader();
		}
		else
		{
			this.imageLoader = imageLoader;
		}
	}

	public View getView2(int position, View convertView, ViewGroup parent,
			boolean isFirst, int placeholderRes)
	{
		ViewHolder holder;
		View view = null;
		// A new view stores its ViewHolder as tag; a reused view must already carry one.
		if (convertView == null)
		{
			view = inflateItemView(position);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		bindPicture(holder, (String) getItem(position), position, isFirst, placeholderRes);
		return view;
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position)
	{
		bindString(holder, (String) item, position);
	}

	/**
	 * In normal list binding, only position 0 counts as first, so only that picture loses its
	 * separator.
	 */
	protected void bindString(ViewHolder holder, String item, int position)
	{
		super.bindItem(holder, item, position);
		bindPicture(holder, item, position, position == 0, this.getPlaceholderRes(position));
	}

	protected void bindPicture(ViewHolder holder, String item, int position,
			boolean isFirst, int placeholderRes)
	{
		super.bindItem(holder, item, position);
		// The first picture in a row has no separator before it.
		if (isFirst) {
			holder.setVisibility(R.id.sep, View.GONE);
		} else {
			holder.setVisibility(R.id.sep, View.VISIBLE);
		}
		// The tag carries whatever setExtra last stored, so the caller must set it before binding.
		holder.getImageView(R.id.pic).setTag(extra);
		holder.setOnClickListener(R.id.pic, createHolderFor(holder, position));
		loadImage(item, holder.getImageView(R.id.pic));
	}

	// Attached as tag to every picture view
	private Serializable	extra	= null;

	public void setExtra(Serializable extra)
	{
		this.extra = extra;
	}

	@Override
	protected int getPlaceholderRes(int position)
	{
		return R.drawable.ic_placeholder;
	}

	@Override
	public int getLayoutRes(int position)
	{
		return R.layout.picture_list_item;
	}
}
