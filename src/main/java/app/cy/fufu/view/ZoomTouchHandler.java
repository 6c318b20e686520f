/*
 * Turns raw touches on a ZoomImageView into image-matrix edits. One finger pans a zoomed image
 * within its edges, and two fingers pinch-zoom up to maxScale. Lifting recentres the image, or
 * restores the fitted matrix if it has shrunk below it. Drags are bracketed with onMoveStart and
 * onMoveEnd to the moving listener; a mostly horizontal push against an edge already reached at
 * touch down fires onMoveEnd early, so a listener such as BannerViewPager can resume paging. Every
 * event is also forwarded to the view's gesture detector.
 */
package app.cy.fufu.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomTouchHandler implements View.OnTouchListener {

    final ZoomImageView zoomView;


    /**
     * 0 before any touch, 1 dragging, 2 pinching, 3 when the view's scale type is CENTER. It is
     * not reset on release; each ACTION_DOWN sets it to 1 again.
     */
    private int touchMode;
    /**
     * Position at the last applied drag step. It is updated only once movement exceeds 10 px, so
     * small jitters add up until they cross that threshold.
     */
    private PointF lastTouch;
    /**
     * Finger spacing at the last applied zoom step; each step scales by the new spacing divided by
     * this one.
     */
    private float lastPinchDistance;
    /**
     * Scratch matrix reused for every edit, then handed to setImageMatrix.
     */
    private Matrix workMatrix;

    /**
     * Armed on each touch down and cleared by the first drag that moves freely sideways; only
     * while armed does an edge push fire onMoveEnd.
     */
    boolean snapPending;
    /**
     * False when, at touch down, the image's edge already sits on that side's border; the first
     * free horizontal drag sets both flags true for the rest of the gesture.
     */
    boolean canDragLeft;
    boolean canDragRight;

    /**
     * Absolute ceiling on the matrix x scale, not relative to minScale.
     */
    float maxScale;
    /**
     * Factor applied to baseMatrix by animateToZoomIn when the image is at its fitted scale.
     */
    float zoomInScale;

    public ZoomTouchHandler(ZoomImageView view) {
        this.zoomView = view;

        maxScale = 6;
        zoomInScale = 2;
        touchMode = 0;
        workMatrix = new Matrix();
        snapPending = false;
        lastTouch = new PointF();
    }

    /**
     * Acts only when zoomed; at the fitted scale the drag is handed back at once through
     * onMoveEnd. The vertical delta is clamped first, because clampTranslateX compares against the
     * clamped dy.
     */
    public void handleDrag(MotionEvent event) {
        if(isZoomed()){
            float dx = event.getX() - lastTouch.x;
            float dy = event.getY() - lastTouch.y;
            if(Math.sqrt((dx * dx) + (dy * dy)) > 10){
                lastTouch.set(event.getX(), event.getY());
                workMatrix.set(zoomView.getImageMatrix());
                float[] data = new float[9];
                workMatrix.getValues(data);

                dy = clampTranslateY(data, dy);
                dx = clampTranslateX(data, dx, dy);
                workMatrix.postTranslate(dx, dy);
                zoomView.setImageMatrix(workMatrix);
            }
        }else{
            notifyMoveEnd();
        }
    }

    /**
     * Keeps the scaled image, fitHeight times the y scale tall, from leaving a gap above or below;
     * an image shorter than the view gets no vertical motion. Example: view 1920, scaled height
     * 3000, MTRANS_Y -100: dy 300 becomes 100, and dy -1200 becomes -980.
     */
    private float clampTranslateY(float[] matrixValues, float dy) {
        float viewHeight = zoomView.getHeight();

        // 滚动Y
        if ((zoomView.fitHeight * matrixValues[Matrix.MSCALE_Y]) < viewHeight) {
            dy = 0;
        } else if ((matrixValues[Matrix.MTRANS_Y] + dy) > 0) {
            dy = -matrixValues[Matrix.MTRANS_Y];

        } else if ((matrixValues[Matrix.MTRANS_Y] + dy) < -(( zoomView.fitHeight * matrixValues[Matrix.MSCALE_Y]) - viewHeight)) {
            dy = -(zoomView.fitHeight * matrixValues[Matrix.MSCALE_Y] - viewHeight) - matrixValues[Matrix.MTRANS_Y];
        }
        return dy;
    }

    /**
     * While an edge flag blocks the drag direction, dx is zeroed; otherwise the image is clamped
     * to the view width the same way as the vertical case.
     */
    private float clampTranslateX(float[] matrixValues, float dx, float dy) {
        float viewWidth = zoomView.getWidth();
        // 预留通知上一个和下一个的滚动部分
        if ((!canDragLeft) && (dx < 0)) {
            // Mostly horizontal means |dx| times 0.4 exceeds |dy|. Example: dx -50 and dy 15
            // qualifies (20 > 15), but dy 25 does not.
            if (Math.abs(dx) * 0.4f > Math.abs(dy) && snapPending) {
                notifyMoveEnd();
            }
            dx = 0;

        } else if ((!canDragRight) && (dx > 0)) {
            if (Math.abs(dx) * 0.4f > Math.abs(dy) && snapPending) {
                notifyMoveEnd();
            }
            dx = 0;
        } else {
            // After one free move both directions open for the rest of the gesture, so edge
            // hand-off can happen only at its start.
            canDragLeft = true;
            canDragRight = true;
            if (snapPending)
                snapPending = false;

            if (( zoomView.fitWidth* matrixValues[Matrix.MSCALE_X]) < viewWidth) {
                dx = 0;
            } else if ((matrixValues[Matrix.MTRANS_X] + dx) > 0) {
                dx = -(matrixValues[Matrix.MTRANS_X]);
            } else if ((matrixValues[Matrix.MTRANS_X] + dx) < -(( zoomView.fitWidth* matrixValues[Matrix.MSCALE_X]) - viewWidth)) {
                dx = -(( zoomView.fitWidth * matrixValues[Matrix.MSCALE_X]) - viewWidth) - matrixValues[Matrix.MTRANS_X];
            }
        }
        return dx;
    }

    /**
     * Successive moves compound: spacing 200 then 260 scales by 1.3. Spacings of 10 px or less are
     * ignored and leave lastPinchDistance unchanged.
     */
    public void handleZoom(MotionEvent event){

        if(event.getPointerCount() >= 2){
            float dst = spacing(event);
            if(dst > 10f){
                float scale = dst / lastPinchDistance;
                lastPinchDistance = dst;
                workMatrix.set(zoomView.getImageMatrix());
                float[] data = new float[9];
                workMatrix.getValues(data);

                float actualScale = limitScale(scale, data);
                PointF p = computePivot(actualScale, data);
                workMatrix.postScale(actualScale, actualScale, p.x, p.y);
                zoomView.setImageMatrix(workMatrix);
            }
        }
    }

    /**
     * Only the upper end is capped. Example: x scale 4 with maxScale 6 turns a factor of 2 into
     * 1.5. Shrinking below minScale is allowed here, and resetTranslate undoes it on release.
     */
    private float limitScale(float scale, float[] values){
        if((values[Matrix.MSCALE_X] * scale) > maxScale){
            scale = maxScale / values[Matrix.MSCALE_X];
        }
        return scale;
    }

    /**
     * Zooming in, or zooming out below minScale, pivots on the view centre. Other zoom-outs keep
     * the vertical centre but move the horizontal pivot to 0 when scaling about the centre would
     * pull the left edge inside the view. The pivot goes to the view width when the right edge,
     * scaled by the factor, would fall short of it; that test runs second and wins if both hold.
     */
    private PointF computePivot(float scaleFactor, float[] value){
        float px, py;
        PointF pivot;
        if((value[Matrix.MSCALE_X] * scaleFactor) < zoomView.minScale || scaleFactor >= 1){
            px = zoomView.getWidth() / 2;
            py = zoomView.getHeight()/2;
            pivot = new PointF(px, py);
        }else{
            px = zoomView.getWidth() / 2;
            py = zoomView.getHeight()/2;
            if(((zoomView.getWidth()/2) - value[Matrix.MTRANS_X]) * scaleFactor < zoomView.getWidth()/2)
                px = 0;
            if ((value[Matrix.MTRANS_X] + zoomView.fitWidth * value[Matrix.MSCALE_X]) * scaleFactor < zoomView.getWidth())
                px = zoomView.getWidth();

            pivot = new PointF(px, py);
        }
        return pivot;
    }

    /**
     * Distance between the first two pointers; the zoom path checks the pointer count, and
     * ACTION_POINTER_DOWN implies at least two.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * Called on each touch down. A fit-style scale type becomes MATRIX, with the displayed matrix
     * copied first and reapplied so the picture does not jump. MATRIX is left alone, while CENTER
     * sets touchMode 3, which disables pinch and drag.
     */
    private void setupScaleType() {
        if (zoomView.getScaleType() != ImageView.ScaleType.CENTER) {
            if (zoomView.getScaleType() != ImageView.ScaleType.MATRIX) {
                Matrix fitted = new Matrix(zoomView.getImageMatrix());
                zoomView.setScaleType(ImageView.ScaleType.MATRIX);
                zoomView.setImageMatrix(fitted);
            }
        } else {
            touchMode = 3;
        }
    }

    /**
     * Runs on release: below minScale the fitted baseMatrix comes back; otherwise an image shorter
     * than the view is recentred vertically only. Example: view 1920, scaled height 1200, MTRANS_Y
     * 100: the target is 360, so it shifts by 260.
     */
    private void resetTranslate() {
        if (isAtMinScale()) {
            workMatrix.set(zoomView.baseMatrix);
            zoomView.setImageMatrix(workMatrix);
            return;
        }

        float[] data = new float[9];
        zoomView.getImageMatrix().getValues(data);
        float newHeight = zoomView.fitHeight * data[Matrix.MSCALE_Y];

        if(newHeight < zoomView.getHeight()){

            float y = zoomView.getHeight() - newHeight;
            y = y / 2.0f;
            if(y != data[Matrix.MTRANS_Y]){
                workMatrix.set(zoomView.getImageMatrix());
                workMatrix.postTranslate(0, y - data[Matrix.MTRANS_Y]);
                zoomView.setImageMatrix(workMatrix);
            }
        }
    }

    /**
     * True only strictly below minScale; exactly the fitted scale returns false.
     */
    private boolean isAtMinScale() {
        float[] data = new float[9];
        zoomView.getImageMatrix().getValues(data);
        return (data[Matrix.MSCALE_X] < zoomView.minScale);
    }


    /**
     * Uses exact float comparison, so any x scale other than minScale counts, including one below
     * it.
     */
    private boolean isZoomed(){
        float[] data = new float[9];
        zoomView.getImageMatrix().getValues(data);
        return data[Matrix.MSCALE_X] != zoomView.minScale;
    }

    private void notifyMoveStart() {
        if(zoomView.movingListener != null){
            zoomView.movingListener.onMoveStart();
        }
    }

    private void notifyMoveEnd() {
        if(zoomView.movingListener != null){
            zoomView.movingListener.onMoveEnd();
        }
    }

    /**
     * Toggles in one jump: from any zoomed state it returns to baseMatrix, and from the fitted
     * state it applies zoomInScale about the view centre.
     */
    public void animateToZoomIn(){
        float scale = isZoomed() ? 1 : zoomInScale;
        workMatrix.set(zoomView.baseMatrix);
        workMatrix.postScale(scale, scale, zoomView.getWidth()/2, zoomView.getHeight()/2);
        zoomView.setImageMatrix(workMatrix);
    }

    /**
     * Left edge at or right of 0 blocks rightward drags; right edge at or left of the view width
     * blocks leftward ones. A fitted image narrower than the view blocks both.
     */
    private void updateEdgeFlags() {
        canDragLeft = true;
        canDragRight = true;
        snapPending = true;

        float[] data = new float[9];
        zoomView.getImageMatrix().getValues(data);
        if (data[Matrix.MTRANS_X] >= 0) {
            canDragRight = false;
        }

        float mappedWidth = zoomView.fitWidth * data[Matrix.MSCALE_X];
        if (data[Matrix.MTRANS_X] + mappedWidth <= zoomView.getWidth()) {
            canDragLeft = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            // A new gesture starts as a drag, and the listener is told a move began, so a pager
            // stops intercepting until onMoveEnd.
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastTouch.set(event.getX(), event.getY());
                setupScaleType();
                notifyMoveStart();
                updateEdgeFlags();
                break;
            // A second finger switches to pinch and records the starting spacing; in CENTER mode
            // the event is consumed before reaching the gesture detector.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchMode != 3){
                    touchMode = 2;
                    lastPinchDistance = spacing(event);
                }else{
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchMode == 2){
                    handleZoom(event);
                }else if (touchMode == 1) {
                    handleDrag(event);
                }else{
                    // Reached in mode 3, where nothing moves and the drag is released to the
                    // listener.
                    notifyMoveEnd();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release always ends the move for the listener, even when nothing moved.
                resetTranslate();
                notifyMoveEnd();
                break;
        }

        // Events handled above still reach the gesture detector, whose result is returned as this
        // listener's.
        return zoomView.gestureDetector.onTouchEvent(event);
    }
}
