/*
 * Supplies one VR showcase cell to a vlayout DelegateAdapter: a large preview card for one VR
 * entry above a horizontal gallery of all the entries. setVrData copies the entries into vrList
 * and refreshes, and bindHolder shows entry 0 in the card. Tapping a gallery item, or letting the
 * gallery settle on one, rebinds the card to that entry. Tapping the card opens the entry's detail
 * page in the web activity. The layout helper comes from the constructor, and the screen width is
 * read once there.
 */
package com.calnelia.dcw.view.main.doings;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.view.main.doings.gallery.CenterLayoutManager;
import com.calnelia.dcw.view.main.doings.gallery.GalleryItemAdapter;
import com.calnelia.dcw.view.main.doings.gallery.GalleryItemDecoration;
import com.calnelia.dcw.view.main.doings.gallery.GalleryPositionWatcher;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public class RecommendVrAdapter2 extends DelegateAdapter.Adapter{


    /**
     * Passed to the gallery adapter on each bind and read by the gallery's click and position
     * callbacks. Indices from the gallery therefore index this list.
     */
    List<NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean> vrList = new ArrayList<>();
    /**
     * Fixed at 1 and reported whenever vrList is non-null, so the cell takes a row even with no
     * entries. In that case bindHolder draws nothing.
     */
    private int itemCount = 1;
    private Context context;
    private LayoutHelper layoutHelper;
    private int screenWidth;

    public RecommendVrAdapter2( Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Element 0 of getScreenSize is the width. It is read once and reused by every bind.
        screenWidth = SysUtils.getScreenSize(context)[0];

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateHolder(ViewGroup layout, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_vr2, layout, false);
        return new ViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public void bindHolder(ViewHolder holder, int position) {
        if (vrList == null || vrList.size() == 0) {
            return;
        }
        // Each bind resets the card to entry 0, even if the gallery had moved to another entry.
        bindVrItem(holder, vrList.get(0));
        // The card is 91.33% of the screen width by 40% of it. On 1080 pixels that is 986 by 432,
        // centred.
        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams((int)(screenWidth * 0.9133), (int)(screenWidth * 0.4));
        params.gravity = Gravity.CENTER;
        holder.rlContainer.setLayoutParams(params);

        // A recycled holder keeps its gallery, so the layout manager, click listener, snap helper,
        // decoration and position watcher are attached only on first bind. Adding the decoration
        // again would apply its offsets twice.
        if (holder.recyclerView.getAdapter() == null) {

            CenterLayoutManager layoutManager = new CenterLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            GalleryItemAdapter adapter = new GalleryItemAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item is shown in the card and scrolled toward, and the position
                    // indexes vrList, which is the gallery's data.
                    bindVrItem(holder,vrList.get(position));
                    holder.recyclerView.smoothScrollToPosition(position);
                }
            });
            // The snap helper makes a fling settle on a single item, and the position watcher then
            // reports that item.
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(holder.recyclerView);
            RecyclerView.ItemDecoration itemDecoration = new GalleryItemDecoration(context);
            holder.recyclerView.addItemDecoration(itemDecoration);
            GalleryPositionWatcher galleryWatcher = new GalleryPositionWatcher(holder.recyclerView, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    // An index at or above vrList's size is ignored, so a stale report after the
                    // list shrinks does not reach get.
                    if (vrList != null && integer < vrList.size()) {
                            bindVrItem(holder, vrList.get(integer));
                    }
                    return null;
                }
            });
            galleryWatcher.attach();
            holder.recyclerView.setAdapter(adapter);

        } else {
            holder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        ((GalleryItemAdapter)holder.recyclerView.getAdapter()).setNewData(vrList);

    }

    /**
     * Points the card at one entry. The new click listener replaces the earlier one, so the card
     * opens whichever entry it showed last.
     */
    private void bindVrItem(ViewHolder holder, NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean bean) {
        GlideHelper.getInstance().loadImage(context, bean.vrImgPath, holder.ivImg);
        holder.tvTitle.setText(bean.firstVRTitle);
        holder.rlContainer.setOnClickListener(v -> openVrDetail(bean, v));
    }

    private static void openVrDetail(NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean bean, View v) {
        // Builds the URL as server_url + queryVrDetail + "?id=" + vrId; vrId 42, for example, ends
        // the URL in "?id=42". The id is also passed as an int extra, together with a share type.
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", String.format("%s%s",AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.queryVrDetail) + "?id=" + bean.vrId)
                .withString("type", "share_vrDetail")
                .withInt("id", bean.vrId)
                .greenChannel()
                .navigation();
    }

    @Override
    public int getItemCount() {
        return vrList == null ? 0 : itemCount;
    }


    /**
     * A null dict leaves the list unchanged. Otherwise vrList is cleared and refilled with a copy
     * of the entries, so later changes to the caller's list do not show. addAll throws on a null
     * vrDTOList, and by then the list is already empty.
     */
    public void setVrData(NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDictBean) {

        if (vrVideoDictBean == null) {
            return;
        }
        vrList.clear();
        vrList.addAll(vrVideoDictBean.vrDTOList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The single cell reports view type 8 whatever the position.
        return 8;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. Its annotated fields are the
     * ones the generated binding fills.
     */
    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.cart_container)
        CardView cartContainer;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
