/*
 * Shows a video's comments in a bottom sheet, page by page, and lets the user post top-level
 * comments, reply to comments and like or unlike them. onViewCreated reads the arguments, builds
 * the adapter, registers the listeners and loads page 1. Load-more raises pageNum, and
 * showComments either replaces or appends the rows. Tapping the input or a comment sets the shared
 * replyToCommentId and replyPosition and then opens CommentDialogFragment. Its send callback goes
 * through sendComment, and every reply or error resets that shared state. On dismiss, the count
 * shown in the header is parsed back out and reported to the registered listener.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.bean.video.PraiseItem;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VedioCommentListBean;
import com.calnelia.dcw.view.main.point.emotionkeyboard.EmotionSpanBuilder;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Expects arguments "position" and "commentNum", plus either a serialized "bean" or a plain
 * "videoId" string. The two keys are checked in that order.
 */
public class VideoCommentFragment extends BottomSheetDialogFragment {
    public static final int REQUEST_CODE = 1000;
    List<PraiseItem> praiseItems;
    /**
     * 视频在列表中的位置
     */
    int position;
    /**
     * 视频Id
     */
    private String videoId;
    /**
     * 视频Type
     */
    private String videoType;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_comment)
    TextView mEdtComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_emotion)
    ImageView ivEmotion;
    /**
     * Created in onViewCreated. It serves the list loads, the comment publishing and the like
     * toggles.
     */
    VideoMusicLoader commentRepository;
    CommentAdapter commentAdapter;
    /**
     * Adapter index of the top-level comment row being replied to. A successful reply replaces
     * that row's reply list.
     */
    int replyPosition;
    /**
     * An empty value means the next post is a top-level comment; a comment id means it is a reply
     * to that comment. sendComment resets it to empty on both success and error.
     */
    String replyToCommentId = "";
    /**
     * A page shorter than this size ends load-more (see showComments).
     */
    int pageSize = 10;
    /**
     * Page numbers start at 1. Load-more increments the number before the request, and a failed
     * load-more decrements it again, so a retry asks for the same page.
     */
    int pageNum = 1;
    boolean isLoading = false;
    /**
     * Taken from the server total and then raised locally after each top-level post, but only
     * while it is below 10000.
     */
    int totalCount;
    /**
     * Starts from the "commentNum" argument, with "0" when that is empty. After a post it supplies
     * the number shown in the header.
     */
    String commentCount = "0";
    /**
     * Once true, bindItem no longer collapses replies beyond the first two. onDestroy resets it.
     */
    boolean hasCommented = false;
    ShortVideoDTOEntity video;
    /**
     * bindItem overwrites this with the user name of each row it binds, so it holds the name of
     * the most recently bound row. addReplies compares against it.
     */
    String currentUserName = "";
    CommentCountListener countListener;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set to "1" only when the fragment is opened with a "videoId" argument. A non-empty value
     * makes a successful post also publish CommentPostedEvent.
     */
    private String source;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the default dialog when no context is attached.
        if (null == getContext()) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentCommentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_video_comment, container, false);
        ButterKnife.bind(this, view);
        // Fixes the sheet height at two thirds of the screen using integer math. For a 1920 px
        // screen this gives 1920 / 3 * 2 = 1280; for 1000 px it gives 333 * 2 = 666.
        view.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 3 * 2));
        // ADJUST_NOTHING on both the activity window and the dialog window keeps the keyboard from
        // resizing or panning the sheet.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The arguments bundle must be present, because every read here dereferences it.
        position = getArguments().getInt("position");
        commentCount = getArguments().getString("commentNum");
        if (TextUtils.isEmpty(commentCount)) {
            commentCount = "0";
        }
        Bundle bundle = getArguments();
        // "bean" takes precedence over "videoId". If "bean" is present but deserializes to null,
        // videoId and videoType stay null.
        if (bundle.containsKey("bean")) {
            video = (ShortVideoDTOEntity) (getArguments().getSerializable("bean"));
            if (null != video) {
                videoId = video.getId();
                videoType = "VIDEO";
            }
        } else if (bundle.containsKey("videoId")) {
            videoId = bundle.getString("videoId");
            videoType = "VIDEO";
            source = "1";
        }

        commentRepository = new VideoMusicLoader();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter(R.layout.item_vedio_comment_new);
        mRecyclerView.setAdapter(commentAdapter);
        // Listeners, including the load-more listener, are attached before the first page is
        // requested.
        setListeners();
        loadComments();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Removes the dimming behind the dialog.
        lp.dimAmount = 0f;
        window.setAttributes(lp);

        // Looks up the design-library sheet container and forces it to the expanded state, so the
        // sheet opens at its full height.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * 请求评论列表
     */
    private void loadComments() {
        // Requests the page given by the current pageNum and pageSize. Results are handled only
        // when they are a VedioCommentListBean.
        RxHelper.toSubscribe(commentRepository.loadComments(videoId, videoType, pageSize, pageNum), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object bean) {
                if (bean instanceof VedioCommentListBean) {
                    showComments((VedioCommentListBean) bean);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more failures are rolled back. The page number returns to its previous
                // value and the adapter is told that load-more failed. A failure on page 1 leaves
                // the list as it was.
                if (pageNum > 1) {
                    pageNum--;
                    commentAdapter.loadMoreFail();
                }
            }
        }, true);
    }

    /**
     * 显示评论列表
     *
     * @param bean
     */
    private void showComments(VedioCommentListBean bean) {
        // Clears the adapter's loading-more state before the new rows arrive.
        commentAdapter.loadMoreComplete();
        if (bean != null) {
            // Totals above 10000 are shown in units of 10000 with a "W+" suffix. The division is
            // done on longs, so a total of 25000 reaches getTwoPoint as 2.
            if (Long.valueOf(bean.getTotal()) > 10000) {
                mTvCommentNum.setText("共" + SysUtils.getTwoPoint(Long.valueOf(bean.getTotal()) / 10000) + "W+条评论");
            } else {
                mTvCommentNum.setText("共" + bean.getTotal() + "条评论");
            }
            totalCount = bean.getTotal();
        }

        // A page without a list leaves the adapter untouched. The header has still been updated.
        if (bean.list == null) {
            return;
        }
        // Page 1 replaces the data, which also happens on the first load. Later pages append.
        if (pageNum == 1) {
            commentAdapter.setNewData(bean.list);
        } else {
            commentAdapter.addData(bean.list);
        }
        // A short page ends load-more. With pageSize 10, a page of 7 rows stops any further
        // requests.
        if (bean.list.size() < pageSize) {
            commentAdapter.loadMoreEnd();
        }
    }

    /**
     * Tapping a nested reply targets that reply's comment id, but records the layout position of
     * the enclosing top-level row. The server's reply list for that row then replaces the row's
     * reply data in sendComment.
     */
    private void bindSubReplyClick(final BaseViewHolder baseViewHolder, LinearLayout ll_reply, final VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity bean) {
        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyPosition = baseViewHolder.getLayoutPosition();
                replyToCommentId = bean.getCommentId();
                String nickName = "@" + bean.getUserName();
                mEdtComment.setHint(nickName);
                showCommentDialog(nickName, false);
            }
        });
    }

    private void addReplies(BaseViewHolder baseViewHolder, VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity item, LinearLayout layout) {
        if (item.getUserCommentLogSecondLevelDTOList() == null || item.getUserCommentLogSecondLevelDTOList().size() <= 0) {
            return;
        }
        List<VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity> list = item.getUserCommentLogSecondLevelDTOList();
        for (int i = 0; i < list.size(); i++) {
            VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity reply = list.get(i);
            // Each reply line is inflated without a parent and then added to the layout passed in.
            View replyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_reply_content_new, null);
            LinearLayout ll_reply = (LinearLayout) replyView.findViewById(R.id.ll_sub_reply);
            bindSubReplyClick(baseViewHolder, ll_reply, reply);
            TextView tv_reply_nickname = (TextView) replyView.findViewById(R.id.tv_reply_nickname);
            TextView tv_reply_content = (TextView) replyView.findViewById(R.id.tv_reply_content);
            VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity entity = list.get(i);
            String nickname = entity.getUserName() + "@" + item.getUserName() + "：" + entity.getCommentContent();
            // When the parent name equals the most recently bound row's user name, the "@parent"
            // part is left out and no colour is applied.
            if (currentUserName.equals(item.getUserName())) {
                tv_reply_nickname.setText(entity.getUserName() + "：" + entity.getCommentContent());
            } else {
                int length = TextUtils.isEmpty(entity.getUserName()) ? 0 : entity.getUserName().length();
                SpannableString spanString = new SpannableString(nickname);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#734BD8"));
                spanString.setSpan(span, length, nickname.indexOf("：") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_reply_nickname.setText(spanString);
            }
            layout.addView(replyView);
            // Recurses into deeper levels, appending them to the same layout right after this
            // reply.
            if (entity.getUserCommentLogSecondLevelDTOList() != null && entity.getUserCommentLogSecondLevelDTOList().size() > 0) {
                addReplies(baseViewHolder, entity, layout);
            }
        }

    }

    private void setListeners() {
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises the page before loading. loadComments' onError lowers it again if the
                // request fails.
                pageNum++;
                loadComments();
            }
        }, mRecyclerView);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCommentFragment.this.dismiss();
            }
        });
        mEdtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input always starts a top-level comment, dropping any pending reply
                // target.
                replyToCommentId = "";
                mEdtComment.setHint("走心评论，你狠不错(⊙o⊙)哦");
                showCommentDialog("走心评论，你狠不错(⊙o⊙)哦", false);
            }
        });
        // Same as tapping the input, but the dialog opens with its emotion panel.
        ivEmotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyToCommentId = "";
                mEdtComment.setHint("走心评论，你狠不错(⊙o⊙)哦");
                showCommentDialog("走心评论，你狠不错(⊙o⊙)哦", true);
            }
        });
        // Avatar, name and comment text of a top-level row are registered as child-click views in
        // bindItem. Tapping any of them makes the next post a reply to that comment.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                replyPosition = position;
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_name:
                    case R.id.tv_comment:
                        VedioCommentListBean.ListEntity entity = (VedioCommentListBean.ListEntity) adapter.getData().get(position);
                        replyToCommentId = entity.getCommentId();
                        String nickName = "@" + entity.getUserName();
                        mEdtComment.setHint(nickName);
                        showCommentDialog(nickName, false);
                        break;
                }
            }
        });
        // Sends whatever text is currently in the input. Empty text only shows a toast.
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mEdtComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendComment(comment);
            }
        });
    }

    /**
     * Opens the editing dialog with the current draft, the hint and the emotion flag. The listener
     * is attached after show(). It keeps mEdtComment in sync with the draft, and its onSend relies
     * on the replyToCommentId the caller has just set.
     */
    private void showCommentDialog(String hint, boolean isEmotion) {
        CommentDialogFragment commentDialog = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", mEdtComment.getText().toString());
        bundle.putString("hint", hint);
        bundle.putBoolean("isEmotion", isEmotion);
        commentDialog.setArguments(bundle);
        commentDialog.show(getActivity().getFragmentManager(), "VideoSubCommentDialogFragment");
        commentDialog.setListener(new CommentDialogFragment.CommentListener() {
            @Override
            public void onSend(String comment) {
                sendComment(comment);
            }

            @Override
            public String getDraft() {
                return mEdtComment.getText().toString();
            }

            @Override
            public void onDraftChanged(String draft) {
                mEdtComment.setText(draft);
            }
        });
    }

    /**
     * Only result code 2000 for REQUEST_CODE is handled, and it needs a non-null Intent. The
     * returned text is put back into the input as an emotion spannable. It is sent only when it is
     * non-empty and "isSend" is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2000 && requestCode == REQUEST_CODE) {
            String comment = data.getStringExtra("comment");
            boolean isSend = data.getBooleanExtra("isSend", false);
            SpannableString spannableString = EmotionSpanBuilder.buildEmotionSpannable(1, getActivity(), mEdtComment, comment);
            mEdtComment.setText(spannableString);
            if (!TextUtils.isEmpty(comment) && isSend) {
                sendComment(comment);
            }
        }
    }

    private void sendComment(String comment) {
        // Without stored user info under this key, the user is routed to the login screen and
        // nothing is sent.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            RxHelper.toSubscribe(commentRepository.publishComment(videoId, videoType, comment, replyToCommentId), new LoadingSubscriber<Object>(getActivity()) {
                @Override
                protected void _onNext(Object bean) {
                    // Once a post succeeds, later binds show every reply line instead of
                    // collapsing them.
                    hasCommented = true;
                    mEdtComment.setText("");
                    DailyTaskManager.onEvent(1, "COMMENT_VIDEO");
                    if (bean instanceof VedioCommentListBean.ListEntity) {
                        // An empty replyToCommentId means a top-level post: the returned entity is
                        // inserted at index 0 and the list scrolls to the top. Otherwise the row
                        // at replyPosition takes the reply list returned by the server and is
                        // rebound with a payload.
                        if (TextUtils.isEmpty(replyToCommentId)) {
                            commentAdapter.getData().add(0, (VedioCommentListBean.ListEntity) bean);
                            commentAdapter.notifyDataSetChanged();
                            mRecyclerView.smoothScrollToPosition(0);
                            // The count is advanced locally only below 10000, where the header
                            // shows exact numbers. From 9, the value "10" is posted in three
                            // events with the video's list position, and the header becomes
                            // "共10条评论". At 10000 or more, the header is rewritten with the
                            // unchanged commentCount.
                            if (Long.valueOf(totalCount) < 10000) {
                                String comments = String.valueOf(Long.valueOf(totalCount) + 1);
                                EventBus2.post(new EventMessages.CommentCountEvent(comments, position));
                                EventBus2.post(new EventMessages.CommentEvent(comments, position));
                                EventBus2.post(new EventMessages.CommentCountUpdateEvent(comments, position));
                                commentCount = comments;
                                totalCount++;
                            }
                            mTvCommentNum.setText("共" + commentCount + "条评论");
                        } else {
                            ((VedioCommentListBean.ListEntity) commentAdapter.getData().get(replyPosition)).setUserCommentLogSecondLevelDTOList(((VedioCommentListBean.ListEntity) bean).getUserCommentLogSecondLevelDTOList());
                            commentAdapter.notifyItemChanged(replyPosition, "222");
                        }
                        // Set only when the fragment was opened with a "videoId" argument.
                        if (!StringUtils.isEmpty(source)) {
                            EventBus2.post(new EventMessages.CommentPostedEvent());
                        }
                    }
                    // Whatever type the response has, the reply target and the hint return to the
                    // top-level state.
                    replyToCommentId = "";
                    mEdtComment.setHint("走心评论，你狠不错(⊙o⊙)哦");
                }

                @Override
                protected void _onError(String message, String messageCode, boolean isShow) {
                    super._onError(message, messageCode, isShow);
                    // A failed post also clears the reply target, so the next send is a top-level
                    // comment unless a comment is tapped again.
                    replyToCommentId = "";
                    mEdtComment.setHint("走心评论，你狠不错(⊙o⊙)哦");
                }
            }, true);
        }
    }

    /**
     * Reports the count by parsing the header text "共N条评论": the part between index 1 and the first
     * "条". "共25条评论" yields "25". An abbreviated header passes through whatever sits between those
     * two points.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != countListener) {
            String comments = mTvCommentNum.getText().toString();
            // The checks make sure that at least one character lies between the prefix and "条"
            // before the substring is taken.
            if (!TextUtils.isEmpty(comments) && comments.length() > 2 && comments.indexOf("条") > 1) {
                countListener.onCountChanged(comments.substring(1, comments.indexOf("条")), position);
            }
        }
    }

    public void setCommentCountListener(CommentCountListener listener) {
        this.countListener = listener;
    }

    /**
     * Receives the displayed count string and the video's list position when the sheet is
     * dismissed.
     */
    public interface CommentCountListener {
        void onCountChanged(String count, int position);
    }

    /**
     * A raw-typed adapter. Every item is treated as a VedioCommentListBean.ListEntity.
     */
    class CommentAdapter extends BaseQuickAdapter {

        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (VedioCommentListBean.ListEntity) item);
        }

        protected void bindItem(final BaseViewHolder holder, final VedioCommentListBean.ListEntity item) {
            CircleImageView circleImageView = holder.getView(R.id.iv_avatar);
            GlideHelper.getInstance().loadImage(getActivity(), item.getHeadImg(), circleImageView, R.mipmap.ic_unlogin_avatar);
            holder.setText(R.id.tv_name, item.getUserName());
            // Updated for each bound row. addReplies reads it to decide whether to colour the
            // nested reply lines.
            currentUserName = item.getUserName();
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // Times longer than 10 characters are shortened to characters 5 to 9. For
                // "yyyy-MM-dd HH:mm" this leaves "MM-dd". Shorter values are shown as they are.
                if (item.getCreateTime().length() > 10) {
                    holder.setText(R.id.tv_date, item.getCreateTime().substring(5, 10));
                } else {
                    holder.setText(R.id.tv_date, "" + item.getCreateTime());
                }
            } else {
                holder.setText(R.id.tv_date, "");
            }
            ImageView iv_praise = holder.getView(R.id.iv_praise);
            // An empty isLike leaves whatever icon the recycled view already had.
            if (!TextUtils.isEmpty(item.getIsLike())) {
                if (item.getIsLike().equals("Y")) {
                    iv_praise.setImageResource(R.mipmap.ic_comment_praise);
                } else {
                    iv_praise.setImageResource(R.mipmap.ic_comment_nopraise);
                }
            }
            // Reads the row's current position and like state from the adapter data at click time,
            // not at bind time. The label "取消点赞" means unlike and "点赞" means like; updateLikeState
            // later compares against "点赞".
            iv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (!TextUtils.isEmpty(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getIsLike())) {
                        String operationType = ((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getIsLike().equals("Y") ? "取消点赞" : "点赞";
                        toggleLike(operationType, position, item);
                    }
                }
            });
            // An empty count is also written back as "0", so updateLikeState can parse it.
            if (TextUtils.isEmpty(item.getLikeCount())) {
                holder.setText(R.id.tv_praise_num, "0");
                item.setLikeCount("0");
            } else if (Long.valueOf(item.getLikeCount()) > 10000) {
                // Uses float division, unlike the header. A count of 15000 reaches getTwoPoint as
                // 1.5.
                holder.setText(R.id.tv_praise_num, SysUtils.getTwoPoint(Long.valueOf(item.getLikeCount()) / 10000f) + "W+");
            } else {
                holder.setText(R.id.tv_praise_num, item.getLikeCount());
            }
            TextView textView = holder.getView(R.id.tv_comment);
            holder.setText(R.id.tv_comment, EmotionSpanBuilder.buildEmotionSpannable(1, mContext, textView, item.getCommentContent()));
            // These registrations are what trigger the item child click listener set up in
            // setListeners.
            holder.addOnClickListener(R.id.iv_avatar).addOnClickListener(R.id.tv_name).addOnClickListener(R.id.tv_comment);
            final TextView tv_expand = holder.getView(R.id.tv_expand);
            final LinearLayout ll_reply = holder.getView(R.id.ll_reply);
            // Rows are recycled, so reply lines left over from an earlier bind are removed first.
            ll_reply.removeAllViews();
            // Direct replies are shown as "name：content" without colouring. Deeper levels are
            // appended after each one by addReplies.
            if (item.getUserCommentLogSecondLevelDTOList() != null && item.getUserCommentLogSecondLevelDTOList().size() > 0) {
                ll_reply.setVisibility(View.VISIBLE);
                for (int i = 0; i < item.getUserCommentLogSecondLevelDTOList().size(); i++) {
                    VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity reply = item.getUserCommentLogSecondLevelDTOList().get(i);
                    View replyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_reply_content_new, null);
                    LinearLayout ll_sub_reply = (LinearLayout) replyView.findViewById(R.id.ll_sub_reply);
                    bindSubReplyClick(holder, ll_sub_reply, reply);
                    TextView tv_reply_nickname = (TextView) replyView.findViewById(R.id.tv_reply_nickname);
                    TextView tv_reply_content = (TextView) replyView.findViewById(R.id.tv_reply_content);
                    VedioCommentListBean.ListEntity.UserCommentLogSecondLevelDTOListEntity entity = item.getUserCommentLogSecondLevelDTOList().get(i);
                    tv_reply_nickname.setText(entity.getUserName() + "：" + entity.getCommentContent());
                    ll_reply.addView(replyView);
                    if (entity.getUserCommentLogSecondLevelDTOList() != null && entity.getUserCommentLogSecondLevelDTOList().size() > 0) {
                        addReplies(holder, entity, ll_reply);
                    }
                }
            } else {
                ll_reply.setVisibility(View.GONE);
            }

            if (!hasCommented) {
                if (ll_reply.getChildCount() > 2) {
                    tv_expand.setVisibility(View.VISIBLE);
                    tv_expand.setText("查看" + ll_reply.getChildCount() + "条回复");
                    // Every bind resets the row to collapsed, so a rebound row loses an earlier
                    // expansion.
                    item.isExpand = false;
                    for (int i = 2; i < ll_reply.getChildCount(); i++) {
                        ll_reply.getChildAt(i).setVisibility(View.GONE);
                    }
                    tv_expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles between showing every line with the label "收起" and hiding
                            // everything after the first two.
                            item.isExpand = !item.isExpand;
                            if (item.isExpand) {
                                tv_expand.setText("收起");
                                for (int i = 2; i < ll_reply.getChildCount(); i++) {
                                    ll_reply.getChildAt(i).setVisibility(View.VISIBLE);
                                }
                            } else {
                                tv_expand.setText("查看" + ll_reply.getChildCount() + "条回复");
                                for (int i = 2; i < ll_reply.getChildCount(); i++) {
                                    ll_reply.getChildAt(i).setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    tv_expand.setVisibility(View.GONE);
                }
            } else {
                tv_expand.setVisibility(View.GONE);
            }
        }
    }

    private void ignore(String text) {
    }

    /**
     * 请求点赞/取消点赞，对应id 是评论id
     *
     * @param operationType
     * @param position
     * @param bean
     */
    private void toggleLike(final String operationType, final int position, VedioCommentListBean.ListEntity bean) {
        // Likes or unlikes target the comment id, with the type "COMMENT".
        RxHelper.toSubscribe(commentRepository.toggleLike(bean.getCommentId(), "COMMENT", operationType), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object bean) {
                // Only a String result counts as success.
                if (bean instanceof String) {
                    updateLikeState(operationType, position);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The error message "detail is null" is treated as success, and the local state is
                // updated anyway.
                if (message.equals("detail is null")) {
                    updateLikeState(operationType, position);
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

    /**
     * Sets isLike to "Y" or "N" and moves the count up or down by one. The count is changed only
     * when it is non-empty and below 10000, where exact numbers are displayed: "9" becomes "10" on
     * a like. The row is then rebound with a payload and a toast is shown.
     */
    private void updateLikeState(String operationType, int position) {
        if (operationType.equals("点赞")) {
            ((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).setIsLike("Y");
            if (!TextUtils.isEmpty(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getLikeCount()) && Long.valueOf(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getLikeCount()) < 10000) {
                ((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).setLikeCount(String.valueOf(Integer.valueOf(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getLikeCount()) + 1));
            }
            commentAdapter.notifyItemChanged(position, "11");
            Toast.makeText(getContext(), "点赞成功！", Toast.LENGTH_SHORT).show();
        } else {
            ((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).setIsLike("N");
            if (!TextUtils.isEmpty(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getLikeCount()) && Long.valueOf(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getLikeCount()) < 10000) {
                ((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).setLikeCount(String.valueOf(Integer.valueOf(((VedioCommentListBean.ListEntity) commentAdapter.getData().get(position)).getLikeCount()) - 1));
            }
            commentAdapter.notifyItemChanged(position, "12");
            Toast.makeText(getContext(), "取消点赞成功！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The posted flag resets when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hasCommented = false;
    }
}
