/*
 * Endless-scrolling list of open groups on item_spellgroup_layout, where each adapter position is
 * folded onto the data list by modulo. getItem, and so any lookup through it, goes via getGroupAt.
 * bindItem fills the avatar, masked name and joined count, then sets the status views according to
 * the shop bean's businessType.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

/**
 * Endless variant: the item count is Integer.MAX_VALUE when there are groups (otherwise 0) and
 * every position wraps onto the data list.
 */
public class SpellGroupConfigAdapter2 extends BaseQuickAdapter {
  /**
   * Shop-level bean. When it is null or its businessType is empty, rows show only avatar, name and
   * joined count, and the status views keep whatever they held before.
   */
  private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopBuyMain;

  // 注意此处强制类型转换使用项目
  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindItem(helper, (AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean)
        item);
  }

  /**
   * Routes position lookups through the modulo mapping, since positions run far past the real list
   * size.
   */
  @Nullable @Override public Object getItem(int position) {
    return getGroupAt(position);
  }

  public SpellGroupConfigAdapter2(AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean bean,
                                 @Nullable
      List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> data) {
    super(R.layout.item_spellgroup_layout, data);
    shopBuyMain = bean;
  }

  protected void bindItem(BaseViewHolder helper,
      AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean appOpenGroupDTOListBean) {

    ImageView ivAvatar = helper.getView(R.id.iv_avatar);
    GlideHelper.getInstance()
        .loadImageCircle(mContext, appOpenGroupDTOListBean.userImg, ivAvatar,
            R.drawable.ic_unlogin);
    TextView tvNickName = helper.getView(R.id.tv_user_name);
    if (TextUtils.isEmpty(appOpenGroupDTOListBean.userName)) {
      tvNickName.setText("");
    } else if (appOpenGroupDTOListBean.userName.length() > 4) {
      // Names longer than four characters keep the first two and last two around three stars, so
      // "abcdef" becomes "ab***ef". One to four characters show unchanged, and an empty or null
      // name shows nothing.
      tvNickName.setText(appOpenGroupDTOListBean.userName.substring(0, 2)
          + "***"
          + appOpenGroupDTOListBean.userName.substring(appOpenGroupDTOListBean.userName.length() - 2,
          appOpenGroupDTOListBean.userName.length()));
    } else {
      tvNickName.setText(appOpenGroupDTOListBean.userName);
    }

    TextView tvToSpellNum = helper.getView(R.id.tv_tospell_num);
    LinearLayout llSubNum = helper.getView(R.id.ll_sub_num);
    TextView tvSubNum = helper.getView(R.id.tv_sub_num);
    TextView tvStatus = helper.getView(R.id.tv_status);
    tvToSpellNum.setText(appOpenGroupDTOListBean.nowPeople + "人参团");
    if (shopBuyMain != null && !TextUtils.isEmpty(shopBuyMain.businessType)) {

      // Types "12" and "13" show a plain coloured label with no remaining-count block and no click
      // target. The label text follows whether nowPeople has reached peopleNo.
      if (shopBuyMain.businessType.equals("12") || shopBuyMain.businessType.equals("13")) {
        llSubNum.setVisibility(View.GONE);
        tvStatus.setBackground(null);
        tvStatus.setTextColor(Color.parseColor("#f2566f"));
        if (appOpenGroupDTOListBean.peopleNo <= appOpenGroupDTOListBean.nowPeople) {
          tvStatus.setText("已成团");
        } else {
          tvStatus.setText("已开团");
        }
      } else {
        if (appOpenGroupDTOListBean.peopleNo <= appOpenGroupDTOListBean.nowPeople) {
          llSubNum.setVisibility(View.GONE);
          tvStatus.setText("查看详情");
        } else {
          llSubNum.setVisibility(View.VISIBLE);
          // Remaining members: peopleNo 4 and nowPeople 1 gives "3人".
          tvSubNum.setText(
              (appOpenGroupDTOListBean.peopleNo - appOpenGroupDTOListBean.nowPeople) + "人");
          tvStatus.setText("去参团");
        }
        // Only types other than "12" and "13" make the status view a child click target.
        helper.addOnClickListener(R.id.tv_status);
      }
    }
  }

  @Nullable public AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean getGroupAt(
      int position) {
    // Position must be non-negative: position 7 over 3 groups gives index 1. An empty list would
    // make the modulo throw ArithmeticException, and getItemCount avoids this by reporting no
    // items.
    return getData() == null ? null
        : (AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean) getData()
            .get(position % getData().size());
  }

  @Override public int getItemCount() {
    // Replaces the base count outright, so nothing the base class would add to it is counted.
    return getData() == null || getData().isEmpty() ? 0 : Integer.MAX_VALUE;
  }
}
