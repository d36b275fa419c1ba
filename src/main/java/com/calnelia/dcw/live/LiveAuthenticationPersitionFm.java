/*
 * Personal identity form for anchor verification: the user enters a name and ID number, ticks the
 * agreement box and taps submit. handleSumit checks the box, strips spaces from both inputs and
 * passes them to updateCart. updateCart checks the values locally before calling
 * AccountLoader.verifyIdentity, and on success opens the result screen with FINISH_REQUEST_CODE.
 * When that result screen returns FINISH_RESULT_CODE, onActivityResult passes it up and closes
 * this screen, so the verification chain closes back to its caller.
 */
package com.calnelia.dcw.live;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.live.utils.LiveConstant;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 *
 *    个人身份信息
 */
@Route(path = "/dcw/live/LiveAuthenticationPersitionFm")
public class LiveAuthenticationPersitionFm extends BaseNoLazyFragment {
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_card)
    EditText mEditCard;
    @BindView(R.id.layout_agreen)
    LinearLayout mLayoutAgreen;
    @BindView(R.id.sumbt)
    TextView mSumbt;
    @BindView(R.id.checkB)
    CheckBox mCheckB;
    /**
     * ID number with spaces removed. handleSumit sets it and updateCart upper-cases it, so
     * handleSumit must run before updateCart reads it.
     */
    private String idNo;

    /**
     * Created in initView and used by updateCart for the verify request.
     */
    private AccountLoader mUserLoader;

    public LiveAuthenticationPersitionFm() {

    }
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarTitle.setText("个人身份信息");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void initView() {
        super.initView();
        mUserLoader = new AccountLoader();
        mSumbt.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 22.0F), Color.parseColor("#9968F3")));
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_authentication_persition;
    }

    @OnClick({R.id.layout_agreen, R.id.real_name, R.id.checkB, R.id.sumbt, R.id.cancle})
    public void onViewClicked(View view) {
        // Several views are bound to this handler, but only submit acts; taps on the others fall
        // through the switch and do nothing.
        switch (view.getId()) {
            case R.id.sumbt:
                handleSumit();
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same relay as the calling screen: FINISH_RESULT_CODE for request FINISH_REQUEST_CODE is
        // passed up and this screen closes, so the whole chain returns together.
        if (resultCode == LiveConstant.FINISH_RESULT_CODE) {
            if (requestCode == LiveConstant.FINISH_REQUEST_CODE) {
                getActivity().setResult(LiveConstant.FINISH_RESULT_CODE);
                getActivity().finish();
            }
        }

    }
    //提交之前验证
    private void handleSumit() {
        // If the agreement box is unticked, the method stops here before either field is read.
        if (!mCheckB.isChecked()) {
            toast("请先阅读并同意协议");
            return;
        }
        // replaceAll also removes inner spaces, so an ID typed in groups such as "1234 5678"
        // becomes one unbroken run of characters.
        idNo = mEditCard.getText().toString().trim().replaceAll(" ", "");
        updateCart(mEditName.getText().toString().trim().replaceAll(" ", ""));
    }

    //提交信息
    public void  updateCart(String name) {
        // A value that is empty after trimming counts as missing, so this prompt also covers a
        // field holding only spaces.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            toast("信息输入不完整！");
            return;
        }
        // Upper-cased before the format check, so any lower-case letter in the ID is both checked
        // and sent as upper-case.
        idNo = idNo.toUpperCase();
        // The length counts characters after spaces are removed; a 9-character name is rejected
        // here, before the character-set check.
        if (name.length() < 1 || name.length() > 8) {
            toast("姓名为1-8位中文");
            return;
        }
        if (!SysUtils.isCN(name) || !SysUtils.checkAccountMark(idNo)) {
            // 验证姓名、身份证号格式是否准确
            toast("姓名或身份证号格式不正确！");
            return;
        }
        // The request is sent only after every local check passes; true turns on the loading
        // dialog.
        RxHelper.toSubscribe(mUserLoader.verifyIdentity(name, idNo), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The result screen also opens with request code FINISH_REQUEST_CODE, so its
                // FINISH_RESULT_CODE result reaches onActivityResult here.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveAuthenticationResultFm")
                        .navigation(getActivity(), LiveConstant.FINISH_REQUEST_CODE);
            }
        },true);
    }
}
