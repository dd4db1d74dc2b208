/*
 * Gives a ScrollView that takes a new child by replacing the current one instead of failing.
 * ScrollView allows only one direct child and throws when a second is added, so every addView
 * overload here first clears any existing child and then hands the new one to the platform
 * implementation.
 */
package br.com.jalrelix.pro.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class UnbreakableScrollView extends ScrollView {
    public UnbreakableScrollView(Context context) {
        super(context);
    }

    @Override
    public void addView(View child) {
        // With a child present, removeAllViews empties the view first, so the super call sees zero
        // children. The old child is detached, not kept.
        if (getChildCount() > 0)
            removeAllViews();
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0)
            removeAllViews();
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0)
            removeAllViews();
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0)
            removeAllViews();
        super.addView(child, index, params);
    }

    /**
     * @see android.view.View#View(Context, AttributeSet)
     */
    public UnbreakableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see android.view.View#View(Context, AttributeSet, int)
     */
    public UnbreakableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @see android.view.View#View(Context, AttributeSet, int, int)
     */
    public UnbreakableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
