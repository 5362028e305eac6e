/*
 * Overlay layout for placing, moving, resizing and rotating text boxes. Each box is a
 * RelativeLayout container that holds a corner NButton, used as a resize handle, and one
 * NTextView; the container and its text view share one AddTextInfo tag that records position,
 * size, rotations, font and lock state. mCurrentView holds the selected container, and the public
 * setters and rotate methods act only on it, doing nothing or returning 0 or -1 when nothing is
 * selected. Touching a container selects and drags it, dragging its handle resizes it, and while
 * dragging, positions snap to grid lines, the layout centre and other boxes' edges within
 * ROULETTE_GRID_GAP pixels.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.common.Common;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.NPreference;
import com.github.florent37.viewanimator.ViewAnimator;
import com.support.nam.Nlog;
import com.support.nam.ScreenUtils;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreeTextLayout extends RelativeLayout {

    private static final String TAG = DoyUtils.makeTag(FreeTextLayout.class);

    /**
     * Degrees per rotate call; starting from 0, the X, Y and Z angles move in multiples of 10 and
     * reset to 0 on reaching 360 or -360.
     */
    private static final int ROTATE_STEP = 10;

    // snapping distance to grid lines, other texts and the center
    private static final float ROULETTE_GRID_GAP = 8.0f;

    private Context mContext = null;

    /**
     * Told true when a box becomes selected and false from clearTextRegion.
     */
    private Config.OnSelectedText mSelectedTextListener = null;

    /**
     * Full width given to a box by setCurrentTextBoxColor; stays 0 until setMaxLayoutSize is
     * called.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    /**
     * Selected container, or null; getCurrentTextView and every set or rotate method work through
     * it.
     */
    private View mCurrentView;
    /**
     * Maps each resize handle to the container it sits in; addScaleBtn fills it, handle drags use
     * it to find their target, showScaleBtn uses it to show only the selected box's handle, and
     * only removeAllData empties it.
     */
    private Map<NButton, Object> mChildMap;
    /**
     * External control shown while a box is selected and hidden by clearTextRegion and
     * deleteCurrentTextView.
     */
    private View mRotateEditView;
    /**
     * Its line positions are snap targets only while this view is VISIBLE.
     */
    private GridLineView mLayoutGridLineView;
    /**
     * Receives calls to draw guide lines whenever a drag snaps to the centre or to another box's
     * edge.
     */
    private GuideLineView mLayoutGuideLineView;

    /**
     * Offset from the touch's raw point to the dragged view's position, taken on ACTION_DOWN so
     * the box keeps the same grip while it follows the finger.
     */
    float oldXvalue, oldYvalue;

    private float mDefaultFontSize;

    /**
     * Per-box state kept as a view tag; addTextView sets the same instance on both the container
     * and its text view, so a change made through either tag is seen through the other. Setters
     * change fields and then set the instance back as the tag.
     */
    private class AddTextInfo {
        /**
         * Last dragged top-left position of the container in this layout's coordinates.
         */
        public Point    mPoint;
        /**
         * Angles in degrees, applied through setRotationX, setRotationY and setRotation on the
         * container.
         */
        public int      mRotateX;
        public int      mRotateY;
        public int      mRotate;
        public String   mFontName;
        public int      mLayoutWidth;
        public int      mLayoutHeight;
        public float    mFontSize;
        public boolean  mIsLock;
        public boolean  mIsBold;
        public boolean  mIsShadow;
    }

    /**
     * Drag and select handler for each unlocked container. It always consumes the event, so the
     * container's click listener never fires while this listener is attached.
     */
    private View.OnTouchListener mMoveListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            actionEventMove(v, event);

            return true;
        }
    };

    /**
     * Handle touch: looks up the handle's container in mChildMap and resizes that container; a
     * handle missing from the map is ignored.
     */
    private View.OnTouchListener mScaleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // v is button
            Object targetParent = mChildMap.get(v);

            View targetLayout = (View)targetParent;
            if(null != targetLayout) {
                actionEventScale(v, targetLayout, event);
            }
            return true;
        }
    };




    public FreeTextLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public FreeTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public FreeTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Only touches that no box consumed reach this listener. A down whose raw point lies outside
     * the selected box's global visible rectangle clears the selection.
     */
    private void init() {
        mChildMap = new HashMap<>();
        setOnTouchListener((v, e) -> {
            if(e.getAction() == MotionEvent.ACTION_DOWN) {
                if(null != mCurrentView) {
                    Rect outRect = new Rect();
                    mCurrentView.getGlobalVisibleRect(outRect);
                    if(!outRect.contains((int)e.getRawX(), (int)e.getRawY())) {
                        clearTextRegion();
                    }
                }
            }else if(e.getAction() == MotionEvent.ACTION_UP){
                v.performClick();
            }
            // Returning false leaves the event unconsumed.
            return false;
        });
    }

    /**
     * Walks the children from the end so that removing one does not shift the indices still to
     * visit. Each container is emptied before it is detached, and the handle map is cleared to
     * match.
     */
    public void removeAllData() {
        if(0 < getChildCount()) {
            for(int i = getChildCount() - 1; i >= 0; i--) {
                View tempView = getChildAt(i);
                if(tempView instanceof RelativeLayout) {
                    ((RelativeLayout)tempView).removeAllViews();
                    removeView(tempView);
                }
            }
        }
        mChildMap.clear();
    }

    public void setTextSelectedListener(Config.OnSelectedText listener) {
        mSelectedTextListener = listener;
    }

    /**
     * Sets the Z angle and records it in the tag; unlike rotateLeft and rotateRight, no wrap to 0
     * is applied, so the angle is stored as given.
     */
    public void setCurrentTextRotate(int angle) {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        info.mRotate = angle;
        tv.setTag(info);

        mCurrentView.setRotation(angle);
    }

    public int getCurrentTextRotate() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return 0;
        }

        AddTextInfo info = (AddTextInfo)tv.getTag();

        return info.mRotate;
    }

    /**
     * Stores the size in pixels in the shared tag and applies it with TypedValue.COMPLEX_UNIT_PX,
     * so getCurrentFontSize returns the same pixel value.
     */
    public void setCurrentFontSize(float fontSize) {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }

        AddTextInfo info = (AddTextInfo)tv.getTag();
        info.mFontSize = fontSize;
        tv.setTag(info);
        tv.setTextFontSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public float getCurrentFontSize() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return 0;
        }

        AddTextInfo info = (AddTextInfo)tv.getTag();

        return info.mFontSize;
    }

    public void setCurrentTextGravity(int gravity){
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }

        tv.setGravity(gravity);
    }

    public int getCurrentTextGravity(){
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return 0;
        }

        return tv.getGravity();
    }

    public void setCurrentFontColor(int color) {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }

        tv.setTextColor(color);
    }

    /**
     * Colours the text view's own background, not the container, so the container keeps its
     * selection drawable.
     */
    public void setCurrentTextBgColor(int color) {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }

        tv.setBackgroundColor(color);
    }

    /**
     * Widens the selected container to mMaxWidth while keeping its height, moves it to x = 0,
     * records the new size in the tag and then colours the text background. For example, with
     * mMaxWidth 1080 a 540 by 160 box becomes 1080 by 160 at the left edge; y does not change.
     */
    public void setCurrentTextBoxColor(int color) {
        if (null == mCurrentView) {
            return;
        }
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mCurrentView.getLayoutParams();
        int height = containerParams.height;
        containerParams.width = mMaxWidth;
        containerParams.height = height;
        mCurrentView.setLayoutParams(containerParams);

        NTextView tv = getCurrentTextView();

        if (null != tv) {
            AddTextInfo info = (AddTextInfo) tv.getTag();
            info.mLayoutWidth = mMaxWidth;
            info.mLayoutHeight = height;
            tv.setTag(info);
        }
        mCurrentView.setX(0);
        setCurrentTextBgColor(color);
    }

    public int getCurrentFontColor() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return 0;
        }

        return tv.getCurrentTextColor();
    }

    public void setDefaultFontSize(float defaultFontSize) {
        mDefaultFontSize = defaultFontSize;
    }

    public void setMaxLayoutSize(int width, int height) {
        mMaxWidth = width;
        mMaxHeight = height;
    }

    public void setRotateEditView(View rotateEditView) {
        this.mRotateEditView = rotateEditView;
    }

    public void setGridLineView(GridLineView gridLineView) {
        this.mLayoutGridLineView = gridLineView;
    }

    public void setGuideLineView(GuideLineView guideLineView) {
        this.mLayoutGuideLineView = guideLineView;
    }

    /**
     * Does nothing until setRotateEditView has supplied a view; hiding uses GONE, so the control
     * takes no space.
     */
    public void showRotateEditView(boolean isShow) {
        if(null == mRotateEditView) {
            return;
        }

        if(isShow) {
            Nlog.d(TAG, "show rotate edit");
            mRotateEditView.setVisibility(View.VISIBLE);
        }else {
            Nlog.d(TAG, "hide rotate edit");
            mRotateEditView.setVisibility(View.GONE);
        }
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    /**
     * The index counts direct children, one container per box. An index past the end gives null,
     * as does a child that is not a RelativeLayout.
     */
    public NTextView getChildTextAt(int index) {
        if(getChildCount() > index) {
            View child = getChildAt(index);
            if(child instanceof RelativeLayout) {

                NTextView tv = getChildTextView((RelativeLayout) child);

                return tv;
            }
        }

        return null;
    }

    /**
     * Returns the first NTextView among the container's children, which skips the resize handle
     * that addLayoutFrame adds before the text; null if there is none.
     */
    public NTextView getChildTextView(RelativeLayout container) {
        int childCount = container.getChildCount();
        if(0 == childCount) {
            return null;
        }

        for(int i = 0; i < childCount; i++) {
            View tempView = container.getChildAt(i);
            if(tempView instanceof NTextView) {
                return (NTextView)tempView;
            }
        }

        return null;
    }

    /**
     * Same search as getChildTextView, run on the selected container; the cast holds for every
     * view that the selection code here stores in mCurrentView.
     */
    public NTextView getCurrentTextView() {
        if(null==mCurrentView) {
            return null;
        }

        RelativeLayout container = (RelativeLayout)mCurrentView;
        int childCount = container.getChildCount();
        if(0 == childCount) {
            return null;
        }

        for(int i = 0; i < childCount; i++) {
            View tempView = container.getChildAt(i);
            if(tempView instanceof NTextView) {
                return (NTextView)tempView;
            }
        }

        return null;
    }

    /**
     * Counts all direct children, and each of them is a box container.
     */
    public int getTextViewCount() {
        return getChildCount();
    }

    /**
     * Deselects: strips the selection background and padding from every box, drops mCurrentView,
     * hides every resize handle and the rotate control, then notifies the listener with false. The
     * selection paths call this first, so at most one box shows as selected.
     */
    public void clearTextRegion() {
        if(0 < getChildCount()) {
            for(int i = 0; i < getChildCount(); i++) {
                View tempView = getChildAt(i);
                if(tempView instanceof RelativeLayout) {
                    tempView.setBackgroundResource(0);
                    tempView.setPadding(0, 0, 0, 0);
                }
            }
        }
        mCurrentView = null;
        hideAllScaleBtn();
        showRotateEditView(false);

        if(null != mSelectedTextListener) {
            mSelectedTextListener.onSelected(false);
        }
    }

    /**
     * Applies text, colour, size and gravity to the selected text. Justification is switched on
     * only when gravity carries all bits of Common.GRAVITY_JUSTIFY, and in vertical mode the text
     * is set again through setVerticalText.
     */
    public void changeTextInfo(String text, float fontSize, int fontColor, int gravity) {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();

        tv.setTextColor(fontColor);
        tv.setTextFontSize(fontSize, false);
        tv.setText(text);
        tv.setGravity(gravity);

        // 0x2000 flag marks justified text
        if((gravity&Common.GRAVITY_JUSTIFY) == Common.GRAVITY_JUSTIFY) {
            tv.setJustify(true, false);
        }else {
            tv.setJustify(false);
        }


        if(tv.isVerticalText()) {
            tv.setVerticalText(text);
        }else {
            tv.setText(text);
        }
        info.mFontSize = fontSize;
        tv.setTag(info);
    }



    /**
     * Toggles the lock: locking removes the drag listener and unlocking restores it. Returns 1
     * when the box is now locked, 0 when now unlocked and -1 with no selection, the same codes as
     * getLockBtnStatus. With no touch listener, taps reach the container's click listener set in
     * addTextView, so a locked box can still be selected.
     */
    public int rotateLock() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return -1;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        if(info.mIsLock) {
            info.mIsLock = false;
            tv.setTag(info);

            mCurrentView.setOnTouchListener(mMoveListener);

            return 0;
        }else {
            info.mIsLock = true;
            tv.setTag(info);
            mCurrentView.setOnTouchListener(null);

            return 1;
        }
    }

    /**
     * Subtracts ROTATE_STEP from the Y angle; reaching -360 resets it, so -350 becomes 0 rather
     * than -360.
     */
    public void rotateYLeft() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        int rotate = info.mRotateY;
        rotate -= ROTATE_STEP;
        if(-360 == rotate) {
            rotate = 0;
        }
        info.mRotateY = rotate;
        tv.setTag(info);

        mCurrentView.setRotationY(rotate);
    }

    /**
     * Adds ROTATE_STEP to the Y angle; 350 becomes 0 rather than 360.
     */
    public void rotateYRight() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        int rotate = info.mRotateY;
        rotate += ROTATE_STEP;
        if(360 == rotate) {
            rotate = 0;
        }
        info.mRotateY = rotate;
        tv.setTag(info);

        mCurrentView.setRotationY(rotate);
    }

    /**
     * Z rotation counterpart of rotateYLeft, with the same reset at -360.
     */
    public void rotateLeft() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        int rotate = info.mRotate;
        rotate -= ROTATE_STEP;
        if(-360 == rotate) {
            rotate = 0;
        }
        info.mRotate = rotate;
        tv.setTag(info);

        mCurrentView.setRotation(rotate);
    }

    public void rotateRight() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        int rotate = info.mRotate;
        rotate += ROTATE_STEP;
        if(360 == rotate) {
            rotate = 0;
        }
        info.mRotate = rotate;
        tv.setTag(info);

        mCurrentView.setRotation(rotate);
    }

    /**
     * Tilts around the X axis by ROTATE_STEP, resetting at 360.
     */
    public void rotateUp() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        int rotate = info.mRotateX;
        rotate += ROTATE_STEP;
        if(360 == rotate) {
            rotate = 0;
        }
        info.mRotateX = rotate;
        tv.setTag(info);

        mCurrentView.setRotationX(rotate);
    }

    public void rotateDown() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }
        AddTextInfo info = (AddTextInfo)tv.getTag();
        int rotate = info.mRotateX;
        rotate -= ROTATE_STEP;
        if(-360 == rotate) {
            rotate = 0;
        }
        info.mRotateX = rotate;
        tv.setTag(info);

        mCurrentView.setRotationX(rotate);
    }

    /**
     * Switches the selected text's orientation through NTextView.
     */
    public void rotateTextVertical() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }

        tv.changeVerticalText();
    }

    /**
     * Hides the rotate control, empties the selected container and detaches it from this layout.
     */
    public void deleteCurrentTextView() {
        if(null == mCurrentView) {
            return ;
        }

        showRotateEditView(false);
        RelativeLayout container = (RelativeLayout) mCurrentView;
        container.removeAllViews();
        removeView(mCurrentView);
    }

    /**
     * Returns 1 when locked, 0 when unlocked and -1 when nothing is selected.
     */
    public int getLockBtnStatus() {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return -1;
        }

        AddTextInfo info = (AddTextInfo)tv.getTag();

        if(info.mIsLock) {
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Resolves the full font path through FontManager and hands both the name and the path to the
     * text view.
     */
    public void changeCurrentTextFont(String fontName) {
        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return ;
        }

        FontManager fm = FontManager.getInstance();
        String fullPath = fm.makeFontFullPath(fontName);

        tv.changeCustomFont(fontName, fullPath);

        AddTextInfo info = (AddTextInfo)tv.getTag();
        if(null == info) {
            info = new AddTextInfo();
        }

        info.mFontName = fontName;
    }

    /**
     * Creates the resize handle, adds it to the container and registers it in mChildMap so its
     * touches can find the container.
     */
    private NButton addScaleBtn(RelativeLayout container) {
        NButton scaleButton = new NButton(mContext);
        scaleButton.setBackgroundResource(R.drawable.btn_image_zoom);
        scaleButton.setOnTouchListener(mScaleTouchListener);
        container.addView(scaleButton);
        mChildMap.put(scaleButton, container);

        return scaleButton;
    }

    private void hideAllScaleBtn() {
        if(0 < mChildMap.size()) {
            Set<NButton> set = mChildMap.keySet();
            for(NButton btn : set) {
                btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes only the selected container's handle visible, comparing each map value with
     * mCurrentView by identity.
     */
    private void showScaleBtn() {
        if(null == mCurrentView) {
            return ;
        }

        if(0 < mChildMap.size()) {
            Set<NButton> set = mChildMap.keySet();
            Iterator<NButton> iter = set.iterator();
            while(iter.hasNext()) {
                NButton btn = iter.next();
                View view = (View) mChildMap.get(btn);
                if(mCurrentView == view) {
                    btn.setVisibility(View.VISIBLE);
                }else {
                    btn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Places the 24 dp handle so its bottom-right corner sits at (posX, posY) inside its
     * container. For example, at density 3 the button is 72 px, so for a 540 by 160 box the
     * margins are 468 and 88.
     */
    private void setPosScaleBtn(View target, int posX, int posY) {
        int btnSize = ScreenUtils.convertDpToPx(mContext, 24.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnSize, btnSize);

        params.leftMargin = posX - btnSize;
        params.topMargin = posY - btnSize;
        target.setLayoutParams(params);
    }

    /**
     * Builds a box container at (left, top), where 0 for either coordinate means 200; the only
     * call passes 0, so new boxes start at (200, 200). The container is attached before returning
     * so its layout params exist, and a layout-change listener moves the handle to the
     * bottom-right corner whenever the box's size changes.
     */
    private RelativeLayout addLayoutFrame(int left, int top, int width, int height) {
        RelativeLayout container = new RelativeLayout(mContext);
        container.setBackgroundResource(R.drawable.bg_text);

        if(0 == left) {
            container.setX(200);
        }else {
            container.setX(left);
        }

        if(0 == top) {
            container.setY(200);
        }else {
            container.setY(top);
        }

        // Add a Scale Btn.
        addScaleBtn(container);

        container.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                NButton btn = findScaleBtn(container);
                if(null == btn) {
                    return ;
                }

                // right-left and bottom-top are the container's new width and height.
                setPosScaleBtn(btn, right-left, bottom-top);
            }
        });
        // Attached before the box is added, so the box can be dragged from the start.
        container.setOnTouchListener(mMoveListener);
        addView(container);

        return container;
    }

    /**
     * First NButton child, which is the handle; null for an empty container.
     */
    private NButton findScaleBtn(ViewGroup parent) {
        if(0 >= parent.getChildCount()) {
            return null;
        }

        for(int i = 0; i < parent.getChildCount(); i++) {
            View target = parent.getChildAt(i);
            if(target instanceof NButton) {
                return (NButton)target;
            }
        }

        return null;
    }

    /**
     * Empty text keeps the placeholder string set by the full overload.
     */
    public void addTextView(float defaultFontSize) {
        Nlog.d(TAG, "font size : " + defaultFontSize);
        addTextView(false, "", defaultFontSize);
    }

    /**
     * Creates a box at the default spot with the saved write font, black placeholder text and 1.6
     * line spacing, selects it and blinks it. Non-empty text replaces the placeholder at the end.
     */
    public void addTextView(boolean isVertical, String text, float fontSize) {

        clearTextRegion();  // only one region selected

        RelativeLayout container = addLayoutFrame(0, 0, 0, 0);
        // Set before the tag is built, so the new box counts as selected while it is being filled.
        mCurrentView = container;

        String fontName = NPreference.getString(mContext, NPreference.SettingsInfo.WriteFontName);
        String fullFontName = FontManager.getInstance().makeFontFullPath(fontName);

        NTextView text_view = new NTextView(mContext, fontName, fullFontName);
        text_view.setText(mContext.getString(R.string.editor_add_text_double_click));
        text_view.setTextColor(Color.parseColor("#000000"));
        text_view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text_view.setTextFontSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        text_view.setLineSpacing(0.0f, 1.6f);

        // The text fills the container, so resizing the container resizes the text area.
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        text_view.setLayoutParams(textViewParams);

        AddTextInfo info = new AddTextInfo();
        // Matches the (200, 200) placement that addLayoutFrame uses for a 0 position.
        info.mPoint = new Point(200, 200);
        info.mRotateX = 0;
        info.mRotateY = 0;
        info.mRotate = 0;
        info.mFontName = fontName;
        info.mFontSize = fontSize;
        text_view.setTag(info);

        // Runs only while the container has no touch listener, that is, while locked. It mirrors
        // the ACTION_DOWN path in actionEventMove: a second tap within 500 ms of the last
        // selecting tap goes to goEditMode; otherwise the box becomes the only selection and the
        // time is stored.
        container.setOnClickListener((container_view) -> {
            if(0 != mClickDown && mClickDown + 500 > System.currentTimeMillis()) {
                if(!goEditMode()) {
                    return ;
                }
            }else {
                clearTextRegion();
                mCurrentView = container_view;
                showScaleBtn();
                mCurrentView.setBackgroundResource(R.drawable.bg_text);

                mClickDown = System.currentTimeMillis();

                showRotateEditView(true);
                if(null != mSelectedTextListener) {
                    if(null != mSelectedTextListener) {
                        mSelectedTextListener.onSelected(true);
                    }
                }
            }
        });

        // getLayoutParams is non-null here only because addLayoutFrame has already added the
        // container to this layout. The fields are edited in place without setLayoutParams and are
        // read at the next layout pass, giving a 540 by 160 pixel box.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)container.getLayoutParams();
        containerParams.width = 540;
        containerParams.height = 160;
        info.mLayoutWidth = 540;
        info.mLayoutHeight = 160;
        // The container gets the same AddTextInfo as the text view; actionEventMove reads it from
        // the container.
        container.setTag(info);

        container.addView(text_view);
        container.setBackgroundResource(R.drawable.bg_text);

        // Make a blink animation.
        ViewAnimator.animate(container)
                .duration(250)
                .alpha(0f, 1f)
                .repeatMode(Animation.REVERSE)
                .repeatCount(2)
                .onStop(() -> {
                    // Runs after three 250 ms fades (in, out, in), so the new box ends visible but
                    // unselected.
                    clearTextRegion();
                })
                .start();

        // TextUtils.isEmpty is true for both null and "", so in either case the placeholder stays.
        if(!TextUtils.isEmpty(text)) {
            text_view.setText(text);
        }

    }

    public void addTextView(boolean  isVertical,
                            String   text,
                            int      posX,
                            int      posY,
                            int      width,
                            int      height,
                            int      rotateX,
                            int      rotateY,
                            int      rotate,
                            int      gravity,
                            String   fontName,
                            boolean  lock,
                            int      fontColor,
                            float    fontSize,
                            boolean  bold,
                            boolean  shadow){
    }

    /**
     * Time of the last selecting touch; 0 means no second tap is pending. A touch within 500 ms of
     * it is taken as a double tap.
     */
    private long mClickDown = 0;
    private float mLastMotionX = 0;
    private float mLastMotionY = 0;
    /**
     * Movement threshold for cancelling a pending double tap. No code here changes the 0, so any
     * ACTION_MOVE clears mClickDown.
     */
    private int mTouchSlopX = 0;
    private int mTouchSlopY = 0;

    /**
     * On down, records the grip offset and then either treats the touch as a second tap or selects
     * v. On move, computes the new top-left from raw coordinates plus the offset, snaps it,
     * applies it and stores it in the tag. Example: a box at x 200 pressed at rawX 350 gives an
     * offset of -150, and a move to rawX 420 puts it at 270 before snapping.
     */
    private void actionEventMove(View v, MotionEvent event) {
        float x1 = event.getRawX();
        float y1 = event.getRawY();

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are used because v itself moves; view-local coordinates would shift
            // with every setX.
            oldXvalue = v.getX() - event.getRawX();
            oldYvalue = v.getY() - event.getRawY();

            mLastMotionX = event.getX();
            // A second down within 500 ms on any box goes through goEditMode and keeps the current
            // selection.
            if(0 != mClickDown && mClickDown + 500 > System.currentTimeMillis()) {
                if(!goEditMode()) {
                    return ;
                }
            }else {
                clearTextRegion();
                mCurrentView = v;
                showScaleBtn();
                mCurrentView.setBackgroundResource(R.drawable.bg_text);

                mClickDown = System.currentTimeMillis();

                showRotateEditView(true);
                if(null != mSelectedTextListener) {
                    if(null != mSelectedTextListener) {
                        mSelectedTextListener.onSelected(true);
                    }
                }
                // Reads the container's tag, which addTextView set to the shared AddTextInfo.
                String fontName = ((AddTextInfo)v.getTag()).mFontName;
                Nlog.d(TAG, "font name : " + fontName);
            }
        }else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            float currentX = event.getX();
            float currentY = event.getY();

            int xMoveDiff = Math.abs((int)(mLastMotionX - currentX));
            final int nX = Math.abs(xMoveDiff);
            int yMoveDiff = Math.abs((int)(mLastMotionY - currentY));
            final int nY = Math.abs(yMoveDiff);
            if(nX >= mTouchSlopX || nY >= mTouchSlopY) {
                mClickDown = 0;
            }

            float layoutX = x1 + oldXvalue;
            float layoutY = y1 + oldYvalue;
            // Grid snap runs first and centre snap second, so a centre match within 8 px overrides
            // a grid line.
            if(mIsMagnetic) {
                layoutX = centerVerticalPosX(getNearGridLineX(layoutX));
                layoutY = centerHorizontalPosY(getNearGridLineY(layoutY));
            }
            // Edge alignment with other boxes applies whether or not magnetic mode is on, and it
            // runs last, so it wins over both earlier snaps.
            layoutX = getNearOtherTextPosX(layoutX);
            layoutY = getNearOtherTextPosY(layoutY);

            v.setX(layoutX);
            v.setY(layoutY);

            // set up position
            AddTextInfo info = (AddTextInfo)v.getTag();
            // Truncated to int for storage; the view keeps its float position.
            info.mPoint.set((int)layoutX, (int)layoutY);
            v.setTag(info);
        }
    }

    /**
     * Turns on grid and centre snapping during drags.
     */
    private boolean mIsMagnetic = false;

    public void setMagnetic(boolean isMagnetic) {
        mIsMagnetic = isMagnetic;
    }

    /**
     * Returns the first grid X within 8 px, with both bounds exclusive, or else posX unchanged; it
     * does nothing while the grid view is absent or not VISIBLE. For a line at 100, 105 snaps to
     * 100 but 108 stays 108.
     */
    private float getNearGridLineX(float posX) {
        if(null != mLayoutGridLineView && mLayoutGridLineView.getVisibility() == View.VISIBLE) {
            List<Float> posList = mLayoutGridLineView.getGridLinePosXList();
            if(null != posList && 0 < posList.size()) {
                for(float pos : posList) {
                    float gapMin = pos - ROULETTE_GRID_GAP;
                    float gapMax = pos + ROULETTE_GRID_GAP;
                    if(gapMin < posX && posX < gapMax) {
                        posX = pos;
                        break;
                    }
                }
            }
        }

        return posX;
    }

    /**
     * Same rule as getNearGridLineX, applied to the horizontal grid lines.
     */
    private float getNearGridLineY(float posY) {
        if(null != mLayoutGridLineView && mLayoutGridLineView.getVisibility() == View.VISIBLE) {
            List<Float> posList = mLayoutGridLineView.getGridLinePosYList();
            if(null != posList && 0 < posList.size()) {
                for(float pos : posList) {
                    float gapMin = pos - ROULETTE_GRID_GAP;
                    float gapMax = pos + ROULETTE_GRID_GAP;
                    if(gapMin < posY && posY < gapMax) {
                        posY = pos;
                        break;
                    }
                }
            }
        }

        return posY;
    }

    /**
     * Aligns the dragged box's left edge to the first other container whose left edge lies within
     * 8 px and shows a vertical guide at that x. The selected container is skipped so it cannot
     * snap to its own old position.
     */
    private float getNearOtherTextPosX(float posX) {
        if(0 < getChildCount()) {
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof RelativeLayout) {
                    if(child != mCurrentView) {
                        float gapMin = child.getX() - ROULETTE_GRID_GAP;
                        float gapMax = child.getX() + ROULETTE_GRID_GAP;
                        if(gapMin < posX && posX < gapMax) {
                            posX = child.getX();
                            if(null != mLayoutGuideLineView) {
                                mLayoutGuideLineView.showVerticalLine(posX);
                            }
                            break;
                        }
                    }
                }
            }
        }

        return posX;
    }

    /**
     * Same rule as getNearOtherTextPosX for top edges, with a horizontal guide.
     */
    private float getNearOtherTextPosY(float posY) {
        if(0 < getChildCount()) {
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof RelativeLayout) {
                    if(child != mCurrentView) {
                        float gapMin = child.getY() - ROULETTE_GRID_GAP;
                        float gapMax = child.getY() + ROULETTE_GRID_GAP;
                        if(gapMin < posY && posY < gapMax) {
                            posY = child.getY();
                            if(null != mLayoutGuideLineView) {
                                mLayoutGuideLineView.showHorizontalLine(posY);
                            }
                            break;
                        }
                    }
                }
            }
        }

        return posY;
    }

    /**
     * Snaps the box's horizontal centre to this layout's centre when they are within 8 px; both
     * halves use int division. Example: a layout 1080 wide has centre 540, and a box 540 wide at
     * posX 275 has centre 545, so posX becomes 270.
     */
    private float centerVerticalPosX(float posX) {
        if(null == mCurrentView) {
            return posX;
        }

        float x = posX + mCurrentView.getWidth() / 2;
        float center = getWidth() / 2;
        if(x - ROULETTE_GRID_GAP < center && center < x + ROULETTE_GRID_GAP) {
            if(null != mLayoutGuideLineView) {
                mLayoutGuideLineView.showCenterVerticalLine();
            }
            posX -= x - center;
        }

        return posX;
    }

    /**
     * Vertical counterpart of centerVerticalPosX. Example: a layout 1600 high has centre 800, and
     * a box 160 high at posY 715 has centre 795, so posY becomes 720.
     */
    private float centerHorizontalPosY(float posY) {
        if(null == mCurrentView) {
            return posY;
        }

        float y = posY + mCurrentView.getHeight() / 2;
        float center = getHeight() / 2;
        if(y - ROULETTE_GRID_GAP < center && center < y + ROULETTE_GRID_GAP) {
            if(null != mLayoutGuideLineView) {
                mLayoutGuideLineView.showCenterHorizontalLine();
            }
            posY -= y - center;
        }

        return posY;
    }

    /**
     * Touch-down point in the handle's own coordinates, kept between the events of one resize
     * gesture.
     */
    private Point startPoint = new Point();
    /**
     * Grows or shrinks the container by how far the finger has moved from the down point inside
     * the handle, with width and height floored at 0. Example: for a 540 by 160 box, a down at
     * (10, 10) and a move to (31, 15) give a width of 561, rounded to 562, and a height of 165.
     */
    private void actionEventScale(View v, View childLayout, MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN : { // 버튼눌렀을 때
                startPoint.set((int)event.getX(), (int)event.getY()); // 눌린 부분의 위치를 저장
                break;
            }

            case MotionEvent.ACTION_UP : { // 버튼을 뗐을 때
                // 터치를 했을때 마지막에 발생하는 액션
                break;
            }

            case MotionEvent.ACTION_MOVE : { // 움직일때
                // 움직이는 중에 계속 발생하는 액션
                // getx, gety는 ontouch가 호출된 객체의 좌측 상단이 원점인 좌표계를 따른다.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)childLayout.getLayoutParams();
                final float tempX = event.getX();
                final float tempY = event.getY();

                int xDiff = (int)(tempX - startPoint.x);
                int yDiff = (int)(tempY - startPoint.y);

                int targetW = Math.max(0, lp.width + xDiff);
                int targetH = Math.max(0, lp.height + yDiff);

                // Odd widths are rounded up to even; heights are left as they are.
                if(targetW%2 != 0) {
                    targetW += 1;
                }


                lp.width = targetW;
                lp.height = targetH;

                childLayout.setLayoutParams(lp);

                // Only the selected box's handle is visible, so the selected text is the one whose
                // container was just resized.
                NTextView tv = getCurrentTextView();
                if(null != tv) {
                    AddTextInfo info = (AddTextInfo)tv.getTag();
                    info.mLayoutWidth = targetW;
                    info.mLayoutHeight = targetH;
                    tv.setTag(info);
                }

                // 위치 조절
                setPosScaleBtn(v, targetW + lp.leftMargin, targetH + lp.topMargin);
            }
        }
    }

    /**
     * True only when a box is selected and contains an NTextView; the double-tap paths return
     * early on false.
     */
    private boolean goEditMode() {
        if(null == mCurrentView) {
            return false;
        }

        NTextView tv = getCurrentTextView();
        if(null == tv) {
            return false;
        }

        return true;
    }

}
