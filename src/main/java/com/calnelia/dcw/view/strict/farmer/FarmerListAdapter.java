/*
 * Shows a list of farmer records, each row filling a shop header from the record's farmer and a
 * nested three-column grid of at most three goods. The host passes the record list in, and convert
 * hands every row to convertFarmer, which clears the header when farmer is null so a reused holder
 * shows no stale data. Tapping a grid cell routes to the commodity detail screen with that goods'
 * buyMainId. Taps on the ll_farmer area go to the host's child-click listener.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppFarmerDTO;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class FarmerListAdapter extends BaseQuickAdapter<AppFarmerDTO.RecordListBean, FarmerListAdapter.FarmerListViewHolder> {
    @Override
    protected void convert(FarmerListViewHolder helper, AppFarmerDTO.RecordListBean item) {
        convertFarmer(helper, item );
    }

    public FarmerListAdapter(@Nullable List<AppFarmerDTO.RecordListBean> data) {
        super(R.layout.item_farmer, data);
    }

    /**
     * 展示农场主
     */
      protected  void convertFarmer(FarmerListViewHolder  holder,AppFarmerDTO.RecordListBean item){
         AppFarmerDTO.RecordListBean.FarmerBean farmer=item.farmer;
        if(farmer!=null){
            GlideHelper.getInstance().loadImage(mContext,farmer.shopHeadImg,holder.ivImg);
            // shopScore arrives as a string and is parsed here; a missing value or one that is not
            // a number shows as zero.
            float score = 0f;
            try {
                score = Float.parseFloat(farmer.shopScore);
            } catch (NumberFormatException | NullPointerException e) {
                // score stays 0.
            }
            holder.ratingBar.setRating(score);
            holder.tvShopName.setText(farmer.shopName);
            holder.tvFarmerName.setText(farmer.farmerName);
            // An empty or null place hides the text but keeps its space, since INVISIBLE rather
            // than GONE is used.
            holder.tvPlace.setVisibility(TextUtils.isEmpty(farmer.place) ? View.INVISIBLE : View.VISIBLE);
            holder.tvPlace.setText(farmer.place);
        }else{
            // Rows are recycled, so every header field is reset here; otherwise a row without a
            // farmer would show the previous row's farmer.
            holder.ivImg.setImageDrawable(null);
            holder.ratingBar.setRating(0f);
            holder.tvShopName.setText(null);
            holder.tvFarmerName.setText(null);
            holder.tvPlace.setVisibility(View.INVISIBLE);
            holder.tvPlace.setText(null);
        }
        List<AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean> list=item.shopMainAndSpecDTO;
        if(list!=null&&list.size()!=0){
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            List<AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean> data=new ArrayList<>();
            // Only the first three goods are shown: with five goods, data holds items 0 to 2; with
            // two, data is the list itself.
            if(list.size()>=3){
               data.add(list.get(0));
               data.add(list.get(1));
               data.add(list.get(2));
            }else{
                data=list;
            }
            // A new item adapter and click listener are created each time the row is bound.
            FarmerListItemAdapter itemAdapter=new FarmerListItemAdapter(data);
            holder.recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is looked up in the full list, which matches the grid because
                    // data holds the list's leading items in the same order.
                    AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean bean=list.get(position);
                    ARouter.getInstance()
                            .build("/strict/commodity/detail/CommodityDetailFragment")
                            .withString("buyMainId", bean.buyMainId)
                            .greenChannel()
                            .navigation();
                }
            });
        }else{
            // Dropping the adapter stops a recycled row from still showing another farmer's goods.
            holder.recyclerView.setAdapter(null);
        }
        // Registers ll_farmer as a child-click target, so a tap on it reaches the listener set
        // with setOnItemChildClickListener.
        holder.addOnClickListener(R.id.ll_farmer);
      }

    public class FarmerListViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        CircleImageView ivImg;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.tv_farmer_name)
        TextView tvFarmerName;
        @BindView(R.id.tv_place)
        TextView tvPlace;
        @BindView(R.id.ll_farmer)
        LinearLayout llFarmer;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        public FarmerListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
