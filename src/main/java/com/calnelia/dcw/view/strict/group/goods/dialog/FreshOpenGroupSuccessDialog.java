/*
 * Shows a no-title dialog with a transparent background after a group is opened, with the group's
 * end time and a share button. Its arguments are read in onCreateView, and a SharePresenter is
 * created there with this dialog as its ShareView. When the share bean holds an openGroupId,
 * tapping share passes it to the presenter. The presenter's model fetches share data and calls
 * back showShareInfo, which opens a GroupGoodsChooseShareDialog on the host activity's fragment
 * manager. The close icon and the share button both dismiss the dialog, and a touch outside does
 * not.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.strict.group.detail.ShopStoreContract;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.framework.utils.DateHelper;

/**
 * Dialog shown after a group has been opened.
 * Shows a share button and the group end time.
 */
public class FreshOpenGroupSuccessDialog extends DialogFragment implements ShareContract.ShareView {

    /**
     * ButterKnife assigns these views during bind in onCreateView. They stay package-visible
     * because the binding class writes them directly.
     */
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    /**
     * Returned by ButterKnife.bind and released in onDestroy. Once it is released, the view fields
     * are null again.
     */
    Unbinder unbinder;

    /**
     * Captured in onAttach. Used for the JPush registration id and for the fragment manager in
     * showShareInfo, which may run after this dialog is dismissed.
     */
    Activity activity;
    ApiRepository repository;
    /**
     * Both come from the arguments Bundle under the keys "shareInfo" and "groupEndTime". They stay
     * null when no arguments were set.
     */
    SpellGroupShareInfoBean shareInfo;
    String groupEndTime;

    private ShopStoreContract.Presenter detailPresenter;
    private AppShopDetailDTO.GroupDTOEntity groupDetail;

    /**
     * Created lazily in initPresenter, so repeated view creation reuses one presenter.
     */
    private ShareContract.ShareCallback shareCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fresh_open_group_success, container);
        // Binding must run before updateDateText, which dereferences mTvDate.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
            groupEndTime = getArguments().getString("groupEndTime");
        }
        //设置dialog背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches are ignored, so only the close icon or the share button closes the
        // dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setWindowAnimation();
        // 设置结束时间文本
        updateDateText();
        initPresenter();
        return view;
    }

    /**
     * Update date TextView: show end time, or hide if empty.
     */
    private void updateDateText() {
        // Any exception thrown while parsing or formatting is swallowed. If the row was already
        // made visible, it keeps the layout's default text.
        try {
            if (!TextUtils.isEmpty(groupEndTime)) {
                mTvDate.setVisibility(View.VISIBLE);
                // If DateHelper.isNumeric2 accepts the string, it is parsed as a long timestamp
                // and formatted by DateHelper. Otherwise the raw string is shown. Either way a
                // fixed suffix is appended.
                if (DateHelper.isNumeric2(groupEndTime)) {
                    long timestamp = Long.valueOf(groupEndTime);
                    mTvDate.setText(DateHelper.formatRealTimeData(timestamp) + "结束");
                } else {
                    mTvDate.setText(groupEndTime + "结束");
                }
            } else {
                mTvDate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // keep default
        }
    }

    private void initPresenter() {
        if (shareCallback == null) {
            shareCallback = new SharePresenter(this);
        }
    }

    /**
     * 窗口动画
     */
    private void setWindowAnimation() {
        // Writes straight into the window's attributes object, which holds the enter and exit
        // animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    /**
     * Checks for null because onDestroy can run without onCreateView ever having bound the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_cancle, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_share:
                // shareGroup only starts an asynchronous request, so the dialog is dismissed at
                // once. The result later reaches showShareInfo through the presenter.
                shareGroup();
                dismiss();
                break;
        }
    }

    /**
     * 拼团分享
     */
    private void shareGroup() {
        if (repository == null) {
            repository = new ApiRepository();
        }
        // Without a share bean or a non-empty openGroupId, no request is made and the tap just
        // dismisses the dialog.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.openGroupId)) {
            String shareType = ShareUtil.SHARE_FRESH_GROUP_DETAIL_LOGIN;
            String openGroupId = shareInfo.openGroupId;
            String registrationId = JPushInterface.getRegistrationID(activity);
            shareCallback.share(shareType, openGroupId, registrationId);
        }
    }

    /**
     * Callback from the presenter once share data is loaded. It passes the data, a fixed business
     * type and the openGroupId to the choose-share dialog through its arguments.
     */
    @Override
    public void showShareInfo(ShareInformation shareInformation) {
        GroupGoodsChooseShareDialog groupGoodsChooseShareDialog = new GroupGoodsChooseShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spell_share_bean", shareInformation);
        bundle.putString("businesstype", "9");
        bundle.putString("openGroupId", shareInfo.openGroupId);
        groupGoodsChooseShareDialog.setArguments(bundle);
        groupGoodsChooseShareDialog.show(activity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void showWxBinding(ShareInformation shareInformation, String openGroupId) {

    }

    @Override
    public void showLoadError() {

    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw IllegalStateException. Any other exception is logged under "TDialog"
     * instead of propagating.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

}
