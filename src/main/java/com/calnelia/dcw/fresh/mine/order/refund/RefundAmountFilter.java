/*
 * InputFilter for the refund-quantity field that keeps the typed number between minAmount and
 * maxAmount. For each edit it rebuilds the text as it would read after the edit and parses it as a
 * double. A value outside the bounds shows a toast, reports the bound to the listener and returns
 * replacement text. A value inside the bounds is reported to the listener as an int, and the typed
 * text is kept.
 */
package com.calnelia.dcw.fresh.mine.order.refund;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.calnelia.framework.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RefundAmountFilter implements InputFilter {

    /**
     * 最小退款件数
     */
    public int minAmount;
    /**
     * 最大退款件数
     */
    public int maxAmount;
    /**
     * 小数精确位数
     */
    public static final int DECIMAL_PLACES = 2;
    /**
     * 正则表达式
     */
    Pattern pattern = Pattern.compile("[0-9]*");
    /**
     * Optional. When it is null, amounts are not reported and the toasts and replacements still
     * happen.
     */
    Listener listener;
    private Context context;

    public RefundAmountFilter(Context context, int max, int min) {
        this.maxAmount = max;
        this.minAmount = min;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        String dText = dest.toString();
        System.out.println(dText);

        //验证删除等按键
        if ("".equals(source.toString())) {
            // A deletion arrives as an empty source. Returning null tells the EditText to apply
            // the edit unchanged, so deletions skip the range check.
            return null;
        }

        Matcher matcher = pattern.matcher(source);

        // A "." is only considered when dest has none yet, and the pattern allows only digits
        // otherwise.
        if (dText.contains(".")) {
            if (!matcher.matches()) {
                return null;
            }
        } else {
            if (!matcher.matches() && !source.equals(".")) {
                return null;
            }
        }

        if (!source.toString().equals("")) {
            // The text as it reads with the typed text in place, e.g. dest "3" plus source "5"
            // typed at its end parses to 35, and typed in front of it to 53.
            String sum = dText.substring(0, dstart) + source.toString() + dText.substring(dend);
            // A lone "." parses as 0. For example, with minAmount 1 it falls into the
            // below-minimum branch.
            double sumText = ".".equals(sum) ? 0 : Double.parseDouble(sum);
            if (sumText > maxAmount) {
                ToastUtils.showNormalShort(context, String.format("退款件数不可大于最大退款件数%s", maxAmount));
                if (null != listener)
                    listener.onAmountChanged(maxAmount);
                // The returned text stands in for the typed text: the replaced span of dest
                // followed by maxAmount. The listener gets maxAmount.
                return dest.subSequence(dstart, dend) + "" + maxAmount;
            } else if (sumText < minAmount) {
                if (null != listener)
                    listener.onAmountChanged(minAmount);
                ToastUtils.showNormalShort(context, String.format("退款件数不可小于最小退款件数%s", minAmount));
                // For example, with minAmount 1 and an empty field, typing "0" gives sum "0",
                // which is 0 and below 1. The listener gets 1, and the returned text is "" + "1",
                // so the field reads "1".
                return dest.subSequence(dstart, dend) + "" + minAmount;
            } else {
                if (null != listener)
                    listener.onAmountChanged((int) sumText);
            }
        }

        return source.toString();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAmountChanged(int amount);
    }
}
