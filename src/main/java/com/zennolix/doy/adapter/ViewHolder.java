/*
 * Generic RecyclerView holder base whose subclasses fill their views from an item and a listener
 * in bind.
 */
package com.zennolix.doy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class ViewHolder<T, L> extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract void bind(T info, L listener);
}
