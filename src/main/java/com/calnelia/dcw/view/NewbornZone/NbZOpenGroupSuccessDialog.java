/*
 * A dialog shown after a group is opened. It reads a SpellGroupShareInfoBean from the "shareInfo"
 * argument, asks GroupDetailViewHolder for the group's detail, and when the reply comes it shows
 * the group's end time. Tapping share asks SharePresenter for share data keyed by the open group
 * id and the JPush registration id, then dismisses the dialog. The presenter answers through
 * showShareInfo, which opens the share chooser, or showWxBinding, which opens the WeChat binding
 * dialog. Both callbacks show the new dialog through mActivity, which is set in onAttach.
 */
package com.calnelia.dcw.view.NewbornZone;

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
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.view.strict.group.detail.GroupDetailViewHolder;
import com.calnelia.dcw.view.strict.group.detail.ShopStoreContract;
import com.calnelia.dcw.view.strict.group.goods.share.ShareContract;
import com.calnelia.dcw.view.strict.group.goods.share.SharePresenter;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsChooseShareDialog;
import com.calnelia.dcw.view.strict.group.goods.dialog.SpellBindWechatDialogFragment;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.List;

public class NbZOpenGroupSuccessDialog extends DialogFragment implements ShopStoreContract.ShopStoreView, ShareContract.ShareView {
    Unbinder mUnbinder;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;

    /**
     * Set in onAttach. It is used for the JPush registration lookup and for the FragmentManager
     * that shows the follow-up dialogs.
     */
    Activity mActivity;

    /**
     * Read from the "shareInfo" argument in onCreateView. It supplies the buy main id, the open
     * group id and the end time used here.
     */
    SpellGroupShareInfoBean mShareInfo;
    private ShopStoreContract.Presenter mDetailPresenter;
    private AppShopDetailDTO.GroupDTOEntity mGroupDTO;
    private ShareContract.ShareCallback mSharePresenter;
    ApiRepository mShareRepository;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A window feature has to be requested before the dialog's content is set, which is why
        // this comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_nbz_opengroup_success,container);

        mUnbinder = ButterKnife.bind(this,rootView);

        if(getArguments()!=null){
            mShareInfo = (SpellGroupShareInfoBean)getArguments().getSerializable("shareInfo");
        }

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Taps outside the dialog do not close it. The cancel icon and the share button both call
        // dismiss.
        getDialog().setCanceledOnTouchOutside(false);

        setWindowAnimation();

        //加载详情
        loadGroupDetail();

        initSharePresenter();

        return rootView;
    }

    private void loadGroupDetail(){

        if(mDetailPresenter == null){
            mDetailPresenter = new GroupDetailViewHolder(this);
        }

        // The detail request is only sent when buyMainId is non-empty, so without it
        // onResponseSuccess is never called and the end time is not filled in.
        if(!TextUtils.isEmpty(mShareInfo.buyMainId)){
            mDetailPresenter.loadShopDetail(mShareInfo.buyMainId,"","","Y");
        }
    }

    private void initSharePresenter(){
        if(mSharePresenter == null){
            mSharePresenter = new SharePresenter(this);
        }
    }

    private void setWindowAnimation(){
        // Setting windowAnimations on the window attributes applies the dialogAnim style to
        // showing and hiding.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mUnbinder!=null){
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.iv_cancle, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_share:
                // The share request is sent before dismiss. If shareGroupDetail returns early
                // because there is no open group id, the dialog still closes.
                shareGroupDetail();
                dismiss();
                break;
        }
    }

    /**
     * 分享开团详情
     */
    private void shareGroupDetail() {

        if (mShareRepository == null) {
            mShareRepository = new ApiRepository();
        }

        if (mShareInfo == null || TextUtils.isEmpty(mShareInfo.openGroupId)) {
            return;
        }

        String openGroupId= mShareInfo.openGroupId;
        // The JPush registration id for this device is sent with the share request along with the
        // open group id.
        String clientID = JPushInterface.getRegistrationID(mActivity);

        mSharePresenter.share("share_shop_group_detail",openGroupId, clientID);
    }

    @Override
    public void showShareInfo(ShareInformation shareInformation) {

        GroupGoodsChooseShareDialog chooseDialog = new GroupGoodsChooseShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("spell_share_bean", shareInformation);
        // Passes the open group id on to the chooser together with the share data.
        args.putString("openGroupId", mShareInfo.openGroupId);
        chooseDialog.setArguments(args);
        chooseDialog.show(mActivity.getFragmentManager(), "chooseShareDialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw. Any other exception is logged under "TDialog"
        // and the dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    @Override
    public void addAttentionSuccess() {

    }

    @Override
    public void removeAttentionSuccess() {

    }

    @Override
    public void loadStoreListSuc(List<OrderStoreBean> goodsList) {

    }

    @Override
    public void loadStoreInfoFailure() {

    }

    @Override
    public void showWxBinding(ShareInformation shareInfo,String openGroupId ) {

        SpellBindWechatDialogFragment bindWechatDialog = new SpellBindWechatDialogFragment();

        Bundle args = new Bundle();

        // shareInfo is passed on only when it carries a WeChat binding config, and openGroupId
        // only when it is non-empty. The binding dialog receives whichever of the two apply.
        if(shareInfo!=null && shareInfo.wxBindingConfig!=null){
            args.putSerializable("shareInfo", shareInfo);
        }

        if(!StringUtils.isEmpty(openGroupId))
           args.putString("openGroupId",openGroupId);

        bindWechatDialog.setArguments(args);

        bindWechatDialog.show(mActivity.getFragmentManager(), SpellBindWechatDialogFragment.TAG);
    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void onResponseSuccess(AppShopDetailDTO dto) {

        // A null reply leaves the end-time view as it is.
        if (dto == null) {
            return;
        }

        updateGroupInfo(dto);
    }

    @Override
    public void onResponseFailure() {

    }

    private void updateGroupInfo(AppShopDetailDTO dto) {
        mGroupDTO = dto.groupDTO;

        // The end time comes from the share argument and not from dto. A value that
        // DateHelper.isNumeric2 accepts is parsed as a long and formatted by formatRealTimeData,
        // and any other value is shown as it is, with 结束 added after it in both cases. If parsing
        // or formatting throws, the view stays visible with its earlier text.
        if(mShareInfo == null || TextUtils.isEmpty(mShareInfo.groupEndTime)){
            mTvDate.setVisibility(View.GONE);
        }else{
            mTvDate.setVisibility(View.VISIBLE);
            try{
                if(DateHelper.isNumeric2(mShareInfo.groupEndTime)){
                    mTvDate.setText(DateHelper.formatRealTimeData(Long.valueOf(mShareInfo.groupEndTime))+"结束");
                }else{
                    mTvDate.setText(mShareInfo.groupEndTime+"结束");
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public void querySoreInfoSuc(OrderStoreBean storeBean) {

    }
}
