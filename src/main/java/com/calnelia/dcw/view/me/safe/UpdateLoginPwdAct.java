/*
 * First step of changing the login password. The user types the current password, which is
 * MD5-hashed and checked remotely; on success the reset screen opens with the entered password
 * passed along. A forgot-password link opens a separate flow for a result. The masked phone hint
 * comes from the phone intent extra.
 */
package com.calnelia.dcw.view.me.safe;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

@Route(path = "/me/safe/LoginPwdFragment")
public class UpdateLoginPwdAct extends BaseActivity {

  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.et_pwd) EditText etPwd;
  @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
  @BindView(R.id.tv_next) TextView tvNext;

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
  }

  @Override protected void initToolbar() {
    super.initToolbar();
    mToolbarTitle.setVisibility(View.GONE);
    mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
  }

  /**
   * Every getActivity() call in this class resolves to this activity itself.
   */
  @Override public Activity getActivity() {
    return this;
  }

  private void onBackClick(View view) {
    getActivity().onBackPressed();
  }

  @Override protected void initView() {
    super.initView();
    // Pan mode shifts the window instead of resizing it when the keyboard opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Masking needs at least four characters; a shorter or missing extra leaves the layout's own
    // text. For example, 12345678901 shows the first 3 and last 4 characters, as 123****8901.
    if (getIntent() != null &&
            !TextUtils.isEmpty(getIntent().getStringExtra("phone")) &&
            getIntent().getStringExtra("phone").length() >= 4) {
      String phone = getIntent().getStringExtra("phone");
      tvPhone.setText(
              String.format("请输入%s****%s账号密码，", phone.substring(0, 3),
                      phone.substring(phone.length() - 4, phone.length())));
    }
  }

  @Override protected int setLayoutId() {
    return R.layout.fm_update_login_pwd;
  }

  @OnClick({ R.id.tv_forget_pwd, R.id.tv_next }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_forget_pwd:
        openForgetPwd();
        break;
      case R.id.tv_next:
        validateAndSubmit();
        break;
    }
  }

  private void openForgetPwd() {
    // Request code 1024 tags the result of this flow. greenChannel skips the ARouter interceptors
    // for this navigation.
    ARouter.getInstance().
            build("/login/newlogin/NewLoginForgetPwdFragment").
            withString("forget", "forget").
            greenChannel().
            navigation(this, 1024);
  }

  private void validateAndSubmit() {
    String pwd = etPwd.getText().toString();
    // An empty field only shows a toast, and nothing is sent.
    if (StringUtils.isEmpty(pwd)) {
      ToastUtils.showNormalShort(this, "请输入密码");
      return;
    }
    UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
    // Without a cached user record that carries userInfoDTO, the tap does nothing and shows no
    // message.
    if (userBean != null && userBean.userInfoDTO != null) {
      checkOldPwd(pwd);
    }
  }

  public void checkOldPwd(String pwd) {
    // Sends the MD5 hash of the entered text, not the text itself, together with the type string
    // USER_PWD.
    RxHelper.toSubscribe(
            new AccountLoader().checkAllPassword(SysUtils.getMD5(pwd), "USER_PWD"),
            new LoadingSubscriber<Object>(getActivity()) {
              @Override protected void _onNext(Object object) {
                // On success, the reset screen receives the entered password unhashed in the
                // password extra. This screen stays open behind it.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/login/newlogin/NewLoginResetPwdFragment")
                        .withString("password", pwd).navigation();
              }
            }, true);
  }
}
