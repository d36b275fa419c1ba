/*
 * Shows one user's short videos in a three-column grid, nine per page, for the "作品" or "喜欢" list
 * chosen by the fragment arguments. initView reads the arguments and wires the adapter, load-more,
 * retry and click listeners; initData then starts the first loadWorks, and every response goes
 * through handleWorks, which replaces the data on page 1 and appends on later pages. pageNum is
 * shared state: load-more increments it before the request, and a failed later page decrements it
 * again. A tap opens the player with a window of at most 100 items. EventBus handlers patch like,
 * comment and follow state of items by position, and a RefreshEvent reloads from page 1.
 */
package com.calnelia.dcw.view.main.point.personal.works;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.dcw.bean.video.WorkNumEvent;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.main.video.ListSpacingDecoration;
import com.calnelia.dcw.widget.dialog.ConfirmOperationDialog;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.loading.LoadingTest;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoWorksFragment extends BaseLazyFragment {
    /**
     * Only onRequestPermissionsResult compares against this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 124;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    WorksAdapter adapter;
    VideoMusicLoader loader;
    /**
     * Holds the layout position of the most recently tapped delete icon; deleteWork reads it only
     * when the server reply arrives.
     */
    int deletePosition;
    /**
     * Keeps the most recent non-empty page returned by the server, not the whole accumulated list.
     */
    List<ShortVideoDTOEntity> videos;
    boolean isMySelf;
    private LoadingTest loadingView;
    /**
     * 1-based page counter sent with each request; it is reset to 1 on initial load, retry and
     * refresh.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-list threshold: a page shorter than this stops load-more.
     */
    private int pageSize = 9;
    String userId = "";

    //作品或喜欢
    String type = "作品";

    long timestamp = 0l;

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
        return R.layout.fm_vedio_works;
    }

    @Override
    protected void initData() {
        super.initData();
        // Resetting to 1 makes handleWorks replace rather than append the adapter data.
        pageNum = 1;
        loadWorks();
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        type = getArguments().getString("type");
        userId = getArguments().getString("userId");
        isMySelf = getArguments().getBoolean("isMySelf");

        loader = new VideoMusicLoader();
        adapter = new WorksAdapter(R.layout.item_video_works);
        // Three spans match the width / 3 cell sizing in bindItem.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.addItemDecoration(new ListSpacingDecoration(3, 10, false));
        mRecyclerView.setAdapter(adapter);
        // Must run after the adapter is created, since it attaches listeners and the empty view to
        // it.
        initAdapterListeners();
    }

    private void initAdapterListeners() {
        // This view becomes the adapter's empty view, so its success, failure and no-data states
        // only show while the list has no items.
        loadingView = new LoadingTest(getActivity());
        loadingView.backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Retrying from the failure view always restarts at page 1.
                pageNum = 1;
                loadWorks();
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; the error handlers in loadWorks roll it back so
                // the same page is asked for again.
                pageNum++;
                loadWorks();
            }
        }, mRecyclerView);
        adapter.setEmptyView(loadingView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hasClicked = true;
                List<ShortVideoDTOEntity> shortVideoDTOEntityList = adapter.getData();

                long now = System.currentTimeMillis();
                // Debounce: a tap within 1000 ms of the last launch is ignored, and lastClickTime
                // only advances when a launch actually happens.
                if (now - lastClickTime > clickInterval) {
                    List<ShortVideoDTOEntity> playList = new ArrayList<>();
                    // For lists over 100 items a 100-item window is cut and position is rebased
                    // into it. With 300 items: position 30 takes items 0-99 and stays 30; position
                    // 120 takes subList(70, 170) and becomes 50; position 280 has 20 items after
                    // it, so it takes subList(200, 300) and becomes 80.
                    if (shortVideoDTOEntityList.size() > 100) {
                        if (position < 50) {
                            //如果当前点击位置小于50，则取0-100之间
                            playList.addAll(shortVideoDTOEntityList.subList(0, 100));
                        } else if (position >= 50 && position < shortVideoDTOEntityList.size() - 50) {
                            //如果点击位置在中间，则取之前和之后50条
                            playList.addAll(shortVideoDTOEntityList.subList(position - 50, position + 50));
                            position = 50;
                        } else if (position >= shortVideoDTOEntityList.size() - 50) {
                            //如果点击位置在最后50条内，则取最后100条
                            playList.addAll(shortVideoDTOEntityList.subList(position - (100 - (shortVideoDTOEntityList.size() - position)), shortVideoDTOEntityList.size()));
                            position = 100 - (shortVideoDTOEntityList.size() - position);
                        }
                    } else {
                        // Lists of 100 items or fewer are passed whole, as the adapter's own list
                        // object, with position unchanged.
                        playList = shortVideoDTOEntityList;
                    }

                    // pageNum tells the player how many pages are already loaded, alongside the
                    // list, the rebased position, the type and the user id.
                    ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                            .withSerializable("list", (Serializable) playList)
                            .withInt("position", position)
                            .withString("type", type)
                            .withInt("pageNum", pageNum)
                            .withString("userId", userId).greenChannel().navigation();
                    lastClickTime = now;
                }
            }
        });
    }

    private void loadWorks() {
        RxHelper.toSubscribe(loader.loadWorksList(pageSize, pageNum, userId, type), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Any other result type is ignored, leaving the loading view in its current state.
                if (o instanceof VideoWorksBean) {
                    loadingView.showSuccess();
                    handleWorks((VideoWorksBean) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // A first-page failure shows the retry view. A later failure undoes the increment,
                // so with pageNum 3 failing it becomes 2, and the next scroll requests page 3
                // again.
                if (pageNum == 1) {
                    loadingView.showFail();
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void _onError(String msg) {
                super._onError(msg);
                // Same recovery as the three-argument overload, for errors reported with a single
                // message.
                if (pageNum == 1) {
                    loadingView.showFail();
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }


    /**
     * Set on every item tap but not read by the code here.
     */
    boolean hasClicked = false;
    /**
     * Set by onRecordClick; from then on every loaded page posts a WorkCountEvent carrying that
     * page's size, not a running total.
     */
    boolean shouldUpdateCount = false;

    /**
     * 处理加载到的作品数据，并刷新列表
     */
    private void handleWorks(VideoWorksBean worksBean) {
        if (shouldUpdateCount) {
            EventBus2.post(new EventMessages.WorkCountEvent(worksBean.list.size()));
        }
        // Finishes the current load-more cycle first, so loadMoreEnd below can then switch the
        // footer to its end state.
        adapter.loadMoreComplete();
        if (worksBean != null && worksBean.list.size()>0) {
            videos = worksBean.list;
        }


        // Page 1 replaces the data; an empty first page also switches the adapter's empty view to
        // the matching no-data message.
        if (pageNum == 1) {
            if (worksBean.list.size() == 0) {
                showEmptyState();
            }
            adapter.setNewData(worksBean.list);
        } else {
            adapter.addData(worksBean.list);
        }

        // A short page marks the end. With 22 items the pages return 9, 9, 4 and the third stops
        // load-more; with exactly 18 a third request returns 0, adds nothing and then ends.
        if (worksBean.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Picks one of four no-data screens from type and isMySelf; a type other than "作品" or "喜欢"
     * leaves the view unchanged.
     */
    private void showEmptyState() {
        // 根据类型和是否本人显示对应的空页面
        if (type.equals("作品")) {
            if (isMySelf) {
                loadingView.showNoData(R.mipmap.ic_no_works, "您还没有作品哦，", "点击按钮快去拍摄吧！");
                loadingView.backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
                // Tapping the empty-works image starts the permission check and recording flow.
                loadingView.noDataImage.setOnClickListener(v -> onRecordClick(v));
            } else {
                loadingView.showNoData(-1, "该用户还没有作品哦！");
                loadingView.backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
        } else if (type.equals("喜欢")) {
            if (isMySelf) {
                loadingView.showNoData(R.mipmap.ic_none_like, "您喜欢的视频在这里", "[点击进入]");
                loadingView.backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
                loadingView.noDataImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the viewer's own empty likes list, tapping the image goes back from
                        // the hosting activity.
                        getActivity().onBackPressed();
                    }
                });
            } else {
                loadingView.showNoData(-1, "该用户还没有喜欢的视频！");
                loadingView.backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
        }
    }

    private void onRecordClick(View v) {
        // Set before the permission request, so even a denied request makes later reloads post
        // WorkCountEvent.
        shouldUpdateCount = true;
        // Requests storage, camera and audio permissions together; only success opens the
        // recorder, tagged with where = "person", and a denial does nothing.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_vidio", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                ARouter.getInstance()
                        .build("/video/edit/VideoRecordActivity")
                        .withString("where", "person")
                        .navigation();
            }

            @Override
            public void onError(String error) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO});
    }

    private boolean checkCameraPermission() {
        PermissionChecker checker = new PermissionChecker(mActivity);
        boolean permission = true;
        // Below Android M (API 23) no runtime check is made and permission counts as granted; a
        // failed check shows a toast and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = checker.checkPermission(this);
        }
        if (!permission) {
            ToastUtils.showNormalShort(mActivity, "权限不足，请授权");
        }
        return permission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry of grantResults is consulted; a grant opens the recorder without
        // the "where" extra.
        if (REQUEST_CAMERA_PERMISSION == requestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ARouter.getInstance().build("/video/edit/VideoRecordActivity").navigation();
        }
    }

    /**
     * 弹出删除弹窗
     *
     * @param id 视频的id
     */
    private void showDeleteDialog(String id) {
        ConfirmOperationDialog dialog = new ConfirmOperationDialog(mActivity);
        dialog.setConfirmListener(new ConfirmOperationDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletion only starts on confirm; cancel and outside touches just close the
                // dialog.
                deleteWork(id);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 删除作品
     */
    private void deleteWork(String id) {
        // deletePosition is read when the reply arrives, so it still points at the item whose
        // delete icon was tapped last.
        RxHelper.toSubscribe(loader.deleteVideo(id), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof String) {
                    toast((String) o);

                    // The count sent is the size before removal minus one, i.e. the count after
                    // deleting; it is only posted when the current size is between 1 and 10000.
                    if (adapter.getData().size() >= 1 && adapter.getData().size() <= 10000) {
                        EventBus.getDefault().post(new WorkNumEvent(adapter.getData().size() - 1));
                    }
                    //删除作品
                    adapter.getData().remove(deletePosition);
                    // A full redraw is used after removing the item from the backing list
                    // directly.
                    adapter.notifyDataSetChanged();
                    // Deleting the last item brings back the matching no-data screen.
                    if (adapter.getData().size() == 0) {
                        showEmptyState();
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The message "detail is null" is handled as a successful delete, running the same
                // steps as _onNext. Any other message goes to the default error handling with isShow
                // forced to false.
                if (TextUtils.equals("detail is null", message)) {
                    toast("视频删除成功！");

                    if (adapter.getData().size() >= 1 && adapter.getData().size() <= 10000) {
                        EventBus.getDefault().post(new WorkNumEvent(adapter.getData().size() - 1));
                    }
                    //删除作品
                    adapter.getData().remove(deletePosition);
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().size() == 0) {
                        showEmptyState();
                    }
                } else {
                    super._onError(message, messageCode, false);
                }
            }

            @Override
            protected void _onError(String msg) {
                super._onError(msg);

            }
        }, true);
    }

    /**
     * Inner adapter so cell binding can read the fragment's isMySelf, type and deletePosition and
     * call its dialog.
     */
    class WorksAdapter extends BaseQuickAdapter<ShortVideoDTOEntity, BaseViewHolder> {

        public WorksAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShortVideoDTOEntity item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, ShortVideoDTOEntity entity) {
            ImageView imageView = holder.getView(R.id.iv_pic);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Cells are a third of the screen width with a 250:361 aspect. On a 1080 px wide
            // screen: width 360, height 360 * 361 / 250 = 129960 / 250 = 519 after integer
            // division.
            params.width = SysUtils.getScreenSize(mContext)[0] / 3;
            params.height = params.width * 361 / 250;
            imageView.setLayoutParams(params);

            // The cover comes from getHeadImgUrl, with bg_video_default passed as the mipmap
            // resource.
            GlideHelper.getInstance().loadImage(getActivity(), entity.getHeadImgUrl(), imageView, R.mipmap.bg_video_default);

            // Empty counts show "0". Counts above 10000 are divided by 10000 (25300 gives 2.53f),
            // passed to SysUtils.getTwoPoint and suffixed "W+"; 10000 itself is shown as is. A
            // non-numeric count throws NumberFormatException.
            if (TextUtils.isEmpty(entity.getLikeNum())) {
                holder.setText(R.id.tv_praise_num, "0");
            } else if (Long.valueOf(entity.getLikeNum()) > 10000) {
                holder.setText(R.id.tv_praise_num, SysUtils.getTwoPoint(Long.valueOf(entity.getLikeNum()) / 10000f) + "W+");
            } else {
                holder.setText(R.id.tv_praise_num, entity.getLikeNum());
            }

            //是否点赞
            if (!TextUtils.isEmpty(entity.getIsDianZan())) {//0未点赞，1已点赞
                // Any value other than "0" shows the selected heart; an empty value leaves the
                // icon untouched.
                if (entity.getIsDianZan().equals("0")) {//未点赞
                    holder.setImageResource(R.id.iv_praise, R.mipmap.ic_heart_list);
                } else {
                    holder.setImageResource(R.id.iv_praise, R.mipmap.ic_heart_list_select);
                }
            }

            // Only the viewer's own works list offers deletion.
            if (isMySelf && type.equals("作品")) {
                holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(entity.getId());
                        // Recorded on tap, before any confirmation, so deleteWork later removes
                        // this position.
                        deletePosition = holder.getLayoutPosition();
                    }
                });
            } else {
                // INVISIBLE keeps the icon's space so cell layout stays the same.
                holder.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.PraiseEvent praiseEvent) {
        // position + 1 <= size is a bounds check, so an event with an index past the loaded data
        // is ignored.
        if (praiseEvent.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity shortVideoDTOEntity = adapter.getData().get(praiseEvent.position);
            shortVideoDTOEntity.setIsDianZan("1");
            if (TextUtils.isEmpty(shortVideoDTOEntity.getLikeNum())) {
                shortVideoDTOEntity.setLikeNum("1");
            } else if (Long.valueOf(shortVideoDTOEntity.getLikeNum()) <= 10000) {
                shortVideoDTOEntity.setLikeNum((Long.valueOf(shortVideoDTOEntity.getLikeNum()) + 1) + "");
            }
            // Each event kind passes its own payload string with the change notification.
            adapter.notifyItemChanged(praiseEvent.position, "111");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CancelPraiseEvent cancelPraiseEvent) {
        if (cancelPraiseEvent.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity shortVideoDTOEntity = adapter.getData().get(cancelPraiseEvent.position);
            shortVideoDTOEntity.setIsDianZan("0");
            // An empty count or "1" drops to "0"; counts from 2 to 10000 drop by one ("5" becomes
            // "4"); larger counts stay unchanged.
            if (TextUtils.isEmpty(shortVideoDTOEntity.getLikeNum()) || shortVideoDTOEntity.getLikeNum().equals("1")) {
                shortVideoDTOEntity.setLikeNum("0");
            } else if (Long.valueOf(shortVideoDTOEntity.getLikeNum()) <= 10000) {
                if (!TextUtils.isEmpty(shortVideoDTOEntity.getLikeNum()) && Long.valueOf(shortVideoDTOEntity.getLikeNum()) >= 1) {
                    shortVideoDTOEntity.setLikeNum((Long.valueOf(shortVideoDTOEntity.getLikeNum()) - 1) + "");
                } else {
                    shortVideoDTOEntity.setLikeNum("0");
                }
            }
            adapter.notifyItemChanged(cancelPraiseEvent.position, "222");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.AttentionEvent2 attentionEvent) {
        if (attentionEvent.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity shortVideoDTOEntity = adapter.getData().get(attentionEvent.position);
            // Marks the author as followed on the item at that position.
            shortVideoDTOEntity.setAuthorAttentionStatus("ATTENTION");
            adapter.notifyItemChanged(attentionEvent.position, "333");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CommentCountUpdateEvent commentId) {
        if (commentId.position + 1 <= adapter.getData().size()) {
            ShortVideoDTOEntity shortVideoDTOEntity = adapter.getData().get(commentId.position);
            // Comment counts go up by one with no cap, starting from "1" when empty.
            if (TextUtils.isEmpty(shortVideoDTOEntity.getCommentNum())) {
                shortVideoDTOEntity.setCommentNum("1");
            } else {
                shortVideoDTOEntity.setCommentNum((Long.valueOf(shortVideoDTOEntity.getCommentNum()) + 1) + "");
            }
            adapter.notifyItemChanged(commentId.position, "333");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RefreshEvent event) {
        // Any RefreshEvent reloads from the first page, replacing the current list.
        pageNum = 1;
        loadWorks();
    }

    /**
     * Time of the last player launch, used with clickInterval (ms) as the tap debounce.
     */
    private long lastClickTime = 0;
    private long clickInterval = 1000;

}
