/*
 * Shows the amount the user owes and lets them edit how much to repay. On confirm it opens
 * FoodInputPayActivity with the detail's payment methods and the entered amount. initData starts
 * loading the repay detail; when it arrives, the total owed is shown and prefilled into the input,
 * and only then does confirm act. The input's cursor stays hidden until the user taps the input or
 * the revise view.
 */
package com.calnelia.dcw.view.me.food;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.RepayDetail;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;

@Route(path = "/me/food/FoodRepayFragment")
public class FoodRepayFragment extends BaseNoLazyFragment {

  @BindView(R.id.money) TextView mMoney;
  @BindView(R.id.revise) TextView mRevise;
  @BindView(R.id.confirm) Button mConfirm;
  @BindView(R.id.input)
  EditText mInput;
  /**
   * Becomes true once loadRepayDetail succeeds. Until then, confirm taps do nothing and show no
   * message.
   */
  private boolean hasRepayDetail = false;

  //loader
  private AccountLoader repayService;

  private RepayDetail repayDetail;
  /**
   * The sum of the unbilled and billed amounts. Confirm accepts entries up to this value and shows
   * a message for anything above it.
   */
  private double repayAmount;

  @Override
  protected int setLayoutId() {
    return R.layout.fm_food_repay;
  }

  @Override
  protected void initView() {
    super.initView();
    //初始化loader
    repayService = new AccountLoader();
    //初始化text
    mConfirm.setText("确认还款");
    // The field starts with no focus and no visible cursor, so it reads as a display of the amount
    // until tapped.
    mInput.clearFocus();
    mInput.setCursorVisible(false);
    mInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //点击时才显示光标
        mInput.setCursorVisible(true);
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    //加载还款详情
    loadRepayDetail();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar
        .titleBar(mToolbar)
        .statusBarDarkFont(true,0.2f)
        .init();
  }

  @Override
  protected void initToolBar() {
    super.initToolBar();
    mToolbarTitle.setText(R.string.repay);
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
    mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  @OnClick({R.id.confirm, R.id.revise})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        // Example: owing 120.50, an input of 100 opens the payment screen with "100"; 150 shows
        // the too-large toast; an empty input, or text that does not parse, shows its own toast.
        if (hasRepayDetail && (null != repayDetail)) {
          if (repayAmount > 0) {
            if (!TextUtils.isEmpty(mInput.getText().toString().trim())) {
              double inputAmount;
              try {
                inputAmount = Double.valueOf(mInput.getText().toString().trim());
              } catch (NumberFormatException e) {
                toast("请输入正确的金额");
                // Leaves the switch, so nothing else runs for this tap.
                break;
              }
              if (inputAmount <= repayAmount) {
                // Passes the trimmed input text, not the parsed double, so the next screen gets
                // the amount as typed.
                ARouter.getInstance()
                    .build("/me/food/FoodInputPayActivity")
                    .withSerializable("information",(Serializable) repayDetail.paymentMethod)
                    .withString("money",mInput.getText().toString().trim())
                    .navigation();
              } else {
                toast("您输入金额大于需要还款的金额");
              }
            } else {
              toast("金额不能为空");
            }
          } else {
            toast("您无须还款！");
          }
        }
        break;
      case R.id.revise:
        mInput.setCursorVisible(true);
        KeyboardUtils.openInputMethod(getActivity(), mInput);
        // Setting the selection to its own start keeps the cursor where it was and collapses any
        // selected range.
        int pos = mInput.getSelectionStart(); //获取光标在输入框的位置
        mInput.setSelection(pos); //设置光标位置
        break;
    }
  }

  public void loadRepayDetail() {
    RxHelper.toSubscribe(repayService.getRepayDetail(), new LoadingSubscriber(getActivity()) {
      @Override
      protected void _onNext(Object object) {
          // Runs when the request succeeds; the result is cast to RepayDetail, so a result of any
          // other type would throw here.
          repayDetail = (RepayDetail) object;
          hasRepayDetail = true;
          repayAmount = SysUtils.sum(repayDetail.noBilledAmount,repayDetail.billAmount);
          mMoney.setText(String.format(getString(R.string.user_money), SysUtils.getTwoPoint(repayAmount)));
          // Prefills the full amount owed, so the default entry equals the amount due.
          mInput.setText(SysUtils.getTwoPoint(repayAmount));
      }
    },true);
  }


  @Override
  public void onDestroy() {
    //关闭软键盘
    KeyboardUtils.closeInputMethod(getActivity());
    super.onDestroy();
  }
}
