/*
 * Builds a centered coupon dialog around CommonDialogFragment. It holds a list of coupon rows and
 * one button whose label and click branch depend on title_type. The constructor computes the row
 * height from the screen width and builds the dialog right away; show() then displays it. When the
 * dialog binds its views, the listener stores the list and button in fields and calls initView.
 * initView creates the adapter once, styles the button and fills the list. A click on the button
 * dismisses the dialog for every title_type.
 */
package com.calnelia.dcw.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.live.adapter.LiveGoodsCouponAdapter;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveCouponDialog {
    Context mContext;
    /**
     * 0 gives the button the "我知道了" label; any other value gives "一键领取".
     */
    int title_type;
    TextView mReceiveCoupon;
    RecyclerView mRecyclerView;
    FragmentManager mFragmentManager;
    CommonDialogFragment mTDialog;
    int screenWidth = 0;
    /**
     * A reference height derived from the screen width in the constructor, from which initView
     * sizes each coupon row.
     */
    float viewHeight = 0f;
    LiveGoodsCouponAdapter mLiveGoodsCouponAdapter;

    public LiveCouponDialog(Context mContext, FragmentManager mFragmentManager, int title_type) {
        this.mContext = mContext;
        this.title_type = title_type;
        this.mFragmentManager = mFragmentManager;
        screenWidth = SysUtils.getScreenSize(mContext)[0];
        // For example, a 1080 px wide screen gives 1080 × 315 × 0.8 / 319 ≈ 853.2.
        viewHeight = screenWidth * 315 * 0.8f / 319f;
        initTDialog();
    }

    private void initTDialog() {
        // The dialog takes 90% of the screen width and 50% of its height, with a dim of 0.3.
        // receive_coupon is registered here so its clicks reach the OnViewClickListener below.
        mTDialog = new CommonDialogFragment.Builder(mFragmentManager)
                .setLayoutRes(R.layout.dialog_live_goods_coupon)
                .setScreenWidthAspect(mContext, 0.9f)
                .setScreenHeightAspect(mContext, 0.5f)
                .setDimAmount(0.3f)
                .setDialogAnimationRes(R.style.dialogAnim)
                .addOnClickListener(new int[]{R.id.receive_coupon})
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder viewHolder) {
                        // These fields must be set before initView, which reads both of them.
                        mRecyclerView = (RecyclerView) viewHolder.findViewById(R.id.recycler_view);
                        mReceiveCoupon = (TextView) viewHolder.findViewById(R.id.receive_coupon);
                        initView();
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment fragment) {
                        switch (view.getId()) {
                            case R.id.receive_coupon:
                                switch (title_type) {
                                    case 0:
                                        break;
                                    case 1:
                                        break;
                                }
                                // Dismisses after the title_type switch, whichever branch ran.
                                fragment.dismiss();
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();
    }

    private void initView() {
        // The adapter is made only once and reused if the views are bound again. With viewHeight
        // 853.2, the row height is (int)(853.2 × 79 / 315) = 213.
        if (mLiveGoodsCouponAdapter == null) {
            int goodsViewHeigth = (int) (viewHeight * 79f / 315f);
            mLiveGoodsCouponAdapter = new LiveGoodsCouponAdapter(mContext, goodsViewHeigth);
        }
        // A left-to-right gradient between two purples, with corners of 20 dp converted to pixels.
        mReceiveCoupon.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(mContext, 20), new int[]{Color.parseColor("#8461F8"), Color.parseColor("#B773EB")}, GradientDrawable.Orientation.LEFT_RIGHT));
        mReceiveCoupon.setText(title_type == 0 ? "我知道了" : "一键领取");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SysUtils.dip2px(mContext, 11)));
        mRecyclerView.setAdapter(mLiveGoodsCouponAdapter);
        // Five plain objects are set as the data, so the list shows five rows.
        List<Object> listtemp = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Object object = new Object();
            listtemp.add(object);
        }
        mLiveGoodsCouponAdapter.setNewData(listtemp);

        mRecyclerView.setAdapter(mLiveGoodsCouponAdapter);

    }

    /**
     * Changes nothing and returns this instance, so calls can be chained.
     */
    public LiveCouponDialog setCouponData() {
        return this;
    }

    public LiveCouponDialog show() {
        // mTDialog is built in the constructor, so it is normally set here; the method returns
        // this instance either way.
        if (mTDialog != null) {
            mTDialog.show();
        }
        return this;
    }
}
