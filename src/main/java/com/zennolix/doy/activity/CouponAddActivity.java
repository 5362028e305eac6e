/*
 * Lets the user type a coupon code, look it up, and register it to the signed-in account. Tapping
 * search calls searchCoupon, which stores the returned coupon in mSearchResultCoupon, and
 * searchSuccess draws it into the result card. The card's download button passes that stored
 * coupon's code to setCoupon. setCoupon posts a CouponReq and turns the response status into a
 * popup message. Both requests run on a new thread and report back on the main thread. finish
 * always sets RESULT_OK, which is what makes the launching coupon list reload.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.network.request.CouponReq;
import com.zennolix.doy.network.response.CouponResp;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.Nlog;
import com.support.nam.SingleClickListener;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NClearEditText;
import com.support.nam.widget.NTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CouponAddActivity extends BaseActivity {

    private static final String TAG = DoyUtils.makeTag(CouponAddActivity.class);

    private ToolbarSub mToolbarSub;

    private LinearLayout mLayoutResultCoupon;
    private LinearLayout mLayoutBgCoupon;
    private NTextView mTvCouponNumber;
    private NTextView mTvValue;
    private NTextView mTvUnit;
    private NTextView mTvPeriodStart;
    private NTextView mTvPeriodEnd;
    private NTextView mTvCouponInfo;

    private NButton mBtnSearch;
    private NClearEditText mEdtInput;

    private CouponResp mSearchResultCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animation resources, here and in finish, so opening and closing this
        // screen run without a transition animation.
        overridePendingTransition(0,0);
        setContentView(R.layout.activity_coupon_add);

        buildComponent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Set before super.finish so the result reaches the caller. It is RESULT_OK whether or not
        // a coupon was registered, so the list screen reloads on each return through finish.
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(0,0);
    }

    /**
     * Binds the result card's views inside the given layout into fields. It must run before
     * searchSuccess, which writes into them.
     */
    private void buildCoupon(View buildView) {
        mTvCouponNumber = buildView.findViewById(R.id.tvCouponNumber);
        mTvValue = buildView.findViewById(R.id.tvValue);
        mTvUnit = buildView.findViewById(R.id.tvUnit);
        mTvPeriodStart = buildView.findViewById(R.id.tvPeriodStart);
        mTvPeriodEnd = buildView.findViewById(R.id.tvPeriodEnd);
        mTvCouponInfo = buildView.findViewById(R.id.tvCouponInfo);

        NTextView tvLimitPeriod = buildView.findViewById(R.id.tvLimitPeriod);
        // On this screen the card hides the limit-period label and shows the download button,
        // which registers the coupon from the last search.
        tvLimitPeriod.setVisibility(View.GONE);

        NButton btnDown = buildView.findViewById(R.id.btnDown);
        btnDown.setVisibility(View.VISIBLE);
        btnDown.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Uses the code of the coupon from the latest successful search, not the text
                // currently in the input field.
                setCoupon(mSearchResultCoupon.getCode());
            }
        });
    }

    private void buildComponent() {
        mToolbarSub = (ToolbarSub) findViewById(R.id.toolbarSub);
        mToolbarSub.setTitle(getString(R.string.sub_title_coupon_add));
        mToolbarSub.setSubToolbarType(ToolbarSub.SubToolbarType.CouponAdd);
        mToolbarSub.setBackBtn(v -> onBackPressed());

        mLayoutResultCoupon = findViewById(R.id.layoutResultCoupon);
        // INVISIBLE rather than GONE keeps the card's space in the layout while no search result
        // is shown.
        mLayoutResultCoupon.setVisibility(View.INVISIBLE);
        buildCoupon(mLayoutResultCoupon);

        mBtnSearch = findViewById(R.id.btnSearch);
        mBtnSearch.setOnClickListener(mClickAddCoupon);

        mEdtInput = findViewById(R.id.edtInput);
        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = charSequence.toString();
                // The search button's selected state follows whether the field has text: typing
                // one character selects it, and deleting all text deselects it. The click handler
                // still checks for empty input on its own.
                if(!TextUtils.isEmpty(input)) {
                    mBtnSearch.setSelected(true);
                } else {
                    mBtnSearch.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mLayoutBgCoupon = findViewById(R.id.layoutCoupon);
        mLayoutBgCoupon.setBackgroundResource(R.drawable.img_coupon_enable);
    }

    private void searchFail(final String error) {
        // Hides the result card, then shows the message in a popup whose click handler does
        // nothing further.
        mLayoutResultCoupon.setVisibility(View.INVISIBLE);

        showPopup(error, (dialogInterface, value) -> {
        }, null);
    }

    private void registResult(final String error) {
        // Used for every registration outcome, including success, so the card is also hidden after
        // a coupon has been registered.
        mLayoutResultCoupon.setVisibility(View.INVISIBLE);

        showPopup(error, (dialogInterface, value) -> {
        }, null);
    }

    private void searchSuccess() {
        // Does nothing while no search has succeeded.
        if(mSearchResultCoupon != null) {
            mLayoutResultCoupon.setVisibility(View.VISIBLE);

            // The background shows availability: the enable drawable for an available coupon, the
            // disable drawable otherwise.
            if(mSearchResultCoupon.isAVAILABLE()) {
                mLayoutBgCoupon.setBackgroundResource(R.drawable.img_coupon_enable);
            } else {
                mLayoutBgCoupon.setBackgroundResource(R.drawable.img_coupon_disable);
            }

            mTvCouponNumber.setText(mSearchResultCoupon.getCode());

            // Amount coupons show a grouped number with the won unit, so 5000 becomes 5,000 under
            // a comma-grouping locale. Ratio coupons show the plain integer with a percent sign.
            // When neither flag holds, the value and unit keep their previous text.
            if(mSearchResultCoupon.isAMOUNT()) {
                String amount = String.format(Locale.getDefault(), "%,d",  mSearchResultCoupon.getAmount());
                mTvValue.setText(amount);
                mTvUnit.setText("원");
            } else if(mSearchResultCoupon.isRATIO()) {
                mTvValue.setText(Integer.toString(mSearchResultCoupon.getRatio()));
                mTvUnit.setText("%");
            }

            mTvPeriodStart.setText(mSearchResultCoupon.getStartDate());
            mTvPeriodEnd.setText(mSearchResultCoupon.getEndDate());
            mTvCouponInfo.setText(mSearchResultCoupon.getCouponInfo());
        }
    }

    private SingleClickListener mClickAddCoupon = new SingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            final String couponCode = mEdtInput.getText().toString();
            // Empty input shows a message and sends no request. Any non-empty text, even only
            // spaces, is sent exactly as typed.
            if(TextUtils.isEmpty(couponCode)) {
                Nlog.show(getMContext(), CouponAddActivity.this.getString(R.string.coupon_empty_code));
            } else {
                searchCoupon(couponCode);
            }
        }
    };

    private void searchCoupon(final String code) {
        Nlog.d(TAG, "coupon code : " + code);
        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService apiService = api.getApi(getMContext());
        if(apiService != null) {
            apiService.searchCoupon(code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CouponResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CouponResp couponResp) {
                            // Stored before searchSuccess so that both the card and the download
                            // button work from this result.
                            mSearchResultCoupon = couponResp;
                            searchSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure, HTTP or otherwise, hides the card and shows the
                            // not-a-coupon message.
                            searchFail(getString(R.string.coupon_set_not_coupon));
                            Nlog.e(TAG, "search coupon error");
                        }

                        @Override
                        public void onComplete() {
                            Nlog.d(TAG, "search coupon complete");
                        }
                    });
        } else {
            hideLoadingDlg();
        }
    }

    private void setCoupon(final String couponCode) {
        Nlog.d(TAG, "set coupon : " + couponCode);

        long accountId = AccountManager.getAccountId(this);
        // An id below 1 counts as no login: only a message is shown and no request is sent.
        if(accountId < 1) {
            Nlog.show(getMContext(), getString(R.string.error_no_login_info));
        } else {
            EspressoApi api = new EspressoApi(getMContext());

            CouponReq couponReq = new CouponReq(couponCode);

            EspressoApi.EspressoService apiService = api.getApi(getMContext());
            if(apiService != null) {
                apiService.setCoupon(accountId, couponReq)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<ResponseBody>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Response<ResponseBody> responseBodyResponse) {
                                // The status is read from the wrapped Response, so a 400 arrives
                                // here rather than in onError. Codes 200 and 400 clear the input,
                                // 204 keeps it, and any other code shows nothing.
                                switch (responseBodyResponse.code()) {
                                    case 200:   // 신규등록
                                        mEdtInput.setText("");
                                        registResult(getString(R.string.coupon_regist_success));
                                        break;
                                    case 400:   // 이미 등록된 쿠폰
                                        mEdtInput.setText("");
                                        registResult(getString(R.string.coupon_set_already_coupon));
                                        break;
                                    case 204:   // 쿠폰이 아닌 값으로 쿠폰 응용 시
                                        registResult(getString(R.string.coupon_set_not_coupon));
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures here are only logged; no popup is shown and the card
                                // keeps its state.
                                Nlog.e(TAG, "set coupon error");
                            }

                            @Override
                            public void onComplete() {
                                Nlog.d(TAG, "set coupon complete");
                            }
                        });
            } else {
                hideLoadingDlg();
            }
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to start for a result.
     * CouponActivity calls this with Config.REQUEST_ADD_COUPON and reloads its list when the
     * result comes back.
     */
    public static void startActivityForResult(Context context, int reqCode) {
        Intent intent = new Intent(context, CouponAddActivity.class);
        ((Activity)context).startActivityForResult(intent, reqCode);
    }
}
