/*
 * Passes every bitmap given to setImageBitmap through BitmapCompressor's cropToSquare and shows
 * the result in place of the original.
 */
package app.cy.fufu.view.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.dravonia.utils.BitmapCompressor;

public class CutImageView extends ImageView {

    public CutImageView(Context context) {
        super(context);
    }

    public CutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Only bitmaps set through this method are changed; setImageDrawable, setImageResource and
        // setImageURI go straight to the base view.
        Bitmap squaredBitmap = BitmapCompressor.getInstance().cropToSquare(bitmap);
        super.setImageBitmap(squaredBitmap);
    }
}
