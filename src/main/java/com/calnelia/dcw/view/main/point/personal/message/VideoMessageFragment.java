/*
 * Shows the user's paged list of interaction messages and handles taps on them. Pages are
 * requested through the presenter and arrive in showMessages or showError; both share the
 * pageIndex field with the refresh, retry and load-more listeners. A tap opens a reply dialog, a
 * profile or a video, and also marks an unread message as read. The read result updates the row in
 * place and broadcasts a MessageReadEvent. Time-stamp fields throttle repeated taps and repeated
 * player launches.
 */
package com.calnelia.dcw.view.main.point.personal.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoMessageBean;
import com.calnelia.dcw.view.main.point.VedioReplyMessageFragment;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.GlideHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this fragment under this path, so other screens can open it by route.
 */
@Route(path = "/video/person/VideoMessageFragment")
public class VideoMessageFragment extends BaseNoLazyFragment implements MessageContract.MessageView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private Loading loading;

    private MessagePresenterImpl presenter;
    /**
     * A 1-based page number. Refresh and initData reset it to 1, load-more raises it, and
     * showError lowers it again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Also the size of a full page: in showMessages, a page shorter than this ends paging.
     */
    private int pageSize = 10;

    MessageAdapter adapter;
    /**
     * Time of the last mark-read request. All rows share it, so the throttle applies across items,
     * not per item.
     */
    long lastMarkReadTime = 0;
    /**
     * Time of the last accepted thumbnail tap, used by the 1000 ms debounce in the click handler.
     */
    long lastClickTime = 0;

    /**
     * Together with playIntervalMs, this drops player launches that come less than 2500 ms after
     * the last one.
     */
    private long lastPlayTime = 0;
    private long playIntervalMs = 2500;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_message_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Always starts from the first page. loadData dereferences the presenter, which initView
        // creates.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        presenter = new MessagePresenterImpl(this);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to page 1, so showMessages then replaces the list
                // instead of appending to it.
                pageIndex = 1;
                loadData();
            }
        });
        // The adapter's load-more listener below drives paging, so the refresh layout's own
        // load-more is turned off.
        mSmartRefresh.setEnableLoadMore(false);
        mRecyclerView.setBackgroundColor(Color.parseColor("#22213B"));

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {
            }

            @Override
            public void onRefresh() {
                // A retry from the loading view is ignored while a pull-to-refresh is already
                // running, so the first page is not requested twice at once.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    pageIndex = 1;
                    loadData();
                    loading.showLoading();
                }
            }
        });

        adapter = new MessageAdapter(R.layout.item_person_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(mActivity.getResources().getDrawable(R.drawable.item_guanzhu_divider));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before requesting it; if that request fails, showError
                // moves the index back.
                pageIndex++;
                loadData();
            }
        }, mRecyclerView);

        loading.showLoading();
        // The loading widget doubles as the adapter's empty view. It shows progress until the
        // first page arrives, then the success, no-data or failure state.
        adapter.setEmptyView(loading);
    }

    private void loadData() {
        presenter.loadMessages(pageSize, pageIndex);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.crowd_tab_message);
        mToolbar.setBackgroundColor(Color.parseColor("#212138"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    class MessageAdapter extends BaseQuickAdapter<VideoMessageBean.ListEntity, BaseViewHolder> {

        public MessageAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoMessageBean.ListEntity item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, VideoMessageBean.ListEntity item) {
            CircleImageView headview = holder.getView(R.id.iv_avatar);
            GlideHelper.getInstance().loadImage(getActivity(), item.getUserImg(), headview, R.mipmap.ic_unlogin_avatar);

            // The type must not be null, because a switch on a null String throws
            // NullPointerException. An unlisted type leaves action empty and does not set tv_name
            // in this call.
            String type = item.getType();
            String name = "";
            // The label chosen in the switch is compared later to decide content and thumbnail
            // visibility, so any change to a label's text must be matched in those checks.
            String action = "";

            if (!TextUtils.isEmpty(item.getNickName()))
                name = item.getNickName();

            // 消息样式与文案
            switch (type) {
                case "comment":
                    action = "评论";
                    holder.setText(R.id.tv_name, "@" + name + "\"评论\"了您的作品");
                    break;
                case "follow":
                    action = "关注";
                    holder.setText(R.id.tv_name, "@" + name + "\"关注\"了您");
                    break;
                case "like":
                    action = "点赞";
                    holder.setText(R.id.tv_name, "@" + name + "\"点赞\"了您的作品");
                    break;
                case "reply":
                    action = "回复";
                    holder.setText(R.id.tv_name, "@" + name + "\"回复\"了您的评论");
                    break;
                case "favorite":
                    action = "喜欢";
                    holder.setText(R.id.tv_name, "@" + name + "\"喜欢\"您的作品");
                    break;
                case "forward":
                    action = "转发";
                    holder.setText(R.id.tv_name, "@" + name + "\"转发\"了您的视频");
                    break;
                case "call":
                    action = "@";
                    holder.setText(R.id.tv_name, "@" + name + "\"@\"了您");
                    break;
                case "follow_to_push":
                    action = "发布了新作品";
                    holder.setText(R.id.tv_name, "你关注的@" + name + "\"发布了新作品\"");
                    break;
            }

            // 只有评论和回复消息才显示评论文字内容
            if (!TextUtils.isEmpty(item.getContent()) && (action.equals("评论") || action.equals("回复"))) {
                holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content, item.getContent());
            } else {
                // INVISIBLE keeps the row's layout space, unlike the thumbnail below, which uses
                // GONE for follow messages.
                holder.getView(R.id.tv_content).setVisibility(View.INVISIBLE);
            }

            // 视频的缩略图(注意关注的行为没有缩略图)
            ImageView videothumb = holder.getView(R.id.iv_video);
            if (action.equals("关注")) {
                videothumb.setVisibility(View.GONE);
            } else {
                videothumb.setVisibility(View.VISIBLE);
            }

            // With no thumbnail URL, the image is cleared and bg_crowd is shown as the background.
            // Otherwise GlideHelper loads the URL with bg_crowd as the placeholder.
            if (TextUtils.isEmpty(item.getHeadImgUrl())) {
                videothumb.setImageDrawable(null);
                holder.getView(R.id.iv_video).setBackgroundResource(R.drawable.bg_crowd);
            } else {
                GlideHelper.getInstance().loadImage(getActivity(), item.getHeadImgUrl(), videothumb, R.drawable.bg_crowd);
            }

            // Registers these child views, so a tap on any of them reaches the handler installed
            // by setupItemClicks along with the tapped view's id.
            holder.addOnClickListener(R.id.ll_container)
                    .addOnClickListener(R.id.iv_avatar)
                    .addOnClickListener(R.id.iv_video);
            setupItemClicks();
        }
    }

    @Override
    public void showMessages(VideoMessageBean messages) {
        // The loading state and both the refresh and load-more spinners are closed first, whatever
        // the page contains.
        loading.showSuccess();
        adapter.loadMoreComplete();
        mSmartRefresh.finishRefresh();
        if (messages.list == null || messages.list.size() == 0) {
            loading.showNoData(R.drawable.error_nothing, "无数据");
        }

        // Page 1 replaces the adapter data, even when the list is null; a later page is appended
        // only when its list is non-null.
        if (pageIndex == 1) {
            adapter.setNewData(messages.list);
        } else if (messages.list != null) {
            adapter.addData(messages.list);
        }

        // A short page ends paging. With pageSize 10, a page of 7 calls loadMoreEnd. A page of
        // exactly 10 allows another request, which may return 0 items and end paging then.
        if (messages.list == null || messages.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError() {
        loading.showDefaultFail();
        mSmartRefresh.finishRefresh();
        // Example of a failed later page: pageIndex 3 falls back to 2, so the next load-more
        // increments it to 3 and asks for the same page again. A failed first page keeps the index
        // at 1.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void setupItemClicks() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the index of the tapped row in the adapter's data list.
                VideoMessageBean.ListEntity item = (VideoMessageBean.ListEntity) adapter.getData().get(position);
                String type = item.getType();
                switch (view.getId()) {
                    case R.id.ll_container:
                        // Only comment and reply messages open the reply dialog, which receives
                        // the whole row as its "bean" argument.
                        if (type.equals("reply") || type.equals("comment")) {
                            VedioReplyMessageFragment fragment = new VedioReplyMessageFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("bean", item);
                            fragment.setArguments(args);
                            fragment.show(getFragmentManager(), "dialog");
                        }
                        break;
                    case R.id.iv_avatar://头像
                        // Opens the profile of the user who caused the message.
                        ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                                .withString("userId", item.getUserId()).navigation();
                        break;
                    case R.id.tv_name:
                        ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                                .withString("userId", item.getUserId()).navigation();
                        break;
                    case R.id.iv_video:
                        if (!TextUtils.isEmpty(item.getBusId())) {
                            // A thumbnail tap within 1000 ms of the last accepted one returns from
                            // the whole handler, so that tap also skips the mark-read step below.
                            if (System.currentTimeMillis() - lastClickTime < 1000) return;
                            lastClickTime = System.currentTimeMillis();
                            fetchShortVideo(item.getBusId());
                        }
                        break;
                }

                // Runs after any handled tap. An un_read item is marked read only if no mark-read
                // request went out for any row in the last 1000 ms; for example, tapping two
                // unread rows 400 ms apart marks only the first.
                if (!TextUtils.isEmpty(item.getStatus())) {
                    if (item.getStatus().equals("un_read")) {
                        if (lastMarkReadTime != 0 && System.currentTimeMillis() - lastMarkReadTime < 1000)
                            return;
                        lastMarkReadTime = System.currentTimeMillis();
                        markAsRead(item.getMessageId());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lastMarkReadTime = 0;
    }

    private void markAsRead(String id) {
        presenter.markRead(id);
    }

    private void fetchShortVideo(String videoId) {
        presenter.fetchVideo(videoId);
    }

    @Override
    public void openPlayer(ShortVideoDTOEntity video) {
        // A null video is ignored.
        if (video != null) {
            // The player takes a list and a start position, so the single video is wrapped in a
            // one-item list at position 0.
            List<ShortVideoDTOEntity> videos = new ArrayList<>();
            videos.add(video);
            long now = System.currentTimeMillis();
            // Example: with lastPlayTime at 10000 ms, a response at 11000 ms is dropped, while one
            // at 12600 ms opens the player. greenChannel makes ARouter skip its interceptors for
            // this navigation.
            if (now - lastPlayTime > playIntervalMs) {
                ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                        .withSerializable("list", (Serializable) videos)
                        .withInt("position", 0)
                        .greenChannel()
                        .navigation();
                lastPlayTime = now;
            }
        }
    }

    @Override
    public void showVideoNotFound(String message) {
        // Only this exact server message produces a toast; any other video error text is ignored.
        if (message.equals("查询不到该id的视频记录")) {
            toast("该视频已被删除！");
        }
    }

    @Override
    public void onMarkedRead(String id) {
        // Only the first row with a matching id is set to read and redrawn at its data position.
        // The event below is posted even when no row matches.
        List<VideoMessageBean.ListEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // TextUtils.equals also counts two null ids as equal.
            if (TextUtils.equals(data.get(i).getMessageId(), id)) {
                data.get(i).setStatus("read");
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // 通知消息已读
        EventBus2.post(new EventMessages.MessageReadEvent());
    }

    @Override
    public void showInfo(String message, String highlight) {

    }

    @Override
    public void onDone() {

    }
}
