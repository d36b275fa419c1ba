/*
 * Links the farmer list view to its model. The view calls loadFarmers, the model replies through
 * onSuccess or onError, and these forward to showFarmers or showLoadError. The presenter builds
 * its own model with itself as the callback, so creating one presenter wires the whole loop.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppFarmerDTO;
import com.calnelia.framework.utils.ToastUtils;

public class FarmerListPresenter implements FarmerListContract.Model.ModelCallback,FarmerListContract.Presenter {
    private FarmerListContract.View2 view;
    private FarmerListContract.Model model;

    public FarmerListPresenter(FarmerListContract.View2 view) {
        this.view=view;
        model=new FarmerListModelImpl(this);
    }

    @Override
    public void loadFarmers(Context context,int page,int pageSize) {
        if(model!=null){
            model.loadFarmers(context,page,pageSize);
        }
    }

    @Override
    public void showToast(Context context,String msg) {
        ToastUtils.showNormalShort(context,msg);
    }

    @Override
    public void openFragment(String fragmentName, String fid) {
        // Navigates to the SingleFragmentActivity route, passing the fragment route as
        // FRAGMENT_NAME and fid as id.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", fragmentName)
                .withString("id", fid)
                .greenChannel()
                .navigation();
    }

    @Override
    public void onSuccess(AppFarmerDTO data) {
        if(view!=null){
            view.showFarmers(data);
        }
    }

    @Override
    public void onError() {
        if(view!=null){
            view.showLoadError();
        }
    }
}
