/*
 * Shows the detail of one points-exchange record. initView reads the record id from the fragment
 * arguments, and initData then calls loadDetail, which requests the record through MainLoader and
 * passes the result to showDetail to fill the bound views. The loader and the id are the shared
 * state, so initView must run before initData. The payment method text flows from showDetail
 * through getPayTypeName to showPayType, which hides the row and its divider when no known method
 * name comes back.
 */
package com.calnelia.dcw.view.integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.integral.IntegralHistoryDetail;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/integral/IntegralExchangeDetailFragment")
public class IntegralExchangeDetailFragment extends BaseNoLazyFragment {

    /**
     * Created in initView; loadDetail depends on it, so it must exist before initData runs.
     */
    private MainLoader repository;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.integral)
    TextView mIntegral;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.pay_way)
    TextView mPayType;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.all_money)
    TextView mAllMoney;
    @BindView(R.id.time)
    TextView mExchangeTime;
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.more_address)
    ImageView mMoreAddress;
    @BindView(R.id.pay_way_line)
    View mPayLine;

    /**
     * Filled from the "id" argument; Bundle.getInt gives 0 when the key is absent, and that 0
     * would then be sent to the loader.
     */
    private int integralId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_integral_history_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        repository = new MainLoader();
        // INVISIBLE hides the arrow but keeps its space in the layout, so the address row keeps
        // the same alignment as on the order screen.
        mMoreAddress.setVisibility(View.INVISIBLE);
        // The arguments must have been set when the fragment was created, otherwise getArguments()
        // returns null here.
        integralId = getArguments().getInt("id");
    }

    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.exchange_history_detail);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    //获取兑换记录详情
    public void loadDetail(){
        // _onNext casts the emitted object to IntegralHistoryDetail, so the loader must emit
        // exactly that type.
        RxHelper.toSubscribe(repository.loadExchangeDetail(integralId),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object object) {
                        showDetail((IntegralHistoryDetail) object);
                    }
                }
                ,true);
    }

    //显示兑换详情
    public void showDetail(IntegralHistoryDetail bean) {
        mPeopleName.setText(bean.userName);
        mPhoneNum.setText(bean.userPhone);
        mAddress.setText(bean.userAddress);

        mName.setText(bean.giftName);
        GlideHelper.getInstance().loadImage(this,bean.imgPath,mImage,R.drawable.bg_crowd);

        // The points line shows points per unit, the record total divided by quantity; for
        // example, 300 total points for quantity 3 shows 100积分.
        mIntegral.setText(SysUtils.goToString(bean.integral / bean.quantity) + "积分");
        // The unit price is formatted by calculateProfit and parsed back to a float. Only a
        // non-zero formatted value shows the "+X元" line; otherwise the money view is removed with
        // GONE.
        if (Float.valueOf(SysUtils.calculateProfit(bean.unitPrice)).floatValue() != 0.0f) {
            mMoney.setText("+" + SysUtils.calculateProfit(bean.unitPrice) + "元");
        }
        else {
            mMoney.setVisibility(View.GONE);
        }
        mNum.setText("数量:" + SysUtils.goToString(bean.quantity));
        // A null or empty payType and an unrecognised code both end as an empty name, and
        // showPayType then hides the row.
        if(!TextUtils.isEmpty(bean.payType)){
            showPayType(getPayTypeName(bean.payType));
        }else{
            showPayType("");
        }
        mExchangeTime.setText(String.format(getActivity().getResources().getString(R.string.exchange_time), DateHelper.formatDetailTimeData(bean.exchangeTime)));
        // The cash part of the total is unitPrice times quantity, formatted by getTwoPoint and
        // added only for a non-zero price. For example, a price of 2.5 and a quantity of 2 give a
        // raw cash part of 5.0.
        if(bean.unitPrice!=0){
            mAllMoney.setText(SysUtils.goToString(bean.integral)+"积分+"+SysUtils.getTwoPoint(bean.unitPrice*bean.quantity)+"元");
        }else{
            mAllMoney.setText(SysUtils.goToString(bean.integral)+"积分");
        }
        // This replaces the fixed title set in initToolBar once the data arrives.
        mToolbarTitle.setText(bean.giftName);
    }


    /**
     * Maps the server's pay-type code to a localised label; any code outside the four cases
     * returns an empty string.
     */
    public String getPayTypeName(String payType){
        switch (payType){
            case "weixin":
                return getString(R.string.weixin);
            case "baofu":
                return getString(R.string.baofu);
            case "zhifubao":
                return getString(R.string.alipay);
            case "account":
                return getString(R.string.account);
        }
        return "";
    }

    /**
     * An empty name hides both the label and its divider line with GONE; a non-empty name is
     * placed into the exchange_way format string.
     */
    public void showPayType(String name){
        if(TextUtils.isEmpty(name)){
            mPayType.setVisibility(View.GONE);
            mPayLine.setVisibility(View.GONE);
        }else{
            mPayType.setText(String.format(getActivity().getResources().getString(R.string.exchange_way),name));
        }
    }
}
