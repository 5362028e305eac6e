/*
 * Shows a list of font previews, each loaded by Glide from the font's localized preview URL and
 * marked when its file name matches the current font name. The adapter holds that name and the
 * click listener, and onBindViewHolder copies both into the DefaultViewHolder just before calling
 * bind, so each bind sees the values current at that moment. Changing the name through
 * setCurrentFontName affects only rows bound afterwards.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.ResolutionUtils;
import com.support.nam.StringUtils;
import com.support.nam.recyclerview.RecyclerArrayAdapter;

public class FontListAdapter  extends RecyclerArrayAdapter<FontInfo2, RecyclerView.ViewHolder> {
    private static final String TAG = DoyUtils.makeTag(FontListAdapter.class);

    private ResolutionUtils mResolutionUtils;
    private Config.OnClickFont mClickListener;

    /**
     * File name of the selected font, compared with FontInfo2.getFileName() during bind; null or
     * empty marks no row.
     */
    private String mCurrentFontName;

    public FontListAdapter(Context context, final String fontName) {
        this.mResolutionUtils = new ResolutionUtils(context);
        this.mCurrentFontName = fontName;
    }

    /**
     * Only stores the name, so rows already on screen keep their marker until they are bound
     * again.
     */
    public void setCurrentFontName(final String fontName) {
        this.mCurrentFontName = fontName;
    }

    public void setSelectFontListener(Config.OnClickFont listener) {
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
                .inflate(R.layout.item_font, viewGroup, false);

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Every row gets the same width, 150 passed through ResolutionUtils.convertWidth, whatever
        // width the inflated layout declared.
        layoutParams.width = mResolutionUtils.convertWidth(150f);
        v.setLayoutParams(layoutParams);

        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FontInfo2 fontInfo = getItem(position);
        if(fontInfo == null) return;

        DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
        // The name must be copied before bind, because bind reads the holder's own copy to decide
        // the marker.
        defaultViewHolder.setCurrentFontName(mCurrentFontName);
        defaultViewHolder.bind(fontInfo, mClickListener);
    }

    private static class DefaultViewHolder extends ViewHolder<FontInfo2, Config.OnClickFont> {

        private Context mContext;
        private String mCurrentFontName;
        private ImageView mImgFont;
        private View mLayoutSelectedView;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);

            mContext = itemView.getContext();
            mImgFont = (ImageView) itemView.findViewById(R.id.imgFont);
            mLayoutSelectedView = itemView.findViewById(R.id.layoutSelectedView);
        }

        @Override
        void bind(final FontInfo2 fontInfo, final Config.OnClickFont listener) {

            String localizedPreviewUrl = fontInfo.getLocalizedPreviewUrl();
            // With no preview URL the image is cleared, so a recycled row shows no earlier font.
            if (!StringUtils.isNullOrEmpty(localizedPreviewUrl)) {
                Glide.with(mContext).load(localizedPreviewUrl).into(mImgFont);
            } else {
                Glide.with(mContext).clear(mImgFont);
            }

            // Reset first so a recycled holder that showed the selected font doesn't keep the
            // marker for another font.
            mLayoutSelectedView.setVisibility(View.INVISIBLE);

            if (! TextUtils.isEmpty(mCurrentFontName) && mCurrentFontName.equals(fontInfo.getFileName())) {
                mLayoutSelectedView.setVisibility(View.VISIBLE);
            }

            // Only the image takes clicks; the lambda captures this row's FontInfo2, so a tap
            // reports the font bound here.
            if(listener != null) {
                mImgFont.setOnClickListener(v -> {
                    listener.onClickFont(fontInfo);
                });
            }
        }

        void setCurrentFontName(final String fontName) {
            this.mCurrentFontName = fontName;
        }
    }
}
