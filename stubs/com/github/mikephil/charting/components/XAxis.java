// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), a chart renderer
// no registry here serves: where the x labels go and which of them are drawn.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping = false;
    /**
     * Stays 1 unless setLabelsToSkip runs, so every label is drawn; MPAndroidChart otherwise
     * spaces labels by their measured widths.
     */
    private int labelModulus = 1;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Draws one label, then skips count labels. */
    public void setLabelsToSkip(int count) {
        labelModulus = Math.max(0, count) + 1;
    }

    public int getLabelModulus() {
        return labelModulus;
    }
}
