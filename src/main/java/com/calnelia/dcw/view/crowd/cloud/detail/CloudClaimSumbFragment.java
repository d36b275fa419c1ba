/*
 * Drives a screen where the user picks how many units of a project to claim, confirms a delivery
 * address and an agreement, and then pays. A ClaimBean from the arguments fills the header, the
 * limits and the default address. Each accepted change of count, and each new address, calls
 * loadClaimAmount, which fetches the fee, freight and packing amounts; if that request fails, the
 * pending count change is rolled back through three flags. Submitting opens
 * PayCommentFragmentDialog, whose onSubmit passes the chosen pay type to ClaimPayPresenterImpl, or
 * for one type first opens a password screen whose result returns through onActivityResult.
 * EventBus handlers receive a chosen count, a new address and an outside payment result.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.ClaimLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.bean.crowd.claim.ClaiMamount;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;
import com.calnelia.dcw.utils.CrowdChooseBuyNumType;
import com.calnelia.dcw.view.crowd.CrowdCloudBuyChooseNumDialog;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.view.strict.claimpay.ClaimPayContract;
import com.calnelia.dcw.view.strict.claimpay.ClaimPayPresenterImpl;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.dcw.widget.dialog.CommonTipDialog;
import com.calnelia.dcw.widget.dialog.cloud.PayCommentFragmentDialog;
import com.calnelia.dcw.widget.ProtocolSpan;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 立即兑换提交页面
 */

@Route(path = "/cloud/detail/CloudClaimSumbFragment")
public class CloudClaimSumbFragment extends BaseNoLazyFragment implements ClaimPayContract.ClaimPayView, PayCommentFragmentDialog.OnSubmitListener {

    /**
     * Filled from the "projectId" argument, then replaced by claimBean.projectId when a bean is
     * present; it keys the amount request, the address screen and every pay request.
     */
    String projectId;
    @BindView(R.id.image_icon)
    CustomRoundAngleImageView mImageIcon;
    @BindView(R.id.claim_title)
    TextView mClaimTitle;
    @BindView(R.id.claim_detail)
    TextView mClaimDetail;
    @BindView(R.id.claim_condition)
    TextView mClaimCondition;
    @BindView(R.id.claim_phone)
    TextView mClaimPhone;
    @BindView(R.id.claim_receive_address)
    TextView mClaimReceiveAddress;
    @BindView(R.id.claim_modify_address)
    TextView mClaimModifyAddress;
    @BindView(R.id.claim_tv_money)
    TextView mClaimTvMoney;
    @BindView(R.id.claim_tv_count)
    TextView mClaimTvCount;
    @BindView(R.id.claim_count_fee)
    TextView mClaimCountFee;
    @BindView(R.id.claim_count_freight)
    TextView mClaimCountFreight;
    @BindView(R.id.claim_count_packing)
    TextView mClaimCountPacking;
    @BindView(R.id.claim_im_sub)
    ImageView mClaimImSub;
    @BindView(R.id.claim_select_count)
    TextView mClaimSelectCount;
    @BindView(R.id.claim_im_add)
    ImageView mClaimImAdd;
    @BindView(R.id.claim_remain_count)
    TextView mClaimRemainCount;
    @BindView(R.id.claim_agreement_chckB)
    CheckBox mClaimAgreementCheckB;
    @BindView(R.id.claim_agreement_tv)
    TextView mClaimAgreementTv;
    @BindView(R.id.claim_agreement_ll)
    LinearLayout mClaimAgreementLl;
    @BindView(R.id.claim_sumb_bt)
    TextView mClaimSumbBt;
    @BindView(R.id.claim_address_rl)
    RelativeLayout mClaimAddressRl;
    @BindView(R.id.claim_name)
    TextView mClaimName;
    @BindView(R.id.claim_add_address)
    LinearLayout mClaimAddAddress;
    @BindView(R.id.claim_add_address_ll)
    LinearLayout mClaimAddAddressLl;

    @BindView(R.id.claim_explain)
    TextView mClaimExplain;
    private ClaimLoader claimRepository;
    private String fullAddress = "";
    private Address address;
    private Integer totalCount = 0;//访问当前Fragment传递过来的商品总数
    private Integer remainCount = 0;//可兑换的剩余数量
    private Integer selectedCount = 0;//已选择的数量

    /**
     * Null until the bean carries a user address or an address event arrives; submission is
     * refused while it is null, but amount requests are still sent with it.
     */
    private Long addressId;
    private Integer entityCount = 0;// 实体剩余数
    private Integer initialCount = 0;
    /**
     * -1 means the bean gave no minimum; a positive value is both the starting count and the floor
     * for decrements.
     */
    private Integer startingNum = -1;
    /**
     * -1 means no threshold was given; it is only used to choose the condition text.
     */
    private Integer shippingNum = -1;
    private PayCommentFragmentDialog payDialog;
    private ArrayList<ClaimBean.PayTypeListBean> payTypeList = new ArrayList<>();
    private ClaimBean.PayTypeListBean selectedPayType;
    private String agreementUrl;
    private ClaimPayPresenterImpl payPresenter;
    private UserBean userInfo;
    ClaimBean claimBean;
    /**
     * Upper bound for the count: increments past it are refused with a toast, and the count dialog
     * gets it as both maximum and remaining number.
     */
    private Integer canClaimNum = 0;
    /**
     * Static, so the last fetched amounts are shared by every instance of this fragment;
     * showClaimAmounts reads it right after each successful fetch assigns it.
     */
    private static ClaiMamount claimAmount;


    // 兑换选中状态
    private boolean addPending = false;
    /**
     * Each pending flag marks a count change whose amount request has not yet succeeded:
     * addPending and subPending undo one step, restorePending returns to previousCount; _onNext
     * clears all three and restoreSelectState consumes them on error.
     */
    private boolean subPending = false;
    /**
     * Count held before the last dialog selection, saved by selectNumber so that a failed amount
     * request can return to it.
     */
    private Integer previousCount;
    private boolean restorePending = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar font matches the white toolbar background set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // Back navigation is handed to the activity's own back handling rather than handled by the
        // fragment.
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        mToolbarTitle.setText(getString(R.string.claim_button));// 页面标题文字
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_cloud_claim_sumb;
    }

    @Override
    protected void initView() {
        super.initView();


    }


    @Override
    protected void initData() {
        super.initData();
        // 初始化自定义数据获取类
        claimRepository = new ClaimLoader();
        // The repository serves amount requests and the presenter serves pay requests; both must
        // exist before bindClaimData, which ends in updateRemainCount and so fires the first
        // amount request.
        payPresenter = new ClaimPayPresenterImpl(this);
        // 绑定我要兑换页面数据
        bindClaimData();
    }

    /**
     * Reads the arguments, then fills views and state from the bean; without a ClaimBean nothing
     * is shown, the agreement link is not built and no amount request is made.
     */
    private void bindClaimData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("ClaimBean")) {
                claimBean = getArguments().getParcelable("ClaimBean");
            }
            if (getArguments().containsKey("projectId")) {
                projectId = getArguments().getString("projectId");
            }

            if (getArguments().containsKey("agreementUrl")) {
                agreementUrl = getArguments().getString("agreementUrl");
            }
        }

        if (claimBean != null) {
            // The bean's project id wins over a separately passed "projectId" argument.
            projectId = claimBean.projectId;
            if (claimBean.coverImage != null && !"".equals(claimBean.coverImage)) {
                GlideHelper.getInstance().loadImage(CloudClaimSumbFragment.this, claimBean.coverImage, mImageIcon, R.drawable.bg_crowd);
            }
            mClaimTitle.setText(claimBean.projectName);
            mClaimDetail.setText("");

            if (claimBean.totalNumber != null) {
                mClaimTvCount.setText(claimBean.totalNumber + "份");
                totalCount = claimBean.totalNumber;
            }

            // A startingNum of -1 is treated like null and the count stays 0; with startingNum 3
            // the count starts at 3 and the display shows 3.
            if (claimBean.startingNum != null && claimBean.startingNum != -1) {
                mClaimSelectCount.setText(claimBean.startingNum + "");
                startingNum = claimBean.startingNum;
                selectedCount = startingNum;
            } else {
                mClaimSelectCount.setText(selectedCount + "");
            }

            if (claimBean.shippingNum != null) {
                shippingNum = claimBean.shippingNum;
            }

            // Four cases: only a minimum, only a threshold, both (for example startingNum 2 and
            // shippingNum 5 puts both numbers into one line), or neither, which hides the line.
            if (startingNum != -1 && shippingNum == -1) {
                mClaimCondition.setText(String.format("* 实物兑换%s件起", startingNum));
            } else if (startingNum == -1 && shippingNum != -1) {
                mClaimCondition.setText(String.format("* 满%s件包邮", shippingNum));
            } else if (startingNum != -1 && shippingNum != -1) {
                mClaimCondition.setText(String.format("* 实物兑换%1$s件起，满%2$s件包邮", startingNum, shippingNum));
            } else {
                mClaimCondition.setVisibility(View.GONE);
            }

            if (claimBean.totalEntityNum != null) {
                entityCount = claimBean.totalEntityNum;
            }
            if (claimBean.canClaimNum != null) {
                canClaimNum = claimBean.canClaimNum;
            }

            // totalMoney arrives as a string and is passed through SysUtils.strToDouble before the
            // currency sign is prefixed.
            mClaimTvMoney.setText("¥" + SysUtils.strToDouble(claimBean.totalMoney));

            if (claimBean.preSaleSpec != null) {
                mClaimDetail.setText(claimBean.preSaleSpec);
            }

            if (claimBean.claimDescription != null) {
                // claimDescription is treated as HTML, so its markup is rendered instead of shown
                // as text.
                Spanned spanned = Html.fromHtml(claimBean.claimDescription);
                mClaimExplain.setText(spanned);
            }

            if (claimBean.userAddress != null) {
                mClaimAddressRl.setVisibility(View.VISIBLE);
                mClaimAddAddressLl.setVisibility(View.GONE);
                addressId = claimBean.userAddress.id;
                mClaimName.setText(claimBean.userAddress.userName);//姓名
                mClaimPhone.setText(claimBean.userAddress.phone);//手机号


                // The province replaces the empty initial value, and city, area and street are
                // appended with no separators, skipping nulls; province P, city C and street S
                // give "PCS".
                if (claimBean.userAddress.provinceName != null) {
                    fullAddress = claimBean.userAddress.provinceName;
                }
                if (claimBean.userAddress.cityName != null) {
                    fullAddress += claimBean.userAddress.cityName;
                }
                if (claimBean.userAddress.areaName != null) {
                    fullAddress += claimBean.userAddress.areaName;
                }
                if (claimBean.userAddress.address != null) {
                    fullAddress += claimBean.userAddress.address;
                }

                mClaimReceiveAddress.setText(fullAddress);

                // Mirrors the bean's address into an Address object, the same type the address
                // event delivers; the Long id is narrowed with intValue only when it is not null.
                if (address == null) {
                    address = new Address();
                }
                address.userName = claimBean.userAddress.userName;//姓名
                address.address = claimBean.userAddress.address;
                address.area = claimBean.userAddress.area;
                address.areaName = claimBean.userAddress.areaName;
                address.city = claimBean.userAddress.city;
                address.cityName = claimBean.userAddress.cityName;
                address.createTime = claimBean.userAddress.createTime;
                address.flag = claimBean.userAddress.flag;
                if (claimBean.userAddress.id != null) {
                    address.id = claimBean.userAddress.id.intValue();
                }
                address.phone = claimBean.userAddress.phone;
                address.postcode = claimBean.userAddress.postcode;
                address.province = claimBean.userAddress.province;
                address.provinceName = claimBean.userAddress.provinceName;
                address.updateTime = claimBean.userAddress.updateTime;
                address.userId = claimBean.userAddress.userId;
                address.version = claimBean.userAddress.version;
            }
            // Sets the remaining count from the starting selection and sends the first amount
            // request.
            updateRemainCount();

            String agreement = getResources().getString(R.string.claim_agreement);
            SpannableString spannableString = new SpannableString(agreement);
            // Only the text from index 7 to the end becomes a ProtocolSpan pointing at
            // agreementUrl in red; the LinkMovementMethod set next is needed for that span to
            // receive taps.
            spannableString.setSpan(new ProtocolSpan(getContext(), agreementUrl, "#F71F1F", false), 7, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mClaimAgreementTv.setText(spannableString);
            mClaimAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        }


    }


    /**
     * Needs claimAmount to be non-null; it is only called from _onNext right after that field is
     * assigned.
     */
    private void showClaimAmounts() {
        mClaimCountFee.setText(SysUtils.strToDouble(claimAmount.totalMoney));
        mClaimCountFreight.setText(SysUtils.strToDouble(claimAmount.freight));
        mClaimCountPacking.setText(SysUtils.strToDouble(claimAmount.packageMoney));
    }


    /**
     * description ：刷新剩余可购买数
     */
    private void updateRemainCount() {
        // The remaining count is only updated when canClaimNum is not negative and covers the
        // selection: canClaimNum 10 and selectedCount 3 give 7, while selectedCount 12 leaves the
        // old value and text. The amount request is sent in either case.
        if (canClaimNum >= 0 && canClaimNum >= selectedCount) {
            remainCount = canClaimNum - selectedCount;
            mClaimRemainCount.setText(remainCount + " 份");
        }

        loadClaimAmount();
    }


    // 请求失败时撤销未确认的数量变更
    private void restoreSelectState() {
        // Undoes one step: after an add from 3 to 4 with canClaimNum 10 (remaining 6), a failure
        // gives back 3 and 7. This relies on updateRemainCount having already adjusted
        // remainCount.
        if (addPending) {
            selectedCount--;
            remainCount++;
            addPending = false;
            mClaimSelectCount.setText("" + selectedCount);
        }
        if (subPending) {
            selectedCount++;
            remainCount--;
            subPending = false;
            mClaimSelectCount.setText("" + selectedCount);
        }
        // The remaining count is recomputed from canClaimNum rather than stepped: a dialog move
        // from 3 to 8 with canClaimNum 10 returns to 3 and 7 on failure.
        if (restorePending) {
            restorePending = false;
            selectedCount = previousCount;
            remainCount = canClaimNum - selectedCount;
            mClaimSelectCount.setText("" + selectedCount);
        }
        // The remaining text is rewritten even when no flag was set.
        mClaimRemainCount.setText(remainCount + " 份");
    }


    @OnClick({R.id.claim_add_address, R.id.claim_modify_address, R.id.claim_im_add, R.id.claim_select_count, R.id.claim_im_sub, R.id.claim_agreement_chckB, R.id.claim_agreement_tv, R.id.claim_sumb_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.claim_add_address:
            case R.id.claim_modify_address:// 修改地址、添加地址
                // Opens address management with request code 1005, the isClaim flag and the
                // project id; the chosen address comes back through onActivityResult.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment")
                        .withBoolean("isClaim", true).withString("projectId", projectId).navigation(getActivity(), 1005);
                break;
            // 点击加加减减
            case R.id.claim_im_add:// 增加
                // The count is raised before the request, so the display changes at once and is
                // rolled back only if the amount fetch fails; reaching canClaimNum shows the
                // maximum toast instead.
                if (selectedCount + 1 <= canClaimNum) {
                    selectedCount++;
                    addPending = true;
                    updateRemainCount();
                } else {
                    toast(String.format(getString(R.string.claim_max), canClaimNum));
                }
                mClaimSelectCount.setText(selectedCount + "");
                break;
            case R.id.claim_im_sub:// 减少
                // A positive startingNum is the floor, with a toast when reached; otherwise (-1 or
                // 0) the floor is 0 and a tap at 0 does nothing, with no toast.
                if (startingNum > 0) {
                    if (selectedCount - 1 >= startingNum) {
                        selectedCount--;
                        subPending = true;
                        updateRemainCount();
                    } else {
                        toast(String.format(getString(R.string.claim_min), startingNum));
                    }
                } else {
                    if (selectedCount - 1 >= 0) {
                        selectedCount--;
                        subPending = true;
                        updateRemainCount();
                    }
                }
                mClaimSelectCount.setText(selectedCount + "");
                break;

            case R.id.claim_select_count://提交页面数量弹框选择
                CrowdCloudBuyChooseNumDialog chooseNumDialog = new CrowdCloudBuyChooseNumDialog();
                Bundle bundle = new Bundle();
                // The dialog gets a floor of 0 when no minimum was given, and canClaimNum as both
                // its maximum and its remaining number.
                bundle.putInt("minNum", startingNum != -1 ? startingNum : 0);
                bundle.putInt("maxNum", canClaimNum);
                bundle.putInt("leftNum", canClaimNum);
                bundle.putInt("count", selectedCount);
                bundle.putString(CrowdChooseBuyNumType.CLAIM_SUMB, CrowdChooseBuyNumType.CLAIM_SUMB);
                chooseNumDialog.setArguments(bundle);
                chooseNumDialog.show(getFragmentManager(), "");
                break;

            case R.id.claim_agreement_chckB:// 确定 协议 钩
                // The box's selected state, flipped on every click, is what submission checks, not
                // its checked state.
                mClaimAgreementCheckB.setSelected(!mClaimAgreementCheckB.isSelected());
                break;
            case R.id.claim_sumb_bt:// 提交

                // The checks run in order: count, address, agreement. The first one that fails
                // shows its toast and stops the submission.
                if (selectedCount <= 0) {
                    toast("请选择售卖份数");
                    return;
                }
                if (addressId == null) {
                    toast("请添加寄送地址");
                    return;
                }
                if (!mClaimAgreementCheckB.isSelected()) {
                    toast("请阅读并确认'DC预购协议'");
                    return;
                }

                // The pay dialog is created once and reused; before each show its arguments are
                // refreshed with the bean's pay types and the fee text currently shown in
                // mClaimCountFee, and the listener is attached after show.
                if (claimBean != null && claimBean.payTypeList != null && claimBean.payTypeList.size() > 0) {
                    if (payDialog == null) payDialog = new PayCommentFragmentDialog();
                    Bundle args = payDialog.getArguments();
                    if (args == null) args = new Bundle();
                    payTypeList = claimBean.payTypeList;
                    args.putParcelableArrayList("payTypeList", payTypeList);
                    args.putString("payCount", (String) mClaimCountFee.getText());
                    payDialog.setArguments(args);
                    payDialog.show(getFragmentManager(), "pay");
                    payDialog.setSubmitListener(this);
                } else {
                    toast("获取支付列表失败");
                }
                break;

            default:
                break;
        }
    }


    /**
     * 获取兑换总金额相关
     */
    private void loadClaimAmount() {

        // Queries amounts for the current project, address id and count. Success clears all
        // pending flags and, for a non-null result, stores and shows it; a null result leaves the
        // old amounts on screen.
        RxHelper.toSubscribe(claimRepository.getClaimAmount(projectId, addressId, selectedCount), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object abstractBong) {
                addPending = false;
                subPending = false;
                restorePending = false;
                if (abstractBong != null) {
                    claimAmount = (ClaiMamount) abstractBong;
                    showClaimAmounts();
                }
            }

            // Both error paths run the superclass handling first, then restoreSelectState, so the
            // count returns to its last confirmed value.
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                restoreSelectState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                restoreSelectState();
            }
        }, true);
    }


    /**
     * A non-null result from the password-based payment shows the completion dialog; a null result
     * is ignored.
     */
    @Override
    public void showDcPayResult(ClaimDcPayBean result) {
        if (result != null) {
            showPayTipDialog();
        }
    }

    @Override
    public void showPayResult(ClaimPayBean result) {

    }

    @Override
    public void showLoading() {

    }


    /**
     * Called by the pay dialog with the chosen type. Each listed type except "calneLiaPay" is
     * passed unchanged to requestPay with project, count and address; a null or unknown type does
     * nothing, and any exception is printed rather than thrown.
     */
    @Override
    public void onSubmit(ClaimBean.PayTypeListBean data) {
        try {
            if (data == null || data.payType == null) {
                return;
            }
            switch (data.payType) {
                case "memberPay":
                    payPresenter.requestPay(projectId, selectedCount, "memberPay", addressId);
                    break;
                case "foodStamps":
                    payPresenter.requestPay(projectId, selectedCount, "foodStamps", addressId);
                    break;
                case "weixin":
                    payPresenter.requestPay(projectId, selectedCount, "weixin", addressId);
                    break;
                case "weixinH5":
                    // 微信H5支付
                    payPresenter.requestPay(projectId, selectedCount, "weixinH5", addressId);
                    break;
                case "weixinWap":
                    payPresenter.requestPay(projectId, selectedCount, "weixinWap", addressId);
                    break;
                case "baofu":
                    payPresenter.requestPay(projectId, selectedCount, "baofu", addressId);
                    break;
                case "qfPc":
                    // QF 支付
                    payPresenter.requestPay(projectId, selectedCount, "qfPc", addressId);
                    break;
                case "alipay":
                    // 支付宝支付
                    payPresenter.requestPay(projectId, selectedCount, "alipay", addressId);
                    // Only this branch dismisses the pay dialog here; the other direct types leave
                    // it open.
                    if (payDialog != null) payDialog.dismiss();
                    break;
                // DC支付，弹出密码框
                case "calneLiaPay":
                    // This type needs a password first: the input screen is opened with request
                    // code 1006, and the payment continues in onActivityResult.
                    ARouter.getInstance().build("/me/captial/InputPayActivity").withString("payType", "calneLiaPay").navigation(getActivity(), 1006);

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        // Compares resultStatus with two fixed codes: "9000" shows the completion dialog, "6001"
        // shows the cancel toast, and any other value shows the failure toast.
        if (event.resultStatus.equals("9000")) {
            showPayTipDialog();
        } else if (event.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * description ：数量选择界面刷新数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectNumber(EventMessages.RefundNumEvent event) {
        // Saves the old count before replacing it and sets restorePending, so a failed amount
        // request returns to it; the new count is displayed before the request is sent.
        if (event == null) return; // 刷新选择数量
        previousCount = selectedCount;
        selectedCount = event.number;
        mClaimSelectCount.setText(selectedCount + "");
        restorePending = true;
        updateRemainCount();
    }


    /**
     * description ：获取地址数据，更新用户界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void claimAddress(EventMessages.AddressEvent event) {
        // Events without Address data are ignored. The int id becomes the Long addressId through
        // its decimal text, so 42 becomes 42L.
        if (event == null || event.data == null || !(event.data instanceof Address)) return;
        address = (Address) event.data;
        addressId = Long.valueOf(address.id + "");// 地址ID

        mClaimAddressRl.setVisibility(View.VISIBLE);
        mClaimAddAddressLl.setVisibility(View.GONE);
        mClaimName.setText(address.userName);//姓名
        mClaimPhone.setText(address.phone);//手机号

        // Builds the same unseparated concatenation as bindClaimData, skipping nulls.
        StringBuilder sb = new StringBuilder();
        if (address.provinceName != null) {
            sb.append(address.provinceName);
        }
        if (address.cityName != null) {
            sb.append(address.cityName);
        }
        if (address.areaName != null) {
            sb.append(address.areaName);
        }
        if (address.address != null) {
            sb.append(address.address);
        }
        mClaimReceiveAddress.setText(sb.toString());

        // Amounts are fetched again with the new address id and current count; no pending flag is
        // set, so a failure here only rewrites the remaining text.
        loadClaimAmount();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地址列表选中的认领地址 (result 22)
        if (resultCode == 22 && requestCode == 1005 && data != null) {
            // The address screen answers with result code 22 and the picked address under the
            // "address" extra, which is routed through claimAddress like an event.
            claimAddress(new EventMessages.AddressEvent<>(data.getParcelableExtra("address")));
        }
        // A password-screen result needs data and a non-empty payType; otherwise it is ignored.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) return;
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");

            if (StringUtils.isEmpty(payType)) return;

            switch (payType) {
                case "calneLiaPay":
                    //DC
                    userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    // Reads the stored user from Hawk under a fixed key; the literal prefix, the
                    // password and the user's privateKey are joined and hashed with MD5, and the
                    // hash plus the privateKey go to requestDcPay before the pay dialog is
                    // dismissed.
                    String md51 = SysUtils.getMD5("cloud_buy_invest" + password + userInfo.privateKey);

                    payPresenter.requestDcPay(projectId, selectedCount, addressId, md51, userInfo.privateKey);
                    if (payDialog != null) payDialog.dismiss();
                    break;


            }
        }
    }

    /**
     * Reached from showDcPayResult and AliPay; confirming opens the user's cloud project page
     * route and finishes the host activity, which closes this screen.
     */
    private void showPayTipDialog() {
        new CommonTipDialog(getContext()).setContent(getString(R.string.claim_pay_tip))
                .setStyle(0)
                .setOnConfirmListener(new CommonTipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment").navigation();
                        getActivity().finish();
                    }
                })
                .show();
    }

}
