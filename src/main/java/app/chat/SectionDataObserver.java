/*
 * Watches the base adapter wrapped by SectionedAdapter. On every kind of change it recomputes
 * whether that adapter has items and refreshes the whole sectioned list.
 */
package app.chat;

import android.support.v7.widget.RecyclerView;

public class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    public final SectionedAdapter sectionedAdapter;

    public SectionDataObserver(SectionedAdapter sectionedAdapter) {
        this.sectionedAdapter = sectionedAdapter;
    }

    @Override
    public void onChanged() {
        // When mValid is false, SectionedAdapter reports zero rows, so date headers disappear once
        // the base list is empty instead of showing with no messages under them.
        sectionedAdapter.mValid = sectionedAdapter.mBaseAdapter.getItemCount() > 0;
        sectionedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        sectionedAdapter.mValid = sectionedAdapter.mBaseAdapter.getItemCount() > 0;
        // Base positions do not match sectioned positions once headers exist, so refresh everything.
        sectionedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts and removes also shift header positions, so no ranged notification is passed on.
        sectionedAdapter.mValid = sectionedAdapter.mBaseAdapter.getItemCount() > 0;
        sectionedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        sectionedAdapter.mValid = sectionedAdapter.mBaseAdapter.getItemCount() > 0;
        sectionedAdapter.notifyDataSetChanged();
    }
}
