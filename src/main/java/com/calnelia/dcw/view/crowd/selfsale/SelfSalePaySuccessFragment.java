/*
 * Shows a purchase-complete screen after a presale buy and may open a gift dialog. initView
 * injects the route arguments before reading them. It then stops early, on message-click entry or
 * when there is nothing to claim, or passes the gift and entity counts to SmallLandlordsRouter.
 * The confirm button opens the user cloud product page through SingleFragmentActivity, and the
 * back path goes to HomeActivity; both finish the host activity.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;

@Route(path = "/crowd/selfsale/SelfSalePaySuccessFragment")
public class SelfSalePaySuccessFragment extends BaseNoLazyFragment {

  @BindView(R.id.tv_pay_status)
  TextView mTvPayStatus;
  @BindView(R.id.tv_pay_desc)
  TextView mTvPayDesc;
  @BindView(R.id.tv_add_address)
  TextView mTvAddAddress;
  @Autowired(name = "investId")
  String investId;
  @Autowired(name = "CLICK_MESSAGE_JUMP")
  boolean clickMessageJump;
  @Autowired(name = "giftNum")
  String giftNum;
  @Autowired(name = "entityNum")
  String entityNum;

  @Override
  protected void initToolBar() {
    super.initToolBar();
    mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    // The toolbar back arrow takes the same route as onBackPressed below.
    mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    mToolbarTitle.setText("购买完成");
    mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
  }

  private void onNavigationClick(View v) {
    onBackPressed();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f)
        .init();
  }


  @Override
  protected int setLayoutId() {
    return R.layout.fm_selft_confirm_order;
  }

  @Override
  protected void initView() {
    super.initView();
    // This must run before the checks below; otherwise clickMessageJump stays false and the counts
    // stay null.
    ARouter.getInstance().inject(this);
    mTvPayStatus.setText("购买完成");
    mTvPayDesc.setText("您已成功购买DC预售商品！");
    mTvAddAddress.setText("确定");
    mTvAddAddress.setOnClickListener(v -> onConfirmClick(v));

    if (clickMessageJump) {
      return;
    }
    // Only show the gift dialog when there is a gift or entity count to claim
    if ((TextUtils.isEmpty(giftNum) || giftNum.equals("0") || giftNum.equals("null")) && (TextUtils
        .isEmpty(entityNum) || entityNum.equals("0") || entityNum.equals("null"))) {
      // Example: giftNum "0" with entityNum "null" returns here, while giftNum "0" with entityNum
      // "2" fails the second clause and the dialog check runs.
      return;
    }
    SmallLandlordsRouter.checkGiftAndShowDialog(mActivity, giftNum, entityNum, investId,
        getChildFragmentManager());
  }

  private void onConfirmClick(View v) {
    ARouter.getInstance()
        .build("/core/SingleFragmentActivity")
        .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
        .navigation();
    // Finishing the host activity removes this screen from the back stack.
    getActivity().finish();
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  public void onBackPressed() {
    // greenChannel skips ARouter interceptors for this jump, and the activity is finished right
    // after.
    ARouter.getInstance().build("/core/HomeActivity").withInt("position", 3).greenChannel()
        .navigation();
    getActivity().finish();
  }
}
