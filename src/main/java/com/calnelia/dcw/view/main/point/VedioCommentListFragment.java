/*
 * Shows a video's comments in a bottom-sheet dialog, loaded page by page, and lets the user post
 * comments, reply to comments or replies, and like or unlike comments. onViewCreated reads the
 * arguments, builds the adapter and its listeners, and then requests page 1. Each load-more
 * increments page and repeats the request, and showComments replaces or appends the adapter data
 * depending on that page. A click on a comment or reply sets replyCommentId and clickedPosition,
 * and sendComment then reads both. A successful top-level post raises the comment count and
 * reports it through EventBus2 and the optional CommentCountListener.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.PraiseItem;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VedioCommentListBean;
import com.calnelia.dcw.bean.video.VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

/**
 * 视频评论列表fragment
 **/

public class VedioCommentListFragment extends BottomSheetDialogFragment {

    List<PraiseItem> praiseItems;
    CommentAdapter commentAdapter;
    VideoMusicLoader commentApi;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * List position passed in the arguments. Every count event and listener call sends it back, so
     * receivers can tell which video's count changed.
     */
    int videoPosition;
    /**
     * Adapter position of the top-level row that was last tapped, or of the row that holds the
     * tapped reply. After a reply succeeds, sendComment updates this row.
     */
    int clickedPosition;
    /**
     * Empty means the next send is a new top-level comment. Otherwise it is a reply to this
     * comment id. sendComment clears it after every success or error.
     */
    String replyCommentId = "";
    ShortVideoDTOEntity shortVideo;
    /**
     * Requested page size. A response with fewer items than this counts as the last page.
     */
    int pageSize = 10;
    /**
     * One-based page number. Page 1 replaces the adapter data and later pages append to it. A
     * failed load-more decrements it again, so the retry asks for the same page.
     */
    int page = 1;
    boolean keyboardToggled = false;
    /**
     * Count from the arguments, kept as a string and defaulting to "0". It feeds the header
     * whenever the sheet was opened with a video bean.
     */
    String commentNum = "0";

    int totalComments;
    private String videoId;
    private String targetType;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set to "1" only when the sheet is opened with a bare "videoId" argument. When it is
     * non-empty, a successful post also broadcasts CommentPostedEvent.
     */
    private String fromVideoId;

    /**
     * 监听评论数量变化
     */
    public interface CommentCountListener {
        /**
         * Receives the new count as a string, together with the videoPosition taken from the
         * arguments.
         */
        void onCommentCountChanged(String commentNum, int videoPosition);
    }

    /**
     * Optional. While it is null, count changes go out only through the EventBus2 posts.
     */
    CommentCountListener commentCountListener;
    /**
     * Set to true by any successful post and cleared in onDestroy. While it is true, convert hides
     * the expand button and leaves every reply row visible, with no folding.
     */
    boolean commentChanged = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, falls back to the default dialog instead of the transparent
        // bottom-sheet style.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        ButterKnife.bind(this, view);

        // Fixes the sheet height at two thirds of the screen, dividing first in integer
        // arithmetic. For example, a 1920 px screen gives 1920 / 3 = 640, then 640 * 2 = 1280.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(getActivity()) / 3 * 2));

        // Both the activity window and the dialog window are set to ADJUST_NOTHING, so the soft
        // keyboard neither resizes nor pans either layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        {
            WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
            // Adds FLAG_BLUR_BEHIND to the dialog window.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            getDialog().getWindow().setAttributes(wmlp);
            wmlp.alpha = 0.8f;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Requires arguments holding "position", plus either "bean" or "videoId". getArguments()
        // is dereferenced directly.
        videoPosition = getArguments().getInt("position");
        commentNum = getArguments().getString("commentNum");
        if (TextUtils.isEmpty(commentNum)) {
            commentNum = "0";
        }

        Bundle bundle = getArguments();
        // "bean" is checked before "videoId". With neither, videoId and targetType stay null, and
        // the request is still made with them.
        if (bundle.containsKey("bean")) {
            shortVideo = (ShortVideoDTOEntity) getArguments().getSerializable("bean");
            if (shortVideo != null) {
                videoId = shortVideo.getId();
                // targetType is "VIDEO" in both branches.
                targetType = "VIDEO";
            }
        } else if (bundle.containsKey("videoId")) {
            videoId = bundle.getString("videoId");
            targetType = "VIDEO";
            fromVideoId = "1";
        }

        // The adapter and the API loader must exist before setListeners registers on them and
        // loadComments runs.
        commentApi = new VideoMusicLoader();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter(R.layout.item_vedio_comment);
        mRecyclerView.setAdapter(commentAdapter);

        setListeners();
        loadComments();
    }

    /**
     * 获取评论列表
     */
    private void loadComments() {
        // Requests page `page` of pageSize comments for videoId and targetType. Only a
        // VedioCommentListBean result is shown, and any other result type is ignored.
        RxHelper.toSubscribe(commentApi.loadComments(videoId, targetType, pageSize, page), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                if (result instanceof VedioCommentListBean) {
                    showComments((VedioCommentListBean) result);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }

            // A failure on a later page undoes the increment from load-more and tells the adapter
            // that the load failed, so it can be retried. A failure on page 1 leaves page at 1.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page > 1) {
                    page--;
                    commentAdapter.loadMoreFail();
                }
            }
        }, true);
    }

    /**
     * 展示评论列表
     */

    private void showComments(VedioCommentListBean detail) {
        // Ends the adapter's loading state first, so a later scroll can request the next page.
        commentAdapter.loadMoreComplete();
        // With a bean, the header uses commentNum from the arguments, otherwise the server total.
        // Counts above 10000 are shown in tens of thousands. For example, "25000" becomes 25000 /
        // 10000L = 2, which goes through SysUtils.getTwoPoint and gets "W+条评论" appended. Exactly
        // 10000 is shown as plain text.
        if (shortVideo != null) {
            if (!TextUtils.isEmpty(commentNum) && Long.valueOf(commentNum) > 10000) {
                mTvCommentNum.setText(SysUtils.getTwoPoint(Long.valueOf(commentNum) / 10000L) + "W+条评论");
            } else {
                mTvCommentNum.setText(commentNum + "条评论");
            }
        } else {
            mTvCommentNum.setText(detail.getTotal() + "条评论");
        }

        // A null list leaves the adapter data and its load-more state untouched.
        if (detail.list == null) return;

        if (page == 1) {
            commentAdapter.setNewData(detail.list);
        } else {
            commentAdapter.addData(detail.list);
        }
        // A short page ends paging. For example, 7 items with pageSize 10 calls loadMoreEnd. A
        // full page of 10 keeps load-more on, and a later empty page (0 < 10) ends it.
        if (detail.list.size() < pageSize) {
            commentAdapter.loadMoreEnd();
        }
    }

    /**
     * Makes a reply row start or cancel a reply to that reply. It stores the holder's layout
     * position, which is the top-level row, so sendComment refreshes that row.
     */
    private void bindReplyClick(final BaseViewHolder holder, LinearLayout layout, final UserCommentLogSecondLevelDTOListEntity item) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedPosition = holder.getLayoutPosition();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboardToggled = !keyboardToggled;
                // When the input method is not active for the tapped view, the reply targets this
                // item and the hint shows "@name". Otherwise the reply target is cleared and the
                // default hint comes back.
                boolean keyboardOpened = imm.isActive(view);
                mEdtComment.requestFocus();
                if (!keyboardOpened) {
                    replyCommentId = item.getCommentId();
                    mEdtComment.setHint("@" + item.getUserName());
                } else {
                    mEdtComment.setHint("说点什么吧~");
                    replyCommentId = "";
                }
                // The keyboard is toggled after the target is chosen, so the same tap both selects
                // and opens or closes.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }


    /**
     * 增加回复评论
     */
    private void addReplyViews(BaseViewHolder holder, final UserCommentLogSecondLevelDTOListEntity realData, LinearLayout rl) {
        if (realData.getUserCommentLogSecondLevelDTOList() != null && realData.getUserCommentLogSecondLevelDTOList().size() > 0) {
            List<UserCommentLogSecondLevelDTOListEntity> reply = realData.getUserCommentLogSecondLevelDTOList();
            for (int i = 0; i < reply.size(); i++) {
                UserCommentLogSecondLevelDTOListEntity item = reply.get(i);
                View replyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_reply_content, null);
                LinearLayout llSubReply = (LinearLayout) replyView.findViewById(R.id.ll_sub_reply);

                bindReplyClick(holder, llSubReply, item);

                TextView tvNickName = (TextView) replyView.findViewById(R.id.tv_reply_nickname);
                TextView tvContent = (TextView) replyView.findViewById(R.id.tv_reply_content);

                UserCommentLogSecondLevelDTOListEntity secondEntity = reply.get(i);

                // The label is the reply author's name, then a quoted 回复了, then the parent's
                // author name.
                tvNickName.setText(secondEntity.getUserName() + "\"回复了\"" + realData.getUserName());
                tvContent.setText(secondEntity.getCommentContent());
                rl.addView(replyView);
                if (secondEntity.getUserCommentLogSecondLevelDTOList() != null && secondEntity.getUserCommentLogSecondLevelDTOList().size() > 0) {
                    addReplyViews(holder, secondEntity, rl);
                }
            }
        }
    }

    private void setListeners() {
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before the request. loadComments' onError steps it back if the
                // request fails.
                page++;
                loadComments();
            }
        }, mRecyclerView);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the sheet is the only action of the close icon.
                dismiss();
            }
        });

        mEdtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter key-down triggers a send, and it is consumed with true. Every other
                // key, including Enter key-up, returns false so the EditText handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //按下回车键
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the content check, so it closes even when the
                    // input is rejected.
                    if (imm.isActive(v)) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    String comment = mEdtComment.getText().toString().trim();
                    // The text is trimmed first, so whitespace-only input is rejected with a toast
                    // and nothing is sent.
                    if (TextUtils.isEmpty(comment)) {
                        Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    sendComment(comment);
                    return true;
                }
                return false;
            }
        });


        /**
         * item可点击子控件
         */
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Handles the avatar, name and comment-text children that convert registers via
            // addOnClickListener. Each one starts or cancels a reply to the top-level comment at
            // position, with the same logic as bindReplyClick but reading the id and name from the
            // adapter data.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_comment:
                    case R.id.tv_name:
                        //【回复】点击
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        VedioCommentListBean.ListEntity item = (VedioCommentListBean.ListEntity) adapter.getData().get(position);
                        keyboardToggled = !keyboardToggled;
                        // Branches on imm.isActive(view). False targets this comment with an
                        // "@name" hint, and true clears the target and restores the default hint.
                        boolean keyboardClosed = imm.isActive(view);
                        mEdtComment.requestFocus();
                        if (!keyboardClosed) {
                            replyCommentId = item.getCommentId();
                            mEdtComment.setHint("@" + item.getUserName());
                        } else {
                            mEdtComment.setHint("说点什么吧~");
                            replyCommentId = "";
                        }
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment(String comment) {
        // When Hawk holds nothing under this key, the user is sent to the login route instead of
        // posting. The typed text stays in the box because it is cleared only on success.
        if (com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            //去登录
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }

        // An empty replyCommentId publishes a top-level comment, and a non-empty one publishes a
        // reply to that id.
        RxHelper.toSubscribe(commentApi.publishComment(videoId, targetType, comment, replyCommentId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                // Set before the result type is checked, so every rebind after a successful post
                // shows replies unfolded.
                commentChanged = true;
                mEdtComment.setText("");
                if (result instanceof VedioCommentListBean.ListEntity) {
                    // A new top-level comment is appended to the end of the loaded data, not
                    // inserted at the top.
                    if (TextUtils.isEmpty(replyCommentId)) {
                        commentAdapter.getData().add((VedioCommentListBean.ListEntity) result);
                        commentAdapter.notifyDataSetChanged();
                        totalComments = totalComments + 1;
                        // The count rises only while it is below 10000. For example, "9999"
                        // becomes "10000" and is broadcast. From 10000 upward, commentNum stays
                        // the same and no event or listener call happens.
                        if (!TextUtils.isEmpty(commentNum) && Long.valueOf(commentNum) < 10000) {
                            String commentNumInt = String.valueOf(Integer.valueOf(commentNum) + 1);
                            // Three events carry the same payload: the new count string and
                            // videoPosition.
                            EventBus2.post(new EventMessages.CommentCountEvent(commentNumInt, videoPosition));
                            EventBus2.post(new EventMessages.CommentEvent(commentNumInt, videoPosition));
                            EventBus2.post(new EventMessages.CommentCountUpdateEvent(commentNumInt, videoPosition));
                            commentNum = commentNumInt;
                            if (commentCountListener != null) {
                                commentCountListener.onCommentCountChanged(commentNum, videoPosition);
                            }
                        }
                        // The header is rewritten with the plain count and no W+ formatting, even
                        // when the post did not change the count.
                        mTvCommentNum.setText(commentNum + "条评论");
                    } else {
                        //回复评论刷新指定位置
                        commentAdapter.getData().get(clickedPosition).setUserCommentLogSecondLevelDTOList(((VedioCommentListBean.ListEntity) result).getUserCommentLogSecondLevelDTOList());
                        // The row at clickedPosition has just had its reply list replaced by the
                        // one in the server result. Notifying it makes convert rebuild its reply
                        // views.
                        commentAdapter.notifyItemChanged(clickedPosition, "222");
                    }
                    // Only sheets opened by "videoId" broadcast the posted event.
                    if (!StringUtils.isEmpty(fromVideoId)) {
                        EventBus2.post(new EventMessages.CommentPostedEvent());
                    }
                }
                // After any success, including a result that is not a ListEntity, the reply target
                // is cleared and the default hint comes back.
                replyCommentId = "";
                mEdtComment.setHint("说点什么吧~");
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // Errors clear the reply target as well, so a failed reply does not silently carry
                // over to the next send.
                replyCommentId = "";
                mEdtComment.setHint("说点什么吧~");
            }
        }, true);
    }

    /**
     * Read only after a successful top-level post made while the count is below 10000, so it can
     * be set at any time before that.
     */
    public void setCommentCountListener(CommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }

    /**
     * Binds one top-level comment per row: avatar, name, date, like state and count, text, and the
     * flattened replies with optional folding.
     */
    class CommentAdapter extends BaseQuickAdapter<VedioCommentListBean.ListEntity, BaseViewHolder> {
        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final VedioCommentListBean.ListEntity item) {
            CircleImageView avatarImg = holder.getView(R.id.iv_avatar);
            GlideHelper.getInstance().loadImage(getActivity(), item.getHeadImg(), avatarImg, R.mipmap.ic_unlogin_avatar);

            holder.setText(R.id.tv_name, item.getUserName());
            // A createTime longer than 10 characters is read by fixed offsets. The month is taken
            // from 5–7 without its leading zero, and the day from 8–10. For a value shaped
            // yyyy-MM-dd HH:mm with month 03 and day 07, the result is 3月07日. Shorter strings are
            // shown as they are.
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                if (item.getCreateTime().length() > 10) {
                    String time = item.getCreateTime().substring(5, 7);
                    holder.setText(R.id.tv_date, (time.substring(0, 1).equals("0") ? item.getCreateTime().substring(6, 7) : time) + "月" + item.getCreateTime().substring(8, 10) + "日");
                } else {
                    holder.setText(R.id.tv_date, "" + item.getCreateTime());
                }
            } else {
                holder.setText(R.id.tv_date, "");
            }

            final ImageView praiseImg = holder.getView(R.id.iv_praise);

            // "Y" shows the filled heart and any other non-empty value shows the empty heart. An
            // empty value leaves the image unchanged.
            if (!TextUtils.isEmpty(item.getIsLike())) {
                if (item.getIsLike().equals("Y")) {
                    praiseImg.setImageResource(R.mipmap.ic_vedio_comment_heart);
                } else {
                    praiseImg.setImageResource(R.mipmap.ic_vedio_comment_noheart);
                }
            }

            // The click reads the data at the current layout position, not the captured item, so
            // it sees like updates made by toggleLike. An empty isLike ignores the click. A liked
            // comment sends "取消点赞", otherwise "点赞".
            praiseImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    if (!TextUtils.isEmpty(commentAdapter.getData().get(position).getIsLike())) {
                        String action = commentAdapter.getData().get(position).getIsLike().equals("Y") ?
                                "取消点赞" : "点赞";
                        toggleLike(action, position, item);
                    }
                }
            });

            // An empty count is shown as 0 and also written back to the item. Later, toggleLike
            // finds a numeric value there.
            if (TextUtils.isEmpty(item.getLikeCount())) {
                holder.setText(R.id.tv_praise_num, "0");
                item.setLikeCount("0");
            } else {
                // Above 10000, the same ten-thousands format as the header is used, with a "W+"
                // suffix.
                if (Long.valueOf(item.getLikeCount()) > 10000) {
                    holder.setText(R.id.tv_praise_num, SysUtils.getTwoPoint(Long.valueOf(item.getLikeCount()) / 10000L) + "W+");
                } else {
                    holder.setText(R.id.tv_praise_num, item.getLikeCount());
                }
            }


            holder.setText(R.id.tv_comment, item.getCommentContent());
            // Registering these children sends their clicks to the adapter's onItemChildClick
            // handler.
            holder.addOnClickListener(R.id.iv_avatar)
                    .addOnClickListener(R.id.tv_name)
                    .addOnClickListener(R.id.tv_comment);

            final TextView tvExpand = holder.getView(R.id.tv_expand);
            final LinearLayout rl = holder.getView(R.id.ll_reply);
            // The reply container is cleared before it is rebuilt, because a recycled holder still
            // holds the previous row's reply views.
            rl.removeAllViews();

            // First-level replies are labelled against this comment's author. Deeper levels come
            // from addReplyViews and land in the same container.
            if (item.getUserCommentLogSecondLevelDTOList() != null && item.getUserCommentLogSecondLevelDTOList().size() > 0) {
                for (int i = 0; i < item.getUserCommentLogSecondLevelDTOList().size(); i++) {
                    UserCommentLogSecondLevelDTOListEntity firstEntity = item.getUserCommentLogSecondLevelDTOList().get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_reply_content, null);
                    LinearLayout llSubReply = (LinearLayout) view.findViewById(R.id.ll_sub_reply);
                    bindReplyClick(holder, llSubReply, firstEntity);

                    TextView tvNickName = (TextView) view.findViewById(R.id.tv_reply_nickname);
                    TextView tvContent = (TextView) view.findViewById(R.id.tv_reply_content);
                    UserCommentLogSecondLevelDTOListEntity secondEntity = item.getUserCommentLogSecondLevelDTOList().get(i);
                    tvNickName.setText(secondEntity.getUserName() + "\"回复了\"" + item.getUserName());
                    tvContent.setText(secondEntity.getCommentContent());
                    rl.addView(view);
                    if (secondEntity.getUserCommentLogSecondLevelDTOList() != null && secondEntity.getUserCommentLogSecondLevelDTOList().size() > 0) {
                        addReplyViews(holder, secondEntity, rl);
                    }
                }

            }
            // Folding applies only while nothing has been posted. With more than 3 reply rows,
            // rows from index 3 on are hidden and isExpand is reset to false on each bind. For
            // example, 5 rows hide indices 3 and 4.
            if (!commentChanged) {
                if (rl.getChildCount() > 3) {
                    tvExpand.setVisibility(View.VISIBLE);
                    tvExpand.setText("查看更多回复");
                    item.isExpand = false;
                    for (int i = 3; i < rl.getChildCount(); i++) {
                        rl.getChildAt(i).setVisibility(View.GONE);
                    }
                    // Each tap flips isExpand and shows or hides the same rows from index 3,
                    // switching the button text to match.
                    tvExpand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            item.isExpand = !item.isExpand;
                            if (item.isExpand) {
                                tvExpand.setText("收缩");
                                for (int i = 3; i < rl.getChildCount(); i++) {
                                    rl.getChildAt(i).setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvExpand.setText("查看更多回复");
                                for (int i = 3; i < rl.getChildCount(); i++) {
                                    rl.getChildAt(i).setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            } else {
                // After a post, every reply row stays visible and the button is hidden.
                tvExpand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 【点赞】点赞事件
     */
    private void toggleLike(final String action, final int position, final VedioCommentListBean.ListEntity entity) {
        // Sends a like or unlike for this comment id with type "COMMENT". A String result updates
        // the row at the position captured at click time. The count changes only below 10000. For
        // example, liking at "9999" gives "10000", and unliking at "10000" leaves it the same.
        RxHelper.toSubscribe(commentApi.toggleLike(entity.getCommentId(), "COMMENT", action), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                if (result instanceof String) {
                    if (action.equals("点赞")) {
                        commentAdapter.getData().get(position).setIsLike("Y");
                        if (!TextUtils.isEmpty(commentAdapter.getData().get(position).getLikeCount()) && Long.valueOf(commentAdapter.getData().get(position).getLikeCount()) < 10000)
                            commentAdapter.getData().get(position).setLikeCount(String.valueOf(Integer.valueOf(commentAdapter.getData().get(position).getLikeCount()) + 1));
                        // The strings passed here are change payloads for notifyItemChanged.
                        commentAdapter.notifyItemChanged(position, "11");
                        Toast.makeText(getContext(), "点赞成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        commentAdapter.getData().get(position).setIsLike("N");
                        if (!TextUtils.isEmpty(commentAdapter.getData().get(position).getLikeCount()) && Long.valueOf(commentAdapter.getData().get(position).getLikeCount()) < 10000)
                            commentAdapter.getData().get(position).setLikeCount(String.valueOf(Integer.valueOf(commentAdapter.getData().get(position).getLikeCount()) - 1));
                        commentAdapter.notifyItemChanged(position, "12");
                        Toast.makeText(getContext(), "取消点赞成功！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The server message "detail is null" counts as success and gets the same updates as
                // _onNext. Any other error falls through to the default handling and leaves the
                // like state unchanged.
                if (message.equals("detail is null")) {
                    if (action.equals("点赞")) {
                        commentAdapter.getData().get(position).setIsLike("Y");
                        if (!TextUtils.isEmpty(commentAdapter.getData().get(position).getLikeCount()) && Long.valueOf(commentAdapter.getData().get(position).getLikeCount()) < 10000)
                            commentAdapter.getData().get(position).setLikeCount(String.valueOf(Integer.valueOf(commentAdapter.getData().get(position).getLikeCount()) + 1));
                        commentAdapter.notifyItemChanged(position, "11");
                        Toast.makeText(getContext(), "点赞成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        commentAdapter.getData().get(position).setIsLike("N");
                        if (!TextUtils.isEmpty(commentAdapter.getData().get(position).getLikeCount()) && Long.valueOf(commentAdapter.getData().get(position).getLikeCount()) < 10000)
                            commentAdapter.getData().get(position).setLikeCount(String.valueOf(Integer.valueOf(commentAdapter.getData().get(position).getLikeCount()) - 1));
                        commentAdapter.notifyItemChanged(position, "12");
                        Toast.makeText(getContext(), "取消点赞成功！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentChanged = false;
    }
}
