/*
 * Finishes praise animations by switching the animated image to the praised icon when the view is
 * the comment or praise button. The start, cancel and repeat callbacks only defer to
 * TaggedViewCallback.
 */
package app.cy.fufu.activity.detail;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.anim.TaggedViewCallback;

class ServiceDetailAnimatorListener extends TaggedViewCallback
{
	final ServiceDetailActivity	activity;

	public ServiceDetailAnimatorListener(ServiceDetailActivity activity,
			View view, Object tag)
	{
		super(view, tag);
		this.activity = activity;
	}

	@Override
	public void onAnimStart(Animator animation)
	{
		super.onAnimStart(animation);
	}

	@Override
	public void onAnimEnd(View view, Animator animation)
	{
		super.onAnimEnd(view, animation);
		// The image change depends on the animated view's id; other ids keep their image.
		switch (view.getId())
		{
			case R.id.detail_service_comment:
			{
				((ImageView)view).setImageResource(R.drawable.icon_praised);
				break;
			}
			case R.id.service_comment_praise:
			{
				((ImageView)view).setImageResource(R.drawable.icon_praised);
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onAnimCancel(Animator animation)
	{
		super.onAnimCancel(animation);
	}

	@Override
	public void onAnimRepeat(Animator animation)
	{
		super.onAnimRepeat(animation);
	}

}
