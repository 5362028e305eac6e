/*
 * Binds each PreviewBookPage as a two-page spread in a RecyclerView, showing left and right page
 * thumbnails with their page numbers. onCreateViewHolder measures the parent once to fix the width
 * of one page side, and onBindViewHolder derives the page-block and row heights of every row from
 * that cached width. Each page number is compared with the value from setMaxPageNum to choose
 * between a fixed drawable, a Glide-loaded thumbnail or a hidden slot. setMaxPageNum and
 * setEditable only store their values, so they take effect at the next bind and belong before the
 * list is bound.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.model.PreviewBookPage;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.StringUtils;
import com.support.nam.recyclerview.RecyclerArrayAdapter;
import com.support.nam.widget.NTextView;

public class BookInfoPreviewAdapter extends RecyclerArrayAdapter<PreviewBookPage, RecyclerView.ViewHolder> {
    private static final String TAG = DoyUtils.makeTag(BookInfoPreviewAdapter.class);
    private Context mContext;

    /**
     * When true, a page without a thumbnail URL is labelled bookinfo_page_empty; otherwise it is
     * labelled bookinfo_page_processing.
     */
    private boolean mIsEditable = false;

    /**
     * Highest page number: left page 0 and right page mMaxPageNum+1 are the slots outside the
     * book, and mMaxPageNum itself gets the fixed info image.
     */
    private int mMaxPageNum;

    /**
     * Width of one page side in pixels, computed at the first view creation and shared by all
     * rows; 0 means not yet measured.
     */
    private int oneSideWidth = 0;
    /**
     * Highest adapter position that has played the fade-in; starting at -1 lets position 0
     * animate.
     */
    private int lastPosition = -1;

    public BookInfoPreviewAdapter(Context context) {
        mContext = context;
    }

    public void setMaxPageNum(int num) {
        mMaxPageNum = num;
    }

    public void setEditable(boolean yn) {
        mIsEditable = yn;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_bookinfo_preview, viewGroup, false);
        // The parent width is only known once the RecyclerView is laid out, so it is read here; if
        // it is still 0, the field stays 0 and is retried on the next creation. Example: a 1000 px
        // parent gives round(400.0) = 400.
        if (oneSideWidth == 0) {
            oneSideWidth = Math.round(viewGroup.getWidth() * 0.40f);
        }
        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PreviewBookPage item = getItem(position);
        if(item == null) {
            return;
        }
        DefaultViewHolder defaultHolder = (DefaultViewHolder) viewHolder;

        int oneSideWidth = this.oneSideWidth;
        ViewGroup.LayoutParams params = defaultHolder.mLayoutPage.getLayoutParams();
        // The page block height follows Config.WH_RATE, while the whole row is 1.60 times the side
        // width, e.g. 400 gives a 640 px row.
        params.height = (int) (oneSideWidth * Config.WH_RATE);
        defaultHolder.itemView.getLayoutParams().height = (int) (oneSideWidth * 1.60f);

        // Visibility is reset on every bind because a recycled holder may still carry INVISIBLE
        // states from the spread it showed before.
        defaultHolder.mLayoutLeftPage.setVisibility(View.VISIBLE);
        defaultHolder.mLayoutRightPage.setVisibility(View.VISIBLE);

        defaultHolder.mTvLeftEmpty.setVisibility(View.INVISIBLE);
        defaultHolder.mTvRightEmpty.setVisibility(View.INVISIBLE);

        int leftPageNo = item.getLeftPageNo();
        // Cancelling any pending Glide load and removing the border stops a recycled holder from
        // showing the previous thumbnail or frame in this spread.
        Glide.with(mContext).clear(defaultHolder.mImgLeft);
        defaultHolder.mImgLeft.setBackgroundResource(0);
        // With 24 pages, spread (0,1) hides the left slot because 24 < 64, and spread (24,25)
        // shows the info image on the left labelled "24"; with 64 or more pages, slot 0 shows
        // img_preview_fixed instead.
        if(leftPageNo == 0) {
            defaultHolder.mTvLeftPageNo.setText("");
            // not exist on zero
            if(mMaxPageNum < 64) {
                defaultHolder.mLayoutLeftPage.setVisibility(View.INVISIBLE);
            }
            else {
                defaultHolder.mImgLeft.setImageResource(R.drawable.img_preview_fixed);
            }
        }
        else if(leftPageNo == mMaxPageNum) {
            defaultHolder.mImgLeft.setImageResource(R.drawable.img_preview_fixed_info);
            defaultHolder.mTvLeftPageNo.setText(Integer.toString(leftPageNo));
        }
        else {
            // The placeholder covers loading and the error drawable covers failed loads; only real
            // pages get the bg_cover_line border.
            Glide.with(mContext)
                    .load(item.leftBookPageThumbnailUrl())
                    .placeholder(R.drawable.img_preview_empty2)
                    .error(R.drawable.img_preview_empty2)
                    .into(defaultHolder.mImgLeft);
            defaultHolder.mImgLeft.setBackgroundResource(R.drawable.bg_cover_line);
            defaultHolder.mTvLeftPageNo.setText(Integer.toString(leftPageNo));
            // An empty URL still goes through Glide above, so the slot keeps the empty drawable
            // while this label explains why.
            if(StringUtils.isNullOrEmpty(item.leftBookPageThumbnailUrl()) == true) {
                defaultHolder.mTvLeftEmpty.setVisibility(View.VISIBLE);
                defaultHolder.mTvLeftEmpty.setText((mIsEditable == true) ? R.string.bookinfo_page_empty : R.string.bookinfo_page_processing);
            }
        }


        int rightPageNo = item.getRightPageNo();
        Glide.with(mContext).clear(defaultHolder.mImgRight);
        defaultHolder.mImgRight.setBackgroundResource(0);
        // Mirrors the left side: page 1 gets the fixed title image, mMaxPageNum+1 is the slot
        // after the last page and is hidden below 64 pages, and any other number loads a
        // thumbnail.
        if(1 == rightPageNo) {
            defaultHolder.mImgRight.setImageResource(R.drawable.img_preview_fixed_title);
            defaultHolder.mTvRightPageNo.setText(Integer.toString(rightPageNo));
        }
        else if(rightPageNo == mMaxPageNum+1) {
            defaultHolder.mTvRightPageNo.setText("");
            if(mMaxPageNum < 64) {
                defaultHolder.mLayoutRightPage.setVisibility(View.INVISIBLE);
            }
            else {
                defaultHolder.mImgRight.setImageResource(R.drawable.img_preview_fixed);
            }
        }
        else {
            Glide.with(mContext)
                    .load(item.rightBookPageThumbnailUrl())
                    .placeholder(R.drawable.img_preview_empty2)
                    .error(R.drawable.img_preview_empty2)
                    .into(defaultHolder.mImgRight);
            defaultHolder.mImgRight.setBackgroundResource(R.drawable.bg_cover_line);
            defaultHolder.mTvRightPageNo.setText(Integer.toString(rightPageNo));
            if(StringUtils.isNullOrEmpty(item.rightBookPageThumbnailUrl()) == true) {
                defaultHolder.mTvRightEmpty.setVisibility(View.VISIBLE);
                defaultHolder.mTvRightEmpty.setText((mIsEditable == true) ? R.string.bookinfo_page_empty : R.string.bookinfo_page_processing);
            }
        }
    }

    /**
     * Fades a row in only when its position is beyond the highest one animated so far, so
     * scrolling back does not replay it.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.recycler_item_fade_in);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Stops any running animation when the row leaves the window, so a recycled view does not
     * appear mid-animation.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    /**
     * Looks up the child views of item_bookinfo_preview once per holder so binding avoids repeated
     * findViewById calls.
     */
    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayoutPage;
        RelativeLayout mLayoutLeftPage;
        ImageView mImgLeft;
        NTextView mTvLeftPageNo;
        TextView mTvLeftEmpty;
        RelativeLayout mLayoutRightPage;
        ImageView mImgRight;
        NTextView mTvRightPageNo;
        TextView mTvRightEmpty;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            mImgLeft = itemView.findViewById(R.id.imgLeft);
            mImgRight = itemView.findViewById(R.id.imgRight);
            mLayoutPage = itemView.findViewById(R.id.layoutPage);
            mTvLeftPageNo = itemView.findViewById(R.id.tvLeftPageNo);
            mTvRightPageNo = itemView.findViewById(R.id.tvRightPageNo);
            mTvLeftEmpty = itemView.findViewById(R.id.tvLeftEmpty);
            mTvRightEmpty = itemView.findViewById(R.id.tvRightEmpty);
            mLayoutLeftPage = itemView.findViewById(R.id.layoutLeftPage);
            mLayoutRightPage = itemView.findViewById(R.id.layoutRightPage);
        }
    }
}
