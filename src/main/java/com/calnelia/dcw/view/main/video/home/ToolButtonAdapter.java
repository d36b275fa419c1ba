/*
 * Supplies one vlayout row holding a horizontal RecyclerView of tool buttons, and sends each tap
 * to a destination chosen by the button's type. setToolDict fills the tool list. Binding then
 * sizes and spaces the buttons from the screen width and hands the list to a
 * HorizontalTabSubAdapter, with this class as its item click listener. A click reads the tapped
 * item's type and switches on it. Depending on the type, it opens a web page, a routed screen, a
 * mini program or a page of the parent fragment.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.dcw.view.main.doings.DoingsMainFragment2;
import com.calnelia.dcw.widget.recyler.decoration.HorizontalSpaceDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolButtonAdapter extends DelegateAdapter.Adapter implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private Fragment fragment;
    private LayoutHelper layoutHelper;
    /**
     * Created on the first bind and reused afterwards; the else branch of bindViewHolder relies on
     * it already being set.
     */
    private HorizontalTabSubAdapter tabAdapter;
    private List<NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean> tools = new ArrayList<>();

    /**
     * The context is the fragment's activity at construction time, so the fragment should already
     * be attached; otherwise context is null.
     */
    public ToolButtonAdapter(Fragment fragment, LayoutHelper layoutHelper) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ToolButtonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public class ToolButtonViewHolder extends RecyclerView.ViewHolder {
        public ToolButtonViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    public ToolButtonViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        return new ToolButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, viewGroup, false));
    }

    public void bindViewHolder(ToolButtonViewHolder viewHolder, int position) {
        // Nothing is bound until the list has at least one tool and the inflated root is a
        // RecyclerView.
        if (viewHolder.itemView instanceof RecyclerView && tools != null && tools.size() > 0) {
            int[] screenSize = SysUtils.getScreenSize(context);
            // Each button is 20% of the screen width wide and 11.8% of it tall.
            int width = (int) (screenSize[0] * 0.2);
            int height = (int) (screenSize[0] * 0.118);
            int tmpSize = tools.size();
            // At most five buttons are counted for spacing, matching the five that fit before
            // scrolling is allowed.
            if (tmpSize >= 5) {
                tmpSize = 5;
            }
            // Example on a 1080px screen: buttons are 216 by 127 px. With 3 tools the gap is (1080
            // − 648) / 4 = 108 px; with 5 or more it is (1080 − 1080) / 6 = 0.
            int spacingSize = (screenSize[0] - width * tmpSize) / (tmpSize + 1); // 每个工具x轴间距
            int spacingHeight = SysUtils.dip2px(context, 6); // 每个工具y轴间距
            RecyclerView recyclerView = (RecyclerView) viewHolder.itemView;
            // The decoration and layout manager are set only on the first bind, so the gap stays
            // the one computed then, even if the tool count changes later.
            if (recyclerView.getAdapter() == null) {
                recyclerView.addItemDecoration(new HorizontalSpaceDecoration(spacingSize, spacingHeight));
                LinearLayoutManager ms = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollHorizontally() {
                        // Reads tools on each call, so scrolling turns on once more than five
                        // tools are loaded, even after setup.
                        return tools.size() > 5;
                    }
                };
                ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(ms);
                tabAdapter = new HorizontalTabSubAdapter(context);
                recyclerView.setAdapter(tabAdapter);
                tabAdapter.setOnItemClickListener(this);
            } else {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // Size and data are pushed on every bind, both on first setup and on refresh.
            tabAdapter.setItemSize(width, height);
            tabAdapter.setNewData(tools);
        }
    }

    /**
     * A null dict, or a missing or empty list, keeps the current tools.
     */
    public void setToolDict(NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDictBean) {
        if (toolButtonDictBean == null || toolButtonDictBean.toolButtonDTOList == null || toolButtonDictBean.toolButtonDTOList.size() == 0)
            return;
        tools.clear();
        tools.addAll(toolButtonDictBean.toolButtonDTOList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row; the buttons live inside its nested list.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this row.
        return 2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The check position + 1 <= size keeps the index inside the list; null items are skipped.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 &&
                adapter.getData().size() >= position + 1 && adapter.getData().get(position) != null) {
            Object data = adapter.getData().get(position);
            String type = data instanceof NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean ? ((NewHomeRecommendDetailBean.ToolButtonDictBean.ToolButtonDTOListBean) data).type : "";
            // A missing type becomes "" because switching on a null String throws
            // NullPointerException; "" matches no case and does nothing.
            handleToolClick(type == null ? "" : type);
        }
    }

    private void handleToolClick(String type) {
        // Unknown types fall through with no action; two pairs of types each share one
        // destination.
        switch (type) {
            case "service":
                H5SwitchHelper.getInstance().getShowUrl(context, "dcyService");
                break;
            // Opens the core home screen with position 3 passed as an extra.
            case "farmer_invest":
                ARouter.getInstance().build("/core/HomeActivity")
                        .withInt("position",3)
                        .navigation();
                break;
            case "farmer_new":
                H5SwitchHelper.getInstance().getShowUrl(context, "farmerAdvertise");
                break;
            case "shop_new":
            case "shop_eshop":
                JumpUtils.jumpToApplets(fragment.getActivity(), fragment.getFragmentManager(), "YOUR_MINI_PROGRAM_ID", "pages/shop/shop");//跳转到小程序
                break;
            case "shop_leisure":
                JumpUtils.jumpPresaleGoods();//跳转到预售商品
                break;
            case "finance_tool_button":
            case "finance_new_button":
                H5SwitchHelper.getInstance().getShowUrl(context, "finance_service");
                break;
            // share, food and vr each open SingleFragmentActivity with a named fragment route,
            // skipping route interceptors through greenChannel.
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
            case "vr":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/VrListFragment")
                        .greenChannel()
                        .navigation();
                break;
            case "dianVideo":
                // Switches the parent fragment to page 1 when it is a NewMainFragment or a
                // DoingsMainFragment2; with any other parent, or none, the tap does nothing.
                Fragment mFragment = fragment.getParentFragment();
                if (mFragment != null) {
                    if (mFragment instanceof NewMainFragment) {
                        ((NewMainFragment) fragment.getParentFragment()).selectPage(1);
                    } else if (mFragment instanceof DoingsMainFragment2) {
                        ((DoingsMainFragment2) mFragment).selectPage(1);
                    }
                }
                break;
        }
    }
}
