/*
 * Shows a book's shared posts full screen in a swipeable pager, opened with a zoom from a
 * thumbnail on the caller's screen. Intent extras supply the thumbnail's screen rectangle, the
 * post list, the starting position and the book id, and handleIntent must run before
 * buildComponent because the pager reads the list and position. On the first pre-draw the pager is
 * shrunk onto that rectangle and animated back to full size while a black background fades in;
 * back reverses both and then finishes. Once the book's member list has loaded, the footer shows
 * the avatar and name of the member whose uid matches the current post, and each page change
 * repeats that lookup.
 */
package com.zennolix.doy.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.adapter.DetailSharePagePagerAdapter;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.common.menu.BottomPopupMenu2;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model2.DoyProfile;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.widget.MsgBuilder;
import com.zennolix.doy.widget.NToast;
import com.zennolix.doy.widget.ToolbarFoot;
import com.zennolix.doy.widget.ToolbarSub;
import com.zennolix.doy.widget.ViewPagerTransformer;
import com.zennolix.page.PostListItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.support.nam.Nlog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DetailSharePageActivity extends BaseActivity {

    private final static float thresholdOffset = 0.5f;
    private final static String TAG = DoyUtils.makeTag(DetailSharePageActivity.class);

    private ToolbarSub mToolbarSub;
    private ToolbarFoot mToolbarFoot;

    private ViewPager mViewPager;
    private DetailSharePagePagerAdapter mPagerAdapter;
    private List<DoyProfile> mMemberList;

    /**
     * Thumbnail rectangle in screen pixels as passed by the caller; each is 0 when the extra is
     * absent.
     */
    private int mThumbnailLeft;
    private int mThumbnailTop;
    private int mThumbnailWidth;
    private int mThumbnailHeight;
    private int mCurrentPos;
    private long mSelectedBookId;

    /**
     * Computed once in the pre-draw listener and reused by both the enter and exit animations, so
     * the exit lands on the same rectangle the enter started from.
     */
    private int mLeftDelta;
    private int mTopDelta;
    private float mWidthScale;
    private float mHeightScale;

    private RelativeLayout mLayoutRoot;
    /**
     * Kept as a field so the enter and exit animators can change its alpha.
     */
    private Drawable mRootBackgroundDrawable;

    private ArrayList<PostListItem> mPostList;

    private float mPrevOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_sharepage);

        handleIntent(getIntent());

        buildComponent();

        // The zoom runs only on a fresh start, not when the activity is re-created with saved
        // state, and it waits for pre-draw because the pager's screen position and size are known
        // only after layout.
        if (savedInstanceState == null)
            mViewPager.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the measurement and enter animation happen once,
                            // not on every frame.
                            mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);

                            // Figure out where the thumbnail and full size versions are, relative to the screen and each other
                            int[] screenLocation = new int[2];
                            mViewPager.getLocationOnScreen(screenLocation);
                            // Example: thumbnail 200x150 at (40, 300) and pager 1080x1920 at (0,
                            // 0) give deltas 40 and 300 and scales 200/1080 ≈ 0.185 and 150/1920 ≈
                            // 0.078.
                            mLeftDelta = mThumbnailLeft - screenLocation[0];
                            mTopDelta = mThumbnailTop - screenLocation[1];

                            // Scale factors to make the large version the same size as the thumbnail
                            mWidthScale = (float) mThumbnailWidth / mViewPager.getWidth();
                            mHeightScale = (float) mThumbnailHeight / mViewPager.getHeight();

                            runEnterAnimation();

                            // Returning true lets this frame draw, already carrying the starting
                            // transforms set in runEnterAnimation.
                            return true;
                        }
                    });
    }

    private void handleIntent(Intent intent) {
        mThumbnailLeft = intent.getIntExtra("ani_view_x", 0);
        mThumbnailTop = intent.getIntExtra("ani_view_y", 0);
        mThumbnailWidth = intent.getIntExtra("ani_view_width", 0);
        mThumbnailHeight = intent.getIntExtra("ani_view_height", 0);
        // Unchecked cast of the serialized list; it is null when the extra is missing.
        mPostList = (ArrayList<PostListItem>) intent.getSerializableExtra("post_list");
        mCurrentPos = intent.getIntExtra("selected_pos", 0);
        mSelectedBookId = intent.getLongExtra("book_id", 0);
    }

    private void buildComponent() {
        // find view & button
        mLayoutRoot = findViewById(R.id.layoutRoot);
        // Starts fully transparent so the caller's screen shows through until the enter animation
        // fades it to opaque black.
        mRootBackgroundDrawable = new ColorDrawable(Color.BLACK);
        mRootBackgroundDrawable.setAlpha(0);
        mLayoutRoot.setBackground(mRootBackgroundDrawable);

        mToolbarSub = findViewById(R.id.toolbarSub);
        mToolbarSub.setTitle("");

        // Routed through onBackPressed so the toolbar back button also plays the exit animation
        // before finishing.
        mToolbarSub.setBackBtn(v -> onBackPressed());

        mToolbarSub.setSubToolbarType(ToolbarSub.SubToolbarType.DetailSharePage);
        mToolbarSub.setTodayShareMoreMenuBtn(R.drawable.img_more_menu, v ->
        {
            BottomPopupMenu2 menu = new BottomPopupMenu2(getMContext(), getString(R.string.menu_description_today_share));
            // The report entry opens a confirmation dialog; confirming only shows a toast with a
            // fixed text, and cancel just closes the dialog.
            menu.addMenu(getString(R.string.menu_report), true, () ->
            {
                MsgBuilder dlg = new MsgBuilder(getMContext());
                dlg.setTitle(getString(R.string.report_title));
                dlg.setMsg(getString(R.string.report_msg));
                dlg.setMsgGravity(Gravity.START);
                dlg.setDlgPositiveButton(getString(R.string.common_btn_report),
                        ContextCompat.getColor(getMContext(), R.color.red_warning),
                        (dialog, which) -> NToast.toast((Activity) getMContext(), "신고하기"));
                dlg.setDlgNegativeButton(getString(R.string.common_btn_cancel), (dialog, which) -> {
                });
                dlg.show();

                return null;
            });

            menu.show();
        });

        mToolbarFoot = findViewById(R.id.toolbarFoot);
        mToolbarFoot.setFootToolbarType(ToolbarFoot.FootToolbarType.SHAREPAGE);


        // Called last because the pager callbacks use mToolbarSub and mToolbarFoot, which must
        // already be looked up.
        buildPager();
    }

    /**
     * View Pager 구축
     */
    private void buildPager() {
        mViewPager = findViewById(R.id.viewPager);

        mPagerAdapter = new DetailSharePagePagerAdapter(getMContext(), mViewPager);

        // A tap on any page toggles both toolbars, deciding by the top toolbar's visibility alone.
        mPagerAdapter.setOnClickItemListener(position ->
        {
            if (mToolbarSub.getVisibility() == View.VISIBLE)
                hideTopBottom();
            else
                showTopBottom();
        });

        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPrevOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPos in step with the visible page so updateUI reads the right
                // item.
                mCurrentPos = position;

                updateUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Parallax is applied to the child view with id img_day inside each page.
        ViewPagerTransformer parallaxTransformer = new ViewPagerTransformer(
                ViewPagerTransformer.TransformType.PARALLAX, R.id.img_day);
        mViewPager.setPageTransformer(false, parallaxTransformer);


        // Data is set before setCurrentItem so the starting position refers to a page that exists.
        mPagerAdapter.setDataList(mPostList);

        mViewPager.setCurrentItem(mCurrentPos);

        // Starts the member request; the footer stays empty until it completes.
        getSharedBookMembers();

    }

    /**
     * Does nothing until the member list has loaded. Example: if the current post's uid is "u7"
     * and the list has a profile with uid "u7", that profile's avatar and name go to the footer.
     */
    private void updateUI() {
        PostListItem item = mPagerAdapter.getItem(mCurrentPos);

        if (item != null && mMemberList != null && mMemberList.size() > 0) {
            for (DoyProfile profile : mMemberList) {
                String uid = item.getUid();
                // The loop has no break, so if several profiles share the uid the last one wins; a
                // post with an empty uid never matches.
                if (!TextUtils.isEmpty(uid) && uid.equals(profile.getUid())) {
                    mToolbarFoot.setUserImage(profile.getAvatar());
                    mToolbarFoot.setUserName(profile.getName());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish is deferred to the end action of the pager's exit animation, so the screen closes
        // only after the zoom-out ends.
        runExitAnimation(new Runnable() {
            @Override
            public void run() {
                // *Now* go ahead and exit the activity
                finish();
            }
        });
    }

    /**
     * 타 화면으로 이동을 위해 액티비티 이동시 애니메이션이 없이 하기 위해 overridePendingTransition(0,0) 설정 하기 위해 오버라이딩
     */
    @Override
    public void finish() {
        super.finish();
        // Suppresses the system transition so only the custom zoom is seen when closing.
        overridePendingTransition(0, 0);
    }

    private void runEnterAnimation() {
        // Set starting values for properties we're going to animate. These
        // values scale and position the full size version down to the thumbnail
        // size/location, from which we'll animate it back up
        mViewPager.setPivotX(0);
        // With the pivot at the top-left, scaling keeps that corner fixed and the translation
        // alone places it on the thumbnail's corner. With the overload that passes no rectangle,
        // the scales are 0 and the pager grows from nothing at the screen origin.
        mViewPager.setPivotY(0);
        mViewPager.setScaleX(mWidthScale);
        mViewPager.setScaleY(mHeightScale);
        mViewPager.setTranslationX(mLeftDelta);
        mViewPager.setTranslationY(mTopDelta);

        // 200 ms, matching the background fade so both finish together.
        mViewPager.animate().setDuration(200)
                .scaleX(1).scaleY(1)
                .translationX(0).translationY(0);

        // Fades the black background from transparent (0) to opaque (255).
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mRootBackgroundDrawable, "alpha", 0, 255);
        bgAnim.setDuration(200);
        bgAnim.start();
    }

    private void runExitAnimation(final Runnable endAction) {
        // Animate the image back to its original size and top left position
        // (where the thumbnail should be)
        mViewPager.animate().setDuration(200)
                .scaleX(mWidthScale)
                .scaleY(mHeightScale)
                .translationX(mLeftDelta)
                .translationY(mTopDelta)
                .withEndAction(endAction);

        // Given one value, the animator starts from the drawable's current alpha and runs it to 0.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mRootBackgroundDrawable, "alpha", 0);
        bgAnim.setDuration(200);
        bgAnim.start();
    }

    private void hideTopBottom() {
        // Slides the top toolbar up by its height while fading it out; INVISIBLE rather than GONE
        // keeps its layout space.
        ViewAnimator
                .animate(mToolbarSub)
                .duration(600)
                .alpha(1f, 0f)
                .translationY(0, -mToolbarSub.getHeight())
                .onStop(() -> mToolbarSub.setVisibility(View.INVISIBLE))
                .start();

        // The footer mirrors the top toolbar, sliding down by its own height.
        ViewAnimator
                .animate(mToolbarFoot)
                .duration(600)
                .alpha(1f, 0f)
                .translationY(0, mToolbarFoot.getHeight())
                .onStop(() -> mToolbarFoot.setVisibility(View.INVISIBLE))
                .start();
    }

    /**
     * Visibility is set when the animation starts so the bars can be seen while fading in from
     * below and above.
     */
    private void showTopBottom() {
        ViewAnimator
                .animate(mToolbarSub)
                .duration(600)
                .alpha(0f, 1f)
                .translationY(-mToolbarSub.getHeight(), 0)
                .onStart(() -> mToolbarSub.setVisibility(View.VISIBLE))
                .start();

        ViewAnimator
                .animate(mToolbarFoot)
                .duration(600)
                .alpha(0f, 1f)
                .translationY(mToolbarFoot.getHeight(), 0)
                .onStart(() -> mToolbarFoot.setVisibility(View.VISIBLE))
                .start();
    }


    private void getSharedBookMembers() {
        // The loading dialog is hidden on error, on completion, or right away when no API instance
        // is available.
        showLoadingDlg();
        Long accountId = AccountManager.getAccountId(DetailSharePageActivity.this);
        EspressoApi.EspressoService api = new EspressoApi(getMContext()).getApi(getMContext());

        if (api != null) {
            api.getShareBookMembers(mSelectedBookId, accountId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<DoyProfile>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<DoyProfile> result) {
                            Nlog.d(TAG, "get share book members");
                            // A null result leaves mMemberList unset, so the updateUI call in
                            // onComplete leaves the footer unchanged.
                            if (result != null) {
                                mMemberList = result;
                                Nlog.d(TAG, "---------- share users ----------");
                                for (DoyProfile profile : result) {
                                    Nlog.d(TAG, profile.toString());
                                }
                            } else {
                                Nlog.show(getMContext(), getString(R.string.search_user_fail));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingDlg();
                            Nlog.e(TAG, "get share book members Error");
                            Nlog.show(getMContext(), getString(R.string.search_user_fail));
                        }

                        @Override
                        public void onComplete() {
                            // Called here rather than in onNext so the footer is filled once the
                            // whole response has arrived, for the page shown at that moment.
                            hideLoadingDlg();
                            // 멤버 리스트를 다 받고나면 여기서 UI 업데이트 호출
                            updateUI();
                        }
                    });
        } else {
            hideLoadingDlg();
        }
    }

    @Deprecated
    public static void startActivity(Context context) {
        // No extras are set, so the post list is null and the rectangle, position and book id are
        // all 0.
        Intent intent = new Intent(context, DetailSharePageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, since it is cast to one to turn off the launch transition
     * so the custom zoom replaces it.
     */
    public static void startActivity(Context context, int left, int top, int width, int height, long bookId, ArrayList<PostListItem> postList, int pos) {
        Intent intent = new Intent(context, DetailSharePageActivity.class);
        intent.putExtra("ani_view_x", left);
        intent.putExtra("ani_view_y", top);
        intent.putExtra("ani_view_width", width);
        intent.putExtra("ani_view_height", height);
        intent.putExtra("book_id", bookId);
        intent.putExtra("post_list", postList);
        intent.putExtra("selected_pos", pos);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Omits the rectangle, so all four thumbnail values default to 0 and the enter animation grows
     * from scale 0.
     */
    public static void startActivity(Context context, long bookId, ArrayList<PostListItem> postList, int pos) {
        Intent intent = new Intent(context, DetailSharePageActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("post_list", postList);
        intent.putExtra("selected_pos", pos);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(0, 0);
    }
}
