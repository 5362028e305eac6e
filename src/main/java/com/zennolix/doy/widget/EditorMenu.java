/*
 * Runs the editor's bottom toolbar: a FrameLayout that shows one of three top-level panels (main,
 * text, photo) and stacks short-lived tool panels on top of it as extra children, such as the
 * background palette or the text color, size, alignment, rotation and font tools. The host pushes
 * current state in through setTextInfo, setPhotoInfo, setDefaultFontSize, setEnableTextRotate and
 * addBgImage, then calls changeMainMenu, and each tool reads that state when it is built to
 * preselect its controls. User choices reach the host through the listeners registered with the
 * public setters. Tool panels are inflated on demand, kept in fields while attached and nulled
 * once removed, while the text and photo panels are kept for reuse across switches. Picking an
 * image starts CropImageActivity for a result on the host Activity, and the template and
 * recommended-background pickers first fetch categories with RxJava and then show a
 * CategoryDialog.
 */
package com.zennolix.doy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.activity.FontDownloadActivity;
import com.zennolix.doy.adapter.FontListAdapter;
import com.zennolix.doy.common.Common;
import com.zennolix.doy.common.menu.BottomPopupMenu2;
import com.zennolix.doy.compose.popover.base.CategoryDialog;
import com.zennolix.doy.image.CropImageActivity;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model2.CategoryType;
import com.zennolix.doy.model2.CropOption;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.model2.PostTemplate;
import com.zennolix.doy.model2.RecommendImage;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.network.response.RecommendBgCategoryResp;
import com.zennolix.doy.network.response.TemplateCategoryResp;
import com.zennolix.doy.utils.ColorButton;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.FontHelper;
import com.support.nam.Nlog;
import com.support.nam.StringUtils;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The photo, crop and dialog paths cast mContext to Activity or AppCompatActivity, so this view
 * has to be created with such an activity as its Context for those actions to open anything.
 */
public class EditorMenu extends FrameLayout {

    private static final String TAG = DoyUtils.makeTag(EditorMenu.class);

    /**
     * Selects which top-level panel changeMainMenu attaches: mMainView for NORMAL, the cached text
     * panel for TEXT, the cached photo panel for PHOTO.
     */
    public enum EditorMenuType { NORMAL, TEXT, PHOTO }

    private Context mContext;
    /**
     * Type whose panel is attached now; changeMainMenu returns early when asked for this same
     * type, so repeating a request neither rebuilds the panel nor closes open tools.
     */
    private EditorMenuType mCurrentMenuType;

    // normal view
    private View mMainView;
    /**
     * Main panel buttons. Their selected state doubles as the idle look: initMainMenu selects all
     * five, and an action releases all and reselects only its own, so a single selected button
     * marks the action in progress.
     */
    private LinearLayout mLayoutAddText;
    private LinearLayout mLayoutAddPhoto;
    private LinearLayout mLayoutChangeColor;
    private LinearLayout mLayoutBgPhoto;
    private LinearLayout mLayoutTemplate;

    // 사용이 끝나면 삭제를 해야 하는 서브 메뉴 화면
    // main color
    private View mMainColor;

    //text edit
    private View mMainText, mTextColorView, mTextFontSizeView, mTextGravityView, mTextRotateView, mTextFontView;
    /**
     * Text panel buttons, following the same idle pattern through initTextMenu and
     * releaseSelectedTextMenu.
     */
    private LinearLayout mLayoutTextColor, mLayoutFontSize, mLayoutFont, mLayoutTextGravity, mLayoutTextRotate, mLayoutTextDelete;
    /**
     * Target buttons of the text color tool; they map to mTextColorType values 0, 1 and 2 in that
     * order.
     */
    private LinearLayout mLayoutTextColorText, mLayoutTextColorBgText, mLayoutTextColorAllText;
    /**
     * Size presets; each sets seek bar progress 0, 2, 4, 7 or 12, which the size tool turns into
     * rates 0.8, 1.0, 1.2, 1.5 and 2.0.
     */
    private NButton mBtnFontSize01, mBtnFontSize02, mBtnFontSize03, mBtnFontSize04, mBtnFontSize05;
    /**
     * Horizontal alignment buttons; only one of these four and one of the three vertical buttons
     * below are selected at a time.
     */
    private LinearLayout mLayoutTextGravityLeft, mLayoutTextGravityCenter, mLayoutTextGravityRight, mLayoutTextGravityJustify;
    private LinearLayout mLayoutTextGravityTop, mLayoutTextGravityMid, mLayoutTextGravityBottom;
    /**
     * Text rotation presets, setting progress 90, 135, 180, 225 or 270, which read as -90, -45, 0,
     * 45 and 90 degrees.
     */
    private NButton mBtnTextRotate01, mBtnTextRotate02, mBtnTextRotate03, mBtnTextRotate04, mBtnTextRotate05;

    // photo edit
    private View mEditPhotoView, mPhotoRotate;
    /**
     * Photo panel buttons, following the same idle pattern through initPhotoMenu and
     * releaseSelectedPhotoMenu.
     */
    private LinearLayout mLayoutPhotoChange, mLayoutPhotoRotate, mLayoutPhotoDelete;
    /**
     * Photo rotation presets; they live in the rotate tool layout shared with text and are set
     * only when that tool is built.
     */
    private NButton mBtnPhotoRotate01, mBtnPhotoRotate02, mBtnPhotoRotate03, mBtnPhotoRotate04, mBtnPhotoRotate05;

    // background
    private View mEditBgColorView;

    private View.OnClickListener mAddTextListener;
    /**
     * Asked first when add-photo is tapped; a false return from onBefore stops the click before
     * any menu state changes.
     */
    private OnEditorMenuListener mAddPhotoListener;
    /**
     * Asked first when the background button is tapped, with the same veto rule as the add-photo
     * listener.
     */
    private OnEditorMenuListener mBackgroundPhotoListener;
    /**
     * Receives the palette color already parsed into an int.
     */
    private Config.OnBgColor mBgColorListener;
    private Config.OnChangeTextInfo mChangeTextInfoListener;
    /**
     * Gets recommended picks, live image rotation and delete requests; the boolean in onDelete and
     * onClickRecommend tells which menu produced the call.
     */
    private Config.OnChangeImageInfo mChangeImageInfoListener;
    /**
     * Gets the id of the PostTemplate picked in the template dialog.
     */
    private Config.OnClickTemplate mClickTemplateListener;

    /**
     * Read on every tap of the rotate button: false shows an alert in place of the rotate tool.
     */
    private boolean mIsTextRotate;
    /**
     * Font file name, not display name; FontManager maps it to the label text and FontListAdapter
     * uses it to highlight the current row.
     */
    private String mFontName;
    /**
     * Offset added to size seek bar progress to get tenths: progress 0 gives 8, i.e. 0.8X.
     */
    private final int FONT_SIZE_MIN = 8;
    /**
     * mFontSize is the absolute size from the host, mDefaultFontSize is the base every rate
     * multiplies, and mFontRate is the last rate committed by releasing the seek bar.
     */
    private float mFontSize, mDefaultFontSize, mFontRate;
    /**
     * Gravity bit flags: horizontal bits, vertical bits and the separate Common.GRAVITY_JUSTIFY
     * bit; starts as left and vertically centered.
     */
    private int mTextGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL, mTextRotate;
    /**
     * mTextColorType picks what a color tap recolors (0 text, 1 background, 2 all); mRotateValue
     * holds the last released rotation from either rotate tool.
     */
    private int mTextColorType, mRotateValue;
    private int mTextColor;
    /**
     * Font name label inside the text panel, rewritten on font pick and each time a cached text
     * panel is shown again.
     */
    private NTextView mTvCurrentFontName;

    /**
     * Controls whether the background popup offers a delete entry; that entry sets it back to
     * false.
     */
    private boolean mIsAttachBgImage;
    /**
     * Used as the crop aspect ratio when a selected photo is replaced through the photo panel.
     */
    private int mSelectedPhotoWidth, mSelectedPhotoHeight;

    /**
     * All three constructors store the context and end in initLayout, so the main panel is
     * attached and wired before any setter is called.
     */
    public EditorMenu(Context context) {
        super(context);
        this.mContext = context;
        initLayout();
    }

    public EditorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initLayout();
    }

    public EditorMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initLayout();
    }

    // 초기 폰트 사이즈를 지정한다.
    public void setDefaultFontSize(float size) {
        // Base for every size the size tool emits (rate times this); with the default 0 every
        // emitted size is 0.
        mDefaultFontSize = size;
    }

    // 편집기 화면을 터치 했을때 활성화된 서브 메뉴 창들을 삭제하고 메인 메뉴만 남긴다.
    public void outSideTouch()
    {
        // Removes at most one layer per call, in this order: the photo panel together with its
        // rotate tool, one open text tool, the text panel, then the palette. The getParent checks
        // are needed because changeMainMenu detaches mEditPhotoView and mMainText with
        // removeAllViews but keeps their references, so a non-null field alone does not mean the
        // panel is showing.
        if (mEditPhotoView != null && mEditPhotoView.getParent() == this)
        {
            removeView(mEditPhotoView);
            // Nulling the field makes createPhotoView inflate and wire a fresh photo panel the
            // next time it is needed.
            mEditPhotoView = null;

            if (mPhotoRotate != null) {
                removeView(mPhotoRotate);
                mPhotoRotate = null;
            }
        }
        else if (mTextFontView != null) {
            // Each text tool clears the others before opening, so at most one is attached and this
            // chain removes whichever it is; the text panel itself goes only on a later touch.
            removeView(mTextFontView);
            mTextFontView = null;
        }
        else if (mTextColorView != null) {
            removeView(mTextColorView);
            mTextColorView = null;
        }
        else if (mTextFontSizeView != null) {
            removeView(mTextFontSizeView);
            mTextFontSizeView = null;
        }
        else if (mTextGravityView != null) {
            removeView(mTextGravityView);
            mTextGravityView = null;
        }
        else if (mTextRotateView != null) {
            removeView(mTextRotateView);
            mTextRotateView = null;
        }
        else if (mMainText != null && mMainText.getParent() == this) {
            removeView(mMainText);
            mMainText = null;
        }
        else if (mMainColor != null) {
            removeView(mMainColor);
            mMainColor = null;
        }
    }

    // 메인 메뉴를 변경한다.
    public void changeMainMenu(EditorMenuType menuType) {
        // Null or the current type is ignored, so for example calling TEXT twice leaves an open
        // size tool exactly as it is.
        if (menuType == null || menuType == mCurrentMenuType)
            return;

        // NORMAL keeps this default and re-adds the main panel built in initLayout.
        View newMenuView = mMainView;
        switch (menuType) {
        case NORMAL:
            break;
        case TEXT:
            // The first TEXT switch inflates and wires the panel, which also fills the font label;
            // a cached panel only needs its label recomputed, because setTextInfo may have changed
            // mFontName since it was built.
            if (mMainText == null)
                createTextView();
            else {
                String displayFontName = FontManager.getInstance().findFontDisplayNameByFileName(mFontName);
                if (!StringUtils.isNullOrEmpty(displayFontName))
                    mTvCurrentFontName.setText(displayFontName);
                else
                    mTvCurrentFontName.setText(FontManager.getInstance().defaultFontDisplayName());
            }
            newMenuView = mMainText;

            // Puts the text buttons back to the idle look so no tool appears active on the freshly
            // shown panel.
            initTextMenu();
            break;
        case PHOTO:
            if (mEditPhotoView == null)
                createPhotoView();
            newMenuView = mEditPhotoView;

            // Same idle reset for the photo buttons.
            initPhotoMenu();
            break;
        }
        // Tool fields are nulled before removeAllViews detaches every child, so none of them keeps
        // pointing at a detached view; mPhotoRotate has no clear helper and is nulled directly.
        // mMainText and mEditPhotoView keep their references for reuse.
        clearTextSubMenu();
        clearMainMenu();
        mPhotoRotate = null;
        removeAllViews();
        addView(newMenuView);
        mCurrentMenuType = menuType;
    }

    // 텍스트 추가 버튼을 클릭 이벤트를 설정한다.
    public void setOnAddTextListener(View.OnClickListener listener) {
        mAddTextListener = listener;
    }

    // 사진 추가 버튼을 클릭 이벤트를 설정한다.
    public void setOnAddPhotoListener(OnEditorMenuListener listener) {
        mAddPhotoListener = listener;
    }

    // 배경 이미지 설정 버튼을 클릭 이벤트를 설정한다.
    public void setOnBackgroundPhotoListener(OnEditorMenuListener listener) {
        mBackgroundPhotoListener = listener;
    }

    // 템플릿 추가 버튼을 클릭 이벤트를 설정한다.
    public void setOnClickTemplate(Config.OnClickTemplate listener) {
        mClickTemplateListener = listener;
    }

    // 텍스트 변경 이벤트를 설정한다.
    public void setOnChangeTextInfo(Config.OnChangeTextInfo listener) {
        mChangeTextInfoListener = listener;
    }

    // 이미지 관련 변경 이벤트를 설정한다.
    public void setOnChangeImageInfo(Config.OnChangeImageInfo listener)
    {
        mChangeImageInfoListener = listener;
    }

    // backgorund color picker 화면에서 사용자 색 변경 이벤트를 설정한다.
    public void setOnBgColorListener(Config.OnBgColor listener) {
        mBgColorListener = listener;
    }

    // 텍스트 바 활성화 되었을때 메인 메뉴에 표시될 텍스트 정보를 설정
    public void setTextInfo(String fontName, float fontSize, int textGravity, int textRotate, int textColorType, int textColor) {
        // Only stores values; they take effect when panels are next built, so call this before
        // changeMainMenu(TEXT) or before opening a tool. A tool already open keeps what it showed.
        mFontName = fontName;
        mFontSize = fontSize;
        mTextGravity = textGravity;
        mTextRotate = textRotate;
        mTextColorType = textColorType;
        mTextColor = textColor;
    }

    // 텍스트 회전을 지원여부를 설정한다.
    public void setEnableTextRotate(boolean isEnable) {
        mIsTextRotate = isEnable;
    }

    // 선택된 이미지 크기를 설정한다.
    public void setPhotoInfo(int width, int height)
    {
        // A replacement crop uses these as aspect x and y, so 400 by 300 asks CropImageActivity
        // for a 4:3 crop.
        mSelectedPhotoWidth = width;
        mSelectedPhotoHeight = height;
    }

    // 배경 이미지 첨부 유무를 설정한다.
    public void addBgImage(boolean isAttachBgImage) {
        // Read each time the background popup is built to decide whether it gets a delete entry.
        this.mIsAttachBgImage = isAttachBgImage;
    }

    // 템플릿 리스트를 출력한다.
    public void initShowTemplate() {
        // Runs the template button's own handler, so it also clears the palette and starts the
        // template category request; nothing happens before initLayout has found the button.
        if (mLayoutTemplate != null)
            mLayoutTemplate.performClick();
    }

    // public method end region

    // private method

    private void initLayout() {
        // Matches the panel attached below, so a later changeMainMenu(NORMAL) is ignored until
        // another type has been shown.
        mCurrentMenuType = EditorMenuType.NORMAL;

        // Inflated with attachToRoot false and added explicitly, so the same view can be re-added
        // by changeMainMenu(NORMAL) after removeAllViews.
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_main, this, false);
        buildEditMain();
        addView(mMainView);

        // Starts all main buttons in the idle look.
        initMainMenu();
    }

    // 메인 메뉴 컴포넌트로 생성한다.
    private void buildEditMain() {
        mLayoutAddText = mMainView.findViewById(R.id.layoutAddText);
        // Add text clears the palette and hands the tap to the host; it leaves button selection
        // alone.
        mLayoutAddText.setOnClickListener(view->{
            clearMainMenu();
            if (mAddTextListener != null)
                mAddTextListener.onClick(view);
        });

        mLayoutAddPhoto = mMainView.findViewById(R.id.layoutAddImage);
        mLayoutAddPhoto.setOnClickListener(v -> {
            // onBefore runs before anything else so the host can refuse with false while the menu
            // stays untouched.
            if (mAddPhotoListener != null && !mAddPhotoListener.onBefore(v, this))
                return;

            clearMainMenu();

            // Add-photo stays the only selected button while its popup is up; the popup's dismiss
            // handler restores the idle look.
            releaseSelectedMainMenu();
            mLayoutAddPhoto.setSelected(true);

            showPhotoBottomMenu();
        });

        mLayoutChangeColor = mMainView.findViewById(R.id.layoutChangeColor);
        // addMainColor does nothing when the palette is already attached, so repeated taps do not
        // stack palettes; it stays until its close button, an outside touch or another main action
        // removes it.
        mLayoutChangeColor.setOnClickListener(view->{
            clearMainMenu();

            releaseSelectedMainMenu();
            addMainColor();
            mLayoutChangeColor.setSelected(true);
        });

        mLayoutBgPhoto = mMainView.findViewById(R.id.layoutBg);
        mLayoutBgPhoto.setOnClickListener(v -> {
            if (mBackgroundPhotoListener != null && !mBackgroundPhotoListener.onBefore(v, this))
                return;

            clearMainMenu();

            releaseSelectedMainMenu();
            mLayoutBgPhoto.setSelected(true);

            showBackgroundPhotoBottomMenu();
        });

        mLayoutTemplate = mMainView.findViewById(R.id.layoutTemplate);
        // No selection change here: the request is asynchronous and the dialog opens only after a
        // non-empty category list arrives.
        mLayoutTemplate.setOnClickListener(view -> {
            clearMainMenu();
            showEditorTemplate(mClickTemplateListener);
        });
    }

    /**
     * 이미지 추가 하단 팝업 메뉴를 출련한다.
     */
    private void showPhotoBottomMenu() {
        BottomPopupMenu2 menu = new BottomPopupMenu2(mContext, mContext.getString(R.string.menu_editor_photo_description));
        // Dismissing the popup returns all main buttons to idle.
        menu.setOnDismissListener(dialogInterface -> {
            initMainMenu();
        });
        menu.addMenu(mContext.getString(R.string.menu_editor_photo_gallery), false, () -> {
            // Gallery pick with isBg false and isApp false: the crop aspect stays 0 by 0 and the
            // plain crop-image request code is used.
            getImage(false, true);
            return null;
        } ).addMenu(mContext.getString(R.string.menu_editor_photo_camera), false, () -> {
            getImage(false, false);
            return null;
        } ).addMenu(mContext.getString(R.string.menu_editor_photo_recommend), false, () -> {
            // The picked item's URL is passed with false here; the photo panel's change entry
            // passes true for the same kind of pick.
            showRecommendImage((position, item) -> {
                Nlog.d(TAG, "추천이미지 클릭");
                if (mChangeImageInfoListener != null) {
                    String str = item;
                    mChangeImageInfoListener.onClickRecommend(false, str);
                }
            });
            return null;
        } ).show();
    }

    /**
     * 배경 이미지 첨부 하단 팝업 메뉴를 출력한다.
     */
    private void showBackgroundPhotoBottomMenu(){
        BottomPopupMenu2 menu = new BottomPopupMenu2(mContext, mContext.getString(R.string.menu_editor_bg_photo_description));
        menu.setOnDismissListener(dialogInterface -> {
            initMainMenu();
        });
        menu.addMenu(mContext.getString(R.string.menu_editor_photo_gallery), false, () -> {
            // Background gallery pick: aspect 1 by Config.WH_RATE with the background request
            // code.
            getImage(true, true);
            return null;
        })
        .addMenu(mContext.getString(R.string.menu_editor_photo_camera), false,() -> {
            getImage(true, false);
            return null;
        })
        .addMenu(mContext.getString(R.string.menu_editor_photo_bg_recommend), false, () -> {
            // Unlike the foreground recommendation, this first fetches categories from the network
            // before any dialog opens.
            showRecommendBgPopup((position, item) -> {
                final String str = item;
                Nlog.d(TAG, "추천배경이미지 클릭");
                if (mChangeImageInfoListener != null)
                    mChangeImageInfoListener.onClickRecommendBg(str);
            });
            return null;
        });
        // The delete entry is added only while a background is marked attached.
        if (mIsAttachBgImage) {
            menu.addMenu(mContext.getString(R.string.menu_editor_photo_delete), true, () -> {
                // Cleared before notifying so the next background popup leaves delete out.
                mIsAttachBgImage = false;
                if (mChangeImageInfoListener != null)
                    mChangeImageInfoListener.onDelete(true);
                return null;
            });
        }

        menu.show();
    }

    /**
     * 배경 화면 색 변경을 위한 컴포넌트로 생성한다.
     */
    private void addMainColor() {
        // Builds and attaches the palette only when none is attached; otherwise the existing one
        // stays.
        if (mMainColor == null) {
            mMainColor = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_main_color, this, false);
            buildMainColorComponent();
            addView(mMainColor);
        }
    }

    /**
     * 색상표 컴포넌트 구성.
     */
    private void buildMainColorComponent() {
        LinearLayout layoutColor = mMainColor.findViewById(R.id.layoutColor);
        // Each color button carries its color string as its tag, which Color.parseColor turns into
        // an int for the host.
        ColorButton.buildCircleColorButton(mContext, layoutColor, view -> {
            final String color = (String) view.getTag();
            if (mBgColorListener != null)
                mBgColorListener.onColor(Color.parseColor(color));
        });

        ImageView closeBtn = mMainColor.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            // Restores idle main buttons, since opening the palette left its button as the only
            // selected one.
            initMainMenu();

            removeView(mMainColor);
            mMainColor = null;
        });
    }

    /**
     * Detaches the palette and drops its reference so addMainColor inflates a fresh one next time.
     */
    private void clearMainSubMenu() {
        if (mMainColor != null) {
            removeView(mMainColor);
            mMainColor = null;
        }
    }

    /**
     * Inflates without attaching; changeMainMenu adds the panel after clearing the frame.
     */
    private void createTextView() {
        if (mMainText == null) {
            mMainText = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text, this, false);
            buildEditTextView();
        }
    }

    /**
     * 텍스트 편집기 메뉴 컴포넌트 구성.
     */
    private void buildEditTextView() {
        mLayoutTextColor = mMainText.findViewById(R.id.layoutColor);
        // Each text tool button follows the same order: release all text buttons, open its tool
        // (which closes any other), then mark itself selected.
        mLayoutTextColor.setOnClickListener(view->{
            releaseSelectedTextMenu();
            addTextColor();
            mLayoutTextColor.setSelected(true);
        });

        mLayoutFontSize = mMainText.findViewById(R.id.layoutFontSize);
        mLayoutFontSize.setOnClickListener(view->{
            releaseSelectedTextMenu();
            addTextFontSize();
            mLayoutFontSize.setSelected(true);
        });

        mLayoutTextGravity = mMainText.findViewById(R.id.layoutGravity);
        mLayoutTextGravity.setOnClickListener(view->{
            releaseSelectedTextMenu();
            addTextGravity();
            mLayoutTextGravity.setSelected(true);
        });

        mLayoutTextRotate = mMainText.findViewById(R.id.layoutRotate);
        mLayoutTextRotate.setOnClickListener(view->{

            // With rotation disabled only an alert is shown and text button selection is left as
            // it was.
            if (mIsTextRotate) {
                releaseSelectedTextMenu();
                addTextRotate();
                mLayoutTextRotate.setSelected(true);
            } else {
                final MsgBuilder msgBuilder = new MsgBuilder(mContext);
                msgBuilder.setTitle(mContext.getString(R.string.common_title_alert))
                        .setMsg(mContext.getString(R.string.editor_no_rotate))
                        .setDlgPositiveButton(mContext.getString(R.string.common_btn_ok), (dialog, which) -> {
                        }).show();
            }
        });

        mLayoutFont = mMainText.findViewById(R.id.layoutFont);
        mLayoutFont.setOnClickListener(view->{
            releaseSelectedTextMenu();
            addTextFont();
            mLayoutFont.setSelected(true);
        });

        mTvCurrentFontName = mMainText.findViewById(R.id.tvFontName);

        // When FontManager finds no display name for mFontName, including a null name, the default
        // font's display name is shown.
        String displayFontName = FontManager.getInstance().findFontDisplayNameByFileName(mFontName);
        if (!StringUtils.isNullOrEmpty(displayFontName))
            mTvCurrentFontName.setText(displayFontName);
        else
            mTvCurrentFontName.setText(FontManager.getInstance().defaultFontDisplayName());

        mLayoutTextDelete = mMainText.findViewById(R.id.layoutDelete);
        // Closes every text tool and restores idle buttons before asking; the host hears onDelete
        // only from the positive button, and cancel does nothing.
        mLayoutTextDelete.setOnClickListener(view->{
            releaseSelectedTextMenu();
            clearTextSubMenu();
            initTextMenu();

            final MsgBuilder msgBuilder = new MsgBuilder(mContext);
            msgBuilder.setTitle(mContext.getString(R.string.editor_text_delete_title))
                    .setMsg(mContext.getString(R.string.editor_text_delete_description))
                    .setDlgPositiveButton(mContext.getString(R.string.common_btn_delete), ContextCompat.getColor(mContext, R.color.red_warning), (dialog, which) -> {
                        if (mChangeTextInfoListener != null)
                            mChangeTextInfoListener.onDelete();
                    })
                    .setDlgNegativeButton(mContext.getString(R.string.common_btn_cancel), (dialog, which) -> {
                    })
                    .show();
        });
    }

    private void addTextColor() {
        // An already open color tool is left as it is; otherwise other text tools are cleared
        // first so only one sits on the frame.
        if (mTextColorView == null) {
            clearTextSubMenu();

            mTextColorView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text_color, this, false);
            buildTextColorComponent();
            addView(mTextColorView);
        }
    }

    /**
     * 텍스트 색상표 컴포넌트 구성.
     */
    private void buildTextColorComponent() {
        LinearLayout layoutColor = mTextColorView.findViewById(R.id.layoutColor);
        // Each tap reports the current mTextColorType with the parsed tag color, so the target
        // chosen beforehand decides what the host recolors.
        ColorButton.buildCircleColorButton(mContext, layoutColor, true, view -> {
            final String color = (String) view.getTag();
            if (mChangeTextInfoListener != null)
                mChangeTextInfoListener.onTextColor(mTextColorType, Color.parseColor(color));
        });

        mLayoutTextColorText = mTextColorView.findViewById(R.id.layoutTextColor);
        mLayoutTextColorText.setOnClickListener(view->{
            releaseTextColorBtn();
            // Only the target changes here; nothing is sent to the host until a color is tapped.
            mTextColorType = 0;
            mLayoutTextColorText.setSelected(true);
        });

        mLayoutTextColorBgText = mTextColorView.findViewById(R.id.layoutTextBgColor);
        mLayoutTextColorBgText.setOnClickListener(view->{
            releaseTextColorBtn();
            mTextColorType = 1;
            mLayoutTextColorBgText.setSelected(true);
        });

        mLayoutTextColorAllText = mTextColorView.findViewById(R.id.layoutTextAllColor);
        mLayoutTextColorAllText.setOnClickListener(view->{
            releaseTextColorBtn();
            mTextColorType = 2;
            mLayoutTextColorAllText.setSelected(true);
        });

        ImageView closeBtn = mTextColorView.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            initTextMenu();

            removeView(mTextColorView);
            mTextColorView = null;
        });

        // The panel opens on the target stored in mTextColorType. It is not reset here, so it
        // keeps any earlier value until a target is tapped.
        if (mTextColorType == 1)
            mLayoutTextColorBgText.setSelected(true);
        else if (mTextColorType == 2)
            mLayoutTextColorAllText.setSelected(true);
        else
            mLayoutTextColorText.setSelected(true);
    }

    private void addTextFontSize() {
        if (mTextFontSizeView == null) {
            clearTextSubMenu();

            mTextFontSizeView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text_fontsize, this, false);
            buildTextFontSizeComponent();
            addView(mTextFontSizeView);
        }
    }

    /**
     * 텍스트 폰트 크기 조절을 위한 컴포넌트 구성.
     */
    private void buildTextFontSizeComponent() {
        final NTextView tvFontSize = mTextFontSizeView.findViewById(R.id.tvFontSize);
        final SeekBar sbFontSize = mTextFontSizeView.findViewById(R.id.sbFontSize);
        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Last value in tenths, kept for onStopTrackingTouch; it is set before the panel's
            // initial setProgress below runs.
            int val = sbFontSize.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Worked example: progress 4 gives val 12, label 1.2X and, with a default size of
                // 20, a size of 24.
                val = progress + FONT_SIZE_MIN;
                float rate = (float)val / 10;
                String value = String.format("%.1fX", rate);
                tvFontSize.setText(value);
                
                // Sizes are reported on every progress change, whether from a drag, a preset
                // button or the initial placement below, so the host can resize live.
                if (mChangeTextInfoListener != null) {
                    float s = mDefaultFontSize * ((float)val / 10);
                    mChangeTextInfoListener.onFontSize(s);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                releaseFontSizeBtn();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the rate is committed, the same size is reported once more and the
                // matching preset, if any, is lit.
                mFontRate = (float)val / 10;
                Nlog.d(TAG, "font rate : " + mFontRate);

                if (mChangeTextInfoListener != null) {
                    float s = mDefaultFontSize * mFontRate;
                    mChangeTextInfoListener.onFontSize(s);
                }

                setFontSizeProgressBtn(mFontRate);
            }
        });

        // Preset progress values map to rates by (p + 8) / 10: 0, 2, 4, 7 and 12 give 0.8, 1.0,
        // 1.2, 1.5 and 2.0.
        mBtnFontSize01 = mTextFontSizeView.findViewById(R.id.btnFontSize01);
        mBtnFontSize01.setOnClickListener(view -> {
            releaseFontSizeBtn();
            sbFontSize.setProgress(0);
            mBtnFontSize01.setSelected(true);
        });

        mBtnFontSize02 = mTextFontSizeView.findViewById(R.id.btnFontSize02);
        mBtnFontSize02.setOnClickListener(view -> {
            releaseFontSizeBtn();
            sbFontSize.setProgress(2);
            mBtnFontSize02.setSelected(true);
        });

        mBtnFontSize03 = mTextFontSizeView.findViewById(R.id.btnFontSize03);
        mBtnFontSize03.setOnClickListener(view -> {
            releaseFontSizeBtn();
            sbFontSize.setProgress(4);
            mBtnFontSize03.setSelected(true);
        });

        mBtnFontSize04 = mTextFontSizeView.findViewById(R.id.btnFontSize04);
        mBtnFontSize04.setOnClickListener(view -> {
            releaseFontSizeBtn();
            sbFontSize.setProgress(7);
            mBtnFontSize04.setSelected(true);
        });

        mBtnFontSize05 = mTextFontSizeView.findViewById(R.id.btnFontSize05);
        mBtnFontSize05.setOnClickListener(view -> {
            releaseFontSizeBtn();
            sbFontSize.setProgress(12);
            mBtnFontSize05.setSelected(true);
        });

        ImageView closeBtn = mTextFontSizeView.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            initTextMenu();

            removeView(mTextFontSizeView);
            mTextFontSizeView = null;
        });

        // A host size of 0 or equal to the default opens at 1.0X, progress 2. Otherwise progress
        // is rate * 10 - 8: size 30 on default 20 gives rate 1.5, progress 7 and the fourth
        // preset; the int cast truncates, so rate 1.25 lands on progress 4.
        if (0 != mFontSize && mDefaultFontSize != mFontSize)
        {
            float rate = mFontSize / mDefaultFontSize;
            tvFontSize.setText(String.format("%.1fX", rate));
            sbFontSize.setProgress((int)((rate * 10) - 8));
            setFontSizeProgressBtn(rate);
        } else {
            tvFontSize.setText("1.0X");
            sbFontSize.setProgress(2);
            mBtnFontSize02.setSelected(true);
        }
    }

    /**
     * Float rates carry rounding error (12 / 10f is not exactly 1.2), so presets other than 0.8
     * are matched within 0.01; 8 / 10f yields the same float as 0.8f, so the seek bar path matches
     * exactly. A rate between presets leaves all five unselected.
     */
    private void setFontSizeProgressBtn(float rate) {
        releaseFontSizeBtn();

        if (0.8f == rate) {
            mBtnFontSize01.setSelected(true);
        } else if (0.99 < rate && 1.01 > rate) {
            mBtnFontSize02.setSelected(true);
        } else if (1.19 < rate && 1.21 > rate) {
            mBtnFontSize03.setSelected(true);
        } else if (1.49 < rate && 1.51 > rate) {
            mBtnFontSize04.setSelected(true);
        } else if (1.99 < rate && 2.01 > rate) {
            mBtnFontSize05.setSelected(true);
        }
    }

    private void addTextGravity() {
        if (mTextGravityView == null) {
            clearTextSubMenu();

            mTextGravityView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text_gravity, this, false);
            buildTextGravityComponent();
            addView(mTextGravityView);
        }
    }

    /**
     * 텍스트 정렬을 위한 컴포넌트 구성.
     * 0x2000 은 양쪽 정렬 플래그로 사용한다.
     */
    private void buildTextGravityComponent() {
        mLayoutTextGravityLeft = mTextGravityView.findViewById(R.id.layoutGravityLeft);
        mLayoutTextGravityLeft.setOnClickListener(view -> {
            releaseGravityHorizontalBtn();
            mLayoutTextGravityLeft.setSelected(true);
            // & binds tighter than |, so the vertical bits are kept and the horizontal ones
            // replaced: LEFT | CENTER_VERTICAL becomes RIGHT | CENTER_VERTICAL on a right tap. The
            // justify bit lies outside both masks, so left, center and right drop it.
            mTextGravity = mTextGravity & Gravity.VERTICAL_GRAVITY_MASK | Gravity.LEFT;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        mLayoutTextGravityCenter = mTextGravityView.findViewById(R.id.layoutGravityCenter);
        mLayoutTextGravityCenter.setOnClickListener(view -> {
            releaseGravityHorizontalBtn();
            mLayoutTextGravityCenter.setSelected(true);
            mTextGravity = mTextGravity & Gravity.VERTICAL_GRAVITY_MASK | Gravity.CENTER_HORIZONTAL;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        mLayoutTextGravityRight = mTextGravityView.findViewById(R.id.layoutGravityRight);
        mLayoutTextGravityRight.setOnClickListener(view -> {
            releaseGravityHorizontalBtn();
            mLayoutTextGravityRight.setSelected(true);
            mTextGravity = mTextGravity & Gravity.VERTICAL_GRAVITY_MASK | Gravity.RIGHT;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        mLayoutTextGravityJustify = mTextGravityView.findViewById(R.id.layoutGravityJustify);
        mLayoutTextGravityJustify.setOnClickListener(view -> {
            releaseGravityHorizontalBtn();
            mLayoutTextGravityJustify.setSelected(true);
            // Keeps the vertical bits and sets only the justify bit, leaving the horizontal bits
            // at 0.
            mTextGravity = mTextGravity & Gravity.VERTICAL_GRAVITY_MASK | Common.GRAVITY_JUSTIFY;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        mLayoutTextGravityTop = mTextGravityView.findViewById(R.id.layoutGravityTop);
        mLayoutTextGravityTop.setOnClickListener(view -> {
            releaseGravityVerticalBtn();
            mLayoutTextGravityTop.setSelected(true);
            // Each vertical choice keeps the horizontal bits and the justify bit and replaces only
            // the vertical bits.
            mTextGravity = mTextGravity & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.TOP | mTextGravity & Common.GRAVITY_JUSTIFY;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        mLayoutTextGravityMid = mTextGravityView.findViewById(R.id.layoutGravityMid);
        mLayoutTextGravityMid.setOnClickListener(view -> {
            releaseGravityVerticalBtn();
            mLayoutTextGravityMid.setSelected(true);
            mTextGravity = mTextGravity & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.CENTER_VERTICAL | mTextGravity & Common.GRAVITY_JUSTIFY;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        mLayoutTextGravityBottom = mTextGravityView.findViewById(R.id.layoutGravityBottom);
        mLayoutTextGravityBottom.setOnClickListener(view -> {
            releaseGravityVerticalBtn();
            mLayoutTextGravityBottom.setSelected(true);
            mTextGravity = mTextGravity & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.BOTTOM | mTextGravity & Common.GRAVITY_JUSTIFY;
            mChangeTextInfoListener.onTextGravity(mTextGravity);
        });

        // 현재 정렬 값에 맞는 메뉴를 선택한다.
        if (mTextGravity != 0) {
            // performClick runs the handlers above, so opening the panel can call onTextGravity up
            // to twice. Justify is tested first because a justified value carries no horizontal
            // bits; a value of 0 leaves every button unselected.
            int horizontalGravity = mTextGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int justify = mTextGravity & Common.GRAVITY_JUSTIFY;
            if (Common.GRAVITY_JUSTIFY == justify)
                mLayoutTextGravityJustify.performClick();
            else if (Gravity.CENTER_HORIZONTAL == horizontalGravity)
                mLayoutTextGravityCenter.performClick();
            else if (Gravity.RIGHT == horizontalGravity)
                mLayoutTextGravityRight.performClick();
            else if (Gravity.LEFT == horizontalGravity)
                mLayoutTextGravityLeft.performClick();

            int verticalGravity = mTextGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (Gravity.CENTER_VERTICAL == verticalGravity)
                mLayoutTextGravityMid.performClick();
            else if (Gravity.TOP == verticalGravity)
                mLayoutTextGravityTop.performClick();
            else if (Gravity.BOTTOM == verticalGravity)
                mLayoutTextGravityBottom.performClick();
        }

        ImageView closeBtn = mTextGravityView.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            initTextMenu();

            removeView(mTextGravityView);
            mTextGravityView = null;
        });
    }

    private void addTextRotate() {
        if (mTextRotateView == null) {
            clearTextSubMenu();

            mTextRotateView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text_rotate, this, false);
            buildTextRotateComponent();
            addView(mTextRotateView);
        }
    }

    /**
     * 텍스트 회전을 위한 컴포넌트 구성.
     */
    private void buildTextRotateComponent() {
        final NTextView tvRotate = mTextRotateView.findViewById(R.id.tvRotate);
        final SeekBar sbRotate = mTextRotateView.findViewById(R.id.sbRotate);
        sbRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int val = sbRotate.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is centred at 180: progress 135 shows -45º and reports -45 to the host.
                val = progress - 180;
                String value = String.format("%dº", val);
                tvRotate.setText(value);

                if (mChangeTextInfoListener != null)
                    mChangeTextInfoListener.onTextRotate(val);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                releaseTextRotateBtn();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Shared with the photo rotate tool, so it holds whichever bar was released last.
                mRotateValue = val;
                Nlog.d(TAG, "font rotate : " + mRotateValue);

                if (mChangeTextInfoListener != null)
                    mChangeTextInfoListener.onTextRotate(mRotateValue);

                setFontRotateProgressBtn(mRotateValue);
            }
        });

        // Presets set progress 90 to 270 in steps of 45, i.e. -90 to 90 degrees.
        mBtnTextRotate01 = mTextRotateView.findViewById(R.id.btnTextRotate01);
        mBtnTextRotate01.setOnClickListener(view -> {
            releaseTextRotateBtn();
            sbRotate.setProgress(90);
            mBtnTextRotate01.setSelected(true);
        });

        mBtnTextRotate02 = mTextRotateView.findViewById(R.id.btnTextRotate02);
        mBtnTextRotate02.setOnClickListener(view -> {
            releaseTextRotateBtn();
            sbRotate.setProgress(135);
            mBtnTextRotate02.setSelected(true);
        });

        mBtnTextRotate03 = mTextRotateView.findViewById(R.id.btnTextRotate03);
        mBtnTextRotate03.setOnClickListener(view -> {
            releaseTextRotateBtn();
            sbRotate.setProgress(180);
            mBtnTextRotate03.setSelected(true);
        });

        mBtnTextRotate04 = mTextRotateView.findViewById(R.id.btnTextRotate04);
        mBtnTextRotate04.setOnClickListener(view -> {
            releaseTextRotateBtn();
            sbRotate.setProgress(225);
            mBtnTextRotate04.setSelected(true);
        });

        mBtnTextRotate05 = mTextRotateView.findViewById(R.id.btnTextRotate05);
        mBtnTextRotate05.setOnClickListener(view -> {
            releaseTextRotateBtn();
            sbRotate.setProgress(270);
            mBtnTextRotate05.setSelected(true);
        });

        ImageView closeBtn = mTextRotateView.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            initTextMenu();

            removeView(mTextRotateView);
            mTextRotateView = null;
        });

        // A host angle of 30 sets progress 210 and, matching no preset, leaves all five
        // unselected.
        if (0 == mTextRotate) {
            tvRotate.setText("0º");
            sbRotate.setProgress(180);
            mBtnTextRotate03.setSelected(true);
        } else {
            tvRotate.setText(String.format("%dº", mTextRotate));
            sbRotate.setProgress(180 + mTextRotate);
            setFontRotateProgressBtn(mTextRotate);
        }
    }

    /**
     * Integer angles, so presets are matched exactly; any other angle clears all five.
     */
    private void setFontRotateProgressBtn(int value) {
        releaseTextRotateBtn();

        if (-90 == value)
            mBtnTextRotate01.setSelected(true);
        else if (-45 == value)
            mBtnTextRotate02.setSelected(true);
        else if (0 == value)
            mBtnTextRotate03.setSelected(true);
        else if (45 == value)
            mBtnTextRotate04.setSelected(true);
        else if (90 == value)
            mBtnTextRotate05.setSelected(true);
    }

    /**
     * Same mapping for the photo presets, whose fields exist only after buildPhotoRotateComponent
     * has run.
     */
    private void setImageRotateProgressBtn(int value) {
        releasePhotoRotateBtn();

        if (-90 == value)
            mBtnPhotoRotate01.setSelected(true);
        else if (-45 == value)
            mBtnPhotoRotate02.setSelected(true);
        else if (0 == value)
            mBtnPhotoRotate03.setSelected(true);
        else if (45 == value)
            mBtnPhotoRotate04.setSelected(true);
        else if (90 == value)
            mBtnPhotoRotate05.setSelected(true);
    }

    private void addTextFont() {
        if (mTextFontView == null) {
            clearTextSubMenu();

            mTextFontView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text_font, this, false);
            buildTextFontComponent();
            addView(mTextFontView);
        }
    }

    /**
     * 텍스트 폰트 선택을 위한 컴포넌트 구성.
     */
    private void buildTextFontComponent() {
        LinearLayout layoutFontDownload = mTextFontView.findViewById(R.id.layoutFontDownload);
        // outSideTouch removes the topmost layer, which here is this font tool, before the idle
        // text buttons are restored and the download screen starts.
        layoutFontDownload.setOnClickListener(view->{
            outSideTouch();
            initTextMenu();

            FontDownloadActivity.startActivity(mContext);
        });

        ImageView closeBtn = mTextFontView.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            initTextMenu();

            removeView(mTextFontView);
            mTextFontView = null;
        });

        RecyclerView rvFont = mTextFontView.findViewById(R.id.rvFont);
        rvFont.setHasFixedSize(true);

        final FontListAdapter fontListAdapter = new FontListAdapter(mContext, mFontName);
        // Stores the file name, updates the label and the list highlight, then tells the host;
        // notifyDataSetChanged redraws every row so the old highlight goes away.
        fontListAdapter.setSelectFontListener(item -> {
            mFontName = item.getFileName();
            mTvCurrentFontName.setText(item.getDisplayName());

            fontListAdapter.setCurrentFontName(mFontName);
            fontListAdapter.notifyDataSetChanged();

            if (mChangeTextInfoListener != null)
                mChangeTextInfoListener.onFont(item.getFileName());
        });

        rvFont.setAdapter(fontListAdapter);
        rvFont.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // Locally stored font info is used first; only a null or empty list triggers FontHelper,
        // whose callback fills the list on success or shows an error message on failure.
        final List<FontInfo2> items = FontManager.getInstance().getLocalFontInfos();
        if (items != null && items.size() > 0)
            fontListAdapter.addAll(items);
        else {
            FontHelper.getFontsInfo(mContext, success -> {
                if (success) {
                    List<FontInfo2> l = FontManager.getInstance().getFontInfos();
                    if (l != null && l.size() > 0)
                        fontListAdapter.addAll(l);
                } else
                    Nlog.show(mContext, mContext.getString(R.string.error_get_fontinfo));
            });
        }
        fontListAdapter.notifyDataSetChanged();
    }

    private void createPhotoView() {
        if (mEditPhotoView == null) {
            mEditPhotoView = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_photo, this, false);
            buildEditPhotoView();
        }
    }

    /**
     * 이미지 메뉴 컴포넌트 구성.
     */
    private void buildEditPhotoView() {
        mLayoutPhotoChange = mEditPhotoView.findViewById(R.id.layoutPhotoChange);
        // Replacing a photo closes the rotate tool first; its gallery and camera entries pass
        // isApp true, so the crop takes the selected photo's width and height as aspect and uses
        // the change request code.
        mLayoutPhotoChange.setOnClickListener(view->{
            releaseSelectedPhotoMenu();
            mLayoutPhotoChange.setSelected(true);

            if (mPhotoRotate != null) {
                removeView(mPhotoRotate);
                mPhotoRotate = null;
            }

            BottomPopupMenu2 menu = new BottomPopupMenu2(mContext, mContext.getString(R.string.menu_editor_photo_description));
            menu.setOnDismissListener(dialogInterface -> {
                initPhotoMenu();
            });
            menu.addMenu(mContext.getString(R.string.menu_editor_photo_gallery), false, () -> {
                getImage(false, true, true);
                return null;
            })
            .addMenu(mContext.getString(R.string.menu_editor_photo_camera), false, () -> {
                getImage(false, true, false);
                return null;
            })
            .addMenu(mContext.getString(R.string.menu_editor_photo_recommend), false, () -> {
                // Recommended picks here pass true, unlike the main menu's add-photo popup which
                // passes false.
                showRecommendImage((position, item) -> {
                    Nlog.d(TAG, "추천이미지 클릭");
                    if (mChangeImageInfoListener != null) {
                        String str = item;
                        mChangeImageInfoListener.onClickRecommend(true, str);
                    }
                });
                return null;
            })
            .show();
        });

        mLayoutPhotoRotate = mEditPhotoView.findViewById(R.id.layoutPhotoRotate);
        mLayoutPhotoRotate.setOnClickListener(view->{

            releaseSelectedPhotoMenu();
            addPhotoRotate();
            mLayoutPhotoRotate.setSelected(true);
        });

        mLayoutPhotoDelete = mEditPhotoView.findViewById(R.id.layoutPhotoDelete);
        // Idle buttons come back before the dialog opens; onDelete(false) is sent only on the
        // positive button, while the background popup's delete sends true.
        mLayoutPhotoDelete.setOnClickListener(view->{
            releaseSelectedPhotoMenu();
            mLayoutPhotoDelete.setSelected(true);
            initPhotoMenu();

            final MsgBuilder msgBuilder = new MsgBuilder(mContext);
            msgBuilder.setTitle(mContext.getString(R.string.editor_image_delete_title))
                    .setMsg(mContext.getString(R.string.editor_image_delete_description))
                    .setDlgPositiveButton(mContext.getString(R.string.common_btn_delete), ContextCompat.getColor(mContext, R.color.red_warning), (dialog, which) -> {
                        if (mChangeImageInfoListener != null)
                            mChangeImageInfoListener.onDelete(false);
                    })
                    .setDlgNegativeButton(mContext.getString(R.string.common_btn_cancel), (dialog, which) -> {
                    })
                    .show();
        });
    }

    private void addPhotoRotate() {
        // Reuses the text rotate layout, hence the btnTextRotate ids; unlike the text tools,
        // nothing else is cleared before it is attached.
        if (mPhotoRotate == null) {
            mPhotoRotate = LayoutInflater.from(mContext).inflate(R.layout.widget_editor_text_rotate, this, false);
            buildPhotoRotateComponent();
            addView(mPhotoRotate);
        }
    }

    private void buildPhotoRotateComponent() {
        final NTextView tvRotate = mPhotoRotate.findViewById(R.id.tvRotate);
        // Opens at 0º each time; no stored photo angle is read.
        tvRotate.setText("0º");
        final SeekBar sbRotate = mPhotoRotate.findViewById(R.id.sbRotate);
        // Set before the listener is attached, so opening the tool reports no rotation to the
        // host.
        sbRotate.setProgress(180);
        sbRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int val = sbRotate.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same centred mapping as text rotation, reported live through onImageRotate.
                val = progress - 180;
                String value = String.format("%dº", val);
                tvRotate.setText(value);
                if(mChangeImageInfoListener!=null)
                    mChangeImageInfoListener.onImageRotate(val);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                releasePhotoRotateBtn();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mRotateValue = val;

                if(mChangeTextInfoListener!=null)
                    mChangeTextInfoListener.onTextRotate(mRotateValue);

                setImageRotateProgressBtn(mRotateValue);
            }
        });

        mBtnPhotoRotate01 = mPhotoRotate.findViewById(R.id.btnTextRotate01);
        mBtnPhotoRotate01.setOnClickListener(view -> {
            releasePhotoRotateBtn();
            sbRotate.setProgress(90);
            mBtnPhotoRotate01.setSelected(true);
        });

        mBtnPhotoRotate02 = mPhotoRotate.findViewById(R.id.btnTextRotate02);
        mBtnPhotoRotate02.setOnClickListener(view -> {
            releasePhotoRotateBtn();
            sbRotate.setProgress(135);
            mBtnPhotoRotate02.setSelected(true);
        });

        mBtnPhotoRotate03 = mPhotoRotate.findViewById(R.id.btnTextRotate03);
        mBtnPhotoRotate03.setOnClickListener(view -> {
            releasePhotoRotateBtn();
            sbRotate.setProgress(180);
            mBtnPhotoRotate03.setSelected(true);
        });

        mBtnPhotoRotate04 = mPhotoRotate.findViewById(R.id.btnTextRotate04);
        mBtnPhotoRotate04.setOnClickListener(view -> {
            releasePhotoRotateBtn();
            sbRotate.setProgress(225);
            mBtnPhotoRotate04.setSelected(true);
        });

        mBtnPhotoRotate05 = mPhotoRotate.findViewById(R.id.btnTextRotate05);
        mBtnPhotoRotate05.setOnClickListener(view -> {
            releasePhotoRotateBtn();
            sbRotate.setProgress(270);
            mBtnPhotoRotate05.setSelected(true);
        });

        ImageView closeBtn = mPhotoRotate.findViewById(R.id.imgClose);
        closeBtn.setOnClickListener(view -> {
            initPhotoMenu();

            removeView(mPhotoRotate);
            mPhotoRotate = null;
        });
    }

    /**
     * Called whenever a main popup or the palette closes, returning every main button to the idle
     * look.
     */
    private void initMainMenu() {
        mLayoutAddText.setSelected(true);
        mLayoutAddPhoto.setSelected(true);
        mLayoutChangeColor.setSelected(true);
        mLayoutBgPhoto.setSelected(true);
        mLayoutTemplate.setSelected(true);
    }

    private void releaseSelectedMainMenu() {
        mLayoutAddText.setSelected(false);
        mLayoutAddPhoto.setSelected(false);
        mLayoutChangeColor.setSelected(false);
        mLayoutBgPhoto.setSelected(false);
        mLayoutTemplate.setSelected(false);
    }

    /**
     * Needs the photo panel built, since these button fields are set only in buildEditPhotoView.
     */
    private void initPhotoMenu() {
        mLayoutPhotoChange.setSelected(true);
        mLayoutPhotoRotate.setSelected(true);
        mLayoutPhotoDelete.setSelected(true);
    }

    private void releaseSelectedPhotoMenu() {
        mLayoutPhotoChange.setSelected(false);
        mLayoutPhotoRotate.setSelected(false);
        mLayoutPhotoDelete.setSelected(false);
    }

    /**
     * Needs the text panel built, since these button fields are set only in buildEditTextView.
     */
    private void initTextMenu() {
        mLayoutTextColor.setSelected(true);
        mLayoutFontSize.setSelected(true);
        mLayoutFont.setSelected(true);
        mLayoutTextGravity.setSelected(true);
        mLayoutTextRotate.setSelected(true);
        mLayoutTextDelete.setSelected(true);
    }

    private void releaseSelectedTextMenu() {
        mLayoutTextColor.setSelected(false);
        mLayoutFontSize.setSelected(false);
        mLayoutFont.setSelected(false);
        mLayoutTextGravity.setSelected(false);
        mLayoutTextRotate.setSelected(false);
        mLayoutTextDelete.setSelected(false);
    }

    private void releaseTextColorBtn() {
        mLayoutTextColorText.setSelected(false);
        mLayoutTextColorBgText.setSelected(false);
        mLayoutTextColorAllText.setSelected(false);
    }

    private void releaseFontSizeBtn() {
        mBtnFontSize01.setSelected(false);
        mBtnFontSize02.setSelected(false);
        mBtnFontSize03.setSelected(false);
        mBtnFontSize04.setSelected(false);
        mBtnFontSize05.setSelected(false);
    }

    private void releaseGravityHorizontalBtn() {
        mLayoutTextGravityLeft.setSelected(false);
        mLayoutTextGravityCenter.setSelected(false);
        mLayoutTextGravityRight.setSelected(false);
        mLayoutTextGravityJustify.setSelected(false);
    }

    private void releaseGravityVerticalBtn() {
        mLayoutTextGravityTop.setSelected(false);
        mLayoutTextGravityMid.setSelected(false);
        mLayoutTextGravityBottom.setSelected(false);
    }

    private void releaseTextRotateBtn() {
        mBtnTextRotate01.setSelected(false);
        mBtnTextRotate02.setSelected(false);
        mBtnTextRotate03.setSelected(false);
        mBtnTextRotate04.setSelected(false);
        mBtnTextRotate05.setSelected(false);
    }

    private void releasePhotoRotateBtn() {
        mBtnPhotoRotate01.setSelected(false);
        mBtnPhotoRotate02.setSelected(false);
        mBtnPhotoRotate03.setSelected(false);
        mBtnPhotoRotate04.setSelected(false);
        mBtnPhotoRotate05.setSelected(false);
    }

    /**
     * Run before each main action and in every menu switch so the palette does not linger under
     * another panel.
     */
    private void clearMainMenu() {
        if (mMainColor != null) {
            removeView(mMainColor);
            mMainColor = null;
        }
    }

    /**
     * The add methods call this only when their own tool is absent, so tapping an open tool's
     * button again keeps its state.
     */
    private void clearTextSubMenu() {
        if (mTextColorView != null) {
            removeView(mTextColorView);
            mTextColorView = null;
        }
        if (mTextFontSizeView != null) {
            removeView(mTextFontSizeView);
            mTextFontSizeView = null;
        }
        if (mTextGravityView != null) {
            removeView(mTextGravityView);
            mTextGravityView = null;
        }
        if (mTextRotateView != null) {
            removeView(mTextRotateView);
            mTextRotateView = null;
        }
        if (mTextFontView != null) {
            removeView(mTextFontView);
            mTextFontView = null;
        }
    }


    /**
     * Crop이미지를 가져온다.
     *
     * @param isBg : 배경이미지인 경우  ture,  아닌 경우 false
     * @param isGallery : 갤러리에서 사진을 가져오는지(true) 카메라 인지(false) 체크
     * */
    private void getImage(boolean isBg, boolean isGallery) {
        // Main menu shortcut with isApp false, so these crops are never tied to the selected
        // photo's size.
        getImage(isBg, false, isGallery);
    }

    /**
     * Crop이미지를 가져온다.
     *
     * @param isBg : 배경이미지인 경우 ture, 아닌 경우 false
     * @param isApp : 선택된 이미지 크기 비율로 자르는 경우 true
     * @param isGallery : 갤러리에서 사진을 가져오는지 (true), 카메라 인지 (false) 체크
     * */
    private void getImage(boolean isBg, boolean isApp, boolean isGallery) {
        // With neither flag the aspect stays 0 by 0. isBg takes precedence for the aspect but
        // isApp wins for the request code: isBg false, isApp true and a 400 by 300 photo give a
        // 400:300 crop with CROP_CHANGE.
        float aspectX = 0f;
        float aspectY = 0f;
        if (isBg) {
            aspectX = 1;
            aspectY = Config.WH_RATE;
        } else if (isApp) {
            aspectX = mSelectedPhotoWidth;
            aspectY = mSelectedPhotoHeight;
        }

        int requestCode = Config.REQUEST_TAKE_PHOTO_CROP_IMAGE;
        if (isApp)
            requestCode = Config.REQUEST_TAKE_PHOTO_CROP_CHANGE;
        else if (isBg)
            requestCode = Config.REQUEST_TAKE_PHOTO_CROP_BACKGROUND;

        // Any exception here, including a failed cast of the context, is printed and the pick ends
        // with no message to the user.
        try {
            CropOption.CropSource source = isGallery ? CropOption.CropSource.GALLERY : CropOption.CropSource.CAMERA;
            final CropOption option = new CropOption(source, aspectX, aspectY);
            // The cropped result arrives at the host Activity under requestCode, not at this view.
            CropImageActivity.startActivityForResult((Activity)mContext, option, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches categories first; the dialog shows only after a non-empty response arrives.
     */
    public void showRecommendBgPopup(Config.OnClickGalleryItem listener){
        getRecommendBgCategory(listener);
    }

    /**
     * 배경 추천 이미지를 호출한다.
     *
     * @param result 추천 배경 이미지 카테고리 리스트
     * @param listener 콜백 리스너
     * */
    private void openRecommendBgImage(final List<RecommendBgCategoryResp> result, final Config.OnClickGalleryItem listener) {
        // The dialog opens only while the context is an Activity that is not finishing, so a
        // response that comes back after the screen closed is dropped.
        if (mContext != null & mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            final CategoryDialog dialog = new CategoryDialog(CategoryType.BGIMAGE);

            final FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();

            // Only RecommendImage picks are forwarded, with position 0 and the image URL.
            dialog.setListener(item -> {
                if (item instanceof RecommendImage) {
                    listener.ClickItem(0, ((RecommendImage) item).getUrl());
                }
            });

            dialog.show(fm, "BgImage");
        }
    }

    /**
     * 추천 이미지 팝업 창 사용.
     */
    private void showRecommendImage(Config.OnClickGalleryItem listener) {
        // Opens straight away with no network request; the IMAGE kind and the fragment tag keep it
        // apart from the background picker.
        final CategoryDialog dialog = new CategoryDialog(CategoryType.IMAGE);

        final FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();

        dialog.setListener(item -> {
            if (item instanceof RecommendImage) {
                listener.ClickItem(0, ((RecommendImage) item).getUrl());
            }
        });

        dialog.show(fm, "FgImage");
    }

    /**
     * 추천 템플릿 팝업 창 사용.
     */
    private void showEditorTemplate(Config.OnClickTemplate listener) {
        getTemplateCategory(listener);
    }

    private void openTemplate(final List<TemplateCategoryResp> result, final Config.OnClickTemplate listener) {
        // Same guard as the background picker: a late response after the Activity starts finishing
        // opens nothing.
        if (mContext != null & mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            final CategoryDialog dialog = new CategoryDialog(CategoryType.PAGETEMPLATE);

            final FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();

            dialog.setListener(item -> {
                // Only PostTemplate picks reach the host, as the template id.
                if (item instanceof PostTemplate)
                    listener.onClick(((PostTemplate) item).getId());
            });

            dialog.show(fm, "PostTemplate");
        }
    }

    /**
     * 템플릿 카테고리를 요청한다.
     * */
    private void getTemplateCategory(final Config.OnClickTemplate listener) {
        // A new API service per request; when it is null nothing is requested and nothing is
        // shown. The call runs on a new thread and results come back on the main thread, where
        // openTemplate touches fragments.
        final EspressoApi.EspressoService apiService = new EspressoApi(mContext).getApi(mContext);
        if (apiService != null)
        {
            apiService.getTemplateCategory()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<TemplateCategoryResp>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<TemplateCategoryResp> value) {
                            // A null or empty category list shows an error message in place of the
                            // dialog.
                            if (value == null || value.size() == 0)
                                Nlog.show(mContext, mContext.getString(R.string.error_get_template));
                            else
                                openTemplate(value, listener);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Nlog.show(mContext, mContext.getString(R.string.error_get_template));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 추천 배경 이미지 카테고리를 요청한다.
     * */
    private void getRecommendBgCategory(final Config.OnClickGalleryItem listener) {
        // Same threading as the template request: fetch on a new thread, deliver on the main
        // thread; a null service means nothing happens.
        final EspressoApi.EspressoService apiService = new EspressoApi(mContext).getApi(mContext);
        if (apiService != null)
        {
            apiService.getBgRecommendCategory()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RecommendBgCategoryResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<RecommendBgCategoryResp> value) {
                        // A null or empty list shows the background recommendation error in place
                        // of the dialog.
                        if (value == null || value.size() == 0)
                            Nlog.show(mContext, mContext.getString(R.string.error_get_bgrecommend));
                        else
                            openRecommendBgImage(value, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Nlog.show(mContext, mContext.getString(R.string.error_get_bgrecommend));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        }
    }
    // private method end region

    // 클래스, 인터페이스 영역

    public interface OnEditorMenuListener {
        /**
         * Return true to let the menu go on with its flow, false to stop it before anything
         * changes; menu is the EditorMenu that was tapped.
         */
        boolean onBefore(final View v, EditorMenu menu);
    }
}
