/*
 * Holds the views of an item_crowd row for CrowdListAdapter. Every view is @Nullable, so an id
 * missing from the inflated layout leaves its field null instead of failing at bind time.
 * countDownTimer holds the row's current status countdown, which CrowdListAdapter.updateStatus
 * cancels before it reuses the holder.
 */
package com.calnelia.dcw.view.crowd;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class ItemViewHelper extends BaseViewHolder {
    @Nullable
    @BindView(R.id.imageView)
    public ImageView imageView;

    @Nullable
    @BindView(R.id.name)
    public TextView name;

    @Nullable
    @BindView(R.id.location)
    public TextView location;

    /**
     * Bound to R.id.surplus_time, which is the countdown, remaining-days or result text that
     * updateStatus writes.
     */
    @Nullable
    @BindView(R.id.surplus_time)
    public TextView time;

    @Nullable
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @Nullable
    @BindView(R.id.crowd_return)
    public TextView crowdReturn;
 @Nullable
    @BindView(R.id.crowd_target)
    public TextView crowdTarget;

    @Nullable
    @BindView(R.id.crowd_time)
    public TextView crowdTime;

    @Nullable
    @BindView(R.id.tv_land_area)
    public TextView mTvLandArea;

    @Nullable
    @BindView(R.id.ll_land_bottom)
    public LinearLayout mLlLandBottom;

    @Nullable
    @BindView(R.id.ll_land)
    public LinearLayout mLlLand;

    @Nullable
    @BindView(R.id.ll_crowd_bottom)
    public LinearLayout mLlCrowdBottom;

    @Nullable
    @BindView(R.id.tv_land_mu)
    public TextView mTvLandMu;

    @Nullable
    @BindView(R.id.tv_land_money)
    public TextView mTvLandMoney;

    @Nullable
    @BindView(R.id.tv_land_month)
    public TextView mTvLandMonth;


    /**
     * Null until the holder first shows a status-3 row with at least one second left; after that
     * it holds the latest timer, even once that timer has finished.
     */
    public CountDownTimer countDownTimer;

    public ItemViewHelper(View itemView) {
        super(itemView);
        // Fills the @BindView fields through ItemViewHelper_ViewBinding; the BaseViewHolder
        // constructor runs first, as Java requires.
        ButterKnife.bind(this, itemView);
    }


}
