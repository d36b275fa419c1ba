/*
 * Shows one recipe, looked up by videoId. initView injects videoId, binds the ingredient, step and
 * comment lists and creates the presenter; initData then asks the presenter for the detail. The
 * presenter replies through showDetail, which keeps the bean in detail and lets bindDetail fill
 * the video player, the texts, the counts and the three lists. Follow requests go back to the
 * presenter. Pay fetches the first ingredient's goods through commodityModel and navigates
 * according to its status. initData uses presenter, so initView must have run before it.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.RecipeDetailBean;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.point.VideoCommentFragment;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this fragment by this path, and the "videoId" argument is read into videoId.
 */
@Route(path = "/main/food/detail/RecipeDetailFragment")
public class RecipeDetailFragment extends BaseNoLazyFragment implements RecipeDetailContract.View2 {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_id)
    TextView tvAuthorId;
    @BindView(R.id.iv_author_avatar)
    ImageView ivAuthorAvatar;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_long_desc)
    TextView tvLongDesc;
    @BindView(R.id.tv_ingredient_num)
    TextView tvIngredientNum;
    @BindView(R.id.tv_all_right)
    TextView tvAllRight;
    @BindView(R.id.ingredient_rv)
    RecyclerView ingredientRv;
    @BindView(R.id.tv_cook_step)
    TextView tvCookStep;
    @BindView(R.id.cook_rv)
    RecyclerView cookRv;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    /**
     * Filled in by the ARouter.inject call in initView. If it is empty, initData requests nothing.
     */
    @Autowired(name = "videoId")
    public String videoId;

    private RecipeIngredientAdapter2 ingredientAdapter;
    private RecipeCookStepAdapter2 cookStepAdapter;
    private RecipeCommentAdapter2 commentAdapter;
    private RecipeDetailContract.Presenter presenter;

    /**
     * Stays null until showDetail receives a non-null bean; toggleAttention and showCommentDialog
     * do nothing useful while it is null.
     */
    private RecipeDetailBean detail;


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("食谱详情");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(RecipeDetailFragment.this::onBackClick);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));

        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares under the "cloud_food_video_detail_share" key for this videoId. Only a
                // successful result is reported back, through ShareSccess with the same key and
                // id.
                ShareUtil.getInstance().getInformation(getActivity(), "cloud_food_video_detail_share", videoId,
                        ComplianceHelper.getInstance().getDefaultShareKeys(), new ShareUtil.OnShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ShareUtil.getInstance().ShareSccess(getActivity(), videoId, "cloud_food_video_detail_share");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
            }
        });

    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons suit the white toolbar; 0.2f is the alpha argument passed to
        // ImmersionBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_recipe_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before initData, which reads videoId, and it needs the fragment's arguments
        // Bundle to exist.
        ARouter.getInstance().inject(this);
        initIngredientList();
        initCookStepList();
        initCommentList();
        initPlaceholder();
        // The presenter is created last, after the adapters it will feed through showDetail
        // already exist.
        initPresenter();
    }

    private void initPresenter() {
        // The null check keeps the existing presenter if initView runs again for the same
        // instance.
        if (presenter == null) {
            presenter = new RecipePresenter(this);
        }
    }

    private void initIngredientList() {
        ingredientRv.setLayoutManager(new LinearLayoutManager(mActivity));
        if (ingredientAdapter == null) {
            ingredientAdapter = new RecipeIngredientAdapter2();
        }
        // bindToRecyclerView also sets this adapter on ingredientRv, so the list is ready before
        // any data arrives.
        ingredientAdapter.bindToRecyclerView(ingredientRv);
        // Nested scrolling is off so the NestedScrollView scrolls the whole page and the list does
        // not scroll on its own.
        ingredientRv.setNestedScrollingEnabled(false);
    }

    private void initScrollListener() {
        // 滚动越过视频高度时切换播放器状态
        try {
            NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
                // Remembers which side of the video the page was on at the last event, so the
                // player is switched only when that side changes.
                boolean scrolledPastVideo;

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // videoPlayer is null until bindDetail creates it, and scroll events can
                    // arrive before that.
                    if (videoPlayer == null) {
                        return;
                    }
                    boolean scrolledPast = scrollY >= videoPlayer.getHeight();
                    // For example, with a player 400 px high, a scrollY of 450 flips the flag to
                    // true and shrinks the player to a tiny window. Scrolling back to 100 flips it
                    // to false and plays in place again. Further events on the same side change
                    // nothing.
                    if (scrolledPastVideo ^ scrolledPast) {
                        scrolledPastVideo = scrolledPast;
                        if (scrolledPast) {
                            videoPlayer.startWindowTiny();
                        } else {
                            videoPlayer.playOnThisJzvd();
                        }
                    }
                }
            };
            scrollView.setOnScrollChangeListener(scrollListener);
        } catch (Exception e) {
        }
    }

    /**
     * 右侧悬浮
     */
    private void adjustVideoLayout() {
        // 获取屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int w = outMetrics.widthPixels;
        // With a screen width of 1080, h is 607, so the player becomes 540 by 303, pinned to the
        // right and centred vertically, 20 px from the edge.
        int h = w * 9 / 16;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w >> 1, h >> 1);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.rightMargin = 20;
        // The size is worked out first, but it is applied only once a player exists.
        if (videoPlayer == null) {
            return;
        }
        videoPlayer.setLayoutParams(params);
    }

    private void initCookStepList() {
        cookRv.setLayoutManager(new LinearLayoutManager(mActivity));
        if (cookStepAdapter == null) {
            cookStepAdapter = new RecipeCookStepAdapter2();
        }
        cookStepAdapter.bindToRecyclerView(cookRv);
        cookRv.setNestedScrollingEnabled(false);
    }

    private void initCommentList() {
        commentRv.setLayoutManager(new LinearLayoutManager(mActivity));
        if (commentAdapter == null) {
            commentAdapter = new RecipeCommentAdapter2();
        }
        commentAdapter.bindToRecyclerView(commentRv);
        commentRv.setNestedScrollingEnabled(false);
        // Any tap on a comment row opens the comment dialog; the position is ignored.
        commentAdapter.setOnItemClickListener(RecipeDetailFragment.this::onCommentClick);
    }

    private void onCommentClick(BaseQuickAdapter adapter, View view, int position) {
        showCommentDialog();
    }

    private void initVideoPlayer() {
        // The player is reused so the same instance stays referenced by the scroll listener and
        // adjustVideoLayout.
        if (videoPlayer == null) {
            videoPlayer = new JZVideoPlayerStandard(mActivity);
        }
        // Clearing the container first stops repeated bindDetail calls from stacking several
        // players.
        flContainer.removeAllViews();
        // 获取屏幕宽度
        int[] size = SysUtils.getScreenSize(mActivity);
        // The height is 0.62 times the screen width; for example, a width of 1080 gives 669.
        videoPlayer.setLayoutParams(new FrameLayout.LayoutParams(size[0], (int) (size[0] * 0.62)));
        flContainer.addView(videoPlayer);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no id there is nothing to request, so the page stays empty.
        if (StringUtils.isEmpty(videoId)) {
            return;
        }
        presenter.requestDetail(videoId);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed here, without leaving, whenever JZVideoPlayer.backPress() returns true.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases playback whenever the fragment is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showDetail(RecipeDetailBean detail) {
        // A null reply keeps whatever detail was shown before.
        if (detail == null) {
            return;
        }
        this.detail = detail;
        bindDetail();
    }

    @Override
    public void showDetailError() {

    }

    @Override
    public void showFollowSuccess(String userId, String state) {
        // Only the state "attention" shows the followed label with the gray background; any other
        // state shows the follow label. state must not be null.
        tvAttention.setText(state.equals("attention") ? "已关注" : "关注");
        tvAttention.setBackground(getResources().getDrawable(state.equals("attention") ? R.drawable.tv_gray_attention_bg : R.drawable.bg_attention));
    }

    @Override
    public void showFollowError(String state) {
        // Uses the same mapping as showFollowSuccess, so the label shows whichever state the
        // presenter passes back.
        tvAttention.setText(state.equals("attention") ? "已关注" : "关注");
        tvAttention.setBackground(getResources().getDrawable(state.equals("attention") ? R.drawable.tv_gray_attention_bg : R.drawable.bg_attention));
    }

    @Override
    public void showLoginRequired() {
        // Offers a login; the right button opens /login/LoginActivity and the left one only closes
        // the prompt.
        TipDialog2 tipDialog2 = new TipDialog2(getActivity(),"无登录信息，是否登录？");
        tipDialog2.show();

        tipDialog2.setListener(new TipDialog2.TipDialogListener(){

            @Override
            public void clickRight() {
                ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
            }

            @Override
            public void clickLeft() {

            }
        });
    }

    private void bindDetail() {
        initVideoPlayer();
        // setUp receives the video URL and the title, and the header image becomes the player's
        // thumbnail on the next line.
        videoPlayer.setUp(detail.addressUrl, 1, detail.title);
        GlideHelper.getInstance().loadImage(this, detail.headImgUrl, videoPlayer.thumbImageView);
        tvTitle.setText(detail.title);
        tvDesc.setText(detail.subTitle);
        // When busId is empty the pay bar is grayed out and disabled; nothing in this class
        // enables it again.
        if (TextUtils.isEmpty(detail.busId)) {
            llPay.setBackgroundColor(getResources().getColor(R.color.text_abs));
            llPay.setEnabled(false);
        }
        GlideHelper.getInstance().loadImageCircle(this, detail.userHeadImg, ivAuthorAvatar, R.drawable.ic_unlogin);
        // 关注状态
        String attention = detail.attentionMark;
        // A missing value or "noAttention" means not followed; any other value counts as followed.
        if (StringUtils.isEmpty(attention) || attention.equals("noAttention")) {
            tvAttention.setText("关注");
            tvAttention.setBackground(getResources().getDrawable(R.drawable.bg_attention));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setBackground(getResources().getDrawable(R.drawable.tv_gray_attention_bg));
        }

        tvBrowse.setText(String.format("%s人阅读", detail.browse));
        tvLongDesc.setText(detail.description);
        // A null or empty list gives "0"; otherwise the size is used, so three items show "共3件".
        tvIngredientNum.setText(String.format("共%s件", detail.commodityDTOList == null || detail.commodityDTOList.size() == 0 ? "0" : detail.commodityDTOList.size() + ""));
        tvAllRight.setText(String.format("立即购买食材%s件", detail.commodityDTOList == null || detail.commodityDTOList.size() == 0 ? "0" : detail.commodityDTOList.size() + ""));
        if (detail.commodityDTOList != null) {
            for (int i = 0; i < detail.commodityDTOList.size(); i++) {
                // Each item's isCheck is inverted, so items that arrive unchecked show as checked.
                // This matters because pay requires the first item to be checked.
                detail.commodityDTOList.get(i).isCheck = !detail.commodityDTOList.get(i).isCheck;
            }
            ingredientAdapter.setNewData(detail.commodityDTOList);
        }
        tvCookStep.setText(String.format("共%s步", detail.cookingStepsList == null || detail.cookingStepsList.size() == 0 ? "0" : detail.cookingStepsList.size() + ""));
        if (detail.cookingStepsList != null) {
            cookStepAdapter.setNewData(detail.cookingStepsList);
        }

        // The count covers only the first-level comments in userCommentLogFirstLevelDTOList.
        tvReply.setText(String.format("共%s条", detail.userCommentLogFirstLevelDTOList == null || detail.userCommentLogFirstLevelDTOList.size() == 0 ? "0" : detail.userCommentLogFirstLevelDTOList.size() + ""));
        if (detail.userCommentLogFirstLevelDTOList != null) {
            commentAdapter.setNewData(detail.userCommentLogFirstLevelDTOList);
        }

        // discount is joined as a string, so whatever value it holds is printed after "省¥".
        tvRemain.setText(String.format("省¥%s", "" + detail.discount));
        tvAuthorName.setText(detail.nickName);
    }

    @OnClick({R.id.tv_attention,
            R.id.ll_contact,
            R.id.ll_comment,
            R.id.ll_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                toggleAttention();
                break;
            case R.id.ll_contact:
                openCustomerService();
                break;
            case R.id.ll_comment:
                showCommentDialog();
                break;
            case R.id.ll_pay:
                // 读取第一个商品
                if (ingredientAdapter.getData() == null || ingredientAdapter.getData().size() == 0) {
                    return;
                }
                RecipeDetailBean.CommodityIngredientBean commodity = (RecipeDetailBean.CommodityIngredientBean) ingredientAdapter.getData().get(0);
                if (!commodity.isCheck) {
                    ToastUtils.showNormalShort(mActivity, "请勾选商品");
                    return;
                }
                if (TextUtils.isEmpty(commodity.commdityId))
                    return;
                // commdityId must contain only digits; otherwise Integer.valueOf throws a
                // NumberFormatException.
                int buyMainId = Integer.valueOf(commodity.commdityId);
                openGoodsDetail(videoId, buyMainId);
                break;
        }
    }

    /**
     * 打开商品详情页面
     *
     * @param goodsId
     */
    private void openGoodsDetail(String videoId, int goodsId) {
        // The loader is created on first use and kept in commodityModel for later purchases.
        if (commodityModel == null)
            commodityModel = new VideoMusicLoader();
        RxHelper.toSubscribe(commodityModel.getCommodityById(String.valueOf(goodsId)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof FarmerGoodDetail) {
                    FarmerGoodDetail item = (FarmerGoodDetail) o;
                    if (item != null) {

                        // Only PRESELL, UNDER_WAY and ON goods open a page; any other status shows
                        // the goods' own status hint as a toast.
                        if (item.getStatus().equals("PRESELL")
                                || item.getStatus().equals("UNDER_WAY")
                                || item.getStatus().equals("ON")) {
                            // Business type "2" opens the seckill page with an int buyMainId, "4"
                            // or "5" opens the group page, and any other type opens the ordinary
                            // commodity page. The last two pass the id as a string.
                            if (item.getBusinessType().equals("2")) {
                                ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                                        .withInt("buyMainId", goodsId).greenChannel().navigation();
                            } else if (item.getBusinessType().equals("4") || item.getBusinessType().equals("5")) {
                                ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                                        .withString("buyMainId", String.valueOf(goodsId)).navigation();

                            } else {
                                ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                                        .withString("buyMainId", String.valueOf(goodsId)).greenChannel().navigation();
                            }
                        } else {
                            RecipeDetailFragment.this.toast(item.getStatusHint());
                        }

                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        }, true);
    }

    private void initPlaceholder() {
    }

    private void toggleAttention() {
        String text = tvAttention.getText().toString();
        // Needs a loaded detail with an author userId; otherwise only a toast is shown.
        if (detail == null || StringUtils.isEmpty(detail.userId)) {
            ToastUtils.showNormalShort(mActivity, "关注id为空");
            return;
        }
        // The action depends on the current label: "已关注" sends "cancel", and anything else sends
        // "attention". The outcome comes back through showFollowSuccess or showFollowError.
        presenter.requestFollow(detail.userId, text.equals("已关注") ? "cancel" : "attention");
    }

    private void openCustomerService() {
        ChatHelper.getInstance().handleKefuEvent(mActivity);
    }

    private void showCommentDialog() {
        // The dialog is opened only after a detail has loaded, even though only videoId is passed
        // to it.
        if (detail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoId", videoId);
        VideoCommentFragment videoCommentFragment = new VideoCommentFragment();
        videoCommentFragment.setArguments(bundle);
        videoCommentFragment.show(getChildFragmentManager(), "dialog");
    }

    // 收到事件后重新请求详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePreOrderInfo(EventMessages.CommentPostedEvent event) {
        // Requests the whole detail again, so a newly posted comment shows up in the list and in
        // the count.
        presenter.requestDetail(videoId);
    }

    /**
     * Created lazily by openGoodsDetail.
     */
    VideoMusicLoader commodityModel;
    /**
     * Created by initVideoPlayer. It stays null until the first detail is bound, which is why the
     * scroll and layout code check it.
     */
    JZVideoPlayerStandard videoPlayer;
}
