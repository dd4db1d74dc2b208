package br.com.jalrelix.pro.custom;

import android.content.Context;
import android.widget.TextView;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart marker that shows an entry's value as a pluralized contact count and shifts horizontally
 * for entries tagged "first" or "last".
 */
public class MarkerViewCustomizado extends MarkerView {

    public TextView contentText;
    public Entry entry;

    public MarkerViewCustomizado(Context context) {
        this(context, R.layout.custom_marker_view);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        this.entry = entry;
        // The entry value is truncated to int, so 2.9 shows as 2 contacts; the same number picks
        // the plural form and fills the format.
        int size = (int) entry.getVal();
        contentText.setText(getContext().getResources().getQuantityString(R.plurals.contatos, size, size));
    }

    @Override
    public int getXOffset(float xpos) {
        // At density 2.0 this is ceil(66.0) = 66 px; ceil keeps fractional densities from rounding
        // the shift down.
        int thirtyThreeDp = (int) (Math.ceil(33 * ZapApplication.displayMetrics.density));

        // c_4 must not be null here, or equals throws; entries without a tag fall through to the
        // centered offset.
        if (entry.getData().equals("first")) {
            // Moves the marker right of center so it is not cut off at the chart's left edge.
            return -(getWidth() / 2) + thirtyThreeDp;
        } else if (entry.getData().equals("last")) {
            // Moves the marker left of center so it is not cut off at the chart's right edge.
            return -(getWidth() / 2) - thirtyThreeDp;
        }

        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this is the point where the popup is located. If you want to change
        // the position of the popup you can change its offset
        return -getHeight() - 15;
    }

    /**
     * Looks up contentText in the given layout; the single-argument constructor uses
     * custom_marker_view.
     */
    public MarkerViewCustomizado(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = findViewById(R.id.tvContent);
    }
}
