/*
 * Shows a centred dialog for changing the quantity of one purchase spec. The starting count and
 * limits come from the arguments bundle, and the minus and plus buttons step the typed number.
 * Confirm checks the number against the limits, then posts an UpdateGoodsNumEvent on EventBus2 and
 * closes. Market goods are checked against a minimum count, and other goods against an optional
 * maximum.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class UpdateOrderNumDialogFragment extends DialogFragment {
	public static final String TAG = UpdateOrderNumDialogFragment.class.getSimpleName();
	/**
	 * These are the argument keys; the max count is read as a String, and the others as int or
	 * boolean.
	 */
	public static final String KEY_BUY_SPEC_ID = "buySpecId";
	public static final String KEY_COUNT = "count";
	public static final String KEY_MIN_COUNT = "min_count";
	public static final String KEY_MAX_COUNT = "max_count";//最大可购买数量
	public static final String KEY_IS_MARKET = "isMarket";//是否是市场商品
	private int screenWidth;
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
	private int buySpecId;
	private int count;
	private int minCount;
	private boolean isMarket = false;//是否是市场商品
	private int maxCount = -1;//-1表示无限大
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration pairs with the unregister call in onDestroy.
		EventBus2.register(this);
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

		// Dialog width is 80% of the screen width cached in onCreate: 1080 px gives 864.
		lp.width = (int) (screenWidth * 0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		unbinder = ButterKnife.bind(this, view);
		// Must follow ButterKnife.bind, because it writes into etCount.
		loadArguments();
		return view;
	}
	
	private void loadArguments() {
		Bundle bundle = getArguments();
		// getArguments() must not be null. Each key is optional, and a missing one keeps the
		// field's default.
		if (bundle.containsKey(KEY_BUY_SPEC_ID)) {
			buySpecId = bundle.getInt(KEY_BUY_SPEC_ID);
		}
		if (bundle.containsKey(KEY_COUNT)) {
			count = bundle.getInt(KEY_COUNT);
		}
		if (bundle.containsKey(KEY_MIN_COUNT)) {//起购数量
			minCount = bundle.getInt(KEY_MIN_COUNT);
		}
		if (bundle.containsKey(KEY_MAX_COUNT)) {//最大可购买数量
			String max = bundle.getString(KEY_MAX_COUNT);
			if (!TextUtils.isEmpty(max)) {
				// Non-positive maxima are treated as no limit; a non-numeric string throws
				// NumberFormatException here, since this parse is outside any try.
				maxCount = Integer.valueOf(max);
				if (maxCount <= 0) {
					maxCount = -1;
				}
			}
		}
		if (bundle.containsKey(KEY_IS_MARKET)) {
			isMarket = bundle.getBoolean(KEY_IS_MARKET);
		}
		
		String number = String.valueOf(count);
		if (StringUtils.isEmpty(number)) {
			number = "1";
		}
		etCount.setText(number);
		etCount.setSelection(number.length());
		// Focuses the count field and asks for the soft keyboard, so the number can be typed at
		// once.
		showKeyboard(etCount, getActivity());
	}
	
	public void showKeyboard(View view, Context context) {
		if (view.requestFocus()) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			
			imm.showSoftInput(view, 1);
		}
	}
	
	@OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_reduce, R.id.tv_increase})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				getDialog().dismiss();
				break;
			case R.id.tv_confirm:
				confirmCount();
				break;
			case R.id.tv_reduce:
				adjustCount(false);
				break;
			case R.id.tv_increase:
				adjustCount(true);
				break;
		}
	}
	
	private void adjustCount(boolean isIncrease) {
		String countText = etCount.getText().toString();
		// An empty field is left as it is.
		if (StringUtils.isEmpty(countText)) {
			return;
		}
		try {
			count = Integer.valueOf(countText);
			// Steps by one and clamps at 1, but ignores minCount and maxCount, which are checked
			// only on confirm; for example, 1 with minus stays 1. Text that is not an integer is
			// caught below and leaves the field unchanged.
			count = isIncrease ? ++count : --count;
			if (count < 1) {
				count = 1;
			}
			countText = String.valueOf(count);
			etCount.setText(countText);
			etCount.setSelection(countText.length());
		} catch (Exception e) {
		}
	}
	
	private void confirmCount() {
		try {
			String countText = etCount.getText().toString();
			// Market goods must reach minCount, and empty text is rejected with the same message.
			if (isMarket) {
				if (StringUtils.isEmpty(countText)) {
					ToastUtils.showNormalShort(getActivity(), "购买数量不能低于起购数量" + minCount);
					return;
				}
				count = Integer.valueOf(countText);
				if (count < minCount) {
					ToastUtils.showNormalShort(getActivity(), "购买数量不能低于起购数量" + minCount);
					return;
				}
			} else {
				if (StringUtils.isEmpty(countText)) {
					ToastUtils.showNormalShort(getActivity(), "购买数据不能小于1件");
					return;
				}
				count = Integer.valueOf(countText);
				//有最大可购买数量时，根据最大可购买数量校验
				if (maxCount > 0 && count > maxCount) {
					ToastUtils.showNormalShort(getActivity(), "购买数量不能超过最大预购数量" + maxCount);
					return;
				}
			}
			
			// Only a count that passed the checks is posted; a parse failure is swallowed, so the
			// dialog stays open and no event is sent.
			EventBus2.post(new EventMessages.UpdateGoodsNumEvent(buySpecId, count));
			getDialog().dismiss();
		} catch (Exception e) {
		} finally {
		}
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The keyboard is hidden before unbind, because unbind clears etCount.
		hideKeyboard(etCount, getActivity());
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus2.unregister(this);
	}

	public static void hideKeyboard(EditText et, Context activity) {
		// Uses the field's window token, so the field must still be attached.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

}
