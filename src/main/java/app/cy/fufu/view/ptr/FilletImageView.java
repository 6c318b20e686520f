package app.cy.fufu.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import app.cy.fufu.view.RoundAngleImageView;

/**
 * Image with rounded ("filleted") corners, used for avatars; the corners are drawn by
 * RoundAngleImageView.
 */
public class FilletImageView extends RoundAngleImageView {

	public FilletImageView(Context context) {
		super(context);
	}

	public FilletImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilletImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
