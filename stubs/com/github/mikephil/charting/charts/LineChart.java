// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), a chart renderer
// no registry here serves: a plain View that holds the LineData and draws it plainly (each data
// set as a polyline over evenly spaced x indices, optional fill, circles and values, the x labels
// at the bottom, the description), and on a tap selects the nearest entry and draws the
// MarkerView over it. Animations are not played: the chart is drawn complete at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends View {
    private LineData data;
    private String noDataText = "No chart data available.";
    private String description = "Description";
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView markerView;
    private Highlight highlight;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** The plain chart does not zoom, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The plain chart does not zoom, so there is nothing to switch. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The legend returned here only holds settings and is never drawn, while MPAndroidChart draws
     * its legend below the chart by default.
     */
    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarkerView(MarkerView v) {
        markerView = v;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The entry a tap selected, or null. */
    public Highlight getHighlighted() {
        return highlight;
    }

    // ---- drawing

    private float left() {
        return getPaddingLeft() + Utils.convertDpToPixel(12f);
    }

    private float right() {
        return getWidth() - getPaddingRight() - Utils.convertDpToPixel(12f);
    }

    private float top() {
        return getPaddingTop() + Utils.convertDpToPixel(12f);
    }

    private float bottom() {
        float labels = xAxis.isEnabled() ? textPaint.getTextSize() * 2 : 0;
        return getHeight() - getPaddingBottom() - Utils.convertDpToPixel(8f) - labels;
    }

    private float xFor(int xIndex) {
        int count = data.getXValCount();
        if (count < 2) {
            return (left() + right()) / 2;
        }
        return left() + xIndex * (right() - left()) / (count - 1);
    }

    private float yMin() {
        if (!Float.isNaN(axisLeft.getAxisMinValue())) {
            return axisLeft.getAxisMinValue();
        }
        return axisLeft.isStartAtZeroEnabled() ? Math.min(0f, data.getYMin()) : data.getYMin();
    }

    private float yFor(float val) {
        float min = yMin();
        float max = Float.isNaN(axisLeft.getAxisMaxValue()) ? data.getYMax() : axisLeft.getAxisMaxValue();
        if (max <= min) {
            max = min + 1f;
        }
        return bottom() - (val - min) / (max - min) * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getYValCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        fillPaint.setColor(gridBackgroundColor);
        canvas.drawRect(left(), top(), right(), bottom(), fillPaint);
        // No y-axis labels or grid lines are drawn, and axisRight is never read, while
        // MPAndroidChart draws both y axes with labels and grid lines by default.
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            List<String> labels = data.getXVals();
            // Labels always sit below the plot whatever xAxis.getPosition() holds, while
            // MPAndroidChart places them by that position, TOP by default, as in the XAxis here.
            float y = bottom() + textPaint.getTextSize() * 1.5f;
            for (int i = 0; i < labels.size(); i += xAxis.getLabelModulus()) {
                float x = xFor(i);
                float half = textPaint.measureText(labels.get(i)) / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(labels.get(i), x, y, textPaint);
            }
        }
        if (!description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - getPaddingRight() - 10, getHeight() - getPaddingBottom() - 10, textPaint);
        }
        drawMarker(canvas);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(xFor(e.getXIndex()), yFor(e.getVal()));
            } else {
                line.lineTo(xFor(e.getXIndex()), yFor(e.getVal()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xFor(entries.get(entries.size() - 1).getXIndex()), bottom());
            fill.lineTo(xFor(entries.get(0).getXIndex()), bottom());
            fill.close();
            // The fill takes the line's first color, while MPAndroidChart uses the set's own fill
            // color, a separate setting.
            fillPaint.setColor(set.getColor(0));
            fillPaint.setAlpha(85);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getColor(0));
        linePaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, linePaint);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = xFor(e.getXIndex());
            float y = yFor(e.getVal());
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, set.getCircleSize(), fillPaint);
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setColor(set.getColor(0));
                // Prints the raw float, such as 12.0, while MPAndroidChart formats values through
                // the set's value formatter.
                canvas.drawText(String.valueOf(e.getVal()), x, y - set.getCircleSize() - 4, textPaint);
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (markerView == null || highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return;
        }
        for (Entry e : data.getDataSets().get(highlight.getDataSetIndex()).getYVals()) {
            if (e.getXIndex() == highlight.getXIndex()) {
                markerView.refreshContent(e, highlight);
                markerView.draw(canvas, xFor(e.getXIndex()), yFor(e.getVal()));
                return;
            }
        }
    }

    // ---- touch: a tap selects the nearest x index of the first data set (again: clears it)

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getXValCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < data.getXValCount(); i++) {
                if (Math.abs(xFor(i) - event.getX()) < Math.abs(xFor(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            // Always selects data set 0, while MPAndroidChart picks the data set whose value lies
            // nearest the touch.
            highlight = highlight != null && highlight.getXIndex() == nearest ? null : new Highlight(nearest, 0);
            invalidate();
            performClick();
        }
        return true;
    }
}
