/*
 * ImageView that shows a picture fit-centred on black and lets ZoomTouchHandler pan and pinch it
 * by editing the image matrix. Setting an image records the fitted matrix and sizes derived from
 * it in computeFitValues. When the view has no width yet, that step waits for a one-shot pre-draw
 * listener. The touch handler reads baseMatrix, fitWidth, fitHeight and minScale, and reports
 * drags through the stored listeners.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {

    GestureDetector gestureDetector;
    float fitWidth;
    float fitHeight;
    Matrix baseMatrix = new Matrix();
    float minScale;
    OnMovingListener movingListener;
    OnSingleTapListener singleTapListener;


    public ZoomImageView(Context context) {
        super(context, null);

        ZoomTouchHandler touchHandler = new ZoomTouchHandler(this);
        setOnTouchListener(touchHandler);
        // The same handler instance is given to the gesture listener; every event the handler sees
        // is then passed on to this detector.
        gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(this, touchHandler));

        setBackgroundColor(Color.BLACK);
        setScaleType(ScaleType.FIT_CENTER);
    }

    final void computeFitValues(){
        // values[0] and values[4] are the fitted x and y scales and values[5] the y translation.
        // Example: width 1080, height 1920, scale 0.5 and translation 300 give fitWidth 2160,
        // fitHeight 2640 and minScale 0.5. Scale times these values gives on-screen size.
        baseMatrix.set(getImageMatrix());
        float[] values = new float[9];
        baseMatrix.getValues(values);

        fitWidth = getWidth() / values[0];
        fitHeight = (getHeight() - (values[5] * 2)) / values[4];
        minScale = values[0];
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // FIT_CENTER is restored first, so the new image gets a freshly fitted matrix rather than
        // the zoom left by a previous MATRIX session.
        setScaleType(ScaleType.FIT_CENTER);
        super.setImageBitmap(bm);
        // Zero width means layout has not run and the fitted matrix is not ready, so the
        // computation waits for the first pre-draw.
        if(getWidth() == 0){
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ZoomBitmapPreDraw(this));
        }else{
            computeFitValues();
        }
    }

    @Override
    public void setImageResource(int resId){
        setScaleType(ScaleType.FIT_CENTER);
        super.setImageResource(resId);
        // Same deferral as setImageBitmap, through ZoomResourcePreDraw.
        if(getWidth() == 0){
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ZoomResourcePreDraw(this));
        }else{
            computeFitValues();
        }
    }

    public void setOnMovingListener(OnMovingListener listener){
        this.movingListener = listener;
    }


    public void setOnSingleTapListener(OnSingleTapListener listener){
        this.singleTapListener = listener;
    }



}
