/*
 * A dialog where the user picks a whole-number quantity and confirms it. initData reads the
 * starting count, the minimum and the stock limit from the arguments and shows the count in an
 * EditText. The plus and minus buttons step the count and clamp it to those limits. A text watcher
 * pulls typed values back down to the stock limit. Confirm checks the minimum, posts the count as
 * a RefundNumEvent on EventBus2 and closes the dialog. The dialog registers on EventBus2 in
 * onCreate and unregisters in onDestroy.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.utils.CrowdChooseBuyNumType;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.calnelia.framework.widget.GrayscaleHelper;

/**
 * @desc 选择购买数量的弹窗
 */
public class CrowdCloudBuyChooseNumDialog extends DialogFragment implements TextWatcher {
    public static final String TAG = "CrowdCloudBuyChooseNumDialog";

    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * When this equals CrowdChooseBuyNumType.CLAIM_SUMB, the title and messages use the selling
     * wording. Otherwise they use the purchase wording.
     */
    private String claimType;

    /**
     * Set in onCreate, which runs before onCreateView reads it to size the window.
     */
    private int screenWidth;
    Unbinder unbinder;
    /**
     * adjustCount overwrites this field. submitCount parses the text again into a local and does
     * not read this field.
     */
    private int count = 1; //由外部传递的预先有的数量
    private int minNum = 1;//购买的最少份数
    private int maxNum = 1;//购买的最大份数
    /**
     * Used as an upper limit only when it is greater than 0, so 0 or a negative value turns off
     * the upper clamp.
     */
    private int leftNum = 1;//该产品还剩余的库存数量
    /**
     * Callers put these keys in the arguments. A key that is absent leaves the field's default of
     * 1.
     */
    public static final String KEY_COUNT = "count";
    public static final String KEY_MIN_NUM = "minNum";
    public static final String KEY_MAX_NUM = "maxNum";
    public static final String KEY_LEFT_NUM = "leftNum";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.register(this);
        screenWidth = SysUtils.getScreenSize(getContext())[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar must be removed before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.fm_dialog_cloud_buy_choosenum, container);
        if (GrayscaleHelper.isEnabled())
            GrayscaleHelper.applyGrayscale(null, root);

        Window dialogWindow = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout's own background shape
        // the dialog and fill the set width.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 864 px.
        lp.width = (int) (screenWidth * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // Binding must come before initData, which writes to etCount and tvTitle.
        unbinder = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    private void initData() {
        // This expects arguments to have been set. A null bundle would throw on the next line.
        Bundle bundle = getArguments();
        // The claim type is read under the key CLAIM_SUMB and then compared with that same
        // constant.
        claimType = bundle.getString(CrowdChooseBuyNumType.CLAIM_SUMB);
        if(CrowdChooseBuyNumType.CLAIM_SUMB.equals(claimType)){
            tvTitle.setText("修改售卖数量");
        }
        if(bundle.containsKey(KEY_COUNT))
            count = bundle.getInt(KEY_COUNT);
        if(bundle.containsKey(KEY_MIN_NUM))
            minNum = bundle.getInt(KEY_MIN_NUM);
        if(bundle.containsKey(KEY_MAX_NUM))
            maxNum = bundle.getInt(KEY_MAX_NUM);
        if(bundle.containsKey(KEY_LEFT_NUM)){
            leftNum = bundle.getInt(KEY_LEFT_NUM);
        }
        String countStr = String.valueOf(this.count);
        // The text is set before the watcher is attached, so the starting count is not clamped by
        // afterTextChanged. The cursor is placed at the end.
        etCount.setText(countStr);
        etCount.setSelection(countStr.length());
        etCount.addTextChangedListener(this);
        hideKeyboardOnTouch();
    }

    /**
     * 打开软键盘
     *
     * @param editText 输入框
     * @param mContext 上下文
     */
    public void showKeyboard(View editText, Context mContext) {
        // The keyboard is asked for only if the view actually takes focus.
        if (editText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_increase, R.id.tv_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                submitCount();
                break;
            case R.id.tv_increase:
                adjustCount(true);
                break;
            case R.id.tv_reduce:
                adjustCount(false);
                break;
        }
    }

    /**
     * Parses the current text, steps it by one, clamps it and writes it back. The minimum is
     * checked before the stock limit, so when leftNum is below minNum the result is leftNum.
     * Example: minNum 2, leftNum 5, text "5", plus gives 6 > 5, a max message shows and the count
     * becomes 5. Empty text does nothing. Text that cannot be parsed is caught and left as it is.
     */
    private void adjustCount(boolean add) {
        String etStr = etCount.getText().toString();
        if (StringUtils.isEmpty(etStr))
            return;
        try {
            count = Integer.valueOf(etStr);
            if (add)
                count++;
            else
                count--;
            if (count < minNum) {
                if(CrowdChooseBuyNumType.CLAIM_SUMB.equals(claimType)){
                    Toast.makeText(DcjrApplication.getContext(), String.format(getString(R.string.claim_min), minNum), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(DcjrApplication.getContext(), "最低可预购" + minNum + "份", Toast.LENGTH_SHORT).show();
                }
                count = minNum;
            }
            if (leftNum > 0 && count > leftNum) {
                if(CrowdChooseBuyNumType.CLAIM_SUMB.equals(claimType)){
                    Toast.makeText(DcjrApplication.getContext(), String.format(getString(R.string.claim_max), leftNum), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(DcjrApplication.getContext(), "最多可预购" + leftNum + "份", Toast.LENGTH_SHORT).show();
                }
                count = leftNum;
            }
            String countStr = String.valueOf(count);
            // setText fires afterTextChanged, but the value is already within leftNum, so no
            // second message appears.
            etCount.setText(countStr);
            etCount.setSelection(countStr.length());
        } catch (Exception ignored) {
        }

    }

    /**
     * Only the minimum is checked here. The upper limit relies on afterTextChanged and adjustCount
     * having already clamped the text.
     */
    private void submitCount() {
        String etStr = etCount.getText().toString();
        if (StringUtils.isEmpty(etStr)) {
            if(CrowdChooseBuyNumType.CLAIM_SUMB.equals(claimType)){
                ToastUtils.showNormalShort(getActivity(), "请选择售卖数量!");
            }else {
                ToastUtils.showNormalShort(getActivity(), "请选择购买数量!");
            }
            return;
        }
        try {
            int count = Integer.valueOf(etStr);
            if (count < minNum) {
                if(CrowdChooseBuyNumType.CLAIM_SUMB.equals(claimType)){
                    Toast.makeText(DcjrApplication.getContext(), String.format(getString(R.string.claim_min), minNum), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(DcjrApplication.getContext(), "最低可预购" + minNum + "份", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // The event carries the parsed local count, and any EventBus2 subscriber receives it.
            EventBus2.post(new EventMessages.RefundNumEvent(count));
        } catch (Exception ignored) {
        }
        // The dialog closes after posting and after a parse failure. Empty text and a
        // below-minimum count return above and keep it open.
        dismiss();
    }

    /**
     * On ACTION_DOWN anywhere in the dialog window, the keyboard is hidden when a view has focus.
     * Returning false lets the touch carry on to the child views.
     */
    private void hideKeyboardOnTouch() {
        // 点击弹窗空白区域时隐藏软键盘
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        mInputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        // EditText extends TextView, so a focused count field has its keyboard hidden before the
        // dialog closes.
        View view = getDialog().getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is closed and the views are unbound here. After unbind the bound fields are
        // null, so nothing later may touch them.
        KeyboardUtils.closeInputMethod(getActivity());
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus2.unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as 1. Text that does not parse, for example a value beyond the int
        // range, returns without any change. A value over a positive leftNum is replaced with
        // leftNum and a message shows. That setText runs this method again, but leftNum is not
        // greater than itself, so the second pass stops. The minimum is not checked here.
        String etStr = etCount.getText().toString();

        int count;
        try {
            count = !TextUtils.isEmpty(etStr) ? Integer.valueOf(etStr) : 1;
        } catch (NumberFormatException e) {
            return;
        }
        if (leftNum > 0 && count > leftNum) {
            etCount.setText("" + leftNum);
            etCount.setSelection(etCount.getText().toString().length());
            if(CrowdChooseBuyNumType.CLAIM_SUMB.equals(claimType)){
                Toast.makeText(DcjrApplication.getContext(), String.format(getString(R.string.claim_max), leftNum), Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(DcjrApplication.getContext(), "最多可预购" + leftNum + "份", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }
}
