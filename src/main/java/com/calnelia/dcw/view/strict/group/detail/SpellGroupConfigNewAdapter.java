/*
 * Drives an endless RecyclerView of open groups: getItemCount reports Integer.MAX_VALUE for a
 * non-empty list, and bindSpellHolder folds each position onto groups by modulo. Holders are
 * inflated from item_spellgroup_layout and bound by field. Each bind first resets the status
 * views, then fills the avatar, masked name, group size and a status chosen by businessType,
 * status and openStatus. Only an open group outside type "13" gets a click handler, which forwards
 * the wrapped index to the listener set through setChildClickListener.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupConfigNewAdapter extends RecyclerView.Adapter {
  /**
   * Kept by reference from the constructor, so setGroups clears and refills the caller's own list.
   * Passing this same list to setGroups empties it, because it is cleared before being copied.
   */
  public List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groups;
  public Activity activity;
  private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopBuyMain;
  /**
   * May stay null, in which case status clicks are ignored.
   */
  ItemChildClickListener childClickListener;

  public SpellGroupConfigNewAdapter(Activity activity,
      AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean bean, @Nullable
      List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> data) {
    this.groups = data;
    this.activity = activity;
    shopBuyMain = bean;
  }

  /**
   * Replaces the contents of the existing list in place, creating that list if the adapter was
   * built without one. A null argument leaves it empty.
   */
  public void setGroups(@Nullable List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groups) {
    if (this.groups == null) {
      this.groups = new ArrayList<>();
    }
    this.groups.clear();
    if (groups != null) {
      this.groups.addAll(groups);
    }
    notifyDataSetChanged();
  }

  /**
   * Positions run up to Integer.MAX_VALUE, or none when groups is null or empty. bindSpellHolder
   * maps each one onto groups by modulo.
   */
  @Override public int getItemCount() {
    return groups == null || groups.isEmpty() ? 0 : Integer.MAX_VALUE;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createSpellHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindSpellHolder((SpellHolder) holder, position);
  }

  public SpellHolder createSpellHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity)
        .inflate(R.layout.item_spellgroup_layout, parent, false);
    return new SpellHolder(view);
  }

  public void bindSpellHolder(final SpellHolder helper, final int position) {
    if (groups != null && groups.size() > 0) {
      // Compares the raw position, so with 3 groups the divider is hidden at position 2 only.
      // Positions 5 and 8 show the same group but keep the divider.
      if (position == groups.size() - 1) {
        helper.mViewLine.setVisibility(View.GONE);
      } else {
        helper.mViewLine.setVisibility(View.VISIBLE);
      }
      final AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean appOpenGroupDTOListBean = groups
          .get(position % groups.size());
      // The image load is skipped once the activity is finishing or destroyed.
      if (!isActivityGone(activity)) {
        GlideHelper.getInstance()
            .loadImageCircle(activity, appOpenGroupDTOListBean.userImg, helper.mIvAvatar,
                R.drawable.ic_unlogin_boy);
      }
      final TextView tvNickName = helper.mTvUserName;
      if (TextUtils.isEmpty(appOpenGroupDTOListBean.userName)) {
        tvNickName.setText("");
      } else if (appOpenGroupDTOListBean.userName.length() > 4) {
        // Names longer than four characters keep two characters at each end, so "abcdef" shows
        // "ab***ef".
        tvNickName.setText(appOpenGroupDTOListBean.userName.substring(0, 2)
            + "***"
            + appOpenGroupDTOListBean.userName.substring(
            appOpenGroupDTOListBean.userName.length() - 2,
            appOpenGroupDTOListBean.userName.length()));
      } else {
        tvNickName.setText(appOpenGroupDTOListBean.userName);
      }
      final TextView tvToSpellNum = helper.mTvTospellNum;
      LinearLayout llSubNum = helper.mLlSubNum;
      TextView tvSubNum = helper.mTvSubNum;
      TextView tvStatus = helper.mTvStatus;
      tvToSpellNum.setText(appOpenGroupDTOListBean.peopleNo + "人团");
      // Holders are recycled, so visibility, text, click handler and enabled state are reset
      // before any branch runs. This keeps a reused row from showing the previous group's state.
      llSubNum.setVisibility(View.GONE);
      tvStatus.setText("");
      tvStatus.setOnClickListener(null);
      tvStatus.setEnabled(true);
      if (shopBuyMain != null && !TextUtils.isEmpty(shopBuyMain.businessType)) {

        // Type "13" shows only the outcome label. An empty status leaves the label blank from the
        // reset above.
        if (shopBuyMain.businessType.equals("13")) {
          tvStatus.setBackground(null);
          tvStatus.setTextColor(Color.parseColor("#f2566f"));
          if (!TextUtils.isEmpty(appOpenGroupDTOListBean.status)) {
            if (appOpenGroupDTOListBean.status.equals("GROUP_SUCCESS")) {
              tvStatus.setText("已成团");
            } else if (appOpenGroupDTOListBean.status.equals("GROUP_FAIL")) {
              tvStatus.setText("拼团失败");
            } else {
              tvStatus.setText("已开团");
            }
          }
        } else {
          tvStatus.setBackground(null);
          tvStatus.setTextColor(Color.parseColor("#f2566f"));
          if (!TextUtils.isEmpty(appOpenGroupDTOListBean.status)) {
            if (appOpenGroupDTOListBean.status.equals("GROUP_SUCCESS")) {
              tvStatus.setText("已成团");
            } else if (appOpenGroupDTOListBean.status.equals("GROUP_FAIL")) {
              tvStatus.setText("拼团失败");
            } else {
              llSubNum.setVisibility(View.VISIBLE);
              helper.tvSub.setVisibility(View.VISIBLE);
              helper.tvSubStatus.setVisibility(View.VISIBLE);
              // The remaining count is floored at zero: peopleNo 5 with nowPeople 7 shows "0人",
              // and with nowPeople 2 shows "3人".
              if (appOpenGroupDTOListBean.peopleNo <= appOpenGroupDTOListBean.nowPeople) {
                tvSubNum.setText("0人");
              } else {
                tvSubNum.setText(
                    (appOpenGroupDTOListBean.peopleNo - appOpenGroupDTOListBean.nowPeople)
                        + "人");
              }
              // Only an "OPEN" group gets the styled, clickable join label. Any other openStatus
              // leaves the view disabled and shows the opened text.
              if (!TextUtils.isEmpty(appOpenGroupDTOListBean.openStatus) && appOpenGroupDTOListBean.openStatus.equals("OPEN")) {
                tvStatus.setBackground(
                    activity.getResources().getDrawable(R.drawable.shape_to_spell));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
                tvStatus.setEnabled(true);
                tvStatus.setText("去参团");
                helper.mTvStatus.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    if (null != childClickListener) {
                      // Reports the wrapped index, so listeners can index groups directly:
                      // position 7 with 3 groups gives 1.
                      childClickListener.onItemChildClick(helper.mTvStatus,
                          position % groups.size());
                    }
                  }
                });
              } else {
                tvStatus.setEnabled(false);
                tvStatus.setText("已开团");
              }
            }
          }
        }
      }
    }
  }

  public static boolean isActivityGone(Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return true;
    }
    // isDestroyed exists only from API 17 on, so older devices count only a null or finishing
    // activity as gone.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
  }

  /**
   * Row holder whose fields are filled by ButterKnife.bind in the constructor. The inflated row
   * must contain each annotated id for that binding to succeed.
   */
  public class SpellHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.tv_tospell_num)
    TextView mTvTospellNum;
    @BindView(R.id.tv_sub_num)
    TextView mTvSubNum;
    @BindView(R.id.ll_sub_num)
    LinearLayout mLlSubNum;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_sub_status)
    TextView tvSubStatus;

    public SpellHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Receives the clicked status view and the group's index within groups.
   */
  public interface ItemChildClickListener {
    void onItemChildClick(View view, int position);
  }

  public void setChildClickListener(ItemChildClickListener childClickListener) {
    this.childClickListener = childClickListener;
  }
}
