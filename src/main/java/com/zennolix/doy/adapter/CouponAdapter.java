/*
 * Shows a list of CouponResp entries as fixed-height coupon cards. onCreateViewHolder inflates
 * each card and overrides its height, and onBindViewHolder hands the item to the holder's bind.
 * bind picks the enabled or disabled background, formats the value as a won amount or a
 * percentage, and builds a remaining-days label from getRestDays. A position whose item is null
 * leaves the holder untouched.
 */
package com.zennolix.doy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.MainApplication;
import com.zennolix.doy.R;
import com.zennolix.doy.network.response.CouponResp;
import com.zennolix.doy.utils.DoyUtils;
import com.support.nam.ResolutionUtils;
import com.support.nam.recyclerview.RecyclerArrayAdapter;
import com.support.nam.widget.NTextView;

import java.util.Locale;

public class CouponAdapter extends RecyclerArrayAdapter<CouponResp, RecyclerView.ViewHolder> {
    private static final String TAG = DoyUtils.makeTag(CouponAdapter.class);
    private Context mContext;
    /**
     * Built from the caller's context rather than the application context kept in mContext, and
     * used only to size each card.
     */
    private ResolutionUtils mResolutionUtils;

    public CouponAdapter(Context context) {
        mContext = context.getApplicationContext();
        mResolutionUtils = new ResolutionUtils(context);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon, parent, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Every inflated card gets the height ResolutionUtils.convertHeight returns for 328,
        // replacing the height in the layout file.
        layoutParams.height = mResolutionUtils.convertHeight(328f);
        view.setLayoutParams(layoutParams);

        return new CouponAdapter.DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CouponResp item = getItem(position);
        if(item == null) {
            return;
        }

        CouponAdapter.DefaultViewHolder bViewHolder = (CouponAdapter.DefaultViewHolder) viewHolder;
        // A null listener is passed, so bind attaches no click handling to the card.
        bViewHolder.bind(item, null);
    }

    /**
     * Extends the adapter library's ViewHolder, whose bind takes an item and a listener; this
     * holder does not use the listener.
     */
    private static class DefaultViewHolder extends ViewHolder<CouponResp, View.OnClickListener> {
        private NTextView mTvCouponNumber;
        private NTextView mTvUnit;
        private NTextView mTvValue;
        private NTextView mTvLimitPeriod;
        private NTextView mTvPeriodStart;
        private NTextView mTvPeriodEnd;
        private NTextView mTvCouponInfo;

        private LinearLayout mLayoutCoupon;

        public DefaultViewHolder(View itemView) {
            super(itemView);

            mTvValue = itemView.findViewById(R.id.tvValue);
            mTvUnit = itemView.findViewById(R.id.tvUnit);
            mTvCouponNumber = itemView.findViewById(R.id.tvCouponNumber);

            mTvLimitPeriod = itemView.findViewById(R.id.tvLimitPeriod);
            mTvPeriodStart = itemView.findViewById(R.id.tvPeriodStart);
            mTvPeriodEnd = itemView.findViewById(R.id.tvPeriodEnd);
            mTvCouponInfo = itemView.findViewById(R.id.tvCouponInfo);

            mLayoutCoupon = itemView.findViewById(R.id.layoutCoupon);
        }

        @Override
        void bind(CouponResp item, View.OnClickListener listener) {
            // Available coupons get the enabled card art; every other coupon gets the disabled
            // art.
            if(item.isAVAILABLE() == true) {
                mLayoutCoupon.setBackgroundResource(R.drawable.img_coupon_enable);
            }
            else {
                mLayoutCoupon.setBackgroundResource(R.drawable.img_coupon_disable);
            }
            mTvCouponNumber.setText(item.getCode());
            if(item.isAMOUNT() == true) {
                // Amounts are grouped by the device locale, e.g. 15000 becomes "15,000" in an
                // English locale, followed by the 원 unit.
                String value = String.format(Locale.getDefault(),"%,d", item.getAmount());
                mTvValue.setText(value);
                mTvUnit.setText("원");
            }
            else if(item.isRATIO() == true){
                // Ratio coupons show the plain integer, e.g. a ratio of 10 shows "10" with "%".
                mTvValue.setText(Integer.toString(item.getRatio()));
                mTvUnit.setText("%");
            }
            mTvPeriodStart.setText(item.getStartDate());
            mTvPeriodEnd.setText(item.getEndDate());
            mTvCouponInfo.setText(item.getCouponInfo());

            String displayInfo;
            // getRestDays picks the label: -2 gives coupon_expired, 3 formats coupon_days_left
            // with 3, and exactly 0 gives coupon_until_today.
            if(item.getRestDays() < 0) {
                displayInfo = MainApplication.getStringOrEmpty(R.string.coupon_expired);
            }
            else if(item.getRestDays() > 0) {
                displayInfo = MainApplication.getAppInstance().getString(R.string.coupon_days_left, item.getRestDays());
            }
            else {
                displayInfo = MainApplication.getAppInstance().getString(R.string.coupon_until_today);
            }
            mTvLimitPeriod.setText(displayInfo);
        }
    }
}
