/*
 * Feeds a ViewPager with pages that each show one TodayListItem2 preview in a zoomable
 * GestureImageView. The list grows through addData or is replaced through setDataList, and only
 * setDataList calls notifyDataSetChanged. instantiateItem inflates the page layout, then posts a
 * runnable that resizes the body, configures the gesture view and loads the image once layout has
 * given the body real dimensions. Image taps go to onClickItemListener with the page position, and
 * saveState and restoreState keep nothing.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.model2.TodayListItem2;
import com.zennolix.doy.utils.DoyUtils;

import java.util.ArrayList;

public class DetailTodaySharePagerAdapter extends PagerAdapter {
    private static final String TAG = DoyUtils.makeTag(DetailTodaySharePagerAdapter.class);
    private Context mContext;
    /**
     * Handed to every GestureImageView controller so horizontal swipes can still move the pager
     * while an image is zoomed.
     */
    private ViewPager mPager;
    private ArrayList<TodayListItem2> mDataList;
    private onClickItemListener mClickItemListener;

    public DetailTodaySharePagerAdapter(Context context, ViewPager gallery){
        mContext = context;
        mPager = gallery;
    }

    public void setOnClickItemListener(onClickItemListener listener) {
        mClickItemListener = listener;
    }

    /**
     * The list is created lazily; since no notification happens here, the caller must call
     * notifyDataSetChanged after adding.
     */
    public void addData(TodayListItem2 data) {
        if(mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(data);
    }

    public void clearData() {
        if(mDataList != null) {
            mDataList.clear();
        }
    }

    /**
     * Gives back the internal list itself, which is null until addData or setDataList has run.
     */
    public ArrayList<TodayListItem2> getDataList() {
        return mDataList;
    }

    /**
     * Stores the given list reference directly and refreshes the pager; a null list counts as zero
     * pages.
     */
    public void setDataList(ArrayList<TodayListItem2> datalist) {
        mDataList = datalist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(mDataList == null) {
            return 0;
        }

        return mDataList.size();
    }

    /**
     * Null when the list is null or empty; otherwise an invalid position makes ArrayList.get
     * throw.
     */
    public TodayListItem2 getItem(int position) {
        if(mDataList == null || mDataList.size() == 0) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public Object instantiateItem(View pager, final int position) {
        // No parent is passed because the page is attached to the pager by hand further down.
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_today_share, null);
        if(mDataList == null || mDataList.size() == 0) {
            return itemView;
        }

        final FrameLayout layout = itemView.findViewById(R.id.layout_body);
        // Deferred so getWidth and getHeight are measured: the height becomes width * WH_RATE, and
        // if that would overflow the available height, the width is cut to height / WH_RATE and
        // the height rebuilt from it.
        layout.post(()-> {
            int width = layout.getWidth();
            int height = layout.getHeight();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
            float wantedHeight = width * Config.WH_RATE;
            if (wantedHeight > height) {
                width = Math.round(height / Config.WH_RATE);
                params.width = width;
                params.height = (int) (width * Config.WH_RATE);
            } else {
                params.height = (int)wantedHeight;
            }
            layout.setLayoutParams(params);

            final GestureImageView img = itemView.findViewById(R.id.img_day);
            setGestureImage(img);
            // Each page's listener captures its own position, so the callback names the page that
            // was tapped.
            img.setOnClickListener(v -> {
                if(mClickItemListener != null) {
                    mClickItemListener.onClickItem(position);
                }
            });

            final TodayListItem2 item = mDataList.get(position);
            Glide.with(mContext)
                    .load(item.getPreviewUrl())
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(img);
        });

        ((ViewPager) pager).addView(itemView, 0);
        // The same view is returned as the page key and is what destroyItem later removes.
        return itemView;
    }

    /**
     * Limits zoom to 3x with panning and double-tap enabled and rotation disabled, fitting the
     * image inside and centring it.
     */
    private void setGestureImage(GestureImageView gImg) {
        gImg.getController().getSettings()
                .setMaxZoom(3f)
                .setDoubleTapZoom(-1f)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0f, 0f)
                .setOverzoomFactor(2f)
                .setFillViewport(true)
                .setFitMethod(Settings.Fit.INSIDE)
                .setDoubleTapZoom(1.1f)
                .setGravity(Gravity.CENTER);

        gImg.getController().enableScrollInViewPager(mPager);
    }

    /**
     * Detaches the page view that instantiateItem attached for this position.
     */
    @Override
    public void destroyItem(View pager, int position, Object view) {
        ((ViewPager)pager).removeView((View)view);
    }

    @Override
    public boolean isViewFromObject(View pager, Object obj) {
        return pager == obj;
    }

    @Override
    public void startUpdate(View view) {}
    @Override
    public void finishUpdate(View view) {}
    @Override
    public void restoreState(Parcelable p, ClassLoader c) {}
    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface onClickItemListener{
        void onClickItem(int position);
    }
}
