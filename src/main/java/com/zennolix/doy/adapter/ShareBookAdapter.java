/*
 * Shows ShareBookResp books in rows with a cover, title, status and a check button. Binding is
 * posted to the row's view so it runs after layout and can size the cover and the row from the
 * measured width. The selected flag lives on each ShareBookResp, so choices survive view
 * recycling, and each toggle is reported through Config.OnCheckListener with the position and the
 * new state. Rows fade in when a position higher than any before is bound.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.network.response.ShareBookResp;
import com.support.nam.recyclerview.RecyclerArrayAdapter;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

public class ShareBookAdapter extends RecyclerArrayAdapter<ShareBookResp, RecyclerView.ViewHolder> {

    private Context mContext;
    private Config.OnCheckListener mItemClickListener;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate, and since it only
     * grows, scrolling back shows no fade.
     */
    private int lastPosition = -1;

    public ShareBookAdapter(Context context, Config.OnCheckListener listener) {
        this.mContext = context;
        this.mItemClickListener = listener;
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

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sharebook, viewGroup, false);
        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Deferred until after layout, because getWidth() returns 0 before the row is measured and
        // would give zero-sized covers.
        holder.itemView.post(() -> {
            final ShareBookResp book = getItem(position);
            if (book == null) {
                return;
            }

            DefaultViewHolder viewHolder = (DefaultViewHolder) holder;

            int itemWidth = holder.itemView.getWidth();
            viewHolder.mLayoutBookCover.getLayoutParams().width = itemWidth;
            // Cover height is width × Config.WH_RATE and row height is width × 1.9; for example, a
            // 200 px wide row becomes 380 px tall.
            viewHolder.mLayoutBookCover.getLayoutParams().height = (int) (itemWidth * Config.WH_RATE);
            holder.itemView.getLayoutParams().height = (int) ((float) itemWidth * 1.9f);

            viewHolder.mImgBookCover.setScaleType(ImageView.ScaleType.FIT_XY);

            // 書籍選択
            viewHolder.mBtnCheck.setOnClickListener(view -> {

                // Toggles the model itself, so the state is restored from book.isSelected whenever
                // this book is bound again.
                book.isSelected = ! book.isSelected;

                if(book.isSelected) {
                    viewHolder.mBtnCheck.setSelected(true);
                }else {
                    viewHolder.mBtnCheck.setSelected(false);
                }

                // Reported after the button state changes, with the position captured at bind
                // time.
                if(mItemClickListener!=null)
                    mItemClickListener.onCheck(position, book.isSelected);
            });

            // Applied on every bind because a recycled button may still show the previous book's
            // state.
            if (book.isSelected) {
                viewHolder.mBtnCheck.setSelected(true);
            } else {
                viewHolder.mBtnCheck.setSelected(false);
            }

            // Book Title
            String bookTitle = book.getBookTitle();
            // An empty title or status leaves the text view as it was.
            if (! TextUtils.isEmpty(bookTitle)) {
                viewHolder.mTvTitle.setText(bookTitle);
            }

            // Book Status
            String status = book.getStatus();
            if (! TextUtils.isEmpty(status)) {
                viewHolder.mTvStatus.setText(status);
            }

            // 書籍 プリビュー
            String thumbnailUrl = book.getThumbnailUrl();
            if (! TextUtils.isEmpty(thumbnailUrl)) {
                Glide.with(mContext)
                        .load(thumbnailUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(viewHolder.mImgBookCover);
            } else {
                // Clearing cancels any pending load into this recycled view before the blank image
                // is set, so a late result can't replace it.
                Glide.with(mContext).clear(viewHolder.mImgBookCover);
                viewHolder.mImgBookCover.setImageResource(R.drawable.img_blank);
            }
            viewHolder.mImgBookCover.setBackgroundResource(R.drawable.bg_cover_line);

            setAnimation(holder.itemView, position);
        });
    }

    /**
     * Starts the fade only for positions beyond lastPosition; after 0 to 5 were shown, binding 3
     * again does nothing but binding 6 fades.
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
        // Stops a running fade so it doesn't carry on when the view is reattached or reused.
        holder.itemView.clearAnimation();
    }

    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public NTextView mTvTitle;
        public NTextView mTvStatus;
        public FrameLayout mLayoutBookCover;
        public ImageView mImgBookCover;
        public NButton mBtnCheck;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = (NTextView) itemView.findViewById(R.id.tvTitle);
            mTvStatus = (NTextView) itemView.findViewById(R.id.tvStatus);
            mLayoutBookCover = (FrameLayout) itemView.findViewById(R.id.layoutBookCover);
            mImgBookCover = (ImageView) itemView.findViewById(R.id.imgBookCover);
            mBtnCheck = (NButton) itemView.findViewById(R.id.btnCheck);

            // The background is a selector, so setSelected on the button switches its look between
            // checked and unchecked.
            mBtnCheck.setBackgroundResource(R.drawable.selector_btn_sharebook_check);
        }
    }
}
