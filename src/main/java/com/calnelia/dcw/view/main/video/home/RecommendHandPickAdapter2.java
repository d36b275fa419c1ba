/*
 * A vlayout delegate adapter that always shows one row: four entry images sized from the screen
 * width, above a horizontal list of discount goods. setDiscountData flattens the commodity lists
 * of a discount bean into goodsList and notifies. bindHolder then gives that list to a nested
 * RecommendChoiceAdapter on a holder's first bind, and on later binds only notifies the nested
 * adapter it already has. Each image click opens a screen through an ARouter route or the H5
 * switch helper. The caller supplies the layout helper, which is returned unchanged.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendHandPickAdapter2 extends DelegateAdapter.Adapter {

    private Context context;

    /**
     * Only cleared and refilled in place, never reassigned. The same instance handed to the nested
     * adapter on first bind is therefore what later notifies refer to.
     */
    private List<NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean.AppCommodityDTOListBean> goodsList = new ArrayList<>();

    private LayoutHelper layoutHelper;

    /**
     * Fields are filled by ButterKnife.bind in the constructor, and they must exist in
     * item_recommend_omnibus.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.iv_joint_group)
        ImageView ivJointGroup;
        @BindView(R.id.iv_poverty)
        ImageView ivPoverty;
        @BindView(R.id.iv_discount)
        ImageView ivDiscount;
        @BindView(R.id.iv_seckill)
        ImageView ivSeckill;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder came from createHolder. bindHolder checks the exact type
        // again and ignores any other holder.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendHandPickAdapter2(Context context, LayoutHelper helper) {
        this.context = context;
        this.layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_omnibus, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Index 0 of the returned size is used as the screen width in pixels.
        int width = SysUtils.getScreenSize(context)[0];

        //四个入口图片控件的尺寸处理
        int imgWidth = (int) (width * .48d);
        int imgHeight = (int) (width * .23d);
        // Example for width 1080: imgWidth is (int)518.4 = 518, imgHeight is (int)248.4 = 248, and
        // leftMargin is (1080 - 1036) / 2 = 22.
        int leftMargin = (int) ((width - imgWidth * 2) / 2.f);

        // The cast requires the image's parent layout to give it LinearLayout.LayoutParams, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ivJointGroup.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        params.leftMargin = leftMargin;
        params.rightMargin = leftMargin;
        viewHolder.ivJointGroup.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) viewHolder.ivPoverty.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        // The second image of each pair gets no left margin, so the gap between the two images is
        // the first image's right margin.
        params.leftMargin = 0;
        params.rightMargin = leftMargin;
        viewHolder.ivPoverty.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) viewHolder.ivDiscount.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        params.leftMargin = leftMargin;
        params.rightMargin = leftMargin;
        viewHolder.ivDiscount.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) viewHolder.ivSeckill.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        params.leftMargin = 0;
        params.rightMargin = leftMargin;
        viewHolder.ivSeckill.setLayoutParams(params);

        //设置折扣商品列表
        if (viewHolder.recyclerView.getAdapter() == null) {
            viewHolder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
            RecommendChoiceAdapter adapter = new RecommendChoiceAdapter();
            // 10 dp converted to pixels, used for both spacing arguments.
            int space = SysUtils.dip2px(context, 10);
            viewHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(space, space));
            viewHolder.recyclerView.setAdapter(adapter);
            adapter.setNewData(goodsList);
        } else {
            // Later binds only refresh. They rely on goodsList being the same list the nested
            // adapter was given.
            viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Listeners are set again on every bind. Only the poverty entry uses an instance method,
        // because it needs context.
        viewHolder.ivJointGroup.setOnClickListener(RecommendHandPickAdapter2::navigateToGroupBuy);
        viewHolder.ivPoverty.setOnClickListener(this::onPovertyClick);
        viewHolder.ivDiscount.setOnClickListener(RecommendHandPickAdapter2::navigateToDiscountZone);
        viewHolder.ivSeckill.setOnClickListener(RecommendHandPickAdapter2::navigateToSeckill);

    }

    /**
     * 跳转拼团页面
     */
    private static void navigateToGroupBuy(View view) {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel().navigation();
    }

    /**
     * 跳转精准扶贫页面
     */
    private void onPovertyClick(View view) {
        H5SwitchHelper.getInstance().getShowUrl(context, "povertyReduction");
    }

    /**
     * 跳转折扣专区
     */
    private static void navigateToDiscountZone(View view) {
        // Opens a shared host activity and passes the fragment's route in the FRAGMENT_NAME extra.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                .greenChannel()
                .navigation();
    }

    /**
     * 跳转秒杀页面
     */
    private static void navigateToSeckill(View view) {
        ARouter.getInstance().build("/strict/seckill/SeckillActivity").greenChannel().navigation();
    }

    /**
     * A null bean leaves the list and view untouched. A null or empty DTO list clears goodsList
     * and notifies before returning.
     */
    public void setDiscountData(NewHomeRecommendDetailBean.DiscountCommodityDictBean bean){
        if (bean == null) {
            return;
        }
        // The list is cleared before the empty check, so an empty bean also removes goods shown
        // earlier.
        goodsList.clear();
        List<NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean> listBeans = bean.discountCommodityDTOList;
        if (listBeans == null || listBeans.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        for (NewHomeRecommendDetailBean.DiscountCommodityDictBean.DiscountCommodityDTOListBean listBean : listBeans) {
            // Entries with no commodities are skipped. For inner lists of sizes 2, 0 and 3,
            // goodsList ends with 5 items in source order.
            if(listBean.appCommodityDTOList == null || listBean.appCommodityDTOList.size() == 0){
                continue;
            }
            goodsList.addAll(listBean.appCommodityDTOList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A constant view type for the single item.
        return 5;
    }

    @Override
    public int getItemCount() {
        // Always one row, however many goods there are. The goods are counted by the nested list
        // instead.
        return 1;
    }
}
