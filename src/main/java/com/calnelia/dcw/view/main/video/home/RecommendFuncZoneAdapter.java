/*
 * Shows a zone of tool buttons, one icon and name per entry, as one section of a vlayout
 * DelegateAdapter page. The page supplies the LayoutHelper that places the items and the host
 * Fragment. The Fragment's Activity is used for inflation, image loading and screen size, and its
 * parent fragment for page switching. setToolButtons replaces the button list and refreshes;
 * onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder. Each click
 * dispatches on the button's type string to a route, an H5 page key or a page switch in the
 * parent.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.dcw.view.main.doings.DoingsMainFragment2;
import com.calnelia.dcw.view.main.doings.DoingsMainFragment2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFuncZoneAdapter extends DelegateAdapter.Adapter {

    /**
     * Must be attached to an Activity whenever holders are created or bound, because getActivity
     * supplies the context there.
     */
    private Fragment fragment;
    /**
     * Starts empty and is only ever replaced as a whole by setToolButtons, so positions index a
     * stable snapshot.
     */
    private List<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean> items = new ArrayList<>();
    private LayoutHelper layoutHelper;

    public RecommendFuncZoneAdapter(LayoutHelper layoutHelper, Fragment fragment){
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns this adapter's ViewHolder.
        bindHolder((BaseViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup,  int type) {
        return new ViewHolder(LayoutInflater
                .from(fragment.getActivity())
                .inflate(R.layout.item_recommend_func_zone, viewGroup, false));
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        // The first value of getScreenSize is taken as the width. The icon is a square of 12% of
        // it, e.g. 1080 px gives (int) 129.6 = 129 px on each side.
        int width = SysUtils.getScreenSize(fragment.getActivity())[0];
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.ivItem.setLayoutParams(new LinearLayout.LayoutParams((int)(width*0.12),(int)(width*0.12)));
            NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean bean = items.get(position);
            GlideHelper.getInstance().loadImage(fragment.getActivity(),bean.headImg,viewHolder.ivItem);
            viewHolder.tvItemName.setText(bean.name);
            // Set on every bind, so a recycled view always acts on the bean it now shows.
            viewHolder.itemView.setOnClickListener(view -> handleClick(bean, view));
        }
    }

    private void handleClick(NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean bean, View view) {
        // bean.type must not be null, because a switch on a null String throws
        // NullPointerException. Types that match no case reach default and do nothing.
        switch (bean.type) {
            case "share":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/video/promotion/VideoPromotionFragment")
                        .greenChannel()
                        .navigation();
                break;

            // Switches the parent fragment to page 1 when the parent is a NewMainFragment or a
            // DoingsMainFragment2. Under any other parent the tap does nothing.
            case "dianVideo":
                if (fragment.getParentFragment() instanceof NewMainFragment) {
                    ((NewMainFragment)fragment.getParentFragment()).selectPage(1);
                } else if(fragment.getParentFragment() instanceof DoingsMainFragment2) {
                    ((DoingsMainFragment2)fragment.getParentFragment()).selectPage(1);
                } else if (fragment.getParentFragment() instanceof DoingsMainFragment2) {
                    ((DoingsMainFragment2)fragment.getParentFragment()).selectPage(1);
                }
                break;

            // Unlike the other routes, this one omits greenChannel, so ARouter interceptors run.
            // It passes position 3 to the home screen.
            case "farmer_invest":
               ARouter.getInstance()
                       .build("/core/HomeActivity")
                       .withInt("position", 3)
                       .navigation();
                break;

            case "vr":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/VrListFragment")
                        .greenChannel()
                        .navigation();
                break;
            // shop_new and shop_eshop both pass the tradeMarket key to H5SwitchHelper, which does
            // the URL lookup and display.
            case "shop_new":

                H5SwitchHelper.getInstance().getShowUrl(fragment.getActivity(), "tradeMarket");

                break;
            case "farmer_new":

                H5SwitchHelper.getInstance().getShowUrl(fragment.getActivity(), "farmerAdvertise");

                break;
            case "service":

                H5SwitchHelper.getInstance().getShowUrl(fragment.getActivity(), "dcyService");

                break;
            case "shop_eshop":
                H5SwitchHelper.getInstance().getShowUrl(fragment.getActivity(), "tradeMarket");

                break;

            case "food":

                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment")
                        .greenChannel()
                        .navigation();

                break;

            default:


                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2 and createHolder ignores the type, so all rows share one
        // layout.
        return 2;
    }

    public void setToolButtons(NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDict) {
        // A null dict or a null list leaves the current buttons in place and skips the refresh.
        if (toolButtonDict == null || toolButtonDict.toolButtonDTOList == null) {
            return;
        }

        // The adapter holds a copy of the incoming list.
        this.items = new ArrayList<>(toolButtonDict.toolButtonDTOList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
