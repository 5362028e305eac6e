/*
 * Builds a secondary toolbar by inflating a layout into this LinearLayout and then showing or
 * hiding groups of back, menu and text buttons according to a screen type. Each constructor stores
 * the context and calls initLayout, which inflates the layout, sets the back arrow and adds the
 * result as a child. setSubToolbarType first resets the button groups to a fixed baseline and then
 * reveals the ones the chosen type needs. The remaining public methods attach click listeners,
 * icons and labels to views found by id under the inflated root, so those ids must exist in
 * widget_toolbar_sub.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.widget.NTextView;

public class ToolbarSub extends LinearLayout {

    private static final String TAG = DoyUtils.makeTag(ToolbarSub.class);

    /**
     * Kept for inflating the layout, reading string resources and constructing the tutorial popup.
     */
    private Context mContext;
    /**
     * Root of the inflated toolbar layout, set by initLayout from every constructor; almost every
     * lookup below goes through it.
     */
    private LinearLayout mLayoutRoot;

    /**
     * Only DetailTodayShare, DetailWriting, BookInfo, SelectPageNum, InputTitle, Cover,
     * SelectPage, SelectShareBook and EditProfile have a branch in setSubToolbarType; the other
     * eight values leave the baseline of image back visible and every other group hidden.
     */
    public enum SubToolbarType {
        DetailTodayShare,
        DetailWriting,
        BookInfo,
        Recruit,
        OrderHistory,
        Coupon,
        CouponAdd,
        EditProfile,
        CreateBook,
        SelectPageNum,
        InputTitle,
        Cover,
        SelectPage,
        SelectShareBook,
        ShareUser,
        MoreInfo,
        DetailSharePage,
    }

    public ToolbarSub(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    public ToolbarSub(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    public ToolbarSub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initLayout();
    }

    /**
     * Inflating with attachToRoot false lets this view act as the parent for layout parameters
     * while buildComponent configures the tree before addView attaches it.
     */
    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mLayoutRoot = (LinearLayout) inflater.inflate(R.layout.widget_toolbar_sub, this, false);
        buildComponent();
        addView(mLayoutRoot);
    }

    private void buildComponent() {
        // The cast and call assume the layout contains imgBack; a missing id would throw here
        // during construction.
        final ImageView imgBack = (ImageView) mLayoutRoot.findViewById(R.id.imgBack);
        imgBack.setImageResource(R.drawable.btn_back);
    }

    /**
     * 튜토리얼 버튼 추가
     */
    public void setTutorial(SubToolbarType type) {

        // The help button sits inside layoutTextbtn, so it is only seen when setSubToolbarType has
        // made that group visible, as the Cover and SelectPage branches do.
        LinearLayout mLayoutTextbtn = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutTextbtn);
        if (mLayoutTextbtn == null) {
            return;
        }

        LinearLayout mLayoutHelp = (LinearLayout) mLayoutTextbtn.findViewById(R.id.layoutHelp);
        // The help container is shown for any type, but a click listener is attached only for
        // Cover and SelectPage.
        mLayoutHelp.setVisibility(View.VISIBLE);

        if (SubToolbarType.Cover == type) {

            // Each click builds a new popup in book-cover tutorial mode and shows it, passing the
            // true flag through unchanged.
            setHelpBtn(R.drawable.icon_question, v -> {

                final TutorialSlidePopup popup = new TutorialSlidePopup(mContext, TutorialSlidePopup.TutorialMode.BOOKCOVER, true);
                popup.show();

            });

        } else if (SubToolbarType.SelectPage == type) {

            // Same as the Cover case, but the popup opens in book-page tutorial mode.
            setHelpBtn(R.drawable.icon_question, v -> {

                final TutorialSlidePopup popup = new TutorialSlidePopup(mContext, TutorialSlidePopup.TutorialMode.BOOKPAGE, true);
                popup.show();

            });
        }
    }

    public void setSubToolbarType(SubToolbarType type) {

        if (mLayoutRoot == null) return;

        // Reset step: the image back button is shown and the text back button, three menu groups
        // and text button group are hidden, so a later call with another type starts from the same
        // state. INVISIBLE keeps each hidden group's space in the layout.
        LinearLayout layoutImageBack = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutImageBack);
        layoutImageBack.setVisibility(View.VISIBLE);

        LinearLayout layoutTextBack = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutTextBack);
        layoutTextBack.setVisibility(View.INVISIBLE);

        LinearLayout layoutMoremenu = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutMoremenu);
        layoutMoremenu.setVisibility(View.INVISIBLE);

        LinearLayout layoutTwobtnMoremenu = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutTwobtnMoremenu);
        layoutTwobtnMoremenu.setVisibility(View.INVISIBLE);

        LinearLayout layoutMenuBookInfo = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutMenuBookInfo);
        layoutMenuBookInfo.setVisibility(View.INVISIBLE);

        LinearLayout layoutTextbtn = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutTextbtn);
        layoutTextbtn.setVisibility(View.INVISIBLE);

        if (SubToolbarType.DetailTodayShare == type) {

            layoutMoremenu.setVisibility(View.VISIBLE);

        } else if (SubToolbarType.DetailWriting == type) {  // 쓰기

            layoutTwobtnMoremenu.setVisibility(View.VISIBLE);

        } else if (SubToolbarType.BookInfo == type) {   // 북 정보

            layoutMenuBookInfo.setVisibility(View.VISIBLE);

        } else if (SubToolbarType.SelectPageNum == type) {  // 페이지 선택 (cancel, next)

            // Switches from the arrow to a text back button and hides the title, giving a cancel
            // and next pair. For example, SelectPageNum yields "cancel" on the left and "next" on
            // the right.
            layoutImageBack.setVisibility(View.INVISIBLE);
            layoutTextBack.setVisibility(View.VISIBLE);
            ((NTextView) mLayoutRoot.findViewById(R.id.tvTitle)).setVisibility(View.INVISIBLE);

            final NTextView tvPrev = (NTextView) mLayoutRoot.findViewById(R.id.tvPrev);
            tvPrev.setText(mContext.getString(R.string.sub_toolbar_cancel));

            layoutTextbtn.setVisibility(View.VISIBLE);
            final NTextView tvNext = (NTextView) layoutTextbtn.findViewById(R.id.tvNext);
            tvNext.setText(mContext.getString(R.string.sub_toolbar_next));

            // The bottom line is null-checked because the lookup may find no such view; when it
            // exists it is hidden for the prev/next style.
            View vBottomLine = mLayoutRoot.findViewById(R.id.bottom_line);
            if (vBottomLine != null)
                vBottomLine.setVisibility(View.INVISIBLE);   // 이전다음하단 선

        } else if (SubToolbarType.InputTitle == type) { // 타이틀 입력 (prev, next)

            // Same prev/next arrangement as SelectPageNum, with the left label set to "prev"
            // instead of "cancel".
            layoutImageBack.setVisibility(View.INVISIBLE);
            layoutTextBack.setVisibility(View.VISIBLE);

            ((NTextView) mLayoutRoot.findViewById(R.id.tvTitle)).setVisibility(View.INVISIBLE);

            final NTextView tvPrev = (NTextView) mLayoutRoot.findViewById(R.id.tvPrev);
            tvPrev.setText(mContext.getString(R.string.sub_toolbar_prev));

            layoutTextbtn.setVisibility(View.VISIBLE);
            final NTextView tvNext = (NTextView) layoutTextbtn.findViewById(R.id.tvNext);
            tvNext.setText(mContext.getString(R.string.sub_toolbar_next));

            View vBottomLine = mLayoutRoot.findViewById(R.id.bottom_line);
            if (vBottomLine != null)
                vBottomLine.setVisibility(View.INVISIBLE);   // 이전다음하단 선

        }  else if (SubToolbarType.Cover == type) { // 커버 입력 (prev, next)

            // Cover uses the same prev/next arrangement as InputTitle.
            layoutImageBack.setVisibility(View.INVISIBLE);
            layoutTextBack.setVisibility(View.VISIBLE);

            ((NTextView) mLayoutRoot.findViewById(R.id.tvTitle)).setVisibility(View.INVISIBLE);

            final NTextView tvPrev = (NTextView) mLayoutRoot.findViewById(R.id.tvPrev);
            tvPrev.setText(mContext.getString(R.string.sub_toolbar_prev));

            layoutTextbtn.setVisibility(View.VISIBLE);
            final NTextView tvNext = (NTextView) layoutTextbtn.findViewById(R.id.tvNext);
            tvNext.setText(mContext.getString(R.string.sub_toolbar_next));

            View vBottomLine = mLayoutRoot.findViewById(R.id.bottom_line);
            if (vBottomLine != null)
                vBottomLine.setVisibility(View.INVISIBLE);   // 이전다음하단 선

        } else if (SubToolbarType.SelectPage == type) { // 페이지 선택 (prev, save)

            // Like the other prev/next types, except the right-hand text button reads "save".
            layoutImageBack.setVisibility(View.INVISIBLE);
            layoutTextBack.setVisibility(View.VISIBLE);
            ((NTextView) mLayoutRoot.findViewById(R.id.tvTitle)).setVisibility(View.INVISIBLE);

            final NTextView tvPrev = (NTextView) mLayoutRoot.findViewById(R.id.tvPrev);
            tvPrev.setText(mContext.getString(R.string.sub_toolbar_prev));

            layoutTextbtn.setVisibility(View.VISIBLE);
            final NTextView tvNext = (NTextView) layoutTextbtn.findViewById(R.id.tvNext);
            tvNext.setText(mContext.getString(R.string.sub_toolbar_save));

            View vBottomLine = mLayoutRoot.findViewById(R.id.bottom_line);
            if (vBottomLine != null)
                vBottomLine.setVisibility(View.INVISIBLE);   // 이전다음하단 선

        } else if (SubToolbarType.SelectShareBook == type) { // 공유북 선택

            // Keeps the image back button and title and only adds the right-hand text button,
            // labelled "share".
            layoutTextbtn.setVisibility(View.VISIBLE);
            final NTextView tvNext = (NTextView) layoutTextbtn.findViewById(R.id.tvNext);
            tvNext.setText(mContext.getString(R.string.sub_toolbar_share));

        } else if (SubToolbarType.EditProfile == type) { // 프로필 수정

            // Same as SelectShareBook with the right-hand label set to "complete".
            layoutTextbtn.setVisibility(View.VISIBLE);
            final NTextView tvNext = (NTextView) layoutTextbtn.findViewById(R.id.tvNext);
            tvNext.setText(mContext.getString(R.string.sub_toolbar_complete));

        }
    }

    /**
     * A null or empty argument clears the title to an empty string instead of passing null to
     * setText.
     */
    public void setTitle(String text) {
        if (mLayoutRoot == null) return;
        final NTextView tvTitle = (NTextView) mLayoutRoot.findViewById(R.id.tvTitle);

        if (TextUtils.isEmpty(text)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(text);
        }
    }

    /**
     * Binds one listener to both back containers, so the back action works whichever back style
     * setSubToolbarType has made visible.
     */
    public void setBackBtn(View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutBack = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutBack);
        layoutBack.setOnClickListener(listener);

        final LinearLayout layoutTextBack = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutTextBack);
        layoutTextBack.setOnClickListener(listener);
    }
    /**
     * Looks views up through this view's own findViewById, which also searches the inflated child.
     * The label is replaced only for non-empty text, so passing null keeps the label chosen by
     * setSubToolbarType.
     */
    public void setBackTextBtn(String text, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutBack = findViewById(R.id.layoutBack);
        layoutBack.setOnClickListener(listener);

        final LinearLayout layoutTextBack = findViewById(R.id.layoutTextBack);
        layoutTextBack.setOnClickListener(listener);

        if (!TextUtils.isEmpty(text)) {
            NTextView tvPrev = findViewById(R.id.tvPrev);
            tvPrev.setText(text);
        }
    }
    /**
     * Unlike setBackTextBtn, the label is set even when the title is null or empty.
     */
    public void setBackTextBtnTitle(String title) {
        if (mLayoutRoot != null) {
            NTextView tvPrev = findViewById(R.id.tvPrev);
            tvPrev.setText(title);
        }
    }

    /**
     * The listener goes on the container, so its whole area is clickable. An icon id of 0 keeps
     * the current image.
     */
    public void setPageEditBtn(int iconResId, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutWritingEdit = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutWritingEdit);
        layoutWritingEdit.setOnClickListener(listener);

        if (iconResId != 0) {
            final ImageView imgWritingEdit = (ImageView) mLayoutRoot.findViewById(R.id.imgWritingEdit);
            imgWritingEdit.setImageResource(iconResId);
        }
    }

    /**
     * Same pattern as setPageEditBtn for the share button in the writing menu.
     */
    public void setPageShareBtn(int iconResId, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutWritingShare = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutWritingShare);
        layoutWritingShare.setOnClickListener(listener);

        if (iconResId != 0) {
            final ImageView imgWritingShare = (ImageView) mLayoutRoot.findViewById(R.id.imgWritingShare);
            imgWritingShare.setImageResource(iconResId);
        }
    }

    /**
     * Same pattern for the writing more-menu button.
     */
    public void setWritingPageMoreMenuBtn(int iconResId, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutWritingMoreMenu = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutWritingMoreMenu);
        layoutWritingMoreMenu.setOnClickListener(listener);

        if (iconResId != 0) {
            final ImageView imgWritingMoreMenu = (ImageView) mLayoutRoot.findViewById(R.id.imgWritingMoreMenu);
            imgWritingMoreMenu.setImageResource(iconResId);
        }
    }

    /**
     * Same pattern for the today-share more-menu button.
     */
    public void setTodayShareMoreMenuBtn(int iconResId, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutTodayShareMoreMenu = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutTodayShareMoreMenu);
        layoutTodayShareMoreMenu.setOnClickListener(listener);

        if (iconResId != 0) {
            final ImageView imgTodayShareMoreMenu = (ImageView) mLayoutRoot.findViewById(R.id.imgTodayShareMoreMenu);
            imgTodayShareMoreMenu.setImageResource(iconResId);
        }
    }

    /**
     * Toggles only that button's own visibility, not the layoutMoremenu group that
     * setSubToolbarType controls. Unlike most methods here, it has no null check on mLayoutRoot.
     */
    public void setVisibleMoreMenu(boolean toogle) {
        LinearLayout layoutMoreMenu = mLayoutRoot.findViewById(R.id.layoutTodayShareMoreMenu);
        layoutMoreMenu.setVisibility(toogle ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the view's own visibility flag, so the result can be true while a containing view is
     * hidden.
     */
    public boolean isVisibleMoreMenu() {
        LinearLayout layoutMoreMenu = mLayoutRoot.findViewById(R.id.layoutTodayShareMoreMenu);
        return layoutMoreMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Same pattern as the other icon buttons, applied to the book-info more-menu button.
     */
    public void setBookInfoMoreMenuBtn(int iconResId, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutBookInfoMoreMenu = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutBookInfoMoreMenu);
        layoutBookInfoMoreMenu.setOnClickListener(listener);

        if (iconResId != 0) {
            final ImageView imgBookInfoMoreMenu = (ImageView) mLayoutRoot.findViewById(R.id.imgBookInfoMoreMenu);
            imgBookInfoMoreMenu.setImageResource(iconResId);
        }
    }

    /**
     * The listener goes on layoutNext. The tvNext label is replaced only for non-empty text, so
     * null keeps the type's default such as "next" or "save".
     */
    public void setTextBtn(String text, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;

        final LinearLayout layoutNext = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutNext);
        layoutNext.setOnClickListener(listener);

        if (!TextUtils.isEmpty(text)) {
            final NTextView tvNext = (NTextView) mLayoutRoot.findViewById(R.id.tvNext);
            tvNext.setText(text);
        }
    }

    /**
     * Disabling layoutNext stops Android from delivering its clicks. The label turns light grey
     * when disabled and black when enabled; the color change is skipped if tvNext is absent.
     */
    public void enableTextBtn(boolean enable) {

        if (mLayoutRoot == null) return;
        LinearLayout layoutNext = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutNext);
        NTextView tvNext = (NTextView) mLayoutRoot.findViewById(R.id.tvNext);
        if (tvNext != null) {
            tvNext.setTextColor(enable ? Color.BLACK : Color.LTGRAY);
        }
        layoutNext.setEnabled(enable);
    }

    /**
     * Called by setTutorial with a question-mark icon. An icon id of 0 leaves the existing help
     * image unchanged.
     */
    public void setHelpBtn(int iconResId, View.OnClickListener listener) {
        if (mLayoutRoot == null) return;
        final LinearLayout layoutHelp = (LinearLayout) mLayoutRoot.findViewById(R.id.layoutHelp);
        layoutHelp.setOnClickListener(listener);

        if (iconResId != 0) {
            final ImageView imgHelp = (ImageView) layoutHelp.findViewById(R.id.imgHelp);
            imgHelp.setImageResource(iconResId);
        }
    }

}
