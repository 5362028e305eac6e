/*
 * Lets users place, select, drag, resize, rotate and remove images on a canvas, and export where
 * each one sits. Each image lives in its own frame, a RelativeLayout positioned with setX/setY. A
 * frame holds a 24dp scale button, an NImageView that fills it, and an invisible background view
 * used as the selection highlight. Touching a frame runs mMoveListener, which makes that frame
 * mCurrentView and drags it; touching its button runs mScaleTouchListener, which resizes the
 * frame; a down outside the selected frame deselects it. mImageCount is kept by the add and delete
 * paths and bounds the lookup loops in export and getUploadImageCount, while edits clear
 * mIsPristine until resetToPristine.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.model2.PostImage2;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.Nlog;
import com.support.nam.ResolutionUtils;
import com.support.nam.ScreenUtils;
import com.support.nam.StringUtils;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class FreeImageLayoutEx extends RelativeLayout {
    private Config.OnAttachImg mAttachListener;
    private Config.OnSelectedImage mImageSelectedListener;
    private Config.OnSelectedNothing mNothingSelectedListener;

    /**
     * Raised by addBitmapToImage and addTemplateImageView, lowered by deleteCurrentImageView and
     * zeroed by removeAllViews; export and the counting loops treat it as the number of image
     * views to look up.
     */
    private int mImageCount;
    private int mImgTotalCount;
    private int mImgLoadCount;

    /**
     * Set to MODE_SCALE_DRAG by a down on a scale button and back to MODE_NONE on up; move events
     * resize only while it is MODE_SCALE_DRAG. mMoveListener also resets it after each one- or
     * two-pointer event.
     */
    private int currentMode;
    private static final int MODE_NONE = 0;
    private static final int MODE_SCALE_DRAG = 1;
    private static final int MODE_MOVE_IMG = 2;
    /**
     * Down position in the scale button's own coordinates; each move adds its offset from this
     * point to the frame size.
     */
    private Point startPoint = new Point();

    private Context mContext;
    /**
     * The selected frame, or null when nothing is selected; highlight, button visibility and the
     * rotate, delete and change calls all act on it.
     */
    private ViewGroup mCurrentView;
    /**
     * While true, scale buttons stay hidden and drag moves are ignored, though a touch still
     * selects a frame.
     */
    private boolean mIsLock;

    private WarningGuideViewEx mLayoutWarningGuideView;
    private GuideLineView mLayoutGuideLineView;
    private GridLineView mLayoutGridLineView;

    private boolean mIsMagnetic;
    /**
     * Set by setMaxLayoutSize; used to fit and centre bitmaps added without a position, and as the
     * bound in getMaxScaleWidth/Height.
     */
    private int mMaxWidth;
    private int mMaxHeight;
    /**
     * Lower bounds for a frame while resizing, 100dp by 80dp converted to pixels in initSetting.
     */
    private int MIN_IMAGE_WIDTH;
    private int MIN_IMAGE_HEIGHT;

    private static final int MAX_ATTACH_IMAGE = 6;
    private static final int BUTTON_GAP = 20;
    /**
     * A bitmap larger than this on either side is rescaled in addBitmapToImage so that its shorter
     * side is exactly this many pixels.
     */
    private static final int MAX_BITMAP_WIDTH = 1040;
    
    private ResolutionUtils mResolutionUtil;

    private static final String TAG = DoyUtils.makeTag(FreeImageLayoutEx.class);

    public FreeImageLayoutEx(Context context) {
        super(context);
        initSetting(context);
    }

    public FreeImageLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting(context);
    }

    public FreeImageLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetting(context);
    }



    /**
     * Rotates the whole frame, so the image, scale button and highlight turn together; export
     * reads the angle back from the frame.
     */
    public void setCurrentImageRotate(float rotate) {
        if (null == mCurrentView) {
            return;
        }

        mCurrentView.setRotation(rotate);
        mIsPristine = false;
    }


    public void setAttachImgListener(Config.OnAttachImg listener) {
        mAttachListener = listener;
    }

    public void setImageSelectedListener (Config.OnSelectedImage listener)
    {
        mImageSelectedListener = listener;
    }

    public void setNothingSelectedListener (Config.OnSelectedNothing listener)
    {
        mNothingSelectedListener = listener;
    }

    // 이미지가 컴포짓박스의 영역을 넘어서지 않도록 경고해 주는 뷰를 지정한다
    public void setWarningGuideView(WarningGuideViewEx view) { mLayoutWarningGuideView = view; }
    /**
     * The guide view shows a centre line whenever magnetic snapping aligns a frame.
     */
    public void setGuideLineView(GuideLineView view) { mLayoutGuideLineView = view; }
    /**
     * The grid view is consulted by getNearGridLineX/Y, and only while it is visible.
     */
    public void setGridLineView(GridLineView view) { mLayoutGridLineView = view; }

    // 이미지를 추가 하려는 뷰의 size(width, height)를 지정 한다
    public void setMaxLayoutSize(int width, int height) {
        mMaxWidth = width;
        mMaxHeight = height;
    }

    /**
     * Turns on centre snapping for frames being dragged.
     */
    public void setMagnetic(boolean magnetic) {
        mIsMagnetic = magnetic;
    }

    /**
     * Locking hides every scale button at once; unlocking leaves them hidden until the next
     * focusChangeBtnStatus.
     */
    public void setImageLock(boolean imageLock) {
        mIsLock = imageLock;
        if (mIsLock) {
            visibleAllScaleBtn(false);
        }
    }

    /**
     * Removes the selected frame with its children and decrements the image count; with no
     * selection nothing happens.
     */
    public void deleteCurrentImageView() {
        if (mCurrentView == null) {
            return;
        }

        mCurrentView.removeAllViews();
        removeView(mCurrentView);

        // The frame is removed and mCurrentView no longer refers to it afterwards.
        mCurrentView = null;
        mImageCount--;
        mIsPristine = false;
    }

    /**
     * Keeps mImageCount in step with the children, so clearing all frames resets it to zero;
     * initSetting and clearAllImage reach it too.
     */
    @Override
    public void removeAllViews()
    {
        super.removeAllViews();

        mImageCount = 0;
    }

    /**
     * Called by every constructor; converts the minimum sizes to pixels, resets the count through
     * the overridden removeAllViews and installs the listener for touches that reach the layout
     * itself.
     */
    public void initSetting(Context context) {
        MIN_IMAGE_WIDTH = ScreenUtils.convertDpToPx(context, 100);
        MIN_IMAGE_HEIGHT = ScreenUtils.convertDpToPx(context, 80);

        mContext = context;
        mImageCount = 0;
        mResolutionUtil = new ResolutionUtils(context);

        removeAllViews();

        setOnTouchListener((v,e) -> {
            // A down outside the selected frame's rectangle deselects it and notifies
            // mNothingSelectedListener; with nothing selected, any down just notifies. Raw
            // coordinates are compared with getGlobalVisibleRect so that neither side is relative
            // to this layout.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                if (mCurrentView != null) {
                    Rect rect = new Rect();
                    mCurrentView.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                        deselectImage();

                        if (mNothingSelectedListener != null) {
                            mNothingSelectedListener.onSelectedNothing();
                        }
                    }
                }
                else if (mNothingSelectedListener != null) {
                    mNothingSelectedListener.onSelectedNothing();
                }
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }

            // Returning false leaves the event unconsumed by the listener, so the layout's own
            // onTouchEvent still runs.
            return false;
        });
    }

    /**
     * clearImageRegion already nulls mCurrentView, so focusChangeBtnStatus then hides every scale
     * button.
     */
    public void deselectImage() {
        if (mCurrentView != null) {
            clearImageRegion();
            mCurrentView = null;
            focusChangeBtnStatus();
        }
    }

    /**
     * True in every case except when exactly MAX_ATTACH_IMAGE images are counted.
     */
    public boolean isAttachImage() {
        return mImageCount != MAX_ATTACH_IMAGE;
    }

    /**
     * Returns the first NImageView among the selected frame's children, or null when nothing is
     * selected or the frame holds none.
     */
    public NImageView getCurrentImageView() {
        if (null == mCurrentView) {
            return null;
        }

        int count = mCurrentView.getChildCount();

        for (int inx = 0 ; inx < count ; inx++)
        {
            View child = mCurrentView.getChildAt(inx);

            if (child instanceof NImageView)
            {
                return (NImageView)child;
            }
        }

        return null;
    }


    /**
     * Same search as getCurrentImageView, over any given frame.
     */
    public NImageView getImageView(ViewGroup p) {
        int count = p.getChildCount();
        if (count == 0) {
            return null;
        }

        for (int inx = 0 ; inx < count ; inx++)
        {
            View child = p.getChildAt(inx);

            if (child instanceof NImageView)
            {
                return (NImageView)child;
            }
        }

        return null;
    }

    /**
     * Swaps the selected image's bitmap as given, without the MAX_BITMAP_WIDTH rescaling of
     * addBitmapToImage, and passes null to setOnlyImageUrl.
     */
    public void changeImageView(Bitmap bm) {
        if (bm == null) {
            return;
        }

        if (mCurrentView != null) {
            NImageView view = getCurrentImageView();
            if (view == null) {
                return;
            }

            view.setImageBitmap(bm);
            view.setOnlyImageUrl(null);

            mIsPristine = false;
        }
    }


    /**
     * Hands the path to the selected image's setImageUrl; an empty path or no selection is
     * ignored.
     */
    public void changeImageView(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        if (mCurrentView != null) {
            NImageView view = getCurrentImageView();
            if (view == null) {
                return;
            }

            view.setImageUrl(imgPath);

            mIsPristine = false;
        }
    }

    /**
     * Adds a frame whose picture Glide loads from path while filename is stored on the view; a
     * zero width or height becomes 200. The count is raised here directly because addBitmapToImage
     * is not used, and mIsPristine is left unchanged.
     */
    public void addTemplateImageView(String path, String filename, int posX, int posY, int width, int height, int rotate)
    {
        if (StringUtils.isNullOrEmpty(path))
        {
            return;
        }

        if (width == 0) {
            width = 200;
        }
        if (height == 0) {
            height = 200;
        }


        // configure add image view
        ViewGroup imageFrame = addLayoutFrame(posX, posY, width, height, rotate);

        NButton scaleBtn = addScaleBtn();
        setPosScaleBtn(scaleBtn, width, height);
        imageFrame.addView(scaleBtn);


        NImageView picture = new NImageView(mContext);
        picture.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        imageFrame.addView(picture);

        picture.post(() -> picture.setScaleType(ImageView.ScaleType.CENTER_CROP));
        // The tag records the requested frame size, as addBitmapToImage records the scaled bitmap
        // size.
        picture.setTag(new Point(width, height));
        picture.setOnlyImageUrl(filename);


        Glide.with(this.getContext().getApplicationContext()).load(path).into(picture);


        mImageCount++;


        View scaleBg = addLayoutBgView(width, height);
        imageFrame.addView(scaleBg);


        this.addView(imageFrame);
        focusChangeBtnStatus();
    }

    public void addImageView(Bitmap bm) {

        addImageView(bm, null);

    }

    /**
     * Fits the bitmap inside the layout less a margin of two sixteenths of mMaxWidth on each axis,
     * keeping its aspect ratio, then centres it. Example: a 1080x1440 layout gives margin 134 and
     * limits of 946x1306; a 2000x1000 bitmap shrinks to 946x473 and lands at (67, 483).
     */
    public void addImageView(Bitmap bm, String filename)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();

        int rotate = 0;

        // the same margin is applied to both axes
        int layoutMargin = (mMaxWidth / 16 * 2);

        int layoutWidth = (mMaxWidth - layoutMargin);
        int layoutHeight = (mMaxHeight - layoutMargin);

        int posX = 0;
        int posY = 0;

        if (width > layoutWidth) {
            width = layoutWidth;
            height = (layoutWidth * bm.getHeight() / bm.getWidth());
        }

        // This runs after the width check, and shrinking the height only narrows the width
        // further, so a bitmap too large on both axes ends within both limits.
        if (height > layoutHeight) {
            height = layoutHeight;
            width = (layoutHeight * bm.getWidth() / bm.getHeight());
        }

        posX = ((mMaxWidth - width) / 2);
        posY = ((mMaxHeight - height) / 2);

        addImageView(bm, posX, posY, width, height, rotate, filename);
    }

    /**
     * Builds a frame at (posX, posY) with the given size and rotation; a zero width or height
     * defaults to half the bitmap's, and a null bitmap adds nothing.
     */
    public void addImageView(Bitmap bm, int posX, int posY, int width, int height, int rotate, String filename) {

        if (bm == null) {
            return;
        }
        if (width == 0) {
            width = bm.getWidth() / 2;
        }
        if (height == 0) {
            height = bm.getHeight() / 2;
        }

        // configure add image view
        ViewGroup imageFrame = addLayoutFrame(posX, posY, width, height, rotate);

        NButton scaleBtn = addScaleBtn();
        setPosScaleBtn(scaleBtn, width, height);
        imageFrame.addView(scaleBtn);


        NImageView iv = addBitmapToImage(bm);
        iv.setOnlyImageUrl(filename);
        imageFrame.addView(iv);


        View scaleBg = addLayoutBgView(width, height);
        imageFrame.addView(scaleBg);

        this.addView(imageFrame);
        focusChangeBtnStatus();

        mIsPristine = false;
    }

    /**
     * Frames are placed by translation (setX/setY) rather than layout margins, and mMoveListener
     * receives their touches.
     */
    private ViewGroup addLayoutFrame(int posX, int posY, int width, int height, int rotate) {
        RelativeLayout p = new RelativeLayout(mContext);
        p.setClickable(false);

        p.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        p.setRotation(rotate);
        p.setOnTouchListener(mMoveListener);

        p.setX(posX);
        p.setY(posY);

        return p;
    }

    /**
     * Rescales an oversized bitmap so its shorter side is MAX_BITMAP_WIDTH, keeping aspect ratio:
     * 3000x2000 becomes 1560x1040, and 2000x3000 becomes 1040x1560. The resulting size is stored
     * as the view's tag, and mImageCount is raised here for the bitmap paths.
     */
    private NImageView addBitmapToImage(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int max_length = MAX_BITMAP_WIDTH;

        if (width > max_length || height > max_length) {
            if (width < height) {
                width = max_length;
                height = max_length * height / bm.getWidth();
            } else if (width == height) {
                width = max_length;
                height = max_length;
            } else {
                width = max_length * width / bm.getHeight();
                height = max_length;
            }
        }

        NImageView iv = new NImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setImageBitmap(Bitmap.createScaledBitmap(bm, width, height, true));
        iv.setTag(new Point(width, height));
        mImageCount++;
        return iv;
    }

    /**
     * Highlight layer sized like the frame, hidden until setFocusImageView(true) shows it.
     */
    private View addLayoutBgView(int width, int height) {
        RelativeLayout p = new RelativeLayout(mContext);
        p.setClickable(false);
        p.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        p.setBackgroundResource(R.drawable.bg_current_image);
        p.setVisibility(View.INVISIBLE);

        return p;
    }

    /**
     * Shows or hides every RelativeLayout child of the selected frame, which in frames built here
     * is the highlight view.
     */
    private void setFocusImageView(boolean enable) {

        if (mCurrentView == null)
        {
            return;
        }

        int count = mCurrentView.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = mCurrentView.getChildAt(i);
                if (v instanceof RelativeLayout) {
                    if (enable) {
                        v.setVisibility(View.VISIBLE);
                    } else {
                        v.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Resizes only the first RelativeLayout child, the highlight, to the new frame size.
     */
    private void setScaleBgLayout(ViewGroup p, int width, int height) {

        if (p == null)
        {
            return;
        }

        int count = p.getChildCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = p.getChildAt(i);
                if (v instanceof RelativeLayout) {
                    v.getLayoutParams().width = width;
                    v.getLayoutParams().height= height;
                    break;
                }
            }
        }
    }

    /**
     * Downloads the image on a background task; on success it is added centred, with the URL as
     * its filename.
     */
    public void addImageView(String urlPath) {
        new LoadUrlImage().execute(urlPath);
    }

    public int getAttachImageCount() {
        return mImageCount;
    }

    /**
     * Counts attached images whose getImageUrl is empty, looking up the first mImageCount images
     * by index.
     */
    public int getUploadImageCount() {
        int uploadCount = 0;
        for (int i = 0 ; i < mImageCount ; i++) {

            NImageView iv = getChildAttachImg(i);

            if (iv != null) {
                if (TextUtils.isEmpty(iv.getImageUrl()))
                {
                    uploadCount++;
                }
            }
        }
        return uploadCount;
    }

    /**
     * Returns the pos-th NImageView, counting across frames in child order, or null when there are
     * fewer; each call walks from the first child.
     */
    public NImageView getChildAttachImg(int pos) {
        for (int index = 0, resolvedIndex = 0 ; index < this.getChildCount() ; index++)
        {
            View p = this.getChildAt(index);

            if (p instanceof RelativeLayout) {
                for (int j = 0 ; j < ((RelativeLayout) p).getChildCount() ; j++)
                {
                    View iv = ((RelativeLayout) p).getChildAt(j);

                    if (iv instanceof NImageView)
                    {
                        if (resolvedIndex == pos)
                        {
                            return ((NImageView) iv);
                        }

                        resolvedIndex++;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the first image in child order whose getImageUrl is empty, or null.
     */
    public NImageView getUploadAttachImg() {
        for (int index = 0 ; index < this.getChildCount() ; index++) {
            View p = this.getChildAt(index);

            if (p instanceof RelativeLayout) {

                int count = ((RelativeLayout) p).getChildCount();
                for (int j = 0 ; j < count ; j++) {
                    View iv = ((RelativeLayout) p).getChildAt(j);
                    if (iv instanceof NImageView) {
                        if (TextUtils.isEmpty(((NImageView) iv).getImageUrl())) {
                            return ((NImageView) iv);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one PostImage2 per image found. Position counts only images actually found, so it
     * stays contiguous. x, y and rotation come from the frame, while width and height are the
     * image view's laid-out size. Returns an empty list when there are no images.
     */
    public List<PostImage2> export()
    {
        List<PostImage2> imageList = new ArrayList<>();

        if (mImageCount > 0)
        {
            for (int i = 0, p = 0; i < mImageCount; i++)
            {
                NImageView iv = getChildAttachImg(i);

                if (iv != null) {
                    ViewGroup parent = (ViewGroup) iv.getParent();

                    PostImage2 postImage = new PostImage2(
                            iv.getImageUrl(),
                            p,
                            (int) parent.getX(),
                            (int) parent.getY(),
                            iv.getWidth(),
                            iv.getHeight(),
                            (int) ((ViewGroup) iv.getParent()).getRotation(),
                                  false,
                            1.f
                    );

                    Nlog.d(TAG, postImage.toString());
                    imageList.add(postImage);
                    p++;
                }
            }
        }


        return imageList;
    }

    /**
     * Returns null instead of an empty list when the count is zero, and uses the lookup index i as
     * the position.
     */
    @Deprecated
    public List<PostImage2> getImageInfoList() {
        if (mImageCount == 0 ) {
            return null;
        }

        List<PostImage2> imageList = new ArrayList<>();
        for (int i = 0; i < mImageCount; i++) {

            NImageView iv = getChildAttachImg(i);
            if (iv != null) {
                ViewGroup parent = (ViewGroup) iv.getParent();

                PostImage2 postImage = new PostImage2();
                postImage.setUrl(iv.getImageUrl());
                postImage.setPosition(i);
                postImage.setPosX((int) parent.getX());
                postImage.setPosY((int) parent.getY());
                postImage.setWidth(iv.getWidth());
                postImage.setHeight(iv.getHeight());
                postImage.setRotate((int)((ViewGroup)iv.getParent()).getRotation());

                Nlog.d(TAG, postImage.toString());
                imageList.add(postImage);
            }
        }
        return imageList;
    }

    /**
     * Shows the scale button only on the selected frame and only while unlocked, and sets it GONE
     * elsewhere. Every child of this layout is cast to ViewGroup, so only frames may be added
     * here.
     */
    public void focusChangeBtnStatus() {
        int countMain = this.getChildCount();

        if (countMain > 0) {
            for (int i = 0; i < countMain; i++) {
                ViewGroup p = (ViewGroup) this.getChildAt(i);
                int countSub = p.getChildCount();
                if (countSub > 0) {
                    for (int j = 0; j < countSub; j++) {
                        View btn = (View) p.getChildAt(j);
                        if (btn instanceof NButton) {

                            if (p == mCurrentView
                                    && !mIsLock) {
                                btn.setVisibility(View.VISIBLE);
                            } else {
                                btn.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-adding the selected frame moves it to the end of the child list, drawing it above the
     * others and changing its index in getChildAttachImg; this is skipped during an image move.
     */
    private void focusChangeMostTop() {
        Nlog.d(TAG, "focusChangeMostTop()");
        if (mCurrentView != null && currentMode != MODE_MOVE_IMG) {
            this.removeView(mCurrentView);
            this.addView(mCurrentView);
        }
    }

    /**
     * Resize handler on each scale button; the button's parent is the frame being resized, and the
     * event is always consumed.
     */
    private OnTouchListener mScaleTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {

            ViewGroup vp = (ViewGroup) v.getParent();

            if (vp != null) {
                actionEventScale(v, vp, e);
            }

            return true;
        }
    };

    /**
     * A new button starts hidden when the layout is locked.
     */
    private NButton addScaleBtn() {
        NButton btn = new NButton(mContext);
        btn.setBackgroundResource(R.drawable.btn_image_zoom);
        btn.setOnTouchListener(mScaleTouchListener);
        if (mIsLock) {
            btn.setVisibility(View.GONE);
        }

        return btn;
    }

    /**
     * Puts the 24dp button BUTTON_GAP pixels inside the frame's bottom-right corner; with a 72 px
     * button, a 400x300 frame gets it at (308, 208).
     */
    private void setPosScaleBtn(View btn, int width, int height) {
        int btnSize = ScreenUtils.convertDpToPx(mContext,24);

        btn.setLayoutParams(new RelativeLayout.LayoutParams(btnSize, btnSize));
        btn.setX(width - btnSize - BUTTON_GAP);
        btn.setY(height - btnSize - BUTTON_GAP);
    }

    /**
     * Sets every scale button in every frame VISIBLE or GONE; like focusChangeBtnStatus, it
     * assumes all children are ViewGroups.
     */
    private void visibleAllScaleBtn(boolean visible) {
        int countMain = this.getChildCount();
        if (countMain > 0) {
            for (int i = 0; i < countMain; i++) {
                View p = (View) this.getChildAt(i);
                int countSub = ((ViewGroup) p).getChildCount();
                if (countSub > 0) {
                    for (int j = 0; j < countSub; j++) {
                        View btn = (View) ((ViewGroup) p).getChildAt(j);
                        if (btn instanceof NButton) {


                            if (visible) {
                                btn.setVisibility(View.VISIBLE);
                            } else {
                                btn.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On down, records the touch point; on each move in MODE_SCALE_DRAG, grows the frame by the
     * offset from that point. Width and height are rounded up to even, raised to the MIN_IMAGE
     * sizes, then capped at this layout's size, so a layout smaller than the minimum wins.
     * Example: a 300 px wide frame dragged 15 px gives 315, rounded to 316.
     */
    private void actionEventScale(View view, ViewGroup layout, MotionEvent e) {

        clickCount = 0;

        int actionMasked = e.getAction() & MotionEvent.ACTION_MASK;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                startPoint.set((int) e.getX(), (int) e.getY());
                currentMode = MODE_SCALE_DRAG;
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                currentMode = MODE_NONE;
                break;

            case MotionEvent.ACTION_MOVE:
                if (MODE_SCALE_DRAG == currentMode) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                    float endX = e.getX();
                    float endY = e.getY();
                    int width = layout.getWidth() + (int) (endX - startPoint.x);

                    if (width % 2 != 0) {
                        width += 1;
                    }

                    if (width < MIN_IMAGE_WIDTH) {
                        width = MIN_IMAGE_WIDTH;
                    }

                    if (width > getWidth()) {
                        width = getWidth();
                    }

                    int height = layout.getHeight() + (int) (endY - startPoint.y);

                    if (height % 2 != 0) {
                        height += 1;
                    }

                    if (height < MIN_IMAGE_HEIGHT) {
                        height = MIN_IMAGE_HEIGHT;
                    }

                    if (height > getHeight()) {
                        height = getHeight();
                    }

                    // The frame's layout params object receives the new size and is also set on
                    // the image view; the button and highlight are then repositioned and resized
                    // to match.
                    NImageView iv = getImageView(layout);
                    if (iv != null) {
                        params.width = width;
                        params.height = height;

                        iv.setLayoutParams(params);
                        if (view != null) {
                            setPosScaleBtn(view, width, height);
                        }


                        setScaleBgLayout(layout, width, height);
                    }

                    mIsPristine = false;
                }
                break;
        }
    }



    /**
     * Hides the selected frame's highlight, calls onSelected(false) once for each child of this
     * layout, zeroes every frame's padding and clears the selection.
     */
    public void clearImageRegion() {
        int count = this.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ViewGroup p =(ViewGroup) this.getChildAt(i);
                setFocusImageView(false);

                if (mImageSelectedListener != null) {
                    mImageSelectedListener.onSelected(false);
                }

                p.setPadding(0, 0, 0, 0);
            }
        }

        mCurrentView = null;
    }

    /**
     * Removes every frame, which also resets the count, and clears the selection, only when there
     * are frames at all.
     */
    public void clearAllImage() {
        int count = this.getChildCount();
        if (count > 0) {
            removeAllViews();
            mCurrentView = null;
        }
    }

    private boolean actionEventMove(View v, MotionEvent e) {
        int nEvtAction = e.getAction() & MotionEvent.ACTION_MASK;
        switch (nEvtAction) {
            case MotionEvent.ACTION_DOWN:
                // Offset from the touch point to the frame position in raw coordinates; each move
                // adds it to the new raw point, so the grabbed spot stays under the finger while
                // the frame moves.
                oldXvalue = v.getX() - e.getRawX();
                oldYvalue = v.getY() - e.getRawY();

                mLastMotionX = e.getX();
                mLastMotionY = e.getY();

                // A second down within DOUBLE_CLICK_TIME of the recorded one resets mClickDown and
                // skips the highlight and onSelected(true). Example: with downs at 1000 ms and
                // 1200 ms, 1000 + 300 > 1200, so the second down is skipped.
                if (0 != mClickDown && mClickDown + DOUBLE_CLICK_TIME > System.currentTimeMillis())
                {
                    mClickDown = 0;
                }
                else
                {
                    mClickDown = System.currentTimeMillis();

                    setFocusImageView(true);

                    if (mImageSelectedListener != null)
                    {
                        mImageSelectedListener.onSelected (true);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // A locked frame can still be selected but not moved.
                if (mIsLock) {
                    return true;
                }
                int moveX = Math.abs((int) (mLastMotionX - e.getX()));
                int moveY = Math.abs((int) (mLastMotionY - e.getY()));


                // Clearing mClickDown means that a down after a drag starts a fresh double-tap
                // window.
                if (moveX >= 0 || moveY >= 0) {
                    mClickDown = 0;
                }

                float posX = e.getRawX() + oldXvalue;
                float posY = e.getRawY() + oldYvalue;

                // The four bound helpers return their input unchanged, so the position is not
                // clamped; with magnetism on, centre snapping may still adjust it and show a guide
                // line.
                posX = getMinLeftPos(posX);
                posX = getMaxRightPos(posX);
                v.setX(mIsMagnetic ? centerVerticalPosX(posX) : posX);

                posY = getMinTopPos(posY);
                posY = getMaxBottomPos(posY);
                v.setY(mIsMagnetic ? centerHorizontalPosY(posY) : posY);

                mIsPristine = false;

                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
        }
        return true;
    }

    int clickCount = 0;
    long duration, startTime;
    static final int MAX_DURATION = 500;
    float oldXvalue, oldYvalue;

    /**
     * Every touch on a frame selects it: a different previous selection loses its highlight first,
     * then button visibility is refreshed before the gesture is handled. One pointer drags, two
     * are ignored, and more return before currentMode is reset.
     */
    private OnTouchListener mMoveListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {

            if (mCurrentView != null && mCurrentView != v)
            {
                clearImageRegion();
            }

            mCurrentView = (ViewGroup) v;
            focusChangeBtnStatus();
            int nPointCnt = e.getPointerCount();

            switch (nPointCnt) {
                case 1: {
                    actionEventMove(v, e);
                    break;
                }
                case 2: {
                    break;
                }

                default:
                    return true;
            }

            currentMode = MODE_NONE;
            return true;
        }
    };

    /**
     * Milliseconds within which a second down on a frame counts as a double tap.
     */
    private static final int DOUBLE_CLICK_TIME = 300;
    private float mLastMotionX = 0;
    private float mLastMotionY = 0;
    /**
     * Time of the last counted down, or 0 after a double tap or a move.
     */
    private long mClickDown = 0;
    /**
     * Stays true until an edit here clears it: a move, resize, rotate, delete, image change or
     * bitmap add. resetToPristine sets it again.
     */
    private boolean mIsPristine = true;

    /**
     * Returns the x of the first grid line strictly within 8 px, or x unchanged when the grid is
     * hidden or empty. Example: with lines at 100 and 200, 195 snaps to 200 but 192 stays, because
     * the bound is exclusive.
     */
    private float getNearGridLineX(float x) {
        if (mLayoutGridLineView == null ||
                mLayoutGridLineView.getVisibility() != View.VISIBLE) {
            return x;
        }

        List<Float> xList = mLayoutGridLineView.getGridLinePosXList();

        if (xList == null || xList.size() <= 0) {
            return x;
        }

        for (float linePosX : xList) {
            if (x > (linePosX - 8) && x < (linePosX + 8)) {
                return linePosX;
            }
        }

        return x;
    }

    /**
     * Same as getNearGridLineX, for horizontal lines and y.
     */
    private float getNearGridLineY(float y) {
        if (mLayoutGridLineView == null ||
                mLayoutGridLineView.getVisibility() != View.VISIBLE) {
            return y;
        }

        List<Float> yList = mLayoutGridLineView.getGridLinePosYList();

        if (yList == null || yList.size() <= 0) {
            return y;
        }

        for (float linePosY : yList) {
            if (y > (linePosY - 8) && y < (linePosY + 8)) {
                return linePosY;
            }
        }

        return y;
    }

    /**
     * When the frame's centre is less than 8 px from the layout's centre, shifts the frame so the
     * two match and shows the vertical centre line. Example: in a layout 1000 wide (centre 500), a
     * frame 300 wide at posX 345 has its centre at 495, so it moves to 350.
     */
    private float centerVerticalPosX(float posX) {
        if (mCurrentView == null)
            return posX;

        float x = posX + (mCurrentView.getWidth() / 2);
        float centerX = (getWidth() / 2);

        if (((x - 8) < centerX) && (centerX < (x + 8))) {
            if (mLayoutGuideLineView != null ) mLayoutGuideLineView.showCenterVerticalLine();
            float centerPosX = posX - (x - centerX);

            return centerPosX;
        }
        return posX;
    }

    /**
     * Vertical counterpart of centerVerticalPosX, using heights and the horizontal centre line;
     * the half sizes use integer division before becoming floats.
     */
    private float centerHorizontalPosY(float posY)
    {
        if (mCurrentView == null)
            return posY;

        float y = posY + (mCurrentView.getHeight() / 2);
        float centerY = (getHeight() / 2);

        if (((y - 8) < centerY) && (centerY < (y + 8))) {
            if (mLayoutGuideLineView != null ) mLayoutGuideLineView.showCenterHorizontalLine();
            float centerPosY = posY - (y - centerY);

            return centerPosY;
        }

        return posY;
    }

    private float getMinLeftPos(float posX) {
        return posX;
    }

    private float getMinTopPos(float posY) {
        return posY;
    }

    private float getMaxBottomPos(float posY) {
        return posY;
    }

    private float getMaxRightPos(float posX) {
        return posX;
    }

    /**
     * Caps a width so the selected frame's right edge stays inside mMaxWidth less the warning
     * view's cutting padding, so the warning view must be set whenever a frame is selected.
     * Example: with mMaxWidth 1000, padding 40 and frame x 700, a width of 400 would reach 1100 >
     * 960, so 260 is returned.
     */
    private int getMaxScaleWidth(int width) {
        if (mCurrentView == null) {
            return width;
        }

        int padding = mLayoutWarningGuideView.getCuttingPadding();

        float valWidth = (mCurrentView.getX() + width);

        if (valWidth > (mMaxWidth - padding)) {
            valWidth = (mMaxWidth - padding - mCurrentView.getX());

            return (int) valWidth;
        }

        return width;
    }

    /**
     * Same cap for height, using mMaxHeight and the frame's y.
     */
    private int getMaxScaleHeight(int height) {
        if (mCurrentView == null) {
            return height;
        }

        int padding = mLayoutWarningGuideView.getCuttingPadding();

        float valHeight = (mCurrentView.getY() + height);

        if (valHeight > (mMaxHeight - padding)) {
            valHeight = (mMaxHeight - padding - mCurrentView.getY());

            return (int) valHeight;
        }

        return height;
    }


    public void resetToPristine() {
        mIsPristine = true;
    }

    public boolean isPristine() {
        return mIsPristine;
    }

    /**
     * 서버에서 이미지를 다운로드 할 때 사용한다.
     */
    private class LoadUrlImage extends AsyncTask<String, Void, Bitmap> {

        /**
         * Saved in doInBackground so onPostExecute can store it as the image's filename.
         */
        private String url;

        /**
         * Opens a connection and decodes the response into a bitmap off the UI thread; a malformed
         * URL or an I/O error is printed and yields null.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                url = strings [0];
                URL u = new URL(strings[0]);
                URLConnection con = u.openConnection();
                return BitmapFactory.decodeStream(con.getInputStream());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            if (bm != null)  {
                addImageView(bm, url);
            }
        }
    }
}
