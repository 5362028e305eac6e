/*
 * Text view that draws its text Layout rotated by a set number of degrees about the view centre.
 * The angle comes from the rotation XML attribute in the two- and three-argument constructors, or
 * from setRotationDegree. Measuring is left to the parent classes, so the view keeps the size of
 * the unrotated text.
 */
package com.support.nam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.support.nam.R;

public class RotationTextView extends NTextView {

	private int mRotationDegree;
	private Context mContext;

	public RotationTextView(Context context) {
		super(context);
		mContext = context;
		if(isInEditMode()){
			return;
		}
	}

	public RotationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs);
	}

	public RotationTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(attrs);
	}

	private void init(AttributeSet attrs){

		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, 
				R.styleable.RotationTextAttribute);
		// The angle is in degrees and is 0 when the attribute is absent.
		mRotationDegree = typedArray.getInt(R.styleable.RotationTextAttribute_rotation, 0);

		invalidate();
	}
	/**
	 * 회전 각도 설정
	 * @param degree
	 */
	public void setRotationDegree(int degree){
		mRotationDegree = degree;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Re-sets the size super just measured, so rotation never changes the measured width or
		// height.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());  
	}
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();

		canvas.save();

	 	// Rotating before translating applies the padding offset inside the rotated frame, so the
	 	// text turns about the view centre.
	 	canvas.rotate(mRotationDegree, getWidth()/2, getHeight()/2);

		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

		// Only the text Layout is drawn. super.onDraw is skipped, so NTextView's justified drawing
		// and TextView's compound drawables are not drawn here.
		getLayout().draw(canvas);

		// restore undoes the rotate and translate, returning the canvas to the state it had
		// before.
		canvas.restore();

	}	

}
