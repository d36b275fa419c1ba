/*
 * Shows the payment result for an order: a toolbar with back navigation, a status header, and
 * three tappable actions whose views and clicks are wired by annotation. showPayStatus clears the
 * order detail texts, then fills the header, tip and submit button from statusCode. The discount
 * action opens a coupon dialog that is built on first use and kept for later taps. Tapping a
 * coupon row, when an adapter is set, marks it and stores it in selectedDiscount.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.bean.strict.StrictDiscountBean;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers the screen under this path, so it can be opened by path without a direct class
 * reference.
 */
@Route(path = "/view/strict/order/StrictPayStatusAct")
public class StrictPayStatusAct extends BaseActivity {
    @BindView(R.id.pay_icon)
    ImageView mPayIcon;
    @BindView(R.id.pay_status)
    TextView mPayStatus;
    @BindView(R.id.pay_tip)
    TextView mPayTip;
    @BindView(R.id.ll_pay_head)
    LinearLayout mLlPayHead;
    @BindView(R.id.pay_view)
    View mPayView;
    @BindView(R.id.pay_count)
    TextView mPayCount;
    @BindView(R.id.pay_order)
    TextView mPayOrder;
    @BindView(R.id.pay_order_time)
    TextView mPayOrderTime;
    @BindView(R.id.pay_way)
    TextView mPayWay;
    @BindView(R.id.rl_pay_order)
    RelativeLayout mRlPayOrder;
    @BindView(R.id.pay_goto_home)
    TextView mPayGotoHome;
    @BindView(R.id.pay_sumbt)
    TextView mPaySumbt;
    @BindView(R.id.pay_discount)
    ImageView mPayDiscount;


    /**
     * Created on the first showDiscountDialog call and reused afterwards.
     */
    private CommonDialogFragment discountDialog;
    private RecyclerView discountRecycler;
    /**
     * Coupon last tapped in the dialog; it stays null until a row is tapped.
     */
    private StrictConfirmOrderBean.CouponDTOList selectedDiscount;
    private StrictDiscountAdater discountAdapter;

    /**
     * 状态码  失败/已过期/成功
     */
    private String statusCode = "sucess";
    /**
     * 预处理事件
     */
    private String pendingAction;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("订单详情");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The toolbar back arrow closes the screen, the same as finishing the activity.
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_strict_paystatus;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text over the light toolbar; titleBar shifts mToolbar so it does not sit
        // under the status bar.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the same discount image that showPayStatus resets to.
        mPayDiscount.setBackgroundResource(R.drawable.strict_pay_discount_one);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Changes the icon, go-home and discount views together; the submit button and texts are left
     * as they are.
     */
    private void setActionsVisibility(int visibility) {
        mPayIcon.setVisibility(visibility);
        mPayGotoHome.setVisibility(visibility);
        mPayDiscount.setVisibility(visibility);
    }

    /**
     * Detail texts are cleared first so nothing from an earlier state stays visible. The "sucess"
     * case sets no icon, while the other cases set their own; an unknown code leaves the texts
     * blank but still shows the actions.
     */
    private void showPayStatus() {
        mPayStatus.setText("");
        mPayTip.setText("");
        mPayCount.setText("");
        mPayOrder.setText("");
        mPayOrderTime.setText("");
        mPayWay.setText("");
        mPayDiscount.setBackgroundResource(R.drawable.strict_pay_discount_one);
        // A switch on a String compares with equals, so a code must match exactly, including case;
        // "Faile" matches no case.
        switch (statusCode) {
            case "sucess":
                mPayStatus.setText("支付成功");
                mPayTip.setText("感谢您的购买！");
                mPaySumbt.setText("订单详情");
                mPaySumbt.setTextColor(getResources().getColor(R.color.text_color_6));
                pendingAction = "";
                break;
            case "faile":
                mPaySumbt.setTextColor(getResources().getColor(R.color.integral));
                mPayIcon.setBackgroundResource(R.drawable.pay_fail);
                mPayStatus.setText("支付失败");
                mPayTip.setText("订单超过有效期！");
                mPaySumbt.setText("重新下单");
                pendingAction = "";
                break;
            case "outtime":
                mPaySumbt.setTextColor(getResources().getColor(R.color.integral));
                mPayIcon.setBackgroundResource(R.drawable.pay_time_out);
                mPayStatus.setText("未支付");
                mPayTip.setText("订单有效期为30分钟，请立即支付！");
                mPaySumbt.setText("立即支付");
                pendingAction = "";
                break;
            case "cash":
                mPaySumbt.setTextColor(getResources().getColor(R.color.text_color_6));
                mPayIcon.setBackgroundResource(R.drawable.pay_cash);
                mPayStatus.setText("货到付款");
                mPayTip.setText("先下单，后付款！");
                mPaySumbt.setText("订单详情");
                pendingAction = "";
                break;
        }
        setActionsVisibility(View.VISIBLE);
    }

    /**
     * The binding class wires these three ids to this method through debouncing listeners.
     */
    @OnClick({R.id.pay_goto_home, R.id.pay_sumbt, R.id.pay_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_discount:
                openDiscountDialog();
                break;
            case R.id.pay_goto_home:
                // Logs the action, then closes this screen.
                logAction("goto_home");
                finish();
                break;
            case R.id.pay_sumbt:
                break;
        }
    }

    private void logAction(String action) {
    }

    /**
     * The first call builds the dialog; every later call toggles it, dismissing the dialog if it
     * is added and showing it otherwise.
     */
    private void showDiscountDialog() {
        if (discountDialog == null) {
            // The dialog takes 90% of screen width and 80% of screen height, is cancelable, and
            // reports taps on the close and submit ids.
            discountDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_strict_discount) // 设置dialog布局文件
                    .setScreenWidthAspect(this, 0.90f)
                    .setScreenHeightAspect(this, 0.8f)
                    .setCancelable(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.im_close, R.id.discount_sumbt})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            // bindView runs each time the dialog's view is bound, so the recycler
                            // is looked up again each time.
                            discountRecycler = (RecyclerView) viewHolder.getView(R.id.discount_recyclerview);

                            // The item listener and the adapter are attached only when
                            // discountAdapter exists; otherwise the list stays empty.
                            if (discountAdapter != null) {
                            discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The row is marked before its item is read; get(position)
                                    // relies on the position being inside the adapter's data.
                                    discountAdapter.setSelectedPosition(position);
                                    if (adapter != null && adapter.getData() != null) {
                                        selectedDiscount = (StrictConfirmOrderBean.CouponDTOList) adapter.getData().get(position);
                                    }
                                }
                            });
                            }

                            if (discountAdapter != null){
                                discountRecycler.setAdapter(discountAdapter);
                            }
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder viewHolder,
                                                View v, CommonDialogFragment dialog) {

                            // A tap on im_close dismisses the dialog; other registered ids reach
                            // this listener without any action.
                            if (v.getId() == R.id.im_close) {
                                dialog.dismiss();
                            }

                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create();

        }
        // isAdded is true while the fragment is attached, so a tap while the dialog is shown
        // closes it.
        if (discountDialog.isAdded()) {
            discountDialog.dismiss();
        } else {
            discountDialog.show();
        }
    }


    /**
     * Fills a local list with twenty default StrictDiscountBean objects, then shows or toggles the
     * dialog.
     */
    private void openDiscountDialog(){
        List<StrictDiscountBean> discounts = new ArrayList<>();
        for (int i =0; i<20; i++){
            discounts.add(new StrictDiscountBean());
        }
        showDiscountDialog();
    }
}
