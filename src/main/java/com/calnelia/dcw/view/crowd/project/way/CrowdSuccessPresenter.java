/*
 * Prepares the order confirmation screen and submits the order. initData reads the share count,
 * project detail and chosen returns from the host activity's intent, then pushes labels, prices
 * and totals into the view. needAddress is set while scanning the returns and is then read by
 * checkAndSubmit and submitWithRemark, so initData must run first. Submission goes through
 * CrowdOrderModel, which calls back onOrderSuccess, and the presenter forwards the order number to
 * the view.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;
import com.calnelia.dcw.model.crowd.CrowdOrderModel;
import com.calnelia.dcw.model.crowd.CrowdOrderModelImpl;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CrowdSuccessPresenter implements CrowdSuccessContract.Presenter, CrowdOrderModel.CrowdOrderObserver {
    private CrowdSuccessContract.View2 view;
    private CrowdOrderModel model;

    private CrowdDetail detail;
    private List<MultiItemEntity> chosenReturns = new ArrayList<>();
    private boolean needAddress;
    /**
     * totalSum and nowSum are copied from the project when initData runs; moneyNum is the
     * purchased share count used for the total amount.
     */
    private int totalSum = 0, nowSum = 0, num, moneyNum;

    /**
     * Registers itself as the model's observer so order results come back through onOrderSuccess.
     */
    public CrowdSuccessPresenter(CrowdSuccessContract.View2 view) {
        this.view = view;
        model = new CrowdOrderModelImpl();
        model.setDataObserver(this);
    }

    @Override
    public void initData(Context context) {
        num = view.getActivity().getIntent().getIntExtra("num", 0);
        moneyNum = view.getActivity().getIntent().getIntExtra("moneyNum",0);
        detail = (CrowdDetail) view.getActivity().getIntent().getSerializableExtra("detail");
        chosenReturns = (List<MultiItemEntity>) view.getActivity().getIntent().getSerializableExtra("chooseReturn");
        needAddress = false;

        if (detail != null) {
            CrowdDetail.AppProjectDTOBean projectDTOBean = detail.appProjectDTO;
            //权益回报 or 获取收入
            String EQUITY = "权益回报",PER_PICK="获取收入",PHYSICAL = "实物回报",GETPHYSICAL="获取实物";
            int combinedUnit = 0;
            // For land transfer projects the labels to match become 获取收入 and 获取实物 instead of 权益回报
            // and 实物回报, so the same loop counts both kinds.
            if (projectDTOBean!=null&&!TextUtils.isEmpty(projectDTOBean.isLandTurnAround)&&projectDTOBean.isLandTurnAround.equals("LAND_TRANSFER")){
                EQUITY = PER_PICK;
                PHYSICAL = GETPHYSICAL;
            }

            for (MultiItemEntity reward : chosenReturns) {
                //组合回报或者单个回报
                if (reward instanceof ExpandableReturnItem) {
                    ExpandableReturnItem item = (ExpandableReturnItem) reward;
                    //权益回报，有数量
                    if (EQUITY.equals(item.title)&&item.amount>0) {
                        view.setEquityReturn(item.amount);
                    }
                    //实物回报，有数量
                    if (PHYSICAL.equals(item.title)&&item.amount>0) {
                        view.setPhysicalReturn(item.amount);
                    }
                    //预定回报，有数量
                    if ("DC预售回报".equals(item.title)&&item.amount>0) {
                        view.setPresaleReturn(item.amount);
                    }
                    // Any top-level return with a positive amount whose title is neither the
                    // equity label nor the presale return needs delivery; for example 实物回报 with
                    // amount 2 reports 2 physical units and sets needAddress.
                    if (!EQUITY.equals(item.title)
                            &&!"DC预售回报".equals(item.title)
                            &&item.amount>0){
                        needAddress = true;
                    }
                }

                //组合回报
                if (reward instanceof ChildReturnItem){
                    ChildReturnItem item = (ChildReturnItem) reward;
                    // Amounts of children typed 组合回报 are summed: children with amounts 1 and 2
                    // give a combined count of 3.
                    if (item.type.equals("组合回报")&&item.amount>0){
                        combinedUnit+=item.amount;
                    }
                }
            }

            //组合回报有数量
            if (combinedUnit>0){
                view.setCombinedReturn(combinedUnit);
            }

            //有实物回报，显示收货地址
            if (needAddress){
                view.setNeedAddress(true);
            }else{
                view.setNeedAddress(false);
            }

            //项目名称
            view.setProjectName(projectDTOBean.projectName);
            // An empty area shows 0.00; otherwise the string is parsed as a double before
            // formatting, so it must be numeric.
            String area = TextUtils.isEmpty(projectDTOBean.areaOfLand)?"0.00": SysUtils.getTwoPoint(Double.valueOf(projectDTOBean.areaOfLand));
            String money = TextUtils.isEmpty(projectDTOBean.buyBackPrice)?"0.00":projectDTOBean.buyBackPrice;
            if (!TextUtils.isEmpty(projectDTOBean.isLandTurnAround) && projectDTOBean.isLandTurnAround.equals("LAND_TRANSFER")) {
                //面积，价格
                view.setAreaText(area+"亩");
                view.setPriceText(money);
            } else {
                //面积，价格
                view.setAreaText(SysUtils.getTwoPoint(projectDTOBean.borrowAmount) + "元");
                String annualRate = SysUtils.getTwoPoint(projectDTOBean.annualRate) ;
                view.setPriceText(annualRate+"%");
            }
            //份数
            view.setShareCount(SysUtils.goToString(projectDTOBean.nowSum) + "份");

            //期限
            view.setDeadline(SysUtils.goToString(Integer.valueOf(projectDTOBean.deadline)) + "个月");

            //回报名称
            String names = "";
            for (MultiItemEntity reward : chosenReturns) {
                //组合回报或者单个回报
                if (reward instanceof ExpandableReturnItem) {
                    ExpandableReturnItem item = (ExpandableReturnItem) reward;
                    // Titles with a positive amount are joined, each followed by a space, so two
                    // returns give 实物回报 组合回报 with a trailing space.
                    if (!TextUtils.isEmpty(item.title) && item.amount>0) {
                        names += item.title + " ";
                    }
                }
            }
            view.setReturnNames(names);

            //单价
            view.setUnitPrice(SysUtils.goToString(projectDTOBean.smallestFlowUnit) + "元/份");
            //剩余份数
            totalSum = projectDTOBean.totalSum;
            nowSum = projectDTOBean.nowSum;
            // Remaining shares are total minus sold: 100 total and 30 sold show 70份.
            view.setRemainingShares(SysUtils.goToString(totalSum - nowSum) + "份");

            //可用余额
            UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (userInfo!=null){
                view.setUsableBalance(SysUtils.goToString(userInfo.userInfoDTO.usableSum));
            }else{
                view.setUsableBalance("0.00");
            }

            //购买份数
            view.setMoneyNum(SysUtils.goToString(moneyNum));

            //下单总金额，单价x购买份数
            view.setTotalAmount(SysUtils.goToString((double)moneyNum*projectDTOBean.smallestFlowUnit));
        }
    }

    @Override
    public void submitWithRemark(String remark, int addressId) {
        // Nothing happens if detail is null or no return was chosen; -1 stands for no chosen
        // address, and when no delivery is needed -1 is sent whatever the caller passed.
        if (detail!=null&&chosenReturns.size()>0){
            if (needAddress){
                if (addressId==-1){
                    view.showToast("请选择收货地址");
                }else{
                    model.submitCrowdOrder(view.getActivity(), detail, chosenReturns, remark, addressId);
                }
            }else{
                model.submitCrowdOrder(view.getActivity(), detail, chosenReturns, remark, -1);
            }

        }
    }

    @Override
    public void submitOrder() {

    }

    @Override
    public void checkAndSubmit(int addressId) {
        // Login is judged only by a cached user under the shared Hawk key; the address rule is the
        // same as in submitWithRemark.
        UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfo!=null){
            if (needAddress){
                if (addressId==-1){
                    view.showToast("请选择收货地址");
                }else{
                    view.goToPay();
                }
            }else{
                view.goToPay();
            }

        }else{
            view.showToast("请先登录");
        }
    }

    @Override
    public void onOrderSuccess(String orderNo, CrowdSuccess crowd) {
        view.showSuccess(orderNo,crowd);
    }
}
