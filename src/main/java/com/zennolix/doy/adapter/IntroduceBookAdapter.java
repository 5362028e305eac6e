/*
 * Binds MainResp.IntroduceData items into fixed-width rows that show a title and a cover image
 * loaded with Glide. Taps on a cover go to the Config.OnClickMainItem listener set through
 * setItemClickListener; with no listener set, taps do nothing.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.network.response.MainResp;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.ResolutionUtils;
import com.support.nam.recyclerview.RecyclerArrayAdapter;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public class IntroduceBookAdapter extends RecyclerArrayAdapter<MainResp.IntroduceData, RecyclerView.ViewHolder> {
    private final static String TAG = DoyUtils.makeTag(IntroduceBookAdapter.class);

    private Context mContext;
    private ResolutionUtils mResolutionUtils;
    /**
     * Read when a cover is tapped, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    private Config.OnClickMainItem mClickListener;

    public IntroduceBookAdapter(Context context) {
        this.mContext = context;
        this.mResolutionUtils = new ResolutionUtils(mContext);
    }

    public void setItemClickListener(Config.OnClickMainItem listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_introduce_book, viewGroup, false);

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Row width is set from ResolutionUtils.convertHeight(198f); the height stays as the
        // layout defines it.
        layoutParams.width = mResolutionUtils.convertHeight(198f);
        v.setLayoutParams(layoutParams);

        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final MainResp.IntroduceData introduce = getItem(position);
        // A null item leaves the holder as it was last bound.
        if(introduce == null) return;

        DefaultViewHolder introduceBookViewHolder = (DefaultViewHolder) holder;
        introduceBookViewHolder.tvIntroduceBookTitle.setText(introduce.title);

        // Every cover reports the constant 0L to onClickBookItem; nothing from the bound item is
        // passed along.
        introduceBookViewHolder.imgIntroduceBookCover.setOnClickListener(v -> {

            if(mClickListener != null) {
                mClickListener.onClickBookItem(0L);
            }
        });

        // img_blank is shown both while the cover loads and when the load fails.
        Glide.with(mContext)
                .load(introduce.coverUrl)
                .placeholder(R.drawable.img_blank)
                .error(R.drawable.img_blank)
                .into(introduceBookViewHolder.imgIntroduceBookCover);
    }

    /**
     * Keeps direct references to the cover and title views so binding skips repeated findViewById
     * lookups.
     */
    private static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public NImageView imgIntroduceBookCover;
        public NTextView tvIntroduceBookTitle;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);

            this.imgIntroduceBookCover = (NImageView) itemView.findViewById(R.id.imgBookCover);
            this.tvIntroduceBookTitle = (NTextView) itemView.findViewById(R.id.tvIntroduceBookTitle);
        }
    }
}
