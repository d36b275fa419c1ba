/*
 * Shows the result screen after identity verification. onViewCreated reads the "type", "name" and
 * "idNo" arguments, picks the status text from the type, and shows masked forms of the name and ID
 * number. The back arrow and the complete button both go through onBackPressed, which finishes via
 * ActivityManager before the default back handling runs.
 */
package com.calnelia.dcw.view.me.safe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.ActivityManager;

@Route(path = "/me/safe/IdSuccessFragment")
public class IdSuccessFragment extends BaseNoLazyFragment {

    /**
     * Accepted values of the "type" argument. IdentityCardFragment passes SUCCESS_TYPE after a
     * fresh verification; any other value stops onViewCreated before name and ID are filled in.
     */
    public static final String SUCCESS_TYPE = "success";
    public static final String STOCKS_TYPE = "stocks";
    @BindView(R.id.confirm_name)
    TextView mName;
    @BindView(R.id.confirm_card)
    TextView midNo;
    @BindView(R.id.status)
    TextView mStatus;

    private String type;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.success_identity);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced without a null check, so this screen must be opened with
        // arguments. An empty or unrecognised type returns early and leaves all three text views
        // as the layout defines them.
        type = getArguments().getString("type");
        if (TextUtils.isEmpty(type)) return;
        if (SUCCESS_TYPE.equals(type)) {
            mStatus.setText("认证成功");
        } else if (STOCKS_TYPE.equals(type)) {
            mStatus.setText("已认证");
        } else {
            return;
        }
        String name = getArguments().getString("name");
        String idNumber = getArguments().getString("idNo");

        if (!TextUtils.isEmpty(name)) {
            try {
                // Names longer than two characters keep only the first and last characters around
                // one asterisk: "ABCD" becomes "A*D". Two-character names keep the first
                // character: "AB" becomes "A*". One-character names are shown unchanged.
                if (name.length() > 2) {
                    name = name.substring(0, 1).intern() + "*" + name.substring(name.length() - 1, name.length()).intern();
                } else if (name.length() == 2) {
                    name = name.substring(0, 1).intern() + "*";
                }
                mName.setText(String.format(getResources().getString(R.string.identity_name), name));
            } catch (StringIndexOutOfBoundsException e) {
                toast("姓名有误");
            }
        }


        if (!TextUtils.isEmpty(idNumber)) {
            try {
                // Keeps the first two and last two characters with fourteen asterisks between
                // them, whatever the input length: "AB1234CD" becomes "AB**************CD". A
                // one-character value makes substring(0, 2) throw, which the catch below reports
                // with a toast.
                idNumber = idNumber.substring(0, 2).intern() + "**************" + idNumber.substring(idNumber.length() - 2, idNumber.length()).intern();
                midNo.setText(String.format(getResources().getString(R.string.identity_id), idNumber));
            } catch (StringIndexOutOfBoundsException e) {
                toast("身份证号码有误");
            }
        }


    }

    @OnClick({R.id.complete})
    public void click() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Runs before the base back handling, so the ActivityManager finish happens first on both
        // the toolbar arrow and the complete button.
        ActivityManager.getInstance().finish();
        super.onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_id_success;
    }

}
