/*
 * Report screen for a short video or a live stream. The toolbar's "提交" button checks that a reason
 * was typed, then sends it with busId to the live or the content report request, chosen by
 * jumpType. Both a normal response and one special error pair count as success: either shows a
 * toast and goes back. A text watcher keeps the reason at most maxLength characters by trimming
 * only the overflow of the latest edit.
 */
package com.calnelia.dcw.view.main.point;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import rx.Observable;

/**
 * 短视频和直播举报
 *
 */

@Route(path = "/report/ReportFragment")
public class VideoReportFragment extends BaseNoLazyFragment {
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.tv_num_limit)
    TextView mTvNumLimit;
    @BindView(R.id.edt_reason)
    EditText mEdtReason;
    @BindView(R.id.iv_upload)
    ImageView mIvUpload;
    @Autowired(name = "busId")
    String busId;
    @Autowired(name = "jumpType")
    String jumpType;
    /**
     * Character limit for the reason, shown in mTvNumLimit as "current/200".
     */
    int maxLength = 200;
    VideoMusicLoader videoService;
    /**
     * Where the latest edit began, saved in onTextChanged so afterTextChanged can find the
     * inserted text.
     */
    int cursorStart = 0;
    /**
     * Length just before the latest edit, saved in beforeTextChanged.
     */
    int previousLength;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_report;
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        videoService = new VideoMusicLoader();
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text of spaces alone counts as empty, and submitReport sends the trimmed text.
                if (TextUtils.isEmpty(mEdtReason.getText().toString().trim())) {
                    toast("请输入举报内容再提交！");
                } else {
                    submitReport();
                }
            }
        });
    }

    private void submitReport() {
        String content = mEdtReason.getText().toString().trim();
        Observable observable = null;
        // Only the exact value "jumpTypeByLive" chooses the live report. Anything else, or null,
        // reports content.
        if (!TextUtils.isEmpty(jumpType) && jumpType.equals("jumpTypeByLive")) {
            observable = videoService.reportLive(busId, content);
        } else {
            observable = videoService.reportContent(busId, content);
        }
        RxHelper.toSubscribe(observable, new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                toast("举报成功");
                getActivity().onBackPressed();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // A response with code "200" and message "detail is null" is treated as a
                // successful report. Every other error goes to the default handling.
                if (messageCode.equals("200") && message.equals("detail is null")) {
                    toast("举报成功");
                    getActivity().onBackPressed();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEdtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursorStart = start;
                // Because it runs before trimming, the counter can briefly show more than the
                // limit. The setText after trimming brings it back down.
                mTvNumLimit.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int nowLength = s.length();
                // Trims the tail of the latest insert. For example, pasting 10 characters at index
                // 50 into 195 gives a length of 205, so the overflow is 5 and the new input is 10.
                // Characters 55 to 60 are deleted, leaving 200.
                if (nowLength > maxLength) {
                    int exceedLength = nowLength - maxLength;
                    int newInputLength = nowLength - previousLength;
                    int deleteStart = cursorStart + (newInputLength - exceedLength);
                    int deleteEnd = cursorStart + newInputLength;
                    Editable editable = s.delete(deleteStart, deleteEnd);
                    // Setting the text runs the watcher again, but the length is then within the
                    // limit, so no further trimming happens.
                    mEdtReason.setText(editable.toString());
                    // Puts the cursor just after the part of the insert that was kept.
                    mEdtReason.setSelection(deleteStart);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("举报");
        mToolbarTitle.setTextSize(17);
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("提交");
        mToolbarMenu.setTextSize(14);
        mToolbarMenu.setTextColor(Color.parseColor("#F4BF00"));
        mToolbar.setBackgroundColor(Color.parseColor("#212138"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
