/*
 * Shows one video comment in a bottom sheet and lets the user reply to it. The sheet reads the
 * comment from the "bean" argument and fills the author's avatar, "@" name, date and text. It
 * copies the comment's busId and commentId into fields that sendComment later passes to the
 * loader. Pressing Enter in the input box hides the keyboard and publishes the trimmed text as a
 * reply. The sheet closes after a successful reply or any error.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.bean.video.VedioCommentListBean;
import com.calnelia.dcw.bean.video.VideoMessageBean;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.ToastUtils;

/**
 * Binding needs onCreateView to run before onViewCreated, because the listeners and text setters
 * use the bound views.
 */
public class VedioReplyMessageFragment extends BottomSheetDialogFragment {


    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.edt_comment)
    EditText mEdtComment;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    /**
     * Created in onViewCreated, so sendComment only works after the view exists.
     */
    VideoMusicLoader commentService;
    /**
     * The comment being replied to, taken from the "bean" argument; its getters are called without
     * a null check.
     */
    VideoMessageBean.ListEntity message;

    /**
     * Both IDs start empty and are replaced from the comment in onViewCreated, so every reply
     * targets the shown comment.
     */
    String busId = "";
    String emptyText = "";
    String commentId = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context the transparent style can't be applied, so the default dialog is
        // returned.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_reply_message, container, false);
        ButterKnife.bind(this, v);
        // Height is two-thirds of the screen, and the integer division runs first: a 1920 px
        // screen gives 1920 / 3 = 640, then 640 * 2 = 1280.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 3 * 2));
        // ADJUST_NOTHING is set on both the activity and dialog windows, so the keyboard overlays
        // the sheet and does not resize or pan it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        WindowManager.LayoutParams Params = getDialog().getWindow().getAttributes();

        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        getDialog().getWindow().setAttributes(Params);

        Params.alpha = 0.8f;

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        message = (VideoMessageBean.ListEntity) getArguments().getSerializable("bean");

        GlideHelper.getInstance().loadImage(getActivity(), message.getUserImg(), mIvAvatar, R.mipmap.ic_unlogin_avatar);
        if (!TextUtils.isEmpty(message.getNickName())) {
            mTvName.setText("@" + message.getNickName());
        }
        if (!TextUtils.isEmpty(message.getCreateTime())) {
            // createTime must hold a numeric millisecond value; Long.valueOf throws
            // NumberFormatException on any other non-empty text.
            mTvDate.setText(DateHelper.formatDateToMD(Long.valueOf(message.getCreateTime())));
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            mTvComment.setText(message.getContent());
        }
        if (message != null) {
            if (!TextUtils.isEmpty(message.getNickName())) {
                // Puts the replied-to name in the hint; the fixed default hint is used when there
                // is no name.
                mEdtComment.setHint("@" + message.getNickName());
            } else {
                mEdtComment.setHint("回复点好听的吧~");
            }
        } else {
            mEdtComment.setHint("回复点好听的吧~");
        }
        busId = message.getBusId();
        commentId = message.getCommentId();
        commentService = new VideoMusicLoader();
        initListeners();

    }


    private void initListeners() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mEdtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled and consumed; key-up and other keys
                // go on to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive(v)) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Whitespace-only input trims to empty and shows a toast instead of sending.
                    String comment = mEdtComment.getText().toString().trim();
                    if (TextUtils.isEmpty(comment)) {
                        Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    } else {
                        sendComment(comment);

                    }
                    return true;
                }
                return false;
            }
        });

    }


    private void sendComment(String comment) {
        // Publishes with type "COMMENT", the comment's busId and commentId; the true flag is
        // passed on to RxHelper with the LoadingSubscriber.
        RxHelper.toSubscribe(commentService.publishComment(busId, "COMMENT", comment, commentId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                // Only a VedioCommentListBean.ListEntity result counts as success; any other
                // result leaves the sheet open with no message.
                if (t instanceof VedioCommentListBean.ListEntity) {
                    ToastUtils.showNormalShort(getActivity(), "回复成功");
                    dismiss();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // Code "103" gets its own toast instead of the default error handling.
                if (messageCode.equals("103")) {
                    ToastUtils.showNormalShort(getActivity(), "评论功能升级中");
                } else {
                    super._onError(message, messageCode, isShow);
                }
                // Runs after both branches, so the sheet closes on every error, whatever its code.
                dismiss();
            }
        }, true);
    }

}
