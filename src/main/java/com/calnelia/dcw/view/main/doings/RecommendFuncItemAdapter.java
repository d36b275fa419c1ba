/*
 * Renders the horizontal row of tool buttons, one cell per ToolButtonDTOListBean, and routes each
 * tap by the button's type. BaseQuickAdapter calls convert for each item, and convert sizes the
 * cell, icon and label from the screen width, loads the icon and sets a click listener. The
 * fragment from setFragment supplies the activity used for sizing, image loading and navigation,
 * and the parent used for page switching, so it must be set before any item binds.
 */
package com.calnelia.dcw.view.main.doings;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class RecommendFuncItemAdapter extends BaseQuickAdapter<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean, BaseViewHolder> {

   private Fragment fragment;

   public void setFragment(Fragment fragment) {
      this.fragment = fragment;
      // Rebinds the visible cells so that they use the new fragment.
      notifyDataSetChanged();
   }

   public RecommendFuncItemAdapter() {
      super(R.layout.item_recommend_func_zone);
   }

   protected void bindFuncItem(BaseViewHolder holder, NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean item) {

      // Sizes scale from the screen width. On a 1080-pixel screen the cell is 216 wide, the icon
      // 127 square and the label 151.
      int width = SysUtils.getScreenSize(fragment.getActivity())[0];
      int textWidth = (int)(width * 0.14);
      int imageWidth = (int)(width * 0.118);
      LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_tab);
      // The cell's params are RecyclerView.LayoutParams because the row's RecyclerView is its
      // parent, and only their width changes.
      RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) llItem.getLayoutParams();
      param.width = (int) (width * 0.2);
      llItem.setLayoutParams(param);
      ImageView imgIcon = (ImageView) holder.getView(R.id.iv_item);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgIcon.getLayoutParams();
      params.width = imageWidth;
      params.height = imageWidth;
      imgIcon.setLayoutParams(params);
      TextView tvName = (TextView) holder.getView(R.id.tv_item_name);
      LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
      tvParams.width = textWidth;
      tvName.setLayoutParams(tvParams);
      GlideHelper.getInstance().loadImage(fragment.getActivity(), item.headImg, (ImageView) holder.getView(R.id.iv_item));
      holder.setText(R.id.tv_item_name, item.name);
      holder.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.color_text3));
      // The listener captures this item, so rebinding a recycled cell points it at the new item.
      holder.itemView.setOnClickListener(v -> onFuncClick(item, v));
   }

   @Override
   protected void convert(BaseViewHolder holder, NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean item) {
      bindFuncItem(holder, item);
   }

   private void onFuncClick(NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean item, View v) {
      // This is a switch on a String, so a null type throws NullPointerException. Unmatched types
      // fall to default and do nothing.
      switch (item.type) {
         case "dianVideo":
            // The video button switches the hosting page to index 1 when the parent is one of the
            // known fragments. With any other parent the tap does nothing.
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof NewMainFragment) {
               ((NewMainFragment)fragment.getParentFragment()).selectPage(1);
            } else if (parentFragment instanceof DoingsMainFragment2) {
               ((DoingsMainFragment2) parentFragment).selectPage(1);
            } else if (parentFragment instanceof DoingsMainFragment2) {
               ((DoingsMainFragment2)parentFragment).selectPage(1);
            }
            break;
         case "vr":
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/main/VrListFragment")
                    .greenChannel()
                    .navigation();
            break;
         case "share":
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/video/promotion/VideoPromotionFragment")
                    .greenChannel()
                    .navigation();
            break;
         case "food":
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment")
                    .greenChannel()
                    .navigation();
            break;
         case "service":
            // Service and farmer_new go through H5SwitchHelper with a key instead of a fixed
            // route.
            H5SwitchHelper.getInstance().getShowUrl(fragment.getActivity(), "dcyService");
            break;
         case "shop_eshop":
         case "shop_new":
            // Both shop types open the same applet page.
            JumpUtils.jumpToApplets(fragment.getActivity(), fragment.getFragmentManager(), "YOUR_APPLET_ID", "pages/shop/shop");
            break;
         case "farmer_new":
            H5SwitchHelper.getInstance().getShowUrl(fragment.getActivity(), "farmerAdvertise");
            break;
         case "farmer_invest":
            // Opens the home activity with position 3 as an int extra.
            ARouter.getInstance().build("/core/HomeActivity").withInt("position", 3).navigation();
            break;
         case "shop_leisure":
            JumpUtils.jumpPresaleGoods();
            break;
         default:
            break;
      }
   }

}
