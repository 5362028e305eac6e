/*
 * A bottom navigation bar. The constructor inflates a horizontal row and adds it as this view's
 * child, and addButton then fills that row with tab items, labelled and stored by which selector
 * drawable is passed. The selected tab is shown through View.setSelected: a click clears every
 * tab, selects the clicked one, remembers the one before it, then runs the caller's listener. The
 * checkXBtn methods select a stored tab from code, and showButton slides the whole row in or out.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolix.doy.R;
import com.github.florent37.viewanimator.ViewAnimator;

public class BottomMenuView extends LinearLayout {

    private Context mContext;
    private LinearLayout mLayoutRoot;
    /**
     * The view last passed to checkButton, whether it was being checked or unchecked.
     */
    private View mCurrentView;
    /**
     * The tab that was current just before the latest click; prevCheckButton restores it.
     */
    private View mPrevView;
    /**
     * Per-tab references set by addButton from the icon drawable; they stay null until a matching
     * button is added.
     */
    private View mWritingView;
    private View mHomeView;
    private View mLibraryView;
    private View mEditorView;
    private View mMyView;


    public BottomMenuView(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        // Tab items are added to this inflated row, not to BottomMenuView itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.widget_bottom_menu, this, false);
        this.mLayoutRoot = linearLayout;
        addView(linearLayout);
    }

    /**
     * Clears every tab and selects the first child, which also becomes mCurrentView; an empty row
     * leaves nothing selected.
     */
    public void initButtonState() {
        uncheckAllButton();
        if (mLayoutRoot == null)
            initLayout();
        if (mLayoutRoot.getChildCount() == 0)
            return;
        mLayoutRoot.getChildAt(0).setSelected(true);
        mCurrentView = mLayoutRoot.getChildAt(0);
    }

    public void addButton(int iconId, View.OnClickListener callback) {
        if (mLayoutRoot == null)
            initLayout();
        // Inflating against mLayoutRoot without attaching gives the item the row's layout params;
        // it is attached later in this method.
        View actionButton = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_menu_button, mLayoutRoot, false);
        actionButton.setDuplicateParentStateEnabled(true);
        actionButton.setSelected(false);
        ImageButton buttonIcon = actionButton.findViewById(R.id.img_icon);
        // An ImageButton is clickable by default and would take the tap, so it is turned off to
        // let actionButton's listener fire.
        buttonIcon.setClickable(false);
        TextView textTitle = actionButton.findViewById(R.id.txt_title);

        if (iconId != 0) {
            buttonIcon.setBackgroundResource(iconId);
        }
        // Any other drawable, including 0 for no icon, leaves the title unset and stores no tab
        // reference.
        switch (iconId) {
            case R.drawable.selector_btn_writing:
                mWritingView = actionButton;
                textTitle.setText(R.string.bottom_navi_writing);
                break;
            case R.drawable.selector_btn_home:
                mHomeView = actionButton;
                textTitle.setText(R.string.bottom_navi_home);
                break;

            case R.drawable.selector_btn_editor:
                mEditorView = actionButton;
                textTitle.setText(R.string.bottom_navi_editor);
                break;

            case R.drawable.selector_btn_library:
                mLibraryView = actionButton;
                textTitle.setText(R.string.bottom_navi_library);
                break;

            case R.drawable.selector_btn_my:
                mMyView = actionButton;
                textTitle.setText(R.string.bottom_navi_my);
                break;
            default:

        }
        actionButton.setOnClickListener(view -> {
            // mCurrentView must be read first, because uncheckAllButton overwrites it with every
            // child it touches.
            mPrevView = mCurrentView;
            uncheckAllButton();
            checkButton(actionButton,true);
            if (callback != null) {
                callback.onClick(view);
            }
        });
        mLayoutRoot.addView(actionButton);
        // Each add resets the weight sum to the new child count, so after four buttons the sum is
        // 4.
        changeFormation();
    }

    private void changeFormation() {
        if (mLayoutRoot == null)
            initLayout();
        int childCount = mLayoutRoot.getChildCount();
        if (childCount == 0)
            return;
        mLayoutRoot.setWeightSum(childCount);
    }

    private void uncheckAllButton() {
        if (mLayoutRoot == null)
            return;
        int childCount = mLayoutRoot.getChildCount();
        if (childCount == 0)
            return;
        for (int i = 0; i < childCount; i++) {
            checkButton(mLayoutRoot.getChildAt(i), false);
        }
    }

    /**
     * mPrevView is only set by a click, so before the first click this does nothing.
     */
    public void prevCheckButton() {
        if (mPrevView != null) {
            uncheckAllButton();
            checkButton(mPrevView, true);
        }
    }

    /**
     * Hiding moves the row down by its own height while fading it out over 600 ms, then sets it
     * GONE when the animation stops. Showing makes it VISIBLE at the start, then moves it back to
     * translationY 0.
     */
    public void showButton(boolean visible) {
        if (mLayoutRoot == null)
            initLayout();
        if (visible) {
            ViewAnimator.animate(mLayoutRoot)
                    .duration(600)
                    .translationY(0)
                    .alpha(0, 1)
                    .onStart(() -> {
                        mLayoutRoot.setVisibility(VISIBLE);
                    })
                    .start();
        } else {
            ViewAnimator.animate(mLayoutRoot)
                    .duration(600)
                    .translationY(mLayoutRoot.getHeight())
                    .alpha(1, 0)
                    .onStop(() -> {
                        mLayoutRoot.setVisibility(GONE);
                    })
                    .start();
        }
    }


    private void checkButton(View view, boolean isChecked) {
        mCurrentView = view;
        view.setSelected(isChecked);

    }

    /**
     * Selects a tab from code without running its click listener and without changing mPrevView.
     */
    public void checkWritingBtn() {
        uncheckAllButton();
        checkButton(mWritingView, true);
    }

    public void checkHomeBtn() {
        uncheckAllButton();
        checkButton(mHomeView, true);
    }


    public void checkLibraryBtn() {
        uncheckAllButton();
        checkButton(mLibraryView, true);
    }

    public void checkMyBtn() {
        uncheckAllButton();
        checkButton(mMyView, true);
    }
}
