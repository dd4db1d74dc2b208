/*
 * RecyclerView adapter that shows a base adapter's rows with date header rows mixed in. mSections
 * maps each header's position in the combined list to its DateSection. The two conversion methods
 * translate between combined and base positions by counting the headers before a position. Every
 * call for a non-header row is forwarded to the base adapter at the converted position.
 * setSections must run to place the headers, and the observer registered in the constructor keeps
 * the row count in step with the base data.
 */
package app.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view type. A base row whose own type is 0 would also be created as a header, so base
     * view types must differ from 0.
     */
    public static final int SECTION_TYPE = 0;
    public boolean mValid = true;
    public int mSectionResourceId;
    public int mTextResourceId;

    public RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    /**
     * Keyed by offsetPosition, so a lookup by combined position tells whether that row is a
     * header.
     */
    public SparseArray<DateSection> mSections = new SparseArray<>();
    public final Context mContext;

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionHeaderViewHolder(View view, int textResourceId) {
            super(view);
            title = (TextView) view.findViewById(textResourceId);
        }
    }

    public SectionedAdapter(Context mContext, int sectionResourceId, int textResourceId, RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter) {
        this.mSectionResourceId = sectionResourceId;
        this.mTextResourceId = textResourceId;
        this.mBaseAdapter = baseAdapter;
        this.mContext = mContext;
        this.mBaseAdapter.registerAdapterDataObserver(new SectionDataObserver(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        if (typeView == SECTION_TYPE) {
            View view = LayoutInflater.from(this.mContext).inflate(this.mSectionResourceId, parent, false);
            return new SectionHeaderViewHolder(view, mTextResourceId);
        } else {
            return mBaseAdapter.onCreateViewHolder(parent, typeView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sectionViewHolder, int position) {
        if (isSectionHeaderPosition(position)) {
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) sectionViewHolder;
            sectionHeaderViewHolder.title.setText((mSections.get(position)).getFormattedDate());
        } else {
            mBaseAdapter.onBindViewHolder(sectionViewHolder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        if (mValid) {
            // Headers add to the base count: 10 messages in 2 sections give 12 rows.
            return mBaseAdapter.getItemCount() + mSections.size();
        } else {
            return 0;

        }
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeaderPosition(position)) {
            // Header ids count down from Integer.MAX_VALUE by section index: the first header gets
            // MAX_VALUE and the second gets MAX_VALUE - 1.
            return Integer.MAX_VALUE - (long) mSections.indexOfKey(position);
        } else {
            return mBaseAdapter.getItemId(sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int typeView = mBaseAdapter.getItemViewType(sectionedPositionToPosition(position));
        return isSectionHeaderPosition(position) ? SECTION_TYPE : typeView;
    }

    private boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;

        // Counts the headers at or before the combined position. With headers at combined
        // positions 0 and 4, position 5 passes both, giving 5 - 2 = 3 in the base list.
        for (int i = 0; i < mSections.size() && (mSections.valueAt(i)).getOffsetPosition() <= sectionedPosition; ++i) {
            --offset;
        }

        int position = sectionedPosition + offset;
        // A header row has no base row, so it maps to -1.
        return isSectionHeaderPosition(sectionedPosition) ? -1 : position;
    }

    public int positionToSectionedPosition(int position) {
        int offset = 0;

        // Reverse mapping, compared against base positions. With sections starting at base
        // positions 0 and 3, base position 3 passes both and maps to 3 + 2 = 5.
        for (int i = 0; i < mSections.size() && (mSections.valueAt(i)).getPosition() <= position; ++i) {
            ++offset;
        }

        return position + offset;
    }

    public void setSections(List<DateSection> sections) {
        DateSection[] dateSections = new DateSection[sections.size()];
        mSections.clear();

        Arrays.sort(sections.toArray(dateSections), (dateSection, nextDateSection) -> {
            if (dateSection.getPosition() == nextDateSection.getPosition()) {
                return 0;
            } else {
                return dateSection.getPosition() < nextDateSection.getPosition() ? -1 : 1;
            }
        });
        int offset = 0;

        for (DateSection section : sections) {
            // Each header's combined position is its base position plus the number of headers
            // already placed in loop order, so base positions 0 and 3 become 0 and 4.
            section.setOffsetPosition(section.getPosition() + offset);
            mSections.append(section.getOffsetPosition(), section);
            ++offset;
        }

        // Both adapters are notified. The base notification also reaches SectionDataObserver,
        // which recomputes mValid and refreshes this adapter again.
        notifyDataSetChanged();
        mBaseAdapter.notifyDataSetChanged();
    }
}
