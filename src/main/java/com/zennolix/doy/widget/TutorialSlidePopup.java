/*
 * Shows a full-screen tutorial slideshow for one app screen, chosen by TutorialMode, and stores a
 * boolean preference once the user finishes or closes it. show() calls createDlg(), which returns
 * null when the mode has no key, or when the tutorial was already seen and always-on mode is off.
 * Otherwise createDlg() builds the dialog, and buildComponent() wires the close, previous and next
 * controls. buildViewPagerComponent() then loads the mode's slide images into the pager with a dot
 * indicator. A static flag shared by every instance stops show() from opening a second dialog
 * until the dismiss listener clears it.
 */
package com.zennolix.doy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.adapter.TutorialSlideAdapter;
import com.zennolix.doy.utils.AppUtils;
import com.zennolix.doy.utils.NPreference;
import com.support.nam.widget.NTextView;
import com.support.nam.widget.ViewPagerIndicator;
import com.support.nam.widget.temp.AutoScrollViewPager;

import java.util.ArrayList;

public class TutorialSlidePopup {

    private AutoScrollViewPager mAutoScrollViewPager;
    private ViewPagerIndicator mIndicator;
    private ImageView mImgNext, mImgPrev;
    private NTextView mTvNext, mTvPrev;
    private TutorialSlideAdapter mTutorialSlideAdapter;
    /**
     * Boolean preference for the chosen mode; true means the tutorial was completed or closed,
     * which suppresses later dialogs unless mIsAlwaysOn is set. It is null when the mode is null.
     */
    private NPreference.IPreference mTutorialKey;
    /**
     * When true, createDlg skips the seen-flag check, so the tutorial appears on every show()
     * call.
     */
    private boolean mIsAlwaysOn;          // 팝업 항상 On 모드

    private ArrayList<Integer> mHomeTutorials = new ArrayList<>();
    private ArrayList<Integer> myPostTutorials = new ArrayList<>();
    private ArrayList<Integer> mComposeTutorials = new ArrayList<>();
    private ArrayList<Integer> mLibraryTutorials = new ArrayList<>();
    private ArrayList<Integer> mBookCoverTutorials = new ArrayList<>();
    private ArrayList<Integer> mBookPageTutorials = new ArrayList<>();

    /**
     * Dialog built by the latest show(); the dismiss listener sets it back to null.
     */
    private Dialog mCurrentDlg;
    /**
     * Static, so one flag is shared by all instances: while it is true, show() on any instance
     * does nothing.
     */
    private static boolean mIsShowStatus;
    private Context mContext;
    private TutorialMode mTutorialMode;
    private CharSequence mPositiveText;
    private DialogInterface.OnClickListener mDlgPositiveBtnlistener;
    private int mPositiveIconResId = 0;


    public enum TutorialMode {
        HOME, WRITING, EDITOR, LIBRARY, BOOKCOVER, BOOKPAGE
    }

    public TutorialSlidePopup(Context context, TutorialMode type) {
        initSet(context, type, false);
    }

    public TutorialSlidePopup(Context context, TutorialMode type, boolean isAlwaysPopOn) {
        initSet(context, type, isAlwaysPopOn);
    }

    /**
     * Constructing any instance resets the shared shown flag to false. The preference key is
     * resolved from the mode here, once.
     */
    private void initSet(Context context, TutorialMode type, boolean isAlwaysPopOn) {
        this.mContext = context;
        this.mTutorialMode = type;
        this.mIsAlwaysOn = isAlwaysPopOn;
        mIsShowStatus = false;

        mTutorialKey = getTutorialKey();

    }

    /**
     * Delegates with icon 0; both overloads store the values and return this for chaining.
     */
    public TutorialSlidePopup setDlgPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setDlgPositiveButton(text, listener, 0);
        return this;
    }

    public TutorialSlidePopup setDlgPositiveButton(CharSequence text, DialogInterface.OnClickListener listener, int icon) {
        mPositiveText = text;
        mDlgPositiveBtnlistener = listener;
        mPositiveIconResId = icon;
        return this;
    }

    /**
     * A null result makes show() display nothing.
     */
    private Dialog createDlg() {
        if (mTutorialKey == null)
            return null;

        if (!mIsAlwaysOn && NPreference.isBoolean(mContext, mTutorialKey)) {
            return null;
        }

        Dialog dialog = new Dialog(mContext, R.style.AppTheme_Builder);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_tutorial_slide);
        // Clearing the shared flag here is what lets a later show() on any instance open a new
        // dialog.
        dialog.setOnDismissListener(dialog1 -> {
            mIsShowStatus = false;
            mCurrentDlg = null;
        });
        // Back presses and outside touches cannot close it, so it closes through the buttons wired
        // in buildComponent.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The window is stretched to fill the screen in both directions, and the theme's window
        // background is replaced with a transparent one.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        buildComponent(dialog);

        return dialog;
    }

    /**
     * Must run after setContentView so findViewById can find the controls.
     */
    private void buildComponent(Dialog dialog) {

        ImageView imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(view -> {
            // Closing early still counts as seen, so the tutorial will not appear again outside
            // always-on mode.
            NPreference.setBoolean(mContext, mTutorialKey, true);
            dialog.dismiss();
        });

        LinearLayout layoutPrev = dialog.findViewById(R.id.layout_prev);
        layoutPrev.setOnClickListener(view -> {
            if (mAutoScrollViewPager == null) return;
            int currPage = mAutoScrollViewPager.getCurrentItem();
            // On the first page the tap is ignored rather than moving to a negative index.
            if (currPage > 0) {
                mAutoScrollViewPager.setCurrentItem(--currPage, true);
            }
        });

        LinearLayout layoutNext = dialog.findViewById(R.id.layout_next);
        layoutNext.setOnClickListener(view -> {
            int currPage = mAutoScrollViewPager.getCurrentItem();
            // On the last page Next acts as Done: it stores the seen flag and dismisses. With 6
            // slides, a tap on page 5 (count - 1) dismisses, while a tap on page 2 moves to page
            // 3.
            if (mTutorialSlideAdapter != null &&
                    mTutorialSlideAdapter.getCount() - 1 == currPage) {
                NPreference.setBoolean(mContext, mTutorialKey, true);
                dialog.dismiss();
            } else if (mTutorialSlideAdapter != null &&
                    mTutorialSlideAdapter.getCount() - 1 > currPage) {
                mAutoScrollViewPager.setCurrentItem(++currPage, true);
            }

        });

        mTvNext = dialog.findViewById(R.id.tv_next);
        mTvPrev = dialog.findViewById(R.id.tv_prev);
        mImgNext = dialog.findViewById(R.id.img_next);
        mImgPrev = dialog.findViewById(R.id.img_prev);

        // Previous starts hidden because the pager opens on page 0; onPageSelected toggles it
        // afterwards.
        mTvPrev.setVisibility(View.INVISIBLE);
        mImgPrev.setVisibility(View.INVISIBLE);

        // Runs last because it uses mTvNext and the other button views assigned just above.
        buildViewPagerComponent(dialog);

    }

    /**
     * Each mode maps to its own preference key, so every mode's seen flag is stored separately.
     */
    private NPreference.IPreference getTutorialKey() {
        if (mTutorialMode == null)
            return null;

        NPreference.IPreference preference = null;
        if (mTutorialMode == TutorialMode.HOME) {
            preference = NPreference.SettingsInfo.SlideTutorialHome;
        } else if (mTutorialMode == TutorialMode.WRITING) {
            preference = NPreference.SettingsInfo.SlideTutorialWriting;
        } else if (mTutorialMode == TutorialMode.EDITOR) {
            preference = NPreference.SettingsInfo.SlideTutorialEditor;
        } else if (mTutorialMode == TutorialMode.LIBRARY) {
            preference = NPreference.SettingsInfo.SlideTutorialLibrary;
        } else if (mTutorialMode == TutorialMode.BOOKCOVER) {
            preference = NPreference.SettingsInfo.SlideTutorialBookCover;
        } else if (mTutorialMode == TutorialMode.BOOKPAGE) {
            preference = NPreference.SettingsInfo.SlideTutorialBookPage;
        }

        return preference;
    }

    /**
     * Builds the ordered drawable list for the mode, one entry per page. Some slides are added
     * only when AppUtils.languageCode() is "ko". With "ko", EDITOR gets 15 slides, BOOKCOVER 5 and
     * BOOKPAGE 5; otherwise they get 14, 3 and 4.
     */
    private ArrayList<Integer> getResList() {

        ArrayList<Integer> resIds = new ArrayList<>();

        if (mTutorialMode == null) {
            return null;
        }

        if (mTutorialMode == TutorialMode.HOME) {

            resIds.add(R.drawable.tutorial_home01);
            resIds.add(R.drawable.tutorial_home03);

        } else if (mTutorialMode == TutorialMode.WRITING) {

            resIds.add(R.drawable.tutorial_mypost01);
            resIds.add(R.drawable.tutorial_mypost02);

        } else if (mTutorialMode == TutorialMode.EDITOR) {
            resIds.add(R.drawable.tutorial_compose01);
            resIds.add(R.drawable.tutorial_compose02);
            resIds.add(R.drawable.tutorial_compose03);
            resIds.add(R.drawable.tutorial_compose04);
            resIds.add(R.drawable.tutorial_compose05);
            resIds.add(R.drawable.tutorial_compose06);
            resIds.add(R.drawable.tutorial_compose07);
            resIds.add(R.drawable.tutorial_compose08);

            if (AppUtils.languageCode().equals("ko")) {
                resIds.add(R.drawable.tutorial_compose09);
            }

            resIds.add(R.drawable.tutorial_compose10);
            resIds.add(R.drawable.tutorial_compose11);
            resIds.add(R.drawable.tutorial_compose12);
            resIds.add(R.drawable.tutorial_compose13);
            resIds.add(R.drawable.tutorial_compose14);
            resIds.add(R.drawable.tutorial_compose15);
        } else if (mTutorialMode == TutorialMode.LIBRARY) {

            resIds.add(R.drawable.tutorial_library01);
            resIds.add(R.drawable.tutorial_library02);
            resIds.add(R.drawable.tutorial_library03);
            resIds.add(R.drawable.tutorial_library04);
            resIds.add(R.drawable.tutorial_library05);
            resIds.add(R.drawable.tutorial_library06);

        } else if (mTutorialMode == TutorialMode.BOOKCOVER) {
            resIds.add(R.drawable.tutorial_bookcover01);
            if (AppUtils.languageCode().equals("ko")) {
                resIds.add(R.drawable.tutorial_bookcover02);
                resIds.add(R.drawable.tutorial_bookcover03);
            }
            resIds.add(R.drawable.tutorial_bookcover04);
            resIds.add(R.drawable.tutorial_bookcover05);

        } else if (mTutorialMode == TutorialMode.BOOKPAGE) {
            resIds.add(R.drawable.tutorial_bookpage01);
            resIds.add(R.drawable.tutorial_bookpage02);
            if (AppUtils.languageCode().equals("ko")) {
                resIds.add(R.drawable.tutorial_bookpage03);
            }
            resIds.add(R.drawable.tutorial_bookpage04);
            resIds.add(R.drawable.tutorial_bookpage05);
        }

        return resIds;
    }

    private void buildViewPagerComponent(Dialog dialog) {

        mAutoScrollViewPager = dialog.findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive, so nearby slides are not
        // rebuilt while swiping.
        mAutoScrollViewPager.setOffscreenPageLimit(3);

        ArrayList<Integer> resIds = getResList();
        // With no slides, the dialog is dismissed before the pager gets an adapter.
        if (resIds == null || resIds.size() == 0) {
            dialog.dismiss();
            return;
        }

        // The page-change listener is added later and only reacts to page changes. A single slide
        // is both first and last, so the Done label and hidden arrows are set here.
        if (resIds != null && resIds.size() == 1) {
            mTvNext.setText(mContext.getString(R.string.common_done));
            mImgNext.setVisibility(View.INVISIBLE);
            mTvPrev.setVisibility(View.INVISIBLE);
            mImgPrev.setVisibility(View.INVISIBLE);
        }

        mTutorialSlideAdapter = new TutorialSlideAdapter(mContext, resIds, null);

        mIndicator = dialog.findViewById(R.id.indicator);
        mIndicator.setItemMargin(15);
        mIndicator.setAnimDuration(600);
        // One dot per slide, so dot indexes match the page positions later passed to selectDot.
        mIndicator.createDotPanel(resIds.size(), R.drawable.indicator_non, R.drawable.indicator_on, 10, 10);

        mAutoScrollViewPager.setAdapter(mTutorialSlideAdapter);
        // Only the img_tutorial child moves, by -position times pageWidth / 1.4 truncated to int.
        // With width 1080 the factor is 771, so at position 0.5 the image shifts by -385.5 px.
        mAutoScrollViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                if (position < -1) {
                    view.setAlpha(1);
                } else if (position <= 1) {
                    view.findViewById(R.id.img_tutorial).setTranslationX(-position * (int) (pageWidth / 1.4));
                } else {
                    view.setAlpha(1);
                }
            }
        });
        mAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.selectDot(position);
                if (position == 0) {
                    mTvPrev.setVisibility(View.INVISIBLE);
                    mImgPrev.setVisibility(View.INVISIBLE);
                } else {
                    mTvPrev.setVisibility(View.VISIBLE);
                    mImgPrev.setVisibility(View.VISIBLE);
                }

                if (mTutorialSlideAdapter.getCount() - 1 == position) {
                    mTvNext.setText(mContext.getString(R.string.common_done));
                    mImgNext.setVisibility(View.INVISIBLE);
                } else {
                    mTvNext.setText(mContext.getString(R.string.common_next));
                    mImgNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Does nothing while the shared flag is set. Otherwise it stores createDlg's result and shows
     * it when it is not null.
     */
    public void show() {
        if (!isShowStatus()) {
            Dialog dlg = createDlg();
            mCurrentDlg = dlg;
            if (dlg != null)
                dlg.show();
            mIsShowStatus = true;
        }
    }

    /**
     * Reads the flag shared by all instances, not just this one.
     */
    public static boolean isShowStatus() {
        return mIsShowStatus;
    }

}
