/*
 * Shows a paged list of users with pull-to-refresh and load-more, and lets the viewer follow or
 * unfollow each row. Route arguments injected in initView choose the user, the kind of list and
 * whether it is the viewer's own. Every page request goes through the presenter, which calls back
 * showList, showRequestError, showFollowResult or showFollowError. The page field is shared by the
 * refresh, retry and load-more paths: each sets it before a request and reads it again when the
 * answer arrives.
 */
package com.calnelia.dcw.view.main.point.personal.focus;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.VideoFocusBean;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 关注、粉丝列表页
 */
@Route(path = "/video/person/GuanZhuFragment")
public class VideoFocusFragment extends BaseNoLazyFragment implements VideoFocusContract.VideoFocusView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @Autowired(name = "userId")
    String userId = "";
    private Loading loadingView;
    /**
     * Selects the list. "关注" makes rows read the attention* fields and any other value the plain
     * ones. The toolbar title and the empty messages also branch on "关注" and "粉丝".
     */
    @Autowired(name = "type")
    public String type;
    /**
     * Whether the list belongs to the viewer; it only chooses which empty-list message is shown.
     */
    @Autowired(name = "mySelf")
    boolean mySelf;
    /**
     * 1-based number of the page last requested; showRequestError steps it back when a load-more
     * page fails.
     */
    private int page = 1;
    /**
     * A page shorter than this ends load-more in showList.
     */
    private int pageSize = 10;
    VideoFocusAdapter adapter;
    VideoFocusPresenterImpl presenter;
    /**
     * Row whose follow button was tapped last. Used to read that row's user id and follow state
     * when the request is sent.
     */
    int clickedPosition;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_message_list;
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // loadData, initToolBar and bindItem read userId, type and mySelf, so anything reading
        // them before this line sees the field defaults.
        ARouter.getInstance().inject(this);
        presenter = new VideoFocusPresenterImpl(this);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Paging comes from the adapter's load-more listener below, not from the refresh layout.
        mSmartRefresh.setEnableLoadMore(false);
        mRecyclerView.setBackgroundColor(Color.parseColor("#22213B"));
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Skips the retry while a pull-to-refresh is running, so page 1 is not requested
                // twice at once.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadData();
                    loadingView.showLoading();
                }
            }

            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        adapter = new VideoFocusAdapter(R.layout.item_person_guanzhu);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divideItem = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divideItem.setDrawable(mActivity.getResources().getDrawable(R.drawable.item_guanzhu_divider));
        mRecyclerView.addItemDecoration(divideItem);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances first; if this page fails, showRequestError moves page back, so the
                // next load-more asks for the same page again.
                page++;
                loadData();
            }
        }, mRecyclerView);
        // loadingView becomes the adapter's empty view, so its loading, failure and no-data states
        // show whenever the list has no rows.
        adapter.setEmptyView(loadingView);
    }

    private void loadData() {
        presenter.loadList(pageSize, page, userId, type);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Only "关注" and "粉丝" set a title; any other type leaves the toolbar title untouched here.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("关注")) {
                mToolbarTitle.setText(R.string.crowd_tab_guanzhu);
            } else if (type.equals("粉丝")) {
                mToolbarTitle.setText(R.string.crowd_tab_fans);
            }
        }
        mToolbar.setBackgroundColor(Color.parseColor("#212138"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void showList(VideoFocusBean bean) {
        // Every indicator is stopped before the null check, so a response with a null list still
        // ends the spinners but changes no rows.
        adapter.loadMoreComplete();
        mSmartRefresh.finishRefresh();
        loadingView.showSuccess();
        if (bean.list == null)
            return;
        // Page 1 replaces the rows, after a refresh or retry; later pages append.
        if (page == 1) {
            // showNoData fills loadingView with the empty message, and setNewData with the empty
            // list below makes the adapter show it as the empty view.
            if (bean.list.size() == 0) {
                if(type.equals("关注")) {
                    if (mySelf) {
                        loadingView.showNoData(R.mipmap.ic_focus_one, "您还没有任何关注的人", "快去关注吧！！");
                    } else {
                        loadingView.showNoData(R.mipmap.ic_other_guanzhu, "该用户还没有任何关注的人!");
                    }
                } else if (type.equals("粉丝")){
                    if (mySelf) {
                        loadingView.showNoData(R.mipmap.ic_fans_one, "您还没有粉丝", "赶紧展示才艺吸引粉丝吧！！");
                    } else {
                        loadingView.showNoData(R.mipmap.ic_fans_seconed, "该用户还没有粉丝!");
                    }
                }
            }
            adapter.setNewData(bean.list);
        } else {
            adapter.addData(bean.list);
        }
        // With pageSize 10, a page of 7 rows ends load-more. A page of exactly 10 keeps it on, so
        // one more request is made, and an empty page then ends it.
        if (bean.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void showFollowResult(String userId, String type) {
        String tip = "";
        // The action "attention" was a follow, so matching rows become "Y"; any other action, such
        // as "cancel", sets them to "N".
        if (type.equals("attention")) {
            tip = "关注成功";
            updateAttention(userId, "Y");
        } else {
            updateAttention(userId, "N");
            tip = "取消关注成功";
        }
        ToastUtils.showNormalShort(getActivity(), tip);
    }

    /**
     * Sets the state on every loaded row whose user id equals userId and redraws only those rows;
     * the id compared follows the same "关注" rule as bindItem. An id that matches no row changes
     * nothing.
     */
    private void updateAttention(String userId, String state) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            VideoFocusBean.ListEntity item = adapter.getData().get(i);
            String id = type.equals("关注") ? item.getAttentionUserId() : item.getUserId();
            if (TextUtils.equals(userId, id)) {
                item.isAttention = state;
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showFollowError(String type) {
        String tip = "";
        if (type.equals("attention")) {
            tip = "关注失败，请重试！";
        } else {
            tip = "取消关注失败，请重试！";
        }
        ToastUtils.showNormalShort(getActivity(), tip);
    }

    @Override
    public void showRequestError() {
        mSmartRefresh.finishRefresh();
        // A page-1 failure shows loadingView's default failure state. A later page keeps the
        // loaded rows, steps page back (for example 3 to 2) and marks load-more failed, so the
        // next load-more asks for page 3 again.
        if (page == 1) {
            loadingView.showDefaultFail();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Binds each VideoFocusBean.ListEntity to a row with an avatar, a name, introduce text and a
     * follow button.
     */
    class VideoFocusAdapter extends BaseQuickAdapter<VideoFocusBean.ListEntity, BaseViewHolder> {

        public VideoFocusAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoFocusBean.ListEntity item) {
            bindItem(helper, item);
        }


        protected void bindItem(final BaseViewHolder holder, VideoFocusBean.ListEntity item) {
            CircleImageView view = (CircleImageView) holder.getView(R.id.iv_avatar);
            // An empty name is shown as "" and an empty introduce as a fixed fallback text, in
            // both branches.
            if (type.equals("关注")) {
                if (!TextUtils.isEmpty(item.getAttentionNickName())) {
                    holder.setText(R.id.tv_name, item.getAttentionNickName());
                } else {
                    holder.setText(R.id.tv_name, "");
                }
                if (!TextUtils.isEmpty(item.getAttentionIntroduce())) {
                    holder.setText(R.id.tv_personal, item.getAttentionIntroduce());
                } else {
                    holder.setText(R.id.tv_personal, "这个用户暂未有签名");
                }
                GlideHelper.getInstance().loadImage(getActivity(), item.getAttentionHeadImg(), view, R.drawable.ic_unlogin);
            } else {
                if (!TextUtils.isEmpty(item.getNickName())) {
                    holder.setText(R.id.tv_name, item.getNickName());
                } else {
                    holder.setText(R.id.tv_name, "");
                }
                if (!TextUtils.isEmpty(item.getIntroduce())) {
                    holder.setText(R.id.tv_personal, item.getIntroduce());
                } else {
                    holder.setText(R.id.tv_personal, "这个用户暂未有签名");
                }
                GlideHelper.getInstance().loadImage(getActivity(), item.getHeadImg(), view, R.drawable.ic_unlogin);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up at click time by its current layout position rather
                    // than captured at bind time, so the opened profile matches the row on screen
                    // even after rows move.
                    String userId = "";
                    if (type.equals("关注")) {
                        userId = adapter.getData().get(holder.getLayoutPosition()).getAttentionUserId();
                    } else {
                        userId = adapter.getData().get(holder.getLayoutPosition()).getUserId();
                    }
                    ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity").withString("userId", userId).navigation();
                }
            });
            // isAttention "Y" shows the followed label and background; any other value shows the
            // follow label.
            if (item.isAttention.equals("Y")) {
                holder.setText(R.id.tv_guanzhu, "已关注");
                holder.getView(R.id.tv_guanzhu).setBackground(getResources().getDrawable(R.drawable.bg_have_guanzhu));
            } else {
                holder.setText(R.id.tv_guanzhu, "关注");
                holder.getView(R.id.tv_guanzhu).setBackground(getResources().getDrawable(R.drawable.bg_tv_attention));
            }
            holder.getView(R.id.tv_guanzhu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // not logged in: go to the login page first
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        // Position of the tapped row, read at click time.
                        clickedPosition = holder.getLayoutPosition();
                        String userId = "";
                        if (type.equals("关注")) {
                            userId = adapter.getData().get(clickedPosition).getAttentionUserId();
                        } else {
                            userId = adapter.getData().get(clickedPosition).getUserId();
                        }
                        // The action flips the row's current state: a "Y" row sends "cancel" and
                        // any other row sends "attention". The row itself changes only when
                        // showFollowResult reports success.
                        String url = adapter.getData().get(clickedPosition).isAttention.equals("Y") ? "cancel" : "attention";
                        presenter.follow(userId, url);
                    }
                }
            });

        }
    }
}
