/*
 * Sits between a ShopStoreView and GroupDetailPresenter. View-facing calls are passed to the
 * presenter with view.getActivity() as the Context, and the presenter's results come back here and
 * are handed to the matching view methods. The constructor creates the presenter with this object
 * as its observer, so the two hold each other. loadDefaultStore starts a chain: a 4003 answer
 * arrives as onNoDefaultStore, which starts loadNearbyStores. openGroupList does not use the
 * presenter and navigates directly.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.framework.utils.ToastUtils;

import java.util.List;

public class GroupDetailViewHolder implements ShopStoreContract.Model.Observer, ShopStoreContract.Presenter {
    private ShopStoreContract.Model model;
    private ShopStoreContract.ShopStoreView view;

    public GroupDetailViewHolder(ShopStoreContract.ShopStoreView view) {
        this.view = view;
        // The presenter is given this object as its observer, so every callback in this class is
        // driven by it.
        model = new GroupDetailPresenter(this);
    }

    @Override
    public void loadShopDetail(String shopStoreId,String openId,String memberName,String memberHead) {

        if (model != null) {
            model.loadShopDetail(view.getActivity(), shopStoreId,openId,memberName,memberHead);
        }
    }
    @Override
    public void openGroupList(String  openGroupId,String buyMainId) {

        // Opens the Spell2GroupFragment route inside SingleFragmentActivity with both ids and
        // isGenery set to true; greenChannel makes ARouter skip its interceptors.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                .withString("openGroupId", openGroupId)
                .withString("buyMainId", buyMainId)
                .withBoolean("isGenery",true)
                .greenChannel()
                .navigation();
    }

    @Override
    public void removeAttention(Context context, String cityId, String id) {
        // Unlike loadShopDetail there is no null check on model, which the constructor always
        // sets.
        model.removeAttention(context, cityId, id);
    }

    @Override
    public void onShopDetailLoaded(AppShopDetailDTO shopDetailDTO) {
        if (view != null) {
            view.onResponseSuccess(shopDetailDTO);
        }
    }

    @Override
    public void onFailure() {
        if (view != null) {
            view.onResponseFailure();
        }
    }


    @Override
    public void addAttention(Context context,String longitude, String latitude) {
        model.addAttention(context,longitude, latitude);
    }



    @Override
    public void loadDefaultStore() {
        // Starts loadDefaultStore. The result comes back as onStoreLoaded, or as onNoDefaultStore on
        // code 4003.
        model.loadDefaultStore(view.getActivity());
    }

    @Override
    public void onNoDefaultStore() {

        if (model !=null) {
            // Chains into loadNearbyStores. Its list comes back as onStoreListLoaded, or any error as
            // onStoreListFailed.
            model.loadNearbyStores(view.getActivity());
        }
    }

    @Override
    public void onStoreListFailed() {

        if (view !=null) {
            view.loadStoreInfoFailure();
        }
    }

    @Override
    public void onAttentionRemoved() {

        if(view !=null){
            view.removeAttentionSuccess();
        }
    }

    @Override
    public void onStoreListLoaded(List<OrderStoreBean> list) {

        if (view != null) {
            view.loadStoreListSuc(list);
        }

    }

    @Override
    public void onAttentionAdded() {

        if (view != null) {
            view.addAttentionSuccess();
        }
    }

    @Override
    public void showToast(String msg) {


        if (view != null) {
            // The toast needs the view's activity as its Context, so nothing is shown once view is
            // null.
            ToastUtils.showNormalShort(view.getActivity(), msg);
        }
    }

    @Override
    public void onStoreLoaded(OrderStoreBean orderStoreBean) {
        if (view != null) {
            // A found default store goes to querySoreInfoSuc, while a nearby-store list goes to
            // loadStoreListSuc instead.
            view.querySoreInfoSuc(orderStoreBean);
        }
    }
}
