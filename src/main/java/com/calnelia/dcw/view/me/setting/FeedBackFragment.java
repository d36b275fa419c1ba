/*
 * A feedback screen where the user picks one of four category labels, types text and submits it
 * through ApiRepository.sendFeedback. The chosen category is stored as the label's displayed text
 * in currentSelection. Each label click recolours the four labels, and submit maps that text back
 * to a numeric type code. initView must run before any click, because it creates apiService and
 * sets the default category. Both success paths close the host activity.
 */
package com.calnelia.dcw.view.me.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 意见反馈
 */
@Route(path = "/me/FeedBackFragment")
public class FeedBackFragment extends BaseNoLazyFragment {

    @BindView(R.id.function)
    TextView mFunction;
    @BindView(R.id.new_function)
    TextView mNewFunction;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.experience)
    TextView mExperience;
    @BindView(R.id.other)
    TextView mOther;
    /**
     * This holds the text of the chosen label, not a view id, and is compared with equals. If two
     * labels showed the same text, submit would pick the first match in its if-chain.
     */
    private String currentSelection = "";
    private String feedbackType;
    private ApiRepository apiService;

    @Override
    protected void initView() {
        super.initView();
        apiService = new ApiRepository();
        // The function label is the default choice, so feedback is sent as type "1" unless another
        // label is tapped.
        currentSelection = mFunction.getText().toString();
        // The button text from the layout is replaced here.
        mConfirm.setText("提交");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.feed_back);
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));


        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));

        // The back arrow goes through the fragment's onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * One handler serves the submit button and all four category labels, and branches on the
     * clicked view's id.
     */
    @OnClick({R.id.confirm, R.id.function, R.id.new_function, R.id.experience, R.id.other})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submit(mEditText.getText().toString());
                break;
            case R.id.function:
                // Tapping the label that is already chosen does nothing. Otherwise that label is
                // highlighted, the other three are greyed and the selection moves to it. The next
                // three cases follow the same pattern.
                if (!currentSelection.equals(mFunction.getText().toString())) {
                    mFunction.setTextColor(getResources().getColor(R.color.selected));
                    mExperience.setTextColor(getResources().getColor(R.color.text_four));
                    mNewFunction.setTextColor(getResources().getColor(R.color.text_four));
                    mOther.setTextColor(getResources().getColor(R.color.text_four));
                    currentSelection = mFunction.getText().toString();
                }
                break;
            case R.id.new_function:
                if (!currentSelection.equals(mNewFunction.getText().toString())) {
                    mNewFunction.setTextColor(getResources().getColor(R.color.selected));
                    mFunction.setTextColor(getResources().getColor(R.color.text_four));
                    mExperience.setTextColor(getResources().getColor(R.color.text_four));
                    mOther.setTextColor(getResources().getColor(R.color.text_four));
                    currentSelection = mNewFunction.getText().toString();
                }
                break;
            case R.id.experience:
                if (!currentSelection.equals(mExperience.getText().toString())) {
                    mExperience.setTextColor(getResources().getColor(R.color.selected));
                    mFunction.setTextColor(getResources().getColor(R.color.text_four));
                    mNewFunction.setTextColor(getResources().getColor(R.color.text_four));
                    mOther.setTextColor(getResources().getColor(R.color.text_four));
                    currentSelection = mExperience.getText().toString();
                }
                break;
            case R.id.other:
                if (!currentSelection.equals(mOther.getText().toString())) {
                    mOther.setTextColor(getResources().getColor(R.color.selected));
                    mFunction.setTextColor(getResources().getColor(R.color.text_four));
                    mNewFunction.setTextColor(getResources().getColor(R.color.text_four));
                    mExperience.setTextColor(getResources().getColor(R.color.text_four));
                    currentSelection = mOther.getText().toString();
                }
                break;
        }
    }

    public void submit(String content) {
        // Null or zero-length text is rejected with a toast and no request is sent.
        // Whitespace-only text is not empty and passes this check.
        if (TextUtils.isEmpty(content)) {
            toast("请填写内容");
            return;
        }
        /**
         *  1 功能异常，
         *  2 体验建议
         *  3 新功能建议
         *  4 其他
         */
        if (currentSelection.equals(mFunction.getText().toString())){
            // The checks run in the order function, experience, new function, other, which gives
            // codes 1 to 4. For example, after tapping the new-function label, currentSelection
            // equals that label's text and "3" is sent.
            feedbackType = "1";
        }else if (currentSelection.equals(mExperience.getText().toString())){
            feedbackType = "2";
        }else if (currentSelection.equals(mNewFunction.getText().toString())){
            feedbackType = "3";
        }else if (currentSelection.equals(mOther.getText().toString())){
            feedbackType = "4";
        }
        // The request goes out with a LoadingSubscriber bound to the host activity, and the
        // results come back in the two overrides below.
        RxHelper.toSubscribe(apiService.sendFeedback(feedbackType, content),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        toast("反馈成功");
                        // On success the whole host activity is finished, not just this fragment.
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // An error that carries code "200" is handled like success, with the same
                        // toast and finish. Every other code falls back to the default error
                        // handling.
                        if ("200".equals(code)) {
                            toast("反馈成功");
                            getActivity().finish();
                        } else {
                            super._onError(message, code, isShow);
                        }

                    }
                }, true);
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain every id bound in FeedBackFragment_ViewBinding, or binding
        // fails.
        return R.layout.fm_feedback;
    }
}
