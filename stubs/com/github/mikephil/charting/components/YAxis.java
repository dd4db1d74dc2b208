// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), a chart renderer
// no registry here serves: the value range the chart shows.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private boolean startAtZero = true;
    private float customAxisMin = Float.NaN;
    private float customAxisMax = Float.NaN;

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setAxisMinValue(float min) {
        customAxisMin = min;
    }

    public float getAxisMinValue() {
        return customAxisMin;
    }

    public void setAxisMaxValue(float max) {
        customAxisMax = max;
    }

    public float getAxisMaxValue() {
        return customAxisMax;
    }
}
