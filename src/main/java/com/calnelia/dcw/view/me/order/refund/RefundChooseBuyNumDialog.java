/*
 * Shows a centered dialog for choosing how many units to refund, kept between 1 and a maximum
 * taken from the fragment arguments. The count arrives under COUNT_KEY and the cap under MAX_KEY;
 * both default to 1 when absent, and the arguments bundle itself must be set because it is read
 * without a null check. The plus and minus buttons step and clamp the value, and afterTextChanged
 * clamps typed input. Confirm parses the text, posts it as a BuyNumEvent on EventBus2 and closes
 * the dialog. The fragment registers with EventBus2 in onCreate and unregisters in onDestroy.
 */
package com.calnelia.dcw.view.me.order.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class RefundChooseBuyNumDialog extends DialogFragment implements TextWatcher {


    public static final String TAG = RefundChooseBuyNumDialog.class.getSimpleName();
    public static final String COUNT_KEY = "count";
    public static final String MAX_KEY = "max";
    Unbinder unbinder;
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
    private int screenWidth;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.register(this);
        // Index 0 of the screen size is used as the width; it is cached here so that onCreateView
        // can size the window.
        screenWidth = SysUtils.getScreenSize(getContext())[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_dialog_update_order_num, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        lp.width = (int) (0.8 * screenWidth); //宽度占屏幕宽度 0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Binding must happen before initData, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        tvTitle.setText("修改退款份数");
        Bundle bundle = getArguments();
        if (bundle.containsKey(COUNT_KEY)) {
            count = bundle.getInt(COUNT_KEY);
        }
        if (bundle.containsKey(MAX_KEY)) {
            maxCount = bundle.getInt(MAX_KEY);
        }
        String countStr = String.valueOf(count);
        if (StringUtils.isEmpty(countStr)) {
            countStr = "1";
        }
        etCount.setText(countStr);
        // Places the cursor after the last digit.
        etCount.setSelection(countStr.length());
        showSoftInput2(etCount, getActivity());
        // The listener is attached after the initial setText, so the preset value is not clamped
        // and a preset above the cap does not raise a toast.
        etCount.addTextChangedListener(this);
    }

    public void showSoftInput2(View view, Context context) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * With no MAX_KEY argument the cap stays 1, so every step or typed value above 1 is pulled
     * back to 1.
     */
    private int count=1,maxCount = 1;

    @OnClick({R.id.tv_increase, R.id.tv_reduce, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_increase:
                changeCount(true);
                break;
            case R.id.tv_reduce:
                changeCount(false);
                break;
            case R.id.tv_cancel:
                getDialog().dismiss();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Parses the current text, steps it by one, then clamps it first to at least 1 and then to at
     * most maxCount. For example, with maxCount 3 and text "3", increase gives 4, which becomes 3.
     * Because the cap is applied last, a maxCount below 1 wins over the floor. Empty text leaves
     * everything unchanged.
     */
    private void changeCount(boolean isAdd) {
        String countStr = etCount.getText().toString();
        if (StringUtils.isEmpty(countStr)) {
            return;
        }
        try {
            count = Integer.valueOf(countStr);
            count = isAdd ? count + 1 : count - 1;
            count = count < 1 ? 1 : count;
            count = count >maxCount? maxCount :count;
            countStr = String.valueOf(count);
            // This setText fires afterTextChanged, which finds the value already in range and
            // changes nothing.
            etCount.setText(countStr);
            etCount.setSelection(countStr.length());
        } catch (Exception e) {
        }
    }

    /**
     * Empty text shows a toast and keeps the dialog open. Otherwise the dialog is dismissed in the
     * finally block, so unparseable text closes it without posting an event.
     */
    private void confirm() {
        Editable countStr = etCount.getText();
        if (StringUtils.isEmpty(countStr.toString())) {
            ToastUtils.showNormalShort(getActivity(), "请选择购买数量!");
            return;
        }
        try {
            count = Integer.valueOf(countStr.toString());
            EventBus2.post(new EventMessages.BuyNumEvent(count));
        } catch (Exception e) {
        } finally {
            getDialog().dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is closed before the view fields are cleared by unbind.
        KeyboardUtils.closeInputMethod(getActivity());
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.unregister(this);
    }

    /**
     * Hides the soft keyboard from the window that holds the given view.
     */
    public static void hideSoftInput(EditText mEtAddress, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtAddress.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as 1, which passes both checks, so the field may stay empty. Text that
        // does not parse as an int returns without touching the field.
        String countStr=etCount.getText().toString();
        int inputCount;
        if(!TextUtils.isEmpty(countStr)) {
            try {
                inputCount = Integer.valueOf(countStr);
            } catch (NumberFormatException e) {
                return;
            }
        }else{
            inputCount =1;
        }
        // For example, "0" is replaced by "1". The resulting re-entry into this method then sees 1
        // and stops.
        if(inputCount < 1){
            etCount.setText("1");
            int len = etCount.getText().toString().length();
            etCount.setSelection(len);
            return;
        }
        // For example, with maxCount 5, typing "7" shows the toast and writes "5". The re-entrant
        // call sees 5 and returns without further change.
        if(inputCount>maxCount){
            Toast.makeText(DcjrApplication.getContext(), "最多只能退款" +maxCount+"份哦!", Toast.LENGTH_SHORT).show();
            etCount.setText(""+maxCount);
            int len = etCount.getText().toString().length();
            etCount.setSelection(len);
            return;
        }
    }
}
