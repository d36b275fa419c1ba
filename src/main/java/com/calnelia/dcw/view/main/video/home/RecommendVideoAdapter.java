/*
 * Supplies one DelegateAdapter row: a featured head video card above a horizontal list of the
 * other videos. setVideoBean and setVideoList split their input: the first element becomes
 * headVideo, the rest are copied into videos, then notifyDataSetChanged runs. bindViewHolder fills
 * the head card and sets up the nested list once per holder; later binds only refresh that list.
 * Tapping the head image opens the player on a list of the head followed by the others, limited to
 * one launch per 2500 ms.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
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
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendVideoAdapter extends DelegateAdapter.Adapter {

    LayoutHelper layoutHelper;
    /**
     * Used for inflation, dp conversion and image loading.
     */
    Context context;

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_red_heart)
        ImageView ivRedHeart;
        @BindView(R.id.tv_num)
        TextView tvNum;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public RecommendVideoAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Cleared and refilled by the setters but never replaced; this same object is given to the
     * nested adapter.
     */
    private List<ShortVideoDTOEntity> videos = new ArrayList<>();


    public BaseViewHolder createVideoHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_recommend_video, parent, false));
    }

    /**
     * Stays null until a setter sees a non-null first element. A later input whose first element
     * is null keeps the earlier head.
     */
    private ShortVideoDTOEntity headVideo;

    public void bindViewHolder(final BaseViewHolder baseViewHolder, int position) {

        if (baseViewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) baseViewHolder;

            // While there is no head, the card's views are left as they were and no click handler
            // is attached.
            if (headVideo != null) {
                int cornerRadius = SysUtils.dip2px(context, 5);
                GlideHelper.getInstance().loadRoundImage(context, headVideo.headImgUrl, holder.imgBg, cornerRadius, R.drawable.bg_crowd);
                GlideHelper.getInstance().loadRoundImage(context, headVideo.userHeadImg, holder.ivAvatar, cornerRadius, R.drawable.bg_crowd);
                holder.tvName.setText(headVideo.userDesc);
                holder.tvTitle.setText(headVideo.title);
                // likeNum is shown as given, without the "0" fallback the recipe adapters use.
                holder.tvNum.setText(headVideo.likeNum);

                holder.imgBg.setOnClickListener(v -> openPlayer(v));
            }


            // Setup runs only once per holder, so the spacing decoration is not added again on
            // every bind.
            if (holder.recyclerView.getAdapter() == null) {

                holder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayout.HORIZONTAL, false));

                RecommendVideoChildAdapter adapter = new RecommendVideoChildAdapter();

                // The 10dp gap is passed as both spacing arguments of the decoration.
                int dip2px = SysUtils.dip2px(context, 10);

                holder.recyclerView.addItemDecoration(new SpaceItemDecoration(dip2px, dip2px));

                holder.recyclerView.setAdapter(adapter);

                adapter.setNewData(videos);
            } else {
                holder.recyclerView.getAdapter().notifyDataSetChanged();
            }


        }

    }

    private long lastClickTime = 0;
    /**
     * Shared by every bind of this adapter; only a successful launch updates lastClickTime.
     */
    private long clickIntervalMs = 2500;

    private void openPlayer(View v) {
        List<ShortVideoDTOEntity> list = new ArrayList<>();
        // The head goes first so position 0 opens it. For example, head H and videos [A, B] give
        // [H, A, B].
        list.add(headVideo);
        list.addAll(videos);
        long currentTimeMillis = System.currentTimeMillis();
        // For example, a launch at t ignores a tap at t+2000 and allows one at t+2600.
        if ((currentTimeMillis - lastClickTime) > clickIntervalMs) {
            ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                    .withSerializable("list", (Serializable) list)
                    .withInt("position", 0)
                    .withString("type", "点频")
                    .withInt("pageNum", 0)
                    .greenChannel()
                    .navigation();
            lastClickTime = currentTimeMillis;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((BaseViewHolder) holder, position);

    }

    public void setVideoBean(NewHomeRecommendDetailBean.ShortVideoDictBean bean) {
        // A null bean, a null list or an empty list is ignored, and the current head and list stay
        // shown.
        if (bean == null || bean.shortVideoDTO == null || bean.shortVideoDTO.size() == 0) {
            return;
        }

        // videos is cleared before the split, so a one-element input leaves the nested list empty.
        videos.clear();
        if (bean.shortVideoDTO.get(0) != null) {
            headVideo = bean.shortVideoDTO.get(0);
        }

        if (bean.shortVideoDTO.size() > 1) {
            // This removes the head from the bean's own list, so the caller's list is shorter
            // afterwards. Passing the same bean again would make its next entry the head.
            bean.shortVideoDTO.remove(0);
            videos.addAll(bean.shortVideoDTO);
        }


        notifyDataSetChanged();

    }

    /**
     * The list must be non-null and non-empty, because get(0) runs without a check. Like
     * setVideoBean, it removes the first element from the caller's list.
     */
    public void setVideoList(List<ShortVideoDTOEntity> list) {
        videos.clear();
        if (list.get(0) != null) {
            headVideo = list.get(0);
        }

        if (list.size() > 1) {
            list.remove(0);
            videos.addAll(list);
        }


        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The section always has one row, even before any data arrives.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row in this section has the same constant type, which differs from the 6 used by
        // RecommendRecipeAdapter2.
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }
}
