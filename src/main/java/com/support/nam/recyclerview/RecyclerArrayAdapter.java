package com.support.nam.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter backed by a list of items. Subclasses create and bind the view holders;
 * add, addAll and clear change the list and notify the RecyclerView.
 */
public abstract class RecyclerArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Change it only through add, addAll and clear, so the RecyclerView is always notified.
     */
    private final List<T> mObjects = new ArrayList<>();

    public RecyclerArrayAdapter() {
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void add(T object) {
        mObjects.add(object);
        // The new item is last, at size - 1.
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size();
        mObjects.addAll(collection);
        // The range starts at the old size; an empty collection notifies an empty range.
        notifyItemRangeInserted(start, collection.size());
    }

    public void clear() {
        mObjects.clear();
        // Every row is gone, so the whole list is redrawn without removal animations.
        notifyDataSetChanged();
    }
}
