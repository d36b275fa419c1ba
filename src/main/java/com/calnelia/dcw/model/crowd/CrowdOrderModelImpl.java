/*
 * Builds a SubCrowdOrder from the project detail and the flat list of group headers and child
 * return items, then serializes it with Gson. It signs the request with an MD5 of the stored token
 * id, the user's private key and the password, and sends it through CrowdLoader.investProject.
 * Success is forwarded to the observer given to setDataObserver. If no observer has been set when
 * the response arrives, the result is silently dropped.
 */
package com.calnelia.dcw.model.crowd;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;
import com.calnelia.dcw.bean.crowd.SubCrowdOrder;
import com.calnelia.dcw.view.crowd.project.way.ChildReturnItem;
import com.calnelia.dcw.view.crowd.project.way.ExpandableReturnItem;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CrowdOrderModelImpl implements CrowdOrderModel {

    private CrowdLoader crowdApi;
    private CrowdOrderObserver observer;

    public CrowdOrderModelImpl(){
        crowdApi = new CrowdLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException if the observer does not implement
        // CrowdOrderObserver.
        this.observer = (CrowdOrderObserver)observer;
    }

    @Override
    public void release() {
    }

    @Override
    public void submitCrowdOrder(final Context context, CrowdDetail mCrowdDetail, List<MultiItemEntity> mReturndata, String password, int addId) {
        SubCrowdOrder subCrowdOrder = new SubCrowdOrder();
        // The project id is only set when both the detail and its project DTO are present;
        // otherwise the order is sent without one.
        if (mCrowdDetail != null && mCrowdDetail.appProjectDTO != null) {
            subCrowdOrder.setProjectId(SysUtils.goToString(mCrowdDetail.appProjectDTO.projectId));
        }
        String RightLabel ;
        String EntitlementLabel ;
        int ZuHeHuiBaoPosition = -1;
        int DcYuShouPosition = -1;
        // The value "LAND_TRANSFER" selects the first pair of header titles. Any other non-empty
        // value, an empty value, or a missing DTO all select the default pair. The chosen titles
        // must match the header titles exactly, or no cash or entity count is set.
        if (mCrowdDetail != null && mCrowdDetail.appProjectDTO != null && !TextUtils.isEmpty(mCrowdDetail.appProjectDTO.isLandTurnAround)){
            if (mCrowdDetail.appProjectDTO.isLandTurnAround.equals("LAND_TRANSFER")){
                RightLabel = "获取收入";
                EntitlementLabel = "获取实物";
            } else {
                RightLabel = "权益回报";
                EntitlementLabel = "实物回报";
            }
        } else {
            RightLabel = "权益回报";
            EntitlementLabel = "实物回报";
        }

        // First pass, over group headers only. A matching cash or entity header copies its amount
        // into the order. The combo and presale headers only record their list index, and -1 means
        // the group is absent. If a title repeats, the later header wins.
        for (int i = 0; i < mReturndata.size(); i++) {
            if (mReturndata.get(i) instanceof ExpandableReturnItem) {
                if (((ExpandableReturnItem) mReturndata.get(i)).title.equals(RightLabel)) {
                    subCrowdOrder.setCashNumber(((ExpandableReturnItem) mReturndata.get(i)).amount);
                } else if (((ExpandableReturnItem) mReturndata.get(i)).title.equals(EntitlementLabel)) {
                    subCrowdOrder.setEntityNumber(((ExpandableReturnItem) mReturndata.get(i)).amount);
                } else if (((ExpandableReturnItem) mReturndata.get(i)).title.equals("组合回报")) {
                    ZuHeHuiBaoPosition = i;
                } else if (((ExpandableReturnItem) mReturndata.get(i)).title.equals("DC预售回报")) {
                    DcYuShouPosition = i;
                }
            }
        }
        List<SubCrowdOrder.ProInvestBarterListBean> barterList = new ArrayList<>();
        List<SubCrowdOrder.ProInvestFarmerListBean> farmerList = new ArrayList<>();

        // Second pass. Child items are collected only if their group header was found in the first
        // pass and their amount is positive. For example, a combo child with sortOrder 7 and
        // amount 2 becomes a barter entry with barterId 7 and selectNum 2, while a child with
        // amount 0 is skipped.
        for (MultiItemEntity old : mReturndata) {
            if (ZuHeHuiBaoPosition != -1 && old instanceof ChildReturnItem) {
                ChildReturnItem tmp = (ChildReturnItem) old;
                if (tmp.type.equals("组合回报")){
                    if (tmp.amount > 0){
                        SubCrowdOrder.ProInvestBarterListBean now = new SubCrowdOrder.ProInvestBarterListBean();
                        now.setBarterId(tmp.sortOrder);
                        now.setSelectNum(tmp.amount);
                        barterList.add(now);
                    }
                }
            }
            if (DcYuShouPosition != -1 && old instanceof ChildReturnItem) {
                ChildReturnItem tmp = (ChildReturnItem) old;
                if (tmp.type.equals("DC预售回报")){
                    if (tmp.amount > 0){
                        SubCrowdOrder.ProInvestFarmerListBean now = new SubCrowdOrder.ProInvestFarmerListBean();
                        now.setSpecId(SysUtils.goToString(tmp.sortOrder));
                        now.setAmount(tmp.amount);
                        farmerList.add(now);
                    }
                }
            }
        }
        subCrowdOrder.setProInvestBarterList(barterList);
        subCrowdOrder.setProInvestFarmerList(farmerList);
        // The user profile comes from Hawk storage, and both the user name and the private key
        // used for signing are read from it.
        UserBean userBean = (UserBean)Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        subCrowdOrder.setUserName(userBean.userInfoDTO.userName);
        subCrowdOrder.setPassword(password);
        // An addId of -1 means no address was chosen, so no address id is sent.
        if (addId != -1) {
            subCrowdOrder.setAddressId(SysUtils.goToString(addId));
        }
        Gson gson = new Gson();
        String jsonText = gson.toJson(subCrowdOrder);
        String privateKey =  userBean.privateKey;
        String tokenId = (String)Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // The token id, private key and password are concatenated in that order before hashing;
        // changing the order changes the signature.
        String sign = SysUtils.getMD5(tokenId + privateKey + password);
        // Only the success path is overridden, so errors fall through to LoadingSubscriber's
        // default handling.
        LoadingSubscriber<CrowdSuccess> subscriber = new LoadingSubscriber<CrowdSuccess>(context) {
            @Override
            protected void _onNext(CrowdSuccess crowdSuccess) {
                if (observer != null) {
                    observer.onOrderSuccess("预购成功", crowdSuccess);
                }
            }
        };
        Observable set = crowdApi.investProject(jsonText,privateKey,sign);
        RxHelper.toSubscribe(set, subscriber, true);
    }
}
