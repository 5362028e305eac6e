/*
 * Adds sticky month headers on top of WritingGridAdapter and leaves all row handling to the
 * parent. Rows whose pages share a year and month get the same header id from
 * DateTimeUtil.getYearMonth, so the sticky-header adapter draws one header per month, labelled in
 * the pattern AppUtils.yearMonthFormat() returns.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.R;
import com.zennolix.doy.model.Page;
import com.zennolix.doy.utils.AppUtils;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.DateTimeUtil;
import com.support.nam.ResolutionUtils;
import com.support.nam.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.support.nam.widget.NTextView;

import java.util.Map;

public class WritingGridHeaderAdapter  extends WritingGridAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private static final String TAG = DoyUtils.makeTag(WritingGridHeaderAdapter.class);

    private float headerHeight = 40f;
    private Map<Long, Integer> mSelectedHeader;
    private ResolutionUtils mResolutionUtils;


    public WritingGridHeaderAdapter(Context context) {
        super(context);

        this.mResolutionUtils = new ResolutionUtils(context);
        // Replaces the field's initial 40 with 44 dp converted to pixels for this display;
        // onCreateHeaderViewHolder rounds it to whole pixels.
        this.headerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
    }

    @Override
    public void setClickItemListener(onClickItemListener clickItemListener) {
        super.setClickItemListener(clickItemListener);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getHeaderId(int position) {

        if ((Page) getItem(position) != null) {
            // The same year and month give the same id, which is how rows are grouped under one
            // header.
            return DateTimeUtil.getYearMonth(getItem(position).getWriteDate());
        }

        // Null items fall under id 0.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_writing_header, parent, false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For example, 44 dp at density 2.0 is 88.0 px, rounded to 88.
        lp.height = Math.round(headerHeight);
        view.setLayoutParams(lp);

        return new SelectedItemViewHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null item or a zero write date leaves the header text as it was last bound.
        if(getItem(position) == null || 0L == getItem(position).getWriteDate()) return;

        SelectedItemViewHeaderHolder headerHolder = (SelectedItemViewHeaderHolder) holder;

        // Only the pattern comes from AppUtils; the text is formatted from this position's write
        // date.
        String yearMonthFormat = AppUtils.yearMonthFormat();
        headerHolder.mTvHeader.setText(DateTimeUtil.convertString(yearMonthFormat, getItem(position).getWriteDate()));
    }

    public static class SelectedItemViewHeaderHolder extends RecyclerView.ViewHolder  {
        public NTextView mTvHeader;

        public SelectedItemViewHeaderHolder(View itemView) {
            super(itemView);

            mTvHeader = (NTextView) itemView.findViewById(R.id.tvHeader);
        }
    }
}
