/*
 * Bottom editing menu for a book cover: a FrameLayout that stacks inflated panels on top of a main
 * bar with three buttons, for photo layout, text and background colour. Tapping a main button adds
 * a panel. The text panel can in turn stack colour, font and alignment sub-panels, each held in
 * its own View field that is null while closed. Choices go out through two listeners:
 * onEditCoverMenuListener gets menu, photo-layout and cover-colour picks, and
 * Config.OnChangeCoverText gets text colour, font and gravity, each flagged by whether the title
 * tab is selected. Stored fonts and gravity are read from the MakeBookInfo singleton, and
 * outSideTouch lets the host close panels one at a time.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.activity.FontDownloadActivity;
import com.zennolix.doy.adapter.FontListAdapter;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model.MakeBookInfo;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.utils.ColorButton;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.FontHelper;
import com.support.nam.Nlog;
import com.support.nam.StringUtils;
import com.support.nam.widget.NTextView;

import java.util.List;

public class CoverEditMenu extends FrameLayout {
    private static final String TAG = DoyUtils.makeTag(CoverEditMenu.class);

    /**
     * Which main button was tapped; passed to onClickEditType.
     */
    public enum EditMenu {
        PHOTO,
        TEXT,
        BGCOLOR
    }
    /**
     * Photo layout choices sent to onClickPhotoType; each carries a fixed int, 0 to 3 in
     * declaration order, read through getValue.
     */
    public enum EditPhoto {
        titleImage(0),
        titleFitImage(1),
        fitImage(2),
        title(3);

        int value;

        EditPhoto(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Context mContext;
    /**
     * Inflated panels, each non-null only while added as a child; outSideTouch and the close
     * buttons test these fields to know what is open. mEditTextViewColor holds either the text
     * colour panel or the cover background colour panel, since both inflate the same layout into
     * it.
     */
    private View mMainView, mEditPhotoView, mEditTextView, mEditTextViewColor, mEditTextViewFont, mEditTextViewGravity;

    private LinearLayout mLayoutMainPhoto,
            mLayoutMainText,
            mLayoutTypeTitleImage,
            mLayoutTypeTitleFitImage,
            mLayoutTypeFitImage,
            mLayoutTypeTitle,
            mLayoutTitle,
            mLayoutSubTitle,
            mLayoutTextColor,
            mLayoutFont,
            mLayoutTextGravity;
    /**
     * Alignment buttons, set only once buildEditTextViewGravity has run; mClickGravity and
     * initGravityBtnState rely on them being assigned.
     */
    private LinearLayout mLayoutVerticalTop, mLayoutVerticalMid, mLayoutVerticalBottom;
    private LinearLayout mLayoutHorizontalLeft, mLayoutHorizontalCenter, mLayoutHorizontalRight;

    /**
     * Created anew each time the font panel opens; the title and subtitle tabs refresh it only
     * when it is non-null.
     */
    private FontListAdapter mFontListAdapter;
    private onEditCoverMenuListener mCoverEditMenuListener;
    private Config.OnChangeCoverText mChangeCoverTextListener;
    private LinearLayout mLayoutMainBgColor;

    /**
     * Every constructor inflates and attaches the main bar at once, so the main buttons exist
     * before any listener can be set.
     */
    public CoverEditMenu(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    public CoverEditMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    public CoverEditMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    /**
     * Closes at most one panel per call and returns true if it did, so the host can consume a
     * touch outside the menu; false means only the main bar is showing. Sub-panels are checked
     * before the text panel, so a colour, font or gravity panel stacked on the text panel goes
     * first. Closing photo, colour or text calls initMainBtn; closing font or gravity does not,
     * because the text panel beneath stays open.
     */
    public boolean outSideTouch() {
        if (null != mEditPhotoView) {
            removeView(mEditPhotoView);
            mEditPhotoView = null;
            initMainBtn();
            return true;
        }

        if (null != mEditTextViewColor) {
            removeView(mEditTextViewColor);
            mEditTextViewColor = null;
            initMainBtn();
            return true;
        }

        if (null != mEditTextViewFont) {
            removeView(mEditTextViewFont);
            mEditTextViewFont = null;
            return true;
        }

        if (null != mEditTextViewGravity) {
            removeView(mEditTextViewGravity);
            mEditTextViewGravity = null;
            return true;
        }

        if (null != mEditTextView) {
            removeView(mEditTextView);
            mEditTextView = null;
            initMainBtn();
            return true;
        }

        return false;
    }

    private void initLayout() {
        // Inflated with attachToRoot false and added afterwards, so the main bar is the first
        // child and every panel added later draws above it.
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_main, this, false);
        buildEditMain();
        addView(mMainView);
    }

    /**
     * Idle state: all three main buttons are marked selected at once, whereas the click handlers
     * clear all three and select only the tapped one.
     */
    private void initMainBtn() {
        mLayoutMainPhoto.setSelected(true);
        mLayoutMainText.setSelected(true);
        mLayoutMainBgColor.setSelected(true);
    }

    private void releaseMainBtn() {
        mLayoutMainPhoto.setSelected(false);
        mLayoutMainText.setSelected(false);
        mLayoutMainBgColor.setSelected(false);
    }

    private void buildEditMain() {
        mLayoutMainPhoto = (LinearLayout) mMainView.findViewById(R.id.layoutEditPhoto);
        // Each main button follows the same order: clear the bar, add its panel, mark itself
        // selected, then notify the listener if one is set.
        mLayoutMainPhoto.setOnClickListener(v -> {
            releaseMainBtn();
            addEditPhotoView();
            mLayoutMainPhoto.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickEditType(EditMenu.PHOTO);
            }
        });

        mLayoutMainText = (LinearLayout) mMainView.findViewById(R.id.layoutEditText);
        mLayoutMainText.setOnClickListener(v -> {
            releaseMainBtn();
            addEditTextView();
            mLayoutMainText.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickEditType(EditMenu.TEXT);
            }
        });

        mLayoutMainBgColor = (LinearLayout) mMainView.findViewById(R.id.layoutEditColor);
        mLayoutMainBgColor.setOnClickListener(v -> {
            releaseMainBtn();
            // The cover colour panel is stored in mEditTextViewColor, the same field as the text
            // colour panel, so outSideTouch and its close button treat both alike.
            addEditCoverColor();
            mLayoutMainBgColor.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickEditType(EditMenu.BGCOLOR);
            }
        });

        initMainBtn();
    }

    private void addEditPhotoView() {
        mEditPhotoView = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_photo, this, false);
        buildEditPhotoView();
        addView(mEditPhotoView);
    }

    /**
     * Clears all four layout choices so only the tapped one ends selected; none is preselected
     * when the panel opens.
     */
    private void releaseImageTypeBtn() {
        mLayoutTypeTitleImage.setSelected(false);
        mLayoutTypeTitleFitImage.setSelected(false);
        mLayoutTypeFitImage.setSelected(false);
        mLayoutTypeTitle.setSelected(false);
    }

    private void buildEditPhotoView() {
        mLayoutTypeTitleImage = (LinearLayout) mEditPhotoView.findViewById(R.id.layoutTitleImage);
        mLayoutTypeTitleImage.setOnClickListener(v -> {
            releaseImageTypeBtn();
            mLayoutTypeTitleImage.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickPhotoType(EditPhoto.titleImage);
            }
        });

        mLayoutTypeTitleFitImage = (LinearLayout) mEditPhotoView.findViewById(R.id.layoutTitleFitImage);
        mLayoutTypeTitleFitImage.setOnClickListener(v -> {
            releaseImageTypeBtn();
            mLayoutTypeTitleFitImage.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickPhotoType(EditPhoto.titleFitImage);
            }
        });

        mLayoutTypeFitImage = (LinearLayout) mEditPhotoView.findViewById(R.id.layoutFitImage);
        mLayoutTypeFitImage.setOnClickListener(v -> {
            releaseImageTypeBtn();
            mLayoutTypeFitImage.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickPhotoType(EditPhoto.fitImage);
            }
        });

        mLayoutTypeTitle = (LinearLayout) mEditPhotoView.findViewById(R.id.layoutTitle);
        mLayoutTypeTitle.setOnClickListener(v -> {
            releaseImageTypeBtn();
            mLayoutTypeTitle.setSelected(true);
            if (null != mCoverEditMenuListener) {
                mCoverEditMenuListener.onClickPhotoType(EditPhoto.title);
            }
        });

        ImageView imgClose = (ImageView) mEditPhotoView.findViewById(R.id.imgClose);
        // Has the same effect as outSideTouch closing this panel: field cleared and main bar back
        // to its idle state.
        imgClose.setOnClickListener(v -> {
            removeView(mEditPhotoView);
            mEditPhotoView = null;
            initMainBtn();
        });
    }

    private void addEditTextView() {
        mEditTextView = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_text, this, false);
        buildEditTextView();
        addView(mEditTextView);
    }

    private void buildEditTextView() {
        mLayoutTitle = (LinearLayout) mEditTextView.findViewById(R.id.layoutTitle);
        // The title tab starts selected each time the text panel is built. Colour, font and
        // gravity changes read mLayoutTitle.isSelected() to decide between title (true) and
        // subtitle (false).
        mLayoutTitle.setSelected(true);
        mLayoutTitle.setOnClickListener(v -> {
            mLayoutTitle.setSelected(true);
            mLayoutSubTitle.setSelected(false);
            // Only an already built font list is re-highlighted; if the font panel was never
            // opened, the tab switch just updates the font name label.
            if (null != mFontListAdapter) {
                mFontListAdapter.setCurrentFontName(MakeBookInfo.getInstance().getTitleFont());
                mFontListAdapter.notifyDataSetChanged();
            }
            showCurrentFontName(MakeBookInfo.getInstance().getTitleFont());
        });

        mLayoutSubTitle = (LinearLayout) mEditTextView.findViewById(R.id.layoutSubTitle);
        mLayoutSubTitle.setOnClickListener(v -> {
            mLayoutTitle.setSelected(false);
            mLayoutSubTitle.setSelected(true);
            if (null != mFontListAdapter) {
                mFontListAdapter.setCurrentFontName(MakeBookInfo.getInstance().getSubTitleFont());
                mFontListAdapter.notifyDataSetChanged();
            }
            showCurrentFontName(MakeBookInfo.getInstance().getSubTitleFont());
        });

        mLayoutTextColor = (LinearLayout) mEditTextView.findViewById(R.id.layoutColor);
        mLayoutTextColor.setOnClickListener(v -> addEditTextViewColor());

        mLayoutFont = (LinearLayout) mEditTextView.findViewById(R.id.layoutFont);
        mLayoutFont.setOnClickListener(v -> addEditTextViewFont());

        mLayoutTextGravity = (LinearLayout) mEditTextView.findViewById(R.id.layoutGravity);
        mLayoutTextGravity.setOnClickListener(v -> addEditTextViewGravity());

        ImageView imgClose = (ImageView) mEditTextView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            removeView(mEditTextView);
            mEditTextView = null;
            initMainBtn();
        });

        // Marks the three text tools selected together, mirroring the idle main bar.
        initTextMenuBtn();
    }

    private void addEditTextViewColor() {
        mEditTextViewColor = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_text_color, this, false);
        buildEditTextViewColor();
        addView(mEditTextViewColor);
    }

    private void buildEditTextViewColor() {
        LinearLayout layoutContainer = (LinearLayout) mEditTextViewColor.findViewById(R.id.layoutColor);
        // Each colour circle carries its colour string as its view tag, which is cast to String
        // and forwarded along with the title flag.
        ColorButton.buildCircleColorButton(mContext, layoutContainer, v -> {
            if (null != mChangeCoverTextListener) {
                String tag = (String) v.getTag();
                mChangeCoverTextListener.onTextColor(mLayoutTitle.isSelected(), tag);
            }
        });

        ImageView imgClose = (ImageView) mEditTextViewColor.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            removeView(mEditTextViewColor);
            mEditTextViewColor = null;
            initMainBtn();
        });
    }

    private void addEditTextViewFont() {
        mEditTextViewFont = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_text_font, this, false);
        builcEditTextViewFont();
        addView(mEditTextViewFont);
    }

    private void builcEditTextViewFont() {
        // Opens the font download screen, then closes one panel via outSideTouch; with just the
        // text and font panels open, that is the font panel.
        LinearLayout mLayoutFontDownload = (LinearLayout) mEditTextViewFont.findViewById(R.id.layoutFontDownload);
        mLayoutFontDownload.setOnClickListener(v -> {
            FontDownloadActivity.startActivity(mContext);
            outSideTouch();
        });

        RecyclerView rvFont = (RecyclerView) mEditTextViewFont.findViewById(R.id.rvFont);
        rvFont.setHasFixedSize(true);

        // The highlighted font is the one stored for whichever tab is active when this panel
        // opens.
        String currentFontString = null;
        if (mLayoutTitle.isSelected()) {
            currentFontString = MakeBookInfo.getInstance().getTitleFont();
        } else {
            currentFontString = MakeBookInfo.getInstance().getSubTitleFont();
        }
        mFontListAdapter = new FontListAdapter(mContext, currentFontString);
        // Picking a font moves the highlight locally and reports the font's file name, not its
        // display name, for the active tab.
        mFontListAdapter.setSelectFontListener(fontInfo -> {
            mFontListAdapter.setCurrentFontName(fontInfo.getFileName());
            mFontListAdapter.notifyDataSetChanged();
            if (null != mChangeCoverTextListener) {
                mChangeCoverTextListener.onFont(mLayoutTitle.isSelected(), fontInfo.getFileName());
            }
        });
        rvFont.setAdapter(mFontListAdapter);
        rvFont.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Locally stored fonts are used when there is at least one. Otherwise the font list is
        // fetched asynchronously, and on success the list FontManager then holds is added; on
        // failure an error message is shown and the list stays empty.
        List<FontInfo2> fontInfo2s = FontManager.getInstance().getLocalFontInfos();
        if (null != fontInfo2s && fontInfo2s.size() > 0) {
            mFontListAdapter.addAll(fontInfo2s);
        } else {
            FontHelper.getFontsInfo(mContext, isSuccess -> {
                if(true == isSuccess) {
                    List<FontInfo2> fontInfos = FontManager.getInstance().getFontInfos();
                    if(null != fontInfos && fontInfos.size() > 0) {
                        mFontListAdapter.addAll(fontInfos);
                    }
                } else {
                    Nlog.show(mContext, mContext.getString(R.string.error_get_fontinfo));
                }
            });
        }
        mFontListAdapter.notifyDataSetChanged();

        ImageView imgClose = (ImageView) mEditTextViewFont.findViewById(R.id.imgClose);
        // Closing this sub-panel leaves the main bar as is, since the text panel beneath remains.
        imgClose.setOnClickListener(v -> {
            removeView(mEditTextViewFont);
            mEditTextViewFont = null;
        });
    }

    private void addEditTextViewGravity() {
        mEditTextViewGravity = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_text_gravity, this, false);
        buildEditTextViewGravity();
        addView(mEditTextViewGravity);
    }

    /**
     * Shared by all six alignment buttons. The first switch keeps only the axis not being changed
     * and clears that axis's buttons; the second ORs in the new value. For example, stored
     * TOP|LEFT is 0x30|0x03 = 0x33; tapping Bottom masks with 0x07 to give 0x03, then ORs BOTTOM
     * (0x50) to give 0x53, which is BOTTOM|LEFT.
     */
    private View.OnClickListener mClickGravity = v -> {
        // The starting value comes from getTitleGravity whichever tab is active; the result is
        // sent with the current title flag.
        int gravity = MakeBookInfo.getInstance().getTitleGravity();
        switch (v.getId()) {
            case R.id.layoutCoverTextGravityTop:
            case R.id.layoutCoverTextGravityMid:
            case R.id.layoutCoverTextGravityBottom:
                releaseGravityVerticalBtn();
                // 0x07 equals Gravity.HORIZONTAL_GRAVITY_MASK, so a vertical tap keeps only the
                // horizontal part.
                gravity = gravity & 0x07;
                break;

            case R.id.layoutCoverTextGravityLeft:
            case R.id.layoutCoverTextGravityCenter:
            case R.id.layoutCoverTextGravityRight:
                releaseGravityHorizontalBtn();
                // 0x70 equals Gravity.VERTICAL_GRAVITY_MASK, so a horizontal tap keeps only the
                // vertical part.
                gravity = gravity & 0x70;
                break;
        }

        switch (v.getId()) {
            case R.id.layoutCoverTextGravityTop:
                gravity = gravity | Gravity.TOP;
                break;
            case R.id.layoutCoverTextGravityMid:
                gravity = gravity | Gravity.CENTER_VERTICAL;
                break;
            case R.id.layoutCoverTextGravityBottom:
                gravity = gravity | Gravity.BOTTOM;
                break;

            case R.id.layoutCoverTextGravityLeft:
                gravity = gravity | Gravity.LEFT;
                break;
            case R.id.layoutCoverTextGravityCenter:
                gravity = gravity | Gravity.CENTER_HORIZONTAL;
                break;
            case R.id.layoutCoverTextGravityRight:
                gravity = gravity | Gravity.RIGHT;
                break;
        }

        // Set after the release call above, so the tapped button is the only one selected on its
        // axis.
        v.setSelected(true);
        if (null != mChangeCoverTextListener) {
            mChangeCoverTextListener.onTextGravity(mLayoutTitle.isSelected(), gravity);
        }
    };

    private void buildEditTextViewGravity() {
        mLayoutVerticalTop = (LinearLayout) mEditTextViewGravity.findViewById(R.id.layoutCoverTextGravityTop);
        mLayoutVerticalTop.setOnClickListener(mClickGravity);

        mLayoutVerticalMid = (LinearLayout) mEditTextViewGravity.findViewById(R.id.layoutCoverTextGravityMid);
        mLayoutVerticalMid.setOnClickListener(mClickGravity);

        mLayoutVerticalBottom = (LinearLayout) mEditTextViewGravity.findViewById(R.id.layoutCoverTextGravityBottom);
        mLayoutVerticalBottom.setOnClickListener(mClickGravity);

        mLayoutHorizontalLeft = (LinearLayout) mEditTextViewGravity.findViewById(R.id.layoutCoverTextGravityLeft);
        mLayoutHorizontalLeft.setOnClickListener(mClickGravity);

        mLayoutHorizontalCenter = (LinearLayout) mEditTextViewGravity.findViewById(R.id.layoutCoverTextGravityCenter);
        mLayoutHorizontalCenter.setOnClickListener(mClickGravity);

        mLayoutHorizontalRight = (LinearLayout) mEditTextViewGravity.findViewById(R.id.layoutCoverTextGravityRight);
        mLayoutHorizontalRight.setOnClickListener(mClickGravity);

        ImageView imgClose = (ImageView) mEditTextViewGravity.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            removeView(mEditTextViewGravity);
            mEditTextViewGravity = null;
        });

        // Must run after all six buttons are assigned above, since it marks them.
        initGravityBtnState();
    }

    /**
     * Preselects at most one button per axis from the stored title gravity. A value that matches
     * none of the three options on an axis, such as 0, leaves that axis with nothing selected.
     */
    private void initGravityBtnState() {
        int gravity = MakeBookInfo.getInstance().getTitleGravity();
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (Gravity.LEFT == horizontalGravity) {
            mLayoutHorizontalLeft.setSelected(true);
        } else if (Gravity.CENTER_HORIZONTAL == horizontalGravity) {
            mLayoutHorizontalCenter.setSelected(true);
        } else if (Gravity.RIGHT == horizontalGravity) {
            mLayoutHorizontalRight.setSelected(true);
        }

        if (Gravity.TOP == verticalGravity) {
            mLayoutVerticalTop.setSelected(true);
        } else if(Gravity.CENTER_VERTICAL == verticalGravity) {
            mLayoutVerticalMid.setSelected(true);
        } else if (Gravity.BOTTOM == verticalGravity) {
            mLayoutVerticalBottom.setSelected(true);
        }
    }

    private void releaseGravityVerticalBtn() {
        mLayoutVerticalTop.setSelected(false);
        mLayoutVerticalMid.setSelected(false);
        mLayoutVerticalBottom.setSelected(false);
    }

    private void releaseGravityHorizontalBtn() {
        mLayoutHorizontalLeft.setSelected(false);
        mLayoutHorizontalCenter.setSelected(false);
        mLayoutHorizontalRight.setSelected(false);
    }

    /**
     * Nothing in this class clears these three, so they stay selected for as long as the text
     * panel is open.
     */
    private void initTextMenuBtn() {
        mLayoutTextColor.setSelected(true);
        mLayoutFont.setSelected(true);
        mLayoutTextGravity.setSelected(true);
    }

    private void addEditCoverColor() {
        mEditTextViewColor = LayoutInflater.from(mContext).inflate(R.layout.widget_cover_edit_text_color, this, false);
        buildEditCoverColor();
        addView(mEditTextViewColor);
    }

    private void buildEditCoverColor() {
        LinearLayout layoutContainer = (LinearLayout) mEditTextViewColor.findViewById(R.id.layoutColor);
        // The tag string goes to onClickColor with no title flag, since this panel colours the
        // cover background rather than text.
        ColorButton.buildCircleColorButton(mContext, layoutContainer, view -> {
            if (null != mCoverEditMenuListener) {
                String tag = (String) view.getTag();
                mCoverEditMenuListener.onClickColor(tag);
            }
        });

        ImageView imgClose = (ImageView) mEditTextViewColor.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            removeView(mEditTextViewColor);
            mEditTextViewColor = null;
            initMainBtn();
        });
    }

    /**
     * May be null: every call site checks before use, so events are dropped while no listener is
     * set.
     */
    public void setCoverEditMenuListener(onEditCoverMenuListener coverEditMenuListener) {
        mCoverEditMenuListener = coverEditMenuListener;
    }

    /**
     * May be null; text colour, font and gravity changes are then not reported.
     */
    public void setOnChangeCoverText(Config.OnChangeCoverText listener) {
        mChangeCoverTextListener = listener;
    }

    /**
     * Acts only while the text panel is open and the name is non-empty. A name that passes
     * FontHelper.isFontFileName is mapped through findFontDisplayNameByFileName. Any other name is
     * looked up as a PostScript name and replaced by its display name when found, otherwise shown
     * as given.
     */
    public void showCurrentFontName(String fontName) {
        if(null != mEditTextView) {
            if (!StringUtils.isNullOrEmpty(fontName)) {
                if (FontHelper.isFontFileName(fontName)) {
                    fontName = FontManager.getInstance().findFontDisplayNameByFileName(fontName);
                } else {
                    FontInfo2 fontInfo2 = FontManager.getInstance().findFontInfoByPostscriptName(fontName);
                    if (null != fontInfo2) {
                        fontName = fontInfo2.getDisplayName();
                    }
                }

                NTextView txtCurrentFont = (NTextView) mEditTextView.findViewById(R.id.tvCurrentFontName);
                if (null != txtCurrentFont) {
                    txtCurrentFont.setText(fontName);
                }
            }
        }
    }

    /**
     * Callbacks for main-menu, photo-layout and cover background colour choices; the colour
     * arrives as the tapped button's String tag.
     */
    public interface onEditCoverMenuListener {
        void onClickEditType(EditMenu menu);
        void onClickPhotoType(EditPhoto editPhoto);
        void onClickColor(String strColor);
    }
}
