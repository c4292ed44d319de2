// Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, served only by JitPack),
// members the app calls only. A plain view that draws each data set's bars, scaled to the left
// axis' range, with grid lines, axis lines and labels as the axes are set, and the x labels from
// the x axis' formatter. Touch gestures (zoom, highlight), the legend and the description are
// not drawn.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawValueAboveBar = true;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Pinch zoom is not rebuilt: the chart always shows every bar. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Grows the bars from the axis minimum to their values over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // The easing argument is ignored: the bars always grow linearly here, unlike
        // MPAndroidChart, whose animateY applies the chosen easing.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        paint.setTextSize(textSize);
        paint.setStrokeWidth(density);

        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
            }
        }
        if (xMin > xMax) {
            return;
        }
        xMin -= 0.5f;
        xMax += 0.5f;

        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float left = getPaddingLeft() + labelWidth(axisLeft);
        float right = getWidth() - getPaddingRight() - labelWidth(axisRight);
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom();
        if (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += textSize * 1.5f;
        } else if (xLabels) {
            bottom -= textSize * 1.5f;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin);

        drawYAxis(canvas, axisLeft, left, right, top, bottom, true);
        drawYAxis(canvas, axisRight, left, right, top, bottom, false);

        // x grid lines and labels, every step-th position so that at most labelCount labels show
        int count = Math.round(xMax - xMin);
        int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, xAxis.getLabelCount())));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = xMin + 0.5f; x < xMax; x += step) {
            float px = left + (x - xMin) * xScale;
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, top, px, bottom, paint);
            }
            if (xLabels) {
                paint.setColor(Color.DKGRAY);
                float py = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - textSize * 0.5f : bottom + textSize * 1.2f;
                canvas.drawText(xAxis.getFormattedLabel(x), px, py, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float py = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, py, right, py, paint);
        }

        // the bars, scaled to the left axis, and their values
        float min = axisLeft.getAxisMinimum();
        // The range is used exactly as set. MPAndroidChart derives the axis minimum and maximum
        // from the data unless they are set; this stub leaves both at 0 until the app sets them,
        // and a zero range draws every bar flat at the bottom.
        float range = axisLeft.getAxisMaximum() - min;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarDataSet set = data.getDataSets().get(i);
            for (BarEntry entry : set.getEntries()) {
                float barTop = range > 0 ? bottom - (entry.getY() - min) / range * (bottom - top) * phaseY : bottom;
                float center = left + (entry.getX() - xMin) * xScale;
                paint.setColor(set.getColor());
                canvas.drawRect(center - BAR_WIDTH / 2 * xScale, Math.max(top, barTop), center + BAR_WIDTH / 2 * xScale, bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    // The formatter gets null for its view port handler, where MPAndroidChart
                    // passes the chart's own.
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, i, null)
                            : String.valueOf(entry.getY());
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(text, center, drawValueAboveBar ? barTop - textSize * 0.3f : barTop + textSize, paint);
                }
            }
        }
    }

    /** The width the axis' labels take beside the chart, 0 when it draws none. */
    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        float width = 0;
        for (float value : labelValues(axis)) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(value)));
        }
        return width + 4 * getResources().getDisplayMetrics().density;
    }

    /** labelCount values from the minimum to the maximum, in whole steps when granularity is on. */
    private static List<Float> labelValues(AxisBase axis) {
        List<Float> values = new ArrayList<>();
        float min = axis.getAxisMinimum();
        float range = axis.getAxisMaximum() - min;
        float interval = axis.getLabelCount() > 1 ? range / (axis.getLabelCount() - 1) : range;
        if (axis.isGranularityEnabled()) {
            interval = Math.max(1f, (float) Math.ceil(interval));
        }
        values.add(min);
        for (int i = 1; interval > 0 && min + i * interval <= axis.getAxisMaximum(); i++) {
            values.add(min + i * interval);
        }
        return values;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float left, float right, float top, float bottom, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : labelValues(axis)) {
            float py = range > 0 ? bottom - (value - axis.getAxisMinimum()) / range * (bottom - top) : bottom;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, py, right, py, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(axis.getFormattedLabel(value), isLeft ? left - 2 * paint.getStrokeWidth() : right + 2 * paint.getStrokeWidth(), py + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float px = isLeft ? left : right;
            canvas.drawLine(px, top, px, bottom, paint);
        }
    }
}
