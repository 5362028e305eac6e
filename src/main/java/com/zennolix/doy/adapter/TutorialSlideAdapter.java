/*
 * Supplies ViewPager pages, one per drawable resource id in the list, each inflated and filled by
 * Glide. Each page view is itself the key object returned from instantiateItem, which is why
 * isViewFromObject compares by identity and destroyItem removes it by casting the key back to a
 * View.
 */
package com.zennolix.doy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;

import java.util.ArrayList;

public class TutorialSlideAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Integer> mImgResList;
    private Config.OnClickItemListener mClickListener;
    public TutorialSlideAdapter(Context context, ArrayList<Integer> imgResList, Config.OnClickItemListener clickListener) {
        this.mContext = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.mImgResList = imgResList;
        this.mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mImgResList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = mInflater.inflate(R.layout.item_slide_tutorial, container, false);
        NImageView imgTutorial = (NImageView) v.findViewById(R.id.img_tutorial);

        Glide.with(mContext)
                .load(mImgResList.get(position))
                .into(imgTutorial);

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
