/*
 * Fills a grid of Page thumbnails, each labelled with the day of the month it was written, with
 * EMPTY pages drawn as gray cells that ignore taps. The first bind waits for layout to measure a
 * row's width, derives the height from Config.WH_RATE and caches both; later binds reuse the
 * cached height and update at once. Binding the last position of a list with at least 40 items
 * asks the load-more listener for more. Taps report the adapter position, and getWithoutPos turns
 * it into an index that skips EMPTY pages.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.model.Page;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.DateTimeUtil;
import com.support.nam.recyclerview.RecyclerArrayAdapter;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

import java.util.Map;

public class WritingGridAdapter  extends RecyclerArrayAdapter<Page, RecyclerView.ViewHolder> {
    private static final String TAG = DoyUtils.makeTag(WritingGridAdapter.class);

    private static final int TYPE_HEADER = 0x00;
    private static final int TYPE_ITEM = 0x01;
    private static final int TYPE_FOOTER = 0x02;

    private boolean mWithFootLoading = false;
    /**
     * Number of grid columns, used only to pick the date text size: 2 gives 28, 4 gives 16,
     * anything else 22.
     */
    private int mGridCount = 3;

    protected Context mContext;
    private onClickItemListener mClickItemListener;
    private Config.OnLoadMoreListener mLoadMoreListener;

    // アニメション
    private int lastPosition = -1;

    // Item size measured once from the first laid-out item
    private int mItemWidth;
    /**
     * Zero in either field means not yet measured; all rows then share the cached height, and
     * setGridCount does not reset it.
     */
    private int mItemHeight;

    private Map<Integer, Boolean> mCheckOrderMap;

    public interface onClickItemListener {
        public void clickItem(int position);
    }

    public void setClickItemListener(onClickItemListener clickItemListener) {
        this.mClickItemListener = clickItemListener;
    }

    public void setLoadMoreListener(Config.OnLoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }

    public WritingGridAdapter(Context context) {
        this.mContext = context;

    }

    public void setGridCount(final int column) {
        this.mGridCount = column;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_writing, viewGroup, false);
        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // With 40 items, binding position 39 fires onLoadMore; with 39 items, no position meets
        // the condition.
        if(getItemCount() >= 40 && position >= getItemCount()-1) {

            // Load more data
            if(mLoadMoreListener != null)
                mLoadMoreListener.onLoadMore();
        }

        final Page page = getItem(position);
        if(page == null) return;

        // Once a size is known, the height is set directly and the UI is updated in the same bind.
        if(0 != mItemWidth && 0 != mItemHeight) {
            holder.itemView.getLayoutParams().height = mItemHeight;
            updateUI(page, (DefaultViewHolder) holder, position);
        } else {
            // Posted so the row has been laid out and getWidth() is real; a width of 300 px gives
            // a height of 300 × WH_RATE.
            holder.itemView.post(() -> {
                int itemWidth = holder.itemView.getWidth();
                int itemHeight = (int) ((float) itemWidth * Config.WH_RATE);
                holder.itemView.getLayoutParams().height = itemHeight;
                mItemWidth = itemWidth;
                mItemHeight = itemHeight;
                updateUI(page, (DefaultViewHolder) holder, position);
            });
        }
    }

    private void updateUI(final Page page, final DefaultViewHolder holder, final int position) {

        // EMPTY pages hide the image and date, clear any Glide load still aimed at this recycled
        // view and show a plain light-gray cell.
        if (Page.PageType.EMPTY == page.pageType) {

            Glide.with(mContext).clear(holder.mImgWriting);
            holder.mImgWriting.setImageResource(0);
            holder.mImgWriting.setVisibility(View.INVISIBLE);
            holder.mTvDate.setVisibility(View.GONE);
            holder.mBaseView.setBackgroundColor(Color.parseColor("#e1e1e1"));

        } else {

            holder.mImgWriting.setVisibility(View.VISIBLE);
            holder.mTvDate.setVisibility(View.VISIBLE);
            holder.mBaseView.setBackgroundColor(Color.WHITE);

            Glide.with(mContext)
                    .load(page.getThumbnailUrl())
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(holder.mImgWriting);

            if (2 == mGridCount) {
                holder.mTvDate.setTextFontSize(28f);
            } else if (4 == mGridCount) {
                holder.mTvDate.setTextFontSize(16f);
            } else {
                holder.mTvDate.setTextFontSize(22f);
            }

            // Only the day number is formatted from the write date; the string resource wraps it
            // into the visible label.
            String writeDay = DateTimeUtil.convertString("d", page.getWriteDate());
            String strWriteDate = mContext.getString(R.string.write_date_of_month, writeDay);
            holder.mTvDate.setText(strWriteDate);
        }

        holder.itemView.setOnClickListener(v -> {
            // The check runs at click time against the page bound here, so EMPTY cells never reach
            // the listener.
            if(mClickItemListener != null && Page.PageType.EMPTY != page.pageType) {
                mClickItemListener.clickItem(position);
            }
        });

        setAnimation(holder.itemView, position);
    }

    /**
     * Counts EMPTY pages before the position and subtracts them; pages [A, EMPTY, B, EMPTY, C] at
     * position 4 give 4 − 2 = 2, C's index among real pages.
     */
    public int getWithoutPos(final int position) {
        int emptyMonthCount = 0;
        int realPos = 0;

        for(int i=0; i < position; i++) {
            Page page = getItem(i);

            if (Page.PageType.EMPTY == page.pageType) {
                emptyMonthCount++;
            }
        }
        realPos = position - emptyMonthCount;

        return realPos;
    }

    /**
     * Fades in rows whose position exceeds every one animated before; returning to lower rows
     * shows no animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.recycler_item_fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Clears a running fade when the row leaves the window so it is not resumed on reuse.
        holder.itemView.clearAnimation();
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public NTextView mTvDate;
        public NImageView mImgWriting;
        public View mBaseView;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The whole row is the base view, whose background switches between gray and white.
            mBaseView = itemView;
            mTvDate = (NTextView) itemView.findViewById(R.id.tvDate);
            mImgWriting = (NImageView) itemView.findViewById(R.id.imgWriting);
        }
    }
}
