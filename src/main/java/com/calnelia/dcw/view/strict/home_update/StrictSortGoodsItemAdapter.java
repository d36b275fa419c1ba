/*
 * Lists category goods as cards in a vlayout DelegateAdapter, each with image, name, spec, sales
 * count and price, plus a newcomer badge that can replace the shown price. The constructor turns
 * the badge list into three flags once, and each bind combines them with the record's sale type
 * and discount fields. Records come from setRecords or addRecords, and each call rebinds the whole
 * list. A tap on the cart icon goes to the ImageLoadCallback set by setClickListener, and a tap on
 * the image opens the commodity detail route.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表
 */

public class StrictSortGoodsItemAdapter extends DelegateAdapter.Adapter<StrictSortGoodsItemAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private List<AppCommodityListDetailDTO.RecordListBean> records;
    private int screenWidth;
    private Context context;

    public void setClickListener(ImageLoadCallback clickListener) {
        this.clickListener = clickListener;
    }

    private ImageLoadCallback clickListener;
    /**
     * These flags are set only in the constructor, so later badge changes are not seen by an
     * existing adapter.
     */
    private boolean isGroupNew=false;
    private boolean isItemNew=false ;
    private boolean isVisitor=false;
    public StrictSortGoodsItemAdapter(Context context, LayoutHelper layoutHelper, List<String> badgeList) {
        records = new ArrayList<>();
        this.context=context;
        this.layoutHelper=layoutHelper;
        int[] screenSize=SysUtils.getScreenSize(DcjrApplication.getContext());
        screenWidth = screenSize[0];
        // Strings other than the three known badges are ignored, and a repeated badge just sets
        // the same flag again.
        if(badgeList!=null&&badgeList.size()>0){
            for(int i=0;i<badgeList.size();i++){
                if(badgeList.get(i).equals("GROUP_NEW")){
                    isGroupNew=true;
                }else if(badgeList.get(i).equals("ITEM_NEW")){
                    isItemNew=true;
                }else if(badgeList.get(i).equals("Visitor")){
                    isVisitor=true;
                }
            }
        }
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_recommend_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(StrictSortGoodsItemAdapter.ViewHolder holder, int position) {
        // The image is a square at 46% of screen width, e.g. 1080 × 0.46 = 496.8, truncated to 496
        // px per side.
        RelativeLayout.LayoutParams pla=new RelativeLayout.LayoutParams((int)(screenWidth*0.46d), (int) (screenWidth*0.46d));
        holder.ivGoods.setLayoutParams(pla);
        // Reset on every bind because a recycled holder may still carry the 0x0 params set for the
        // empty case below.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if(records==null||records.size()==0){
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
            return;
        }
        AppCommodityListDetailDTO.RecordListBean bean=records.get(position);
        // Falls back to the head image when the commodity image is empty, with a default banner
        // drawable as placeholder.
        GlideHelper.getInstance().loadImage(context, TextUtils.isEmpty(bean.getCommodityImg())?bean.getHeadImg():bean.getCommodityImg(),holder.ivGoods,R.drawable.bg_default_banner);
        holder.tvGoodsName.setText(bean.getCommodityName());
        holder.tvSales.setVisibility(StringUtils.isEmpty(bean.getSales())?View.GONE:View.VISIBLE);
        holder.tvSales.setText(String.format("销售%s件", bean.getSales()));
        holder.tvGoodsSpec.setText(bean.specName);
        // Sales text is set on every bind. Price text is cleared, then set only when price parses
        // as a number. For example, "12.5" shows as "¥12.50".
        holder.tvGoodsPrice.setText("");
        if(!TextUtils.isEmpty(bean.getPrice()))
          try {
              double price = Double.valueOf(bean.getPrice());
              holder.tvGoodsPrice.setText(String.format("¥%.2f", price));
          }catch (Exception e){}
        // Listeners are replaced on each bind so that a recycled holder acts on its current
        // record, not the one it showed before.
        holder.ivCart.setOnClickListener(view ->onCartClick(holder,bean,view));
        holder.ivGoods.setOnClickListener(view -> openCommodityDetail(bean,view));

        // Hidden first so a recycled holder never keeps a badge from an earlier record; the switch
        // below decides whether it shows.
        holder.ivNewComer.setVisibility(View.GONE);
        // This block runs after the normal price text, so when a badge shows, its price replaces
        // the formatted one. Sale types other than the three listed keep the badge hidden.
        if(bean!=null&&!TextUtils.isEmpty(bean.getSaleType())) {
            switch (bean.getSaleType()) {
                case "NORMAL":
                case "ALL":
                    // NORMAL and ALL need the visitor or ITEM_NEW flag and a discountRate above 0.
                    // The raw discountRate string is then shown after "¥", without two-decimal
                    // formatting.
                    if((isVisitor||isItemNew)&&!TextUtils.isEmpty(bean.discountRate)&&Double.valueOf(bean.discountRate)>0) {
                        holder.ivNewComer.setVisibility(View.VISIBLE);
                        holder.tvGoodsPrice.setText("¥"+bean.discountRate);
                    }else{
                        holder.ivNewComer.setVisibility(View.GONE);
                    }
                    break;
                case "GROUP":
                    // GROUP needs the visitor or GROUP_NEW flag and a discountPrice above 0. The
                    // shown price is whatever SysUtils.getFinalPrice returns for the list price
                    // and discountPrice.
                    if((isVisitor||isGroupNew)&&!TextUtils.isEmpty(bean.discountPrice)&&Double.valueOf(bean.discountPrice)>0) {
                        holder.ivNewComer.setVisibility(View.VISIBLE);
                        holder.tvGoodsPrice.setText("¥"+SysUtils.getFinalPrice(bean.getPrice(),bean.discountPrice));
                    }else{
                        holder.ivNewComer.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    }

    /**
     * Does nothing when no callback is set; otherwise it gives the callback the goods image view
     * and the record's buySpecId.
     */
    private void onCartClick(StrictSortGoodsItemAdapter.ViewHolder holder, AppCommodityListDetailDTO.RecordListBean bean,View view) {
        if(clickListener!=null){
            clickListener.setImgCallBack(holder.ivGoods, bean.buySpecId);
        }
    }

    private static void openCommodityDetail(AppCommodityListDetailDTO.RecordListBean bean,View view){
        // greenChannel makes ARouter skip its interceptors for this navigation, and buyMainId is
        // the only argument passed.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("buyMainId",bean.getBuyMainId()).greenChannel().navigation();
    }

    @Override
    public int getItemCount() {
        // A null list passed to setRecords gives zero rows here.
        return records==null?0:records.size();
    }


    /**
     * The previous list is emptied unless it is the same list, then the caller's list itself is
     * kept, not a copy. A different list passed earlier is therefore cleared for its owner too.
     */
    public void setRecords(List<AppCommodityListDetailDTO.RecordListBean> records) {
        if(this.records!=records)
            this.records.clear();
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which after setRecords is the caller's own list, so the caller
     * sees the added items too.
     */
    public void addRecords(List<AppCommodityListDetailDTO.RecordListBean> records){
        this.records.addAll(records);
        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int i) {
        // One fixed view type for every goods card, distinct from the 2 and 4 used by the header
        // and "more" adapters.
        return 3;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_sales)
        TextView tvSales;
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.iv_newcomer)
        ImageView ivNewComer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
