/*
 * Lets the user pick a purchase quantity for one cart line in a centred dialog, then posts the
 * result on EventBus2. Arguments supply the line position and starting count, and the text field
 * holds the working value: the plus and minus buttons read it, adjust it by one and write it back.
 * Every text change passes through afterTextChanged, which clamps entries to 1..100, and confirm
 * parses the field and posts a GoodsNumChangeEvent carrying position and count. The instance is
 * registered with EventBus2 from onCreate until onDestroy, and view bindings live from
 * onCreateView to onDestroyView.
 */
package com.calnelia.dcw.view.strict.cart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ShoppingCartChooseBuyNumDialog extends DialogFragment implements TextWatcher {

    public static final String TAG = "ShoppingCartChooseBuyNumDialog";

    /**
     * Argument keys read by initCountInput; both are optional, with position then defaulting to 0
     * and count to 1.
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_COUNT = "count";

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
    Unbinder unbinder;

    private int count = 1;
    private int position;
    /**
     * Captured in onCreate so onCreateView can size the window to 80% of it, e.g. a width of 1080
     * px gives a dialog 864 px wide.
     */
    private int screenWidth;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.register(this);
        int[] screenSize = SysUtils.getScreenSize(getContext());
        this.screenWidth = screenSize[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is attached, so it comes first;
        // clearing the window background and decor padding below lets the inflated layout alone
        // define the dialog's visible edges.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fm_dialog_update_order_num, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        unbinder = ButterKnife.bind(this, rootView);
        initCountInput();
        return rootView;
    }

    /**
     * Requires arguments to be set, since getArguments is dereferenced without a null check. The
     * listener is added only after the initial setText, so the starting count is not clamped by
     * afterTextChanged; a count of 150 passed in is shown as is until the field changes.
     */
    private void initCountInput() {
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_POSITION)) {
            position = arguments.getInt(KEY_POSITION);
        }
        if (arguments.containsKey(KEY_COUNT)) {
            count = arguments.getInt(KEY_COUNT);
        }
        String countStr = String.valueOf(count);
        if (StringUtils.isEmpty(countStr)) {
            countStr = "1";
        }
        etCount.setText(countStr);
        etCount.setSelection(countStr.length());
        showKeyboard(etCount,getActivity());
        etCount.addTextChangedListener(this);
    }

    /**
     * Asks for the soft keyboard only if the field actually took focus; SHOW_IMPLICIT marks the
     * request as not explicitly made by the user.
     */
    public void showKeyboard(View edit, Context context){
        if(edit.requestFocus()){
            InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @OnClick({R.id.tv_increase, R.id.tv_reduce, R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_increase:
                changeCount(true);
                break;
            case R.id.tv_reduce:
                changeCount(false);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_cancel:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Reads the current text rather than the count field, so typed edits are honoured. Empty or
     * non-numeric text leaves everything unchanged, and minus at 1 stays at 1. The setText
     * re-enters afterTextChanged, so plus at 100 produces 101 there and is pulled back to 100 with
     * a toast.
     */
    private void changeCount(boolean isIncrease) {
        String countStr = etCount.getText().toString();
        if (StringUtils.isEmpty(countStr)) {
            return;
        }
        try {
            count = Integer.valueOf(countStr);
            if (isIncrease) {
                count++;
            } else {
                count--;
            }
            if(count < 1){
                count = 1;
            }
            String countText = String.valueOf(count);
            etCount.setText(countText);
            etCount.setSelection(countText.length());
        } catch (Exception ignore) {
        }
    }

    /**
     * Empty text keeps the dialog open with a toast. Otherwise the dialog is dismissed in finally
     * whether or not parsing succeeds, and the event is posted only when it does.
     */
    private void confirm() {
        String countStr = etCount.getText().toString();
        if (StringUtils.isEmpty(countStr)) {
            ToastUtils.showNormalShort(getActivity(), "请选择购买数量!");
            return;
        }
        try {
            count = Integer.valueOf(countStr);
            EventBus2.post(new EventMessages.GoodsNumChangeEvent(position, count));
        } catch (Exception ignore) {
        } finally {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard opened by showKeyboard before the bound views are released.
        KeyboardUtils.closeInputMethod(getActivity());
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.unregister(this);
    }

    // 隐藏键盘
    public static void hideKeyboard(EditText et,Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Clamps the field to 1..100 by rewriting it, which re-enters this method once more with an
     * in-range value. A digits-only string too long for an int, such as 9999999999, is treated as
     * Integer.MAX_VALUE and so becomes 100, while text such as a lone minus sign is left alone.
     * Empty text yields 1, which passes both checks, so the field may stay empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String trim = etCount.getText().toString();
        int num;
        if(!TextUtils.isEmpty(trim)){
            try {
                num = Integer.valueOf(trim);
            } catch (NumberFormatException e) {
                if (!TextUtils.isDigitsOnly(trim)) {
                    return;
                }
                num = Integer.MAX_VALUE;
            }
        }else{
            num = 1;
        }
        if(num < 1){
            etCount.setText("1");
            etCount.setSelection(etCount.getText().toString().length());
            return;
        }
        if(num>100){
            Toast.makeText(DcjrApplication.getContext(),"最多只能买100件哦!",Toast.LENGTH_SHORT).show();
            etCount.setText("100");
            etCount.setSelection(etCount.getText().toString().length());
            return;
        }
    }
}
