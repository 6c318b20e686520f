/*
 * A custom View that draws a simple line chart. It draws a y axis and an x axis with arrow tips,
 * then one labelled point per BillSummary, and joins consecutive points with segments shortened at
 * both ends so they stop at the point circles. Sizes and colours come from styled attributes read
 * once in the constructors. setListData swaps the data and requests a redraw, and onDraw scales
 * each point's total against the largest total, getMax.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.cy.fufu.R;

import java.util.List;

public class LinearGraph extends View {

    public LinearGraph(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public LinearGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LinearGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    // Shortens the segment between the two points by the given length at both ends
    private PointPair computeOffsetCurve(float x1, float y1, float x2, float y2, float length1) {
        float length = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        PointPair pair = new PointPair();
        pair.start = new Point2F();
        pair.start.x = ((x2 - x1) * length1 / length + x1);
        pair.start.y = ((y2 - y1) * length1 / length + y1);

        float length2 = length - length1;
        pair.end =  new Point2F();
        pair.end.x = ((x2 - x1) * length2/ length + x1);
        pair.end.y = (length2 * (y2 - y1)/ length + y1);
        return pair;
    }

    private int lineWidth = 0;
    private int lineColor = 0;
    private int strokeWidth = 0;
    private int curveColor = 0;
    private int pointColor = 0;
    private int labelGap = 0;
    private int pointRadius = 0;
    private int labelTextSize = 0;
    private int labelColor = 0;
    private int padding = 0;

    /**
     * Attributes are read by position in the LinearGraph styleable array, and each defaults to 0
     * when unset. Without an AttributeSet every size and colour stays 0.
     */
    private void readAttributes(Context context, AttributeSet set) {
        if(set != null) {
            TypedArray a = context.obtainStyledAttributes(set, R.styleable.LinearGraph);

            lineWidth = a.getDimensionPixelSize(0, 0);
            strokeWidth = a.getDimensionPixelSize(12, 0);
            labelGap =  a.getDimensionPixelSize(4, 0);
            pointRadius = a.getDimensionPixelSize(5, 0);
            labelTextSize =  a.getDimensionPixelSize(6, 0);
            padding = a.getDimensionPixelSize(8, 0);

            lineColor = a.getColor(1, 0);
            pointColor = a.getColor(3, 0);
            curveColor = a.getColor(2, 0);
            labelColor = a.getColor(7, 0);

            graphHeight = a.getDimensionPixelSize(9, 0);
            barAreaHeight = a.getDimensionPixelSize(10, 0);
            labelMargin = a.getDimensionPixelSize(11, 0);
        }
    }

    /**
     * Draws a circle with innerPaint, then a full 360-degree arc with useCenter over the same
     * bounds using strokePaint, which onDraw passes as the white paint.
     */
    private void drawPoint(Canvas canvas, float x, float y, Paint innerPaint, Paint strokePaint) {

        canvas.drawCircle(x, y, pointRadius, innerPaint);

        RectF oval = new RectF(x - pointRadius, y - pointRadius, x + pointRadius, y + pointRadius);
        canvas.drawArc(oval, 0, 360, true, strokePaint);
    }

    private void drawLabel(Canvas canvas, String label, double x, double y, Paint paint) {
        canvas.drawText(label, (float)x, (float)y, paint);
    }

    private List<BillSummary> dataPoints;
    private int graphHeight = 0;
    private int barAreaHeight = 0;
    private int labelMargin;

    /**
     * True when at least one entry has a positive total. onDraw plots labels and points only in
     * that case, which keeps getMax above zero.
     */
    private boolean hasData() {
        boolean has = false;
        for(int i = 0; i < dataPoints.size(); i++){
            if(dataPoints.get(i).getTotal() > 0){
                has = true;
                break;
            }
        }

        return has;
    }

    /**
     * Returns the largest total, or 1 for a null or empty list. The result divides barAreaHeight
     * to get pixels per unit.
     */
    private double getMax(){
        double max = 1;
        if(dataPoints != null && dataPoints.size() != 0){
            for(int i = 0; i < dataPoints.size(); i++){
                if(i == 0){
                    max = dataPoints.get(i).getTotal();
                }else{
                    max = (max < dataPoints.get(i).getTotal())? dataPoints.get(i).getTotal() : max;
                }
            }
        }

        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no data nothing at all is drawn, not even the axes.
        if(dataPoints == null || dataPoints.size() == 0){
            return;
        }

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setTextSize(lineWidth);
        linePaint.setStrokeWidth(lineWidth);

        Paint curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(curveColor);
        curvePaint.setTextSize(strokeWidth);
        curvePaint.setStrokeWidth(strokeWidth);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(pointColor);
        paint.setStrokeWidth(strokeWidth);

        Paint paint1 = new Paint();

        Paint paint2 = new Paint();
        paint2.setColor(Color.WHITE);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(0.2f);      // set the paint border width in pixels

        Paint labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);

        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        float labelHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);

        //x轴坐标
        int yCoord  = graphHeight;
        //起始点
        int startCoord = 0 + padding;
        // The x axis runs from padding to padding + width, which is getWidth(), so its arrow tip
        // ends at the right edge.
        int width = getWidth() - padding;

        //y轴
        canvas.drawLine(startCoord, 0, startCoord, yCoord, linePaint);

        // The two arrow strokes at the top of the y axis are padding pixels long in each
        // direction.
        canvas.drawLine(startCoord, 0, startCoord - padding, 0 + padding, linePaint);
        canvas.drawLine(startCoord, 0, startCoord + padding, 0 + padding, linePaint);

        //x轴
        canvas.drawLine(startCoord, yCoord, startCoord + width, yCoord, linePaint);

        canvas.drawLine(startCoord + width -  padding, yCoord - padding, startCoord + width, yCoord, linePaint);
        canvas.drawLine(startCoord + width -  padding, yCoord + padding, startCoord + width, yCoord, linePaint);

        if (dataPoints != null &&
                hasData() &&
                dataPoints != null &&
                dataPoints.size() > 0) {

            // Spacing divides the width by n + 1 and points sit at (i + 0.5) spacings. For width
            // 800 and 4 points, distance is 160 and x is 80, 240, 400 and 560 plus padding.
            float distance = (float) (width * 1.0 / (dataPoints.size() + 1));
            // Pixels per unit of total: with barAreaHeight 300 and a max of 600, a total of 200 is
            // drawn 100 px above the x axis.
            float height = (float) (barAreaHeight * 1.0 / getMax());
            boolean firstPoint = false;
            // Segments stop 1.3 point radii short of each centre, leaving a gap around the
            // circles.
            float offsetLength  = pointRadius * 1.3f;

            for(int i = 0; i < dataPoints.size(); i++){
                float y = (float) (yCoord - dataPoints.get(i).getTotal() * height);
                float x =  distance * (i + 0.5f) + startCoord;

                String label = dataPoints.get(i).getLabel();
                double lableWidth = labelPaint.measureText(label);
                // The label is centred under x; its baseline sits labelMargin plus one text height
                // below the axis at graphHeight.
                drawLabel(canvas, dataPoints.get(i).getLabel(), x - lableWidth / 2.0, labelMargin + graphHeight + labelHeight, labelPaint);
                // A zero value followed by another zero value is not plotted
                if(dataPoints.get(i).getTotal() != 0 ||
                        i >= dataPoints.size() - 1 ||
                        dataPoints.get(i + 1).getTotal() != 0){
                    // The first plotted point gets no segment. Later points connect to index i -
                    // 1, even if that point was skipped. For totals [0, 0, 5], index 0 is skipped,
                    // index 1 is the first point, and index 2 is joined to it.
                    if(!firstPoint){
                        firstPoint = true;
                    }else{
                        float otherY = (float) (yCoord - dataPoints.get(i - 1).getTotal() * height);

                        float otherX = distance * (i - 0.5f) + startCoord;
                        PointPair pair = computeOffsetCurve(otherX, otherY, x, y, offsetLength);
                        canvas.drawLine(pair.start.x, pair.start.y, pair.end.x, pair.end.y, curvePaint);
                    }
                    drawPoint(canvas, x, y, paint, paint2);
                }


            }
        }
    }

    /**
     * Stores the list reference as it is and calls postInvalidate, so onDraw runs later with the
     * new data.
     */
    public void setListData(List list) {
        this.dataPoints = list;
        postInvalidate();
    }

}
