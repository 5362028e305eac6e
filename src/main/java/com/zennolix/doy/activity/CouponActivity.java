/*
 * Shows the signed-in account's coupons, fetched with EspressoApi getCoupons on a new thread and
 * handed back on the main thread into a CouponAdapter shown in a vertical RecyclerView. getCoupon
 * runs on creation, on swipe-to-refresh, and when the add-coupon screen started from here returns
 * RESULT_OK. Each run clears the adapter before requesting, so the list is rebuilt rather than
 * appended to. updateUI then stops the refresh spinner and switches between the empty-state layout
 * and the list, based on the adapter's item count.
 */
package com.zennolix.doy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.adapter.CouponAdapter;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.network.response.CouponResp;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.Nlog;
import com.support.nam.SingleClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

public class CouponActivity extends BaseActivity {

    private static final String TAG = DoyUtils.makeTag(CouponActivity.class);

    private ToolbarSub mToolbarSub;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayout mLayoutEmptyCoupon;
    private RecyclerView mRvCoupon;
    private CouponAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start animation pair is used here, and finish uses the matching end pair for the
        // closing transition.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit);
        setContentView(R.layout.activity_coupon);

        // Order matters: getCoupon returns early while mAdapter is null, so the views and adapter
        // have to be built first.
        buildComponent();
        getCoupon();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the end animation pair replaces the default transition for
        // this exit.
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010: coupon add screen request code
        if(Config.REQUEST_ADD_COUPON == requestCode) {
            // Only a RESULT_OK return reloads the list; any other result leaves the list as it
            // was.
            if(RESULT_OK == resultCode) {
                getCoupon();
            }
        }
    }

    private void buildComponent() {
        mToolbarSub = findViewById(R.id.toolbarSub);
        mToolbarSub.setTitle(getString(R.string.sub_title_coupon));
        mToolbarSub.setSubToolbarType(ToolbarSub.SubToolbarType.Coupon);
        mToolbarSub.setBackBtn(v -> onBackPressed());

        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.blue, R.color.gray);
        // Pull-to-refresh reuses the full reload, and updateUI is what turns the spinner off
        // again.
        mSwipeRefreshLayout.setOnRefreshListener(this::getCoupon);

        LinearLayout btnAddCoupon = findViewById(R.id.layoutAddCoupon);
        btnAddCoupon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Started for a result so that onActivityResult can reload the list when the add
                // screen finishes.
                CouponAddActivity.startActivityForResult(getMContext(), Config.REQUEST_ADD_COUPON);
            }
        });

        mLayoutEmptyCoupon = findViewById(R.id.layoutEmptyCoupon);

        LinearLayout layoutBgCoupon = findViewById(R.id.layoutCoupon);
        layoutBgCoupon.setBackgroundResource(R.drawable.img_coupon_disable);

        buildRecycler();
    }

    private void buildRecycler() {
        mRvCoupon = findViewById(R.id.rvCoupon);
        mRvCoupon.setHasFixedSize(true); // RecyclerView size does not change with adapter contents.
        /*
         *  If an item is removed or added,(changeItem) Default animation occures
         *  If you call notifyItemChange(pos), that means this item need to keep state
         *  For this reason, There is no default animation
         */
        RecyclerView.ItemAnimator itemAnimator = mRvCoupon.getItemAnimator();
        // Only SimpleItemAnimator has the change-animation switch, so any other animator is left
        // unchanged.
        if(itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mAdapter = new CouponAdapter(getMContext());
        mRvCoupon.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext(), RecyclerView.VERTICAL, false);
        mRvCoupon.setLayoutManager(layoutManager);
    }

    /**
     * Called from both onNext and onError, so the spinner stops and the visible view matches the
     * adapter whether or not the request succeeded.
     */
    private void updateUI() {
        mSwipeRefreshLayout.setRefreshing(false);

        // Zero items, for example after an empty server list or a failed request following the
        // clear, shows the empty layout and hides the list.
        if(mAdapter == null || mAdapter.getItemCount() == 0) {
            mLayoutEmptyCoupon.setVisibility(View.VISIBLE);
            mRvCoupon.setVisibility(View.GONE);
        } else {
            mLayoutEmptyCoupon.setVisibility(View.GONE);
            mRvCoupon.setVisibility(View.VISIBLE);
        }
    }

    private void getCoupon() {
        final long accountId = AccountManager.getAccountId(this);
        // An id below 1 counts as no login: only a message is shown, and nothing is cleared or
        // requested.
        if(accountId < 1) {
            Nlog.show(getMContext(), getString(R.string.error_no_login_info));
        } else {
            if(mAdapter == null) {
                return;
            }

            // Cleared before the request, so if the request fails the adapter stays empty and
            // updateUI shows the empty layout.
            mAdapter.clear();

            EspressoApi api = new EspressoApi(getMContext());
            EspressoApi.EspressoService apiService = api.getApi(getMContext());
            // With no service object nothing is requested, although the adapter has already been
            // cleared at this point.
            if(apiService != null) {
                // The dialog is hidden in onComplete after a successful stream and in onError on
                // failure.
                showLoadingDlg();
                apiService.getCoupons(accountId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<CouponResp>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(List<CouponResp> couponResps) {
                                // A null or empty list skips adding, so the adapter stays empty.
                                if (couponResps != null && couponResps.size() > 0) {
                                    // 받은 목록의 순서를 뒤집음
                                    Collections.reverse(couponResps);
                                    // 쿠폰 정보 로그 출력
                                    for(CouponResp couponResp : couponResps) {
                                        Nlog.d(TAG, couponResp.toString());
                                    }
                                    mAdapter.addAll(couponResps);
                                }
                                updateUI();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDlg();

                                updateUI();

                                // Only HTTP status failures log their code; other throwables reach
                                // updateUI without being logged.
                                if(e instanceof HttpException) {
                                    int code = ((HttpException)e).code();
                                    Nlog.e(TAG, "get coupon error : " + code);
                                }
                            }

                            @Override
                            public void onComplete() {
                                hideLoadingDlg();
                            }
                        });
            }
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }
}
