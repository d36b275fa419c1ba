/*
 * Edits one text value, either the nickname or the personal description, chosen by the type
 * argument, in a single text field. The toolbar save action checks the input and sends it through
 * the matching loader. On success the new value is written to the Hawk store, returned to the
 * calling activity with a result code, and the activity is finished.
 */
package com.calnelia.dcw.view.me.information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.orhanobut.hawk.Hawk;

@Route(path = "/me/information/SetNameFragment")
public class SetNameFragment extends BaseNoLazyFragment {

    /**
     * Argument key for the current value that prefills the field.
     */
    public static final String EXTRA_NAME = "name";
    /**
     * Argument key that selects the mode; only the two labels checked in initToolBar have any
     * effect.
     */
    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.edit)
    TextView mName;
    @BindView(R.id.close)
    ImageView mClose;

    VideoMusicLoader userInfoApi;
    private AccountLoader nicknameApi;

    @Override
    protected void initToolBar() {
        // type must not be null, because equals is called on it; any other label leaves the title
        // unset and makes save do nothing.
        String type = getArguments().getString(EXTRA_TYPE);
        if (type.equals("昵称")) {
            ((TextView) getView(R.id.toolbar_title)).setText(getResources().getString(R.string.update_name));
        } else if (type.equals("个人说明")) {
            ((TextView) getView(R.id.toolbar_title)).setText(getResources().getString(R.string.update_personal_statement));
        }
        ((TextView) getView(R.id.toolbar_title)).setTextColor(getResources().getColor(R.color.text_white));
        ((TextView) getView(R.id.menu)).setVisibility(View.VISIBLE);
        ((TextView) getView(R.id.menu)).setText(R.string.save);
        ((TextView) getView(R.id.menu)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type.equals("昵称")) {
                    // The length is taken from the untrimmed text, but the trimmed text is sent;
                    // for example "ab " has length 3 and passes, yet only "ab" is saved.
                    if (mName.length() >= 3 && mName.length() <= 16) {
                        updateNickname(mName.getText().toString().trim());
                    } else {
                        toast("昵称为3-16位字符");
                    }
                } else if (type.equals("个人说明")) {
                    updatePersonalDesc(mName.getText().toString().trim());
                }
            }
        });
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        userInfoApi = new VideoMusicLoader();
        nicknameApi = new AccountLoader();
        String name = getArguments().getString(EXTRA_NAME);
        // The label "设置" counts as no existing value, so the field is left empty instead of
        // showing it.
        if (!TextUtils.isEmpty(name) && !name.equals("设置")) {
            mName.setText(name);
        }
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mName.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void updateNickname(final String nickname) {
        RxHelper.toSubscribe(nicknameApi.setNickName(nickname), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object BaseBean) {
                toast("修改昵称成功");
                Intent intent = new Intent();
                intent.putExtra("name", nickname);
                // Result code 1100 marks a nickname change, and the new value is in the "name"
                // extra.
                getActivity().setResult(1100, intent);
                // This expects a UserBean to be already stored under this key; the nickname is
                // updated in place and written back so later reads see it.
                UserBean bean = Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                bean.nickName = nickname;
                Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", bean);
                getActivity().finish();
            }
        }, true);
    }

    /**
     * Unlike the nickname, the description is sent with no length check, so an empty string can be
     * saved.
     */
    private void updatePersonalDesc(final String desc) {
        RxHelper.toSubscribe(userInfoApi.updatePersonDesc(desc), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object BaseBean) {
                toast("修改个人说明成功");
                finishWithPersonalDesc(desc);
            }

            @Override
            protected void _onError(String message, String codeStr, boolean showError) {
                // a "200" code reported through the error path still counts as saved
                if (codeStr.equals("200")) {
                    finishWithPersonalDesc(desc);
                } else {
                    super._onError(message, codeStr, showError);
                }
            }
        }, true);
    }

    /**
     * Both success paths of the description update end here, so they return the same result code
     * and store the same value.
     */
    private void finishWithPersonalDesc(String desc) {
        Intent intent = new Intent();
        intent.putExtra("name", desc);
        // Result code 1200 marks a description change; it reuses the "name" extra key for the
        // text.
        getActivity().setResult(1200, intent);
        Hawk.put("dc.framework.utils.Constants_PERSONAL_DESC", desc);
        getActivity().finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_set_name;
    }
}
