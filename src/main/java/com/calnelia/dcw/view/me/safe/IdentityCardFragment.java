/*
 * Collects a name and ID number, checks them locally, and submits them through
 * AccountLoader.verifyIdentity. On success it posts an IdentityVerifiedEvent, opens
 * IdSuccessFragment inside SingleFragmentActivity with the unmasked values and SUCCESS_TYPE, then
 * finishes its own activity. Failed checks only show a toast and send nothing.
 */
package com.calnelia.dcw.view.me.safe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/me/safe/IdentityCardFragment")
public class IdentityCardFragment extends BaseNoLazyFragment {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.card)
    EditText mCart;
    /**
     * Created in initView, so submitIdentity depends on initView having run first.
     */
    private AccountLoader cardService;
    /**
     * Set by click and then upper-cased in submitIdentity. The success callback reads this field,
     * so it carries the normalised value to the result screen.
     */
    private String idNo;

    @Override
    protected void initView() {
        super.initView();
        cardService = new AccountLoader();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.name_identity);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick({R.id.next})
    public void click() {
        // Removes inner spaces as well as outer ones, so "1234 5678" becomes "12345678".
        idNo = mCart.getText().toString().trim().replaceAll(" ", "");
        String name = mName.getText().toString().trim().replaceAll(" ", "");
        submitIdentity(name);
    }

    public void submitIdentity(final String name) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            toast("信息输入不完整！");
            return;
        }
        // Upper-cases the ID before the format check, so a trailing lower-case letter such as "x"
        // is checked and sent as "X".
        idNo = idNo.toUpperCase();
        // The length-below-one case is already excluded by the emptiness check above. In practice
        // this check only rejects names of nine or more characters.
        if (name.length() <1 || name.length() >8) {
            toast("姓名为1-8位中文");
            return;
        }
        if (!SysUtils.isCN(name) || !SysUtils.checkAccountMark(idNo)) {
            toast("姓名或身份证号格式不正确！");
            return;
        }
        // Only _onNext is overridden, so request errors get the default LoadingSubscriber handling
        // and the user stays on this screen. The name and ID are passed unmasked, and
        // IdSuccessFragment masks them for display.
        RxHelper.toSubscribe(cardService.verifyIdentity(name, idNo), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object s) {
                EventBus2.post(new EventMessages.IdentityVerifiedEvent());
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/IdSuccessFragment")
                        .withString("name", name).withString("idNo", idNo).withString("type", IdSuccessFragment.SUCCESS_TYPE).navigation();
                getActivity().finish();
            }
        }, true);


    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_identity_card;
    }

}
