/*
 * Deprecated image view that either loads a URL into itself through Glide, using one resource as
 * both placeholder and error image, or decodes a local file at reduced resolution sized to the
 * view. The last URL passed to setImageUrl or setOnlyImageUrl is kept so that getImageUrl can
 * return it. setPlaceHolderResId must be called before setImageUrl for the chosen resource to
 * apply to that load.
 */
package com.support.nam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.support.nam.ResolutionUtils;
import com.support.nam.config.Constant;

@Deprecated
public class NImageView extends AppCompatImageView {

	private String mUrl;
	/**
	 * Zero means unset; setImageUrl replaces it with the library default before loading.
	 */
	private int mPlaceHolderResId;
	private Context mContext;
	private ResolutionUtils mResoulutionUtils;

	public NImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mResoulutionUtils = new ResolutionUtils(context);
	}

	public NImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mResoulutionUtils = new ResolutionUtils(context);
	}

	public NImageView(Context context) {
		super(context);
		mContext = context;
		mResoulutionUtils = new ResolutionUtils(context);
		if(isInEditMode()){
			return;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// In the layout editor super is skipped, so the preview stays blank.
		if(isInEditMode()){
			return;
		}
		super.onDraw(canvas);
	}
	
	

	/**
	 * @param url
	 */
	public void setImageUrl(String url){
		// The default is written into the field, so later calls reuse it unless
		// setPlaceHolderResId sets another.
		if(mPlaceHolderResId == 0){
			mPlaceHolderResId = Constant.IMAGE_DEFAULT_PLACEHOLDER_ERROR_IMAGE;
		}
		
		mUrl = url;
		// The request is tied to the context given at construction.
		Glide.with(mContext)
			.load(url)
			.placeholder(mPlaceHolderResId)
			.error(mPlaceHolderResId).into(this);
	}
	
	public void setOnlyImageUrl(String url){
		// Only records the URL; nothing is loaded or shown.
		mUrl = url;
	}
	
	public String getImageUrl(){
		return mUrl;
	}
	
	public void setPlaceHolderResId(int res_id){
		mPlaceHolderResId = res_id;
	}
	
	/**
	 * 크기가 큰 bitmap 그리기용
	 * @param path
	 */
	public void setThumbnailImagePath(String path){
		// Before layout the width and height are 0, so a size of 200 converted through
		// ResolutionUtils is used instead.
		int targetW = getWidth();
		int targetH = getHeight(); 

		if(targetW == 0)
			targetW = mResoulutionUtils.convertWidth(200);
		
		if(targetH == 0)
			targetH = mResoulutionUtils.convertHeight(200);
		
		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first decode runs with inJustDecodeBounds set, so it only fills outWidth and
		// outHeight and allocates no pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = Math.min(photoW/targetW, photoH/targetH);
		bmOptions.inJustDecodeBounds = false;
		// The factor is the smaller of two integer ratios: a 4000x3000 photo for a 400x400 target
		// gives min(10, 7) = 7. A photo smaller than the target gives 0, which the decoder treats
		// like 1.
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);

		setImageBitmap(bitmap);
	}
	
}
