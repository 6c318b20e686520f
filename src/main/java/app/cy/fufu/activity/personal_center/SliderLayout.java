/*
 * A LinearLayout that slides its content sideways by shifting its left and right padding, used as
 * a slide-to-unlock control. Inflation attributes choose the allowed direction and name a view
 * whose touches SliderTouchListener handles. onTouchUp unlocks when the drag exceeds a third of
 * the width in an allowed direction, notifies the listener, and always resets the drag so the
 * content snaps back.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;

public class SliderLayout extends LinearLayout {
    public boolean canMove = true;
    private int slideMode = 0;
    private OnUnlockListener unlockListener;
    private int width, height;
    private int targetViewId;
    /**
     * Drag start and latest x. Their difference is the slide distance used by updatePadding and
     * onTouchUp.
     */
    int startX;
    int lastMoveX = 0;
    int moveOffset = 0;
    boolean isLocked = false;
    int lastOffset;

    public SliderLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Left padding is lastMoveX - startX and right padding is the opposite, so the content shifts
     * without changing width. E.g. start 20 and last 80 give 60 and -60. The size is cached on the
     * first call, while width is 0.
     */
    final void updatePadding() {
        if (width == 0) {
            width = getWidth();
            height = getHeight();
        }
        setPadding(lastMoveX - startX, getPaddingTop(),
                startX - lastMoveX, getPaddingBottom());
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta;
            ta = context.obtainStyledAttributes(attrs,
                    R.styleable.SliderLayout);
            // Index 1 is the slide mode, defaulting to 2 (rightward only).
            slideMode = ta.getInt(1, 2);

            String targetName = ta.getString(0);
            if (targetName != null && targetName.length() > 0) {
                // Resolves the id by name at run time. An unknown name yields 0, so
                // onFinishInflate skips it.
                targetViewId = context.getResources().getIdentifier(
                        targetName, "id", context.getPackageName());
            }
        }
    }

    /**
     * With width 300 the threshold is 100 (integer division). In mode 2, a start of 10 and a last
     * of 150 give 140 > 100, so it unlocks. Until updatePadding has run, width is 0, so any
     * positive drag in the allowed direction passes.
     */
    public boolean onTouchUp(MotionEvent event) {
        AppLogger.logInfo("SliderLayout",
                "mLastMoveX-startX-width=" + (lastMoveX - startX) + "-" + width);
        boolean isUnlock = true;
        // slideMode 3：双向，2：向右，1：向左
        if (SliderLayout.this.slideMode == 3
                && Math.abs(lastMoveX - startX) > width / 3) {
            startX = 0;
            lastMoveX = 0;
            updatePadding();
            if (unlockListener != null) {
                unlockListener.onUnlock(SliderLayout.this);
            }
        } else if (SliderLayout.this.slideMode == 2
                && lastMoveX - startX > width / 3) {
            startX = 0;
            lastMoveX = 0;
            updatePadding();
            if (unlockListener != null) {
                unlockListener.onUnlock(SliderLayout.this);
            }
        } else if (SliderLayout.this.slideMode == 1
                && startX - lastMoveX > width / 3) {
            startX = 0;
            lastMoveX = 0;
            updatePadding();
            if (unlockListener != null) {
                unlockListener.onUnlock(SliderLayout.this);
            }
        } else {
            // Below the threshold, the same reset snaps the content back without notifying the
            // listener.
            isUnlock = false;
            startX = 0;
            lastMoveX = 0;
            updatePadding();
        }
        return isUnlock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attaches the listener only when the attribute resolved to an id.
        if (targetViewId > 0) {
            findViewById(targetViewId).setOnTouchListener(new SliderTouchListener(this));
        }
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        unlockListener = listener;
    }
}
