package com.support.nam.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are grouped under headers.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * @return the id of the header for the item at the position; items with the same id share one
     *         header
     */
    long getHeaderId(int position);

    /**
     * Header holders are created apart from the item holders of the RecyclerView adapter.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
