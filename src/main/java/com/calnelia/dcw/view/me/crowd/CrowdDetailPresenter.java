/*
 * Turns one loaded investment record into display strings for the detail view. readIntent takes
 * the id from the hosting activity's intent, and requestDetail hands that id to the model. The
 * model reports back through onInvestDetailLoaded or onMessage on this presenter, which registers
 * itself as observer in the constructor. A record whose isLandTurnAround is LAND_TRANSFER is shown
 * as a land transfer in acres; any other record is shown as a crowdfunding share. The last loaded
 * record is kept so that openDetail can navigate to its project.
 */
package com.calnelia.dcw.view.me.crowd;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.crowd.InvestDetail;
import com.calnelia.dcw.model.crowd.InvestDetailModel;
import com.calnelia.dcw.model.crowd.InvestDetailModelImpl;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class CrowdDetailPresenter implements InvestDetailModel.InvestDetailObserver, CrowdDetailContract.Presenter {

    private CrowdDetailContract.View view;

    private InvestDetailModel model;

    private String investId;

    /**
     * 流转的标志
     */
    private String landTurnAroundFlag;

    /**
     * Last record delivered by the model; it stays null until the first non-null result, and while
     * null, openDetail does nothing.
     */
    InvestDetail detail;

    public CrowdDetailPresenter(CrowdDetailContract.View view) {
        this.view = view;
        model = new InvestDetailModelImpl();
        // The model reports results and messages through this observer, so registration happens
        // before any requestDetail call.
        model.setDataObserver(this);
    }

    @Override
    public void onInvestDetailLoaded(InvestDetail result) {
        // A null result changes nothing on screen and keeps any earlier record in detail.
        if (result != null) {
            detail = result;
            if (result.isLandTurnAround != null && result.isLandTurnAround.equals("LAND_TRANSFER")) {
                //交易单位
                String unitPrice = TextUtils.isEmpty(result.transferUnit) ? "0" : result.transferUnit;
                view.setUnit(unitPrice + "亩/份");

                //投资期限
                view.setMonth(SysUtils.goToString(result.deadline) + "个月");

                //农场代销价
                String sell_star = TextUtils.isEmpty(result.buyBackPrice) ? "0元/份" : result.buyBackPrice;
                view.setReturnP(sell_star);

                //交易份数
                String allNum;
                // An empty transferUnit gives "0.00". Otherwise shares times unit, e.g. 4 × "0.5",
                // goes through getTwoPoint.
                if (TextUtils.isEmpty(result.transferUnit)) {
                    allNum = "0.00";
                } else {
                    allNum = "" + SysUtils.getTwoPoint(result.totalNumber * Double.valueOf(unitPrice));
                }
                view.setAllNum(allNum + "亩");
                //交易金额
                view.setAllMoney("￥" + SysUtils.goToString(result.totalMoney));
            } else {
                //单位
                view.setUnit(SysUtils.goToString(result.smallestFlowUnit));
                //投资期限
                view.setMonth(SysUtils.goToString(result.deadline));
                //回报率
                view.setReturnP(result.annualRate + "%");
                //交易份数
                view.setAllNum(SysUtils.goToString(result.totalNumber));
                //交易金额
                view.setAllMoney("￥" + SysUtils.goToString(result.totalMoney));
                //兑换物品金额
                view.setGoodsToMoney(SysUtils.goToString(result.barterNumber));

                view.setLandlord(SysUtils.goToString(result.farmerNumber));
            }
            //图片
            view.setImage(result.imgPath);
            //项目名称
            view.setName(result.projectName);
            //添加时间
            view.setTime(DateHelper.formatDetailTimeData(result.createTime));
            //状态
            view.setStatus(getStatusText(result.borrowStatus, result));
            //回报本金
            view.setMoneyReturn(SysUtils.goToString(result.cashNumber));
            //回报商品
            view.setGoods(SysUtils.goToString(result.entityNumber));
            //预定时间
            view.setReserveTime(DateHelper.formatDataToYMDMS(result.createTime));
            view.setUrl(result.url);
            view.setContractType(result.contractType);//合同类型
            //回报时间
            if (!SysUtils.goToString(result.repayDate).equals("0")) {
                view.setReturnTime(DateHelper.formatDataToYMD(result.repayDate));
            } else {
                view.setReturnTime("暂无");
            }
        }
    }

    /**
     * 根据状态码获取状态文字
     */
    public String getStatusText(String status, InvestDetail result) {
        // Codes 4 and 5 map to pending and 6 to returned. Code 7 maps to a failure whose wording
        // depends on the land-transfer flag, and any other code gives an empty string. status must
        // not be null, since equals is called on it.
        if (status.equals("5") || status.equals("4")) {
            return "待回报";
        } else if (status.equals("6")) {
            return "已回报";
        } else if (status.equals("7")) {
            if (result.isLandTurnAround != null && result.isLandTurnAround.equals("LAND_TRANSFER")) {
                return "流转失败";
            } else {
                return "众筹失败";
            }
        } else {
            return "";
        }
    }

    @Override
    public void onMessage(String message) {
        view.setError(message);
    }

    @Override
    public void readIntent() {
        // The history adapter puts both extras on its navigation under these keys; investId is
        // what requestDetail later sends.
        investId = view.getActivity().getIntent().getStringExtra("id");
        landTurnAroundFlag = view.getActivity().getIntent().getStringExtra("isLandTurnAround");
    }

    @Override
    public void requestDetail() {
        model.loadInvestDetail(view.getActivity(), investId);
    }

    @Override
    public void openDetail() {
        if (detail != null) {
            // Navigates by the record's projectId, not by the investId used to load it.
            ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                    .withInt("id", detail.projectId)
                    .navigation();
        }
    }
}
