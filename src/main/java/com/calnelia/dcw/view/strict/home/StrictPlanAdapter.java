/*
 * Shows one card for the shop banner inside a vlayout section. setShopBanner stores the banner and
 * asks for a rebind, and bindItemHolder copies the banner's picture, title and content into the
 * card. A tap on the card container hands the key "eshop" to H5SwitchHelper. Until a banner is
 * set, the card shows only its inflated layout and has no click handler.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.framework.utils.GlideHelper;

public class StrictPlanAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Never changed in this class, so the section always holds exactly one card.
     */
    private int itemCount = 1;
    /**
     * Null until setShopBanner is called, and read on every bind.
     */
    StrictMainHomeDTO.AppShopBannerDTOBean shopBanner;
    private ApiRepository apiRepository;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public StrictPlanAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new StrictPlanViewHolder(LayoutInflater.from(context).inflate(R.layout.vlayout_select_strict, parent, false));
    }

    public void bindItemHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof StrictPlanViewHolder) {
            StrictPlanViewHolder itemHolder = (StrictPlanViewHolder) holder;
            // With no banner yet, nothing is set and no listener is attached, so taps on the card
            // do nothing.
            if (shopBanner != null) {
                GlideHelper.getInstance().loadImage(context, shopBanner.getShopPic(), itemHolder.strictImage);
                // The title fills both strictTitle and strictDesc, but only strictDesc falls back
                // to a fixed label when the title is empty, so strictTitle can stay blank.
                itemHolder.strictTitle.setText(shopBanner.getShopTitle());
                if (TextUtils.isEmpty(shopBanner.getShopTitle())) {
                    itemHolder.strictDesc.setText("Acme精选");
                } else {
                    itemHolder.strictDesc.setText(shopBanner.getShopTitle());
                }
                // An empty or null content shows a fixed text in strictDetail instead.
                if (TextUtils.isEmpty(shopBanner.getShopContent())) {
                    itemHolder.strictDetail.setText("严选模式");
                } else {
                    itemHolder.strictDetail.setText(shopBanner.getShopContent());
                }
                // The adapter itself is the listener, so every card tap goes to onClick whatever
                // the position.
                itemHolder.strictContainer.setOnClickListener(this);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, and it differs from the 410 and 4101 returned
        // by the sibling adapters.
        return 512;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class StrictPlanViewHolder extends BaseViewHolder {
        @BindView(R.id.strict_title)
        TextView strictTitle;
        @BindView(R.id.strict_image)
        ImageView strictImage;
        @BindView(R.id.strict_desc)
        TextView strictDesc;
        @BindView(R.id.strict_detail)
        TextView strictDetail;
        @BindView(R.id.strict_container)
        LinearLayout strictContainer;

        public StrictPlanViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through the matching _ViewBinding class, so a missing
            // view id throws here at creation time.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setShopBanner(StrictMainHomeDTO.AppShopBannerDTOBean banners) {
        this.shopBanner = banners;
        // Rebinds the single card. Passing null leaves the old views as they were, since bind then
        // sets nothing.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        H5SwitchHelper.getInstance().getShowUrl(context, "eshop");
    }
}
