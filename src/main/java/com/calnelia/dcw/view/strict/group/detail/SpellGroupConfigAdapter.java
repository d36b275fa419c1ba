/*
 * Binds a list of open groups to rows of item_spell_group_config, one row per group, through a
 * holder whose view fields are filled when it is built. Each row shows the opener's avatar, then
 * one of two layouts picked by the shop bean's businessType. For "12" it shows a masked user name,
 * the joined count and a label chosen by whether the group is full. For anything else, including a
 * null bean, it shows the joined count plus either the discount or the number still missing, with
 * the action view registered as a child click.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class SpellGroupConfigAdapter extends BaseQuickAdapter {
  /**
   * Shop-level bean whose businessType picks the row layout. A null bean selects the non-"12"
   * layout.
   */
  private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopBuyMain;

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // The cast holds because createBaseViewHolder below makes every holder a
    // SpellGroupRecordViewHolder, and the data list holds AppOpenGroupDTOListBean items.
    bindRecord((SpellGroupRecordViewHolder) helper,
        (AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean) item);
  }

  public SpellGroupConfigAdapter(AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean bean,
      @Nullable List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> data) {
    super(R.layout.item_spell_group_config, data);
    shopBuyMain = bean;
  }

  @Override
  protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
    // Supplying this holder type makes its bound view fields available to bindRecord.
    return new SpellGroupRecordViewHolder(getItemView(layoutResId, parent));
  }

  protected void bindRecord(SpellGroupRecordViewHolder holder,
      AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean appOpenGroupDTOListBean) {
    GlideHelper.getInstance()
        .loadRoundImage(mContext, appOpenGroupDTOListBean.userImg, holder.ivImg, 6,
            R.drawable.ic_unlogin);
    if (shopBuyMain != null && !TextUtils.isEmpty(shopBuyMain.businessType)
        && shopBuyMain.businessType.equals("12")) {
      holder.discountGone.setVisibility(View.GONE);
      holder.tvPeopleNum.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(appOpenGroupDTOListBean.userName)
          && appOpenGroupDTOListBean.userName.length() > 3) {
        // Names longer than three characters keep the first two and the last one around four
        // stars, so "abcdef" becomes "ab****f". Shorter names are shown as they are.
        holder.tvPeopleRemark.setText(appOpenGroupDTOListBean.userName.substring(0, 2)
            + "****"
            + appOpenGroupDTOListBean.userName.substring(appOpenGroupDTOListBean.userName.length()
            - 1, appOpenGroupDTOListBean.userName.length()));
      } else {
        holder.tvPeopleRemark.setText(appOpenGroupDTOListBean.userName);
      }
      holder.tvDiscount.setText(appOpenGroupDTOListBean.nowPeople + "");
      holder.tvDiscountRemark.setText("人参团");
      // The first label applies once nowPeople reaches peopleNo, as with 5 of 5 or 6 of 5. Below
      // that, as with 3 of 5, the second label applies.
      if (appOpenGroupDTOListBean.peopleNo <= appOpenGroupDTOListBean.nowPeople) {
        holder.tvToSpell.setText("已成团");
      } else {
        holder.tvToSpell.setText("已开团");
      }
    } else {
      holder.tvPeopleNum.setText(appOpenGroupDTOListBean.nowPeople + "");
      if (appOpenGroupDTOListBean.peopleNo <= appOpenGroupDTOListBean.nowPeople) {
        holder.tvPeopleRemark.setText("人团");
        holder.tvDiscount.setText(appOpenGroupDTOListBean.discount + "");
        holder.tvDiscountRemark.setText("折");
        holder.discountGone.setVisibility(View.GONE);
        holder.tvToSpell.setText("查看详情");
      } else {
        holder.discountGone.setVisibility(View.VISIBLE);
        holder.tvPeopleRemark.setText("人");
        // Shows how many members are still needed: peopleNo 5 and nowPeople 3 gives "2".
        holder.tvDiscount.setText((appOpenGroupDTOListBean.peopleNo
            - appOpenGroupDTOListBean.nowPeople)
            + "");
        holder.tvDiscountRemark.setText("人成团");
        holder.tvToSpell.setText("去参团");
      }
      // Only this branch registers the action view as a child click target. The "12" branch does
      // not.
      holder.addOnClickListener(R.id.tv_to_spell);
    }
  }

  public class SpellGroupRecordViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_people_remark)
    TextView tvPeopleRemark;
    @BindView(R.id.discount_gone)
    TextView discountGone;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_discount_remark)
    TextView tvDiscountRemark;
    @BindView(R.id.tv_to_spell)
    TextView tvToSpell;

    public SpellGroupRecordViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
