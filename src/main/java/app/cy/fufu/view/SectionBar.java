/*
 * A vertical index strip that draws 28 entries, two non-Latin characters followed by A to Z,
 * spread evenly over its height. On touch it maps the y position to an entry and asks the bound
 * adapter for that entry's list position. It then scrolls the ListView there and shows the entry
 * in a hint TextView. bind has to run before the first touch, since onTouchEvent uses the indexer,
 * list and hint that bind stores.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.callback.StringToIntFunction;

/**
 *<p>类描述</p><p>侧边的标准栏</p>
 */

public class SectionBar extends View {

    private static final char[] sectionLetters = {
            '当', '热', 'A', 'B', 'C',
            'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W',
            'X', 'Y', 'Z'};

    private int textSize = 14;
    /**
     * Initialised before init runs, so it starts at 16 dp; init then converts both sizes to
     * pixels.
     */
    private int itemHeight = textSize + 2;

    private Paint textPaint;
    private ListView listView;
    private TextView hintView;
    private int offsetY;

    private StringToIntFunction indexer;

    public SectionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel: at densityDpi 480, 14 dp gives 3 × 14 + 0.5 = 42.5,
        // truncated to 42.
        return (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp + 0.5);
    }

    private void init() {
        textSize = dpToPx(textSize, getContext());
        itemHeight = dpToPx(itemHeight, getContext());
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.qywq_white));
        // Letters are drawn at itemHeight, not at textSize.
        textPaint.setTextSize(itemHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    public void bind(ListView lv, TextView hint) {
        listView = lv;
        hintView = hint;
        ListAdapter listAdapter = listView.getAdapter();
        // The adapter doubles as the indexer that turns an entry into a list position.
        if (listAdapter == null || !(listAdapter instanceof StringToIntFunction)) {
            throw new RuntimeException("ListView must set Adapter or Adapter must implements Indexer interface");
        }
        indexer = (StringToIntFunction) listAdapter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int posX = getMeasuredWidth() / 2;
        // Drawing spreads the entries over the full height, and touches are mapped with the
        // same spacing.
        int distance = getMeasuredHeight() / sectionLetters.length;
        for (int i = 0; i < sectionLetters.length; i++) {
            // posY is the text baseline, pushed down by itemHeight so the first glyph falls inside
            // the view; a height of 560 gives 20 px per entry.
            int posY = i * distance + itemHeight;
            canvas.drawText(String.valueOf(sectionLetters[i]), posX, posY, textPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        offsetY = getMeasuredHeight() / 2 - itemHeight * sectionLetters.length / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same spacing as onDraw: the full height divided among the entries.
        // Results out of range are clamped to the first or last entry.
        int distance = Math.max(1, getMeasuredHeight() / sectionLetters.length);
        // With a height of 560 the distance is 20, so y = 65 maps to entry 3, 'B'.
        int section = (int) event.getY() / distance;
        if (section >= sectionLetters.length) {
            section = sectionLetters.length - 1;
        } else if (section < 0) {
            section = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int position = indexer.apply(String.valueOf(sectionLetters[section]));

            // -1 means the adapter has no row for the entry, and the hint and list are then left
            // as they were.
            if (position != -1) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(String.valueOf(sectionLetters[section]));
                listView.setSelection(position);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hintView.setVisibility(View.GONE);
        }

        // Returning true for every event keeps the strip receiving the whole gesture.
        return true;
    }
}
