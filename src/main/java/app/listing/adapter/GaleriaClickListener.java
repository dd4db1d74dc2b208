/*
 * Forwards a click to the holder's item view through callOnClick, so the row's own click listener
 * handles it.
 */
package app.listing.adapter;

import android.view.View;

public final class GaleriaClickListener implements View.OnClickListener {
    private final AnuncieGaleriaAdapter.GaleriaViewHolder holder;

    @Override
    public final void onClick(View view) {
        this.holder.itemView.callOnClick();
    }

    public GaleriaClickListener(AnuncieGaleriaAdapter.GaleriaViewHolder holder) {
        this.holder = holder;
    }
}
