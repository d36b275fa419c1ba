/*
 * Sits between a commodity screen and its data loader. Requests from the screen are forwarded to a
 * CommodityTypeLoader that this object creates. The loader reports back through this object's
 * observer callbacks, which pass the results on to the view. Each callback checks view for null
 * before using it.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.content.Context;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppCommodityTypeDTO;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.dcw.view.strict.commodity.CommodityContract.CommodityLoader;
import com.calnelia.dcw.view.strict.commodity.CommodityContract.CommodityModel;
import com.calnelia.dcw.view.strict.commodity.CommodityContract.CommodityModel.CommodityObserver;
import com.calnelia.dcw.view.strict.commodity.CommodityContract.CommodityView;

import java.util.List;

public class CommodityTypeController implements CommodityObserver, CommodityLoader {

  private CommodityView view;
  private CommodityModel model;

  public CommodityTypeController(CommodityView view) {
    this.view = view;
    this.model = new CommodityTypeLoader();
    // Registering as the observer here is what lets loaded data reach the view; the loader skips
    // its callbacks while no observer is set.
    this.model.setDataObserver(this);
  }

  @Override
  public void loadTypes(Context context) {
    model.loadTypes(context);
  }

  @Override
  public void loadTypesByName(Context context, String name) {
    model.loadTypesByName(context, name);
  }

  @Override
  public void loadBanners(Context context) {
    model.loadBanners(context);
  }

  @Override
  public void onShopTypeLoaded(ShopCommodityType shopCommodityType) {
    if (view != null) {
      view.showShopTypes(shopCommodityType);
    }
  }

  @Override
  public void onTypeLoaded(AppCommodityTypeDTO appCommodityTypeDTO) {
    if (view != null) {
      view.showTypes(appCommodityTypeDTO);
    }
  }

  @Override
  public void onLoading() {
    if (view != null) {
      view.hideLoading();
    }
  }

  @Override
  public void onBannersLoaded(List<Banner> banners) {
    if (view != null) {
      view.showBanners(banners);
    }
  }

  @Override
  public void onComplete() {
    if (view != null) {
      view.hideLoading();
    }
  }
}
