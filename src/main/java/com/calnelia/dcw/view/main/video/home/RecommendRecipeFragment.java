/*
 * Shows one video card as a page inside RecommendRecipeAdapter2's pager. initView calls
 * loadArguments, which turns the "gson" argument back into the full video list, picks the entry at
 * "index", and fills the image, title, description and like count. Tapping the image opens the
 * short video player with the whole list and this page's position. If parsing fails or the index
 * is out of range, the card stays unfilled and gets no click handler.
 */
package com.calnelia.dcw.view.main.video.home;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecommendRecipeFragment extends BaseNoLazyFragment {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_spec)
    TextView tvSpec;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;

    @BindView(R.id.ll_container)
    CardView llContainer;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        // This is the same child layout that RecommendRecipeItemAdapter inflates for its cards.
        return R.layout.item_recommend_recipe_child;
    }

    /**
     * Starts as an empty list. Gson returns null for null or empty input, which is why a null
     * check follows the parse.
     */
    private List<ShortVideoDTOEntity> videos = new ArrayList<>();

    /**
     * Stays 0 when no "index" argument was given.
     */
    private int position = 0;

    @Override
    protected void initView() {
        super.initView();
        loadArguments();
    }

    private ShortVideoDTOEntity video;

    private void loadArguments() {
        // The fragment must be created with arguments, as RecommendRecipeAdapter2 does; without
        // them the next line throws.
        Bundle arguments = getArguments();
        if (arguments.containsKey("gson")) {
            String gson = arguments.getString("gson");
            // A parse failure is swallowed and leaves videos as it was, which is the initial empty
            // list.
            try {
                Type listType = new TypeToken<List<ShortVideoDTOEntity>>() {
                }.getType();
                videos = new Gson().fromJson(gson, listType);
            } catch (Exception e) {
            }
        }
        if (arguments.containsKey("index")) {
            position = arguments.getInt("index");
        }

        if (videos == null || videos.size() == 0) return;

        // An index outside the list is caught here, video stays null, and the method returns
        // before touching any view.
        try {
            video = videos.get(position);
        } catch (Exception e) {
        }

        if (video == null) return;


        GlideHelper.getInstance().loadImage(mActivity, video.headImgUrl, ivImg, R.drawable.bg_crowd);
        tvName.setText(video.title);
        tvSpec.setText(video.descriptionStr);
        // An empty like count is shown as "0".
        tvCollectNum.setText(StringUtils.isEmpty(video.likeNum) ? "0" : video.likeNum);

        // The click handler is only attached once a video was found, so openPlayer always has a
        // list and position.
        ivImg.setOnClickListener(this::openPlayer);
    }


    private void openPlayer(View view) {
        // The full list and this page's index let the player open at the tapped card; pageNum and
        // type are passed unchanged.
        ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                .withSerializable("list", (Serializable) videos)
                .withInt("position", position)
                .withInt("pageNum", 1)
                .withString("type", "达人食谱")
                .greenChannel()
                .navigation();
    }

    @Override
    protected void doRxTokenEvent() {

    }
}
