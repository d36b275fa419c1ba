/*
 * Count stepper with minus and plus buttons around an editable number, bounded by minCount and
 * maxCount. Buttons step currentCount by one inside the bounds; typed text is parsed, capped at
 * maxCount and written back in normal form, and both paths report through onCountChanged, while
 * setCurrentCount reports through onCountSet. With hasTotalLimit, maxCount is the share left of
 * totalMaxCount, lowered by setRemainingLimit, and the over-limit toast names the total. Writes of
 * a new count detach the watcher so that text is not parsed again.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelia.dcw.R;

public class ViewSelectAndEdit extends RelativeLayout implements View.OnClickListener{

	private ImageView subButton;
	private ImageView addButton;
	private EditText editText;
	private TextView nameText;
	private View rootView;
	//输入框内输入的数量
	private int inputCount;
	//控件当前显示数量
	private int currentCount;
	//控件最大可显示数量
	private int maxCount;
	//控件最小可显示数量
	private int minCount;
	//最大可选总数
	private int totalMaxCount;
	//控件初始最大可显示数量
	private int initialMaxCount;
	private CountTextWatcher textWatcher;
	private CountChangeListener listener;
	//控件是否有总数限制
	private boolean hasTotalLimit = false;
	
	/**
	 * This constructor and the AttributeSet ones leave every limit at 0, so plus is refused (0 + 1
	 * > 0) until setLimits raises maxCount.
	 */
	public ViewSelectAndEdit(Context context) {
		super(context);
		initViews(context);
	}
	
	public ViewSelectAndEdit(Context context,int maxCount,int minCount,int totalCount,boolean hasTotalLimit,CountChangeListener listener) {
		super(context);
		this.maxCount = maxCount;
		this.initialMaxCount = maxCount;
		this.minCount = minCount;
		this.hasTotalLimit = hasTotalLimit;
		this.listener = listener;
		this.totalMaxCount = totalCount;
		initViews(context);
	}

	public ViewSelectAndEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ViewSelectAndEdit(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}
	
	private void initViews(Context context){
		rootView = LayoutInflater.from(context).inflate(R.layout.view_select_edit, this);
		subButton = (ImageView)rootView.findViewById(R.id.edit_sub);
		addButton = (ImageView)rootView.findViewById(R.id.edit_add);
		editText = (EditText)rootView.findViewById(R.id.edit);
		nameText = (TextView)rootView.findViewById(R.id.name);
		subButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		textWatcher = new CountTextWatcher();
		editText.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		//根据点击的按钮判断是增加还是减少
		int id = v.getId();
		switch (id) {
		case R.id.edit_add:
			// Example: with maxCount 3 and currentCount 3, 4 exceeds the cap, so only a toast
			// appears and the count stays 3.
			if(currentCount+1>maxCount){
				if(hasTotalLimit){
					Toast.makeText(getContext(), "总共最高可选择"+totalMaxCount+"份", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getContext(), "最高可选择"+maxCount+"份", Toast.LENGTH_SHORT).show();
				}
			}else{
				currentCount++;
				if(listener!=null){
					// The listener hears the new count before the text field shows it.
					listener.onCountChanged(currentCount);
				}
				// The watcher is detached around this setText so the step is reported only once.
				editText.removeTextChangedListener(textWatcher);
				editText.setText(String.valueOf(currentCount));
				editText.setSelection(editText.getText().toString().length());
				editText.addTextChangedListener(textWatcher);
			}
			break;
		case R.id.edit_sub:
			// Minus stops at minCount: with minCount 1 and currentCount 1, 0 is below it and only
			// the toast appears.
			if(currentCount-1<minCount){
				Toast.makeText(getContext(), "最小选择份数:"+minCount, Toast.LENGTH_SHORT).show();
			}else{
				currentCount--;
				if(listener!=null){
					listener.onCountChanged(currentCount);
				}
				editText.removeTextChangedListener(textWatcher);
				editText.setText(String.valueOf(currentCount));
				editText.setSelection(editText.getText().toString().length());
				editText.addTextChangedListener(textWatcher);
			}
		break;
		default:
			break;
		}
	}
	
	/**
	 * Resets maxCount and initialMaxCount together, discarding any reduction from
	 * setRemainingLimit.
	 */
	public void setLimits(int maxCount,int minCount,int totalCount,boolean hasTotalLimit,CountChangeListener listener){
		this.maxCount = maxCount;
		this.minCount = minCount;
		this.initialMaxCount = maxCount;
		this.totalMaxCount = totalCount;
		this.hasTotalLimit = hasTotalLimit;
		this.listener = listener;
	}
	public void setRemainingLimit(int alreadySelected){
		// maxCount becomes what remains of the total: total 10 with 4 already selected allows up
		// to 6; when alreadySelected exceeds the total, maxCount is left unchanged.
		if(alreadySelected>totalMaxCount){
		}else{
			maxCount = totalMaxCount-alreadySelected;
		}
	}
	
	public void setCurrentCount(int selectedCount){
		// The shown count is the total minus selectedCount: total 10 and selectedCount 3 show 7.
		// Values above the total change nothing and notify no one.
		if(selectedCount>totalMaxCount){
		}else{
			currentCount = totalMaxCount-selectedCount;
			if(editText!=null&&textWatcher!=null){
				editText.removeTextChangedListener(textWatcher);
				editText.setText(String.valueOf(currentCount));
				editText.setSelection(String.valueOf(currentCount).length());
				editText.addTextChangedListener(textWatcher);
			}
			if(listener!=null){
				listener.onCountSet(currentCount);
			}
		}
	}
	
	/**
	 * 设置名称
	 * @param name
	 */
	public void setTvname(String name){
		if(nameText!=null){
			nameText.setText(name);
		}
	}
	
	public interface CountChangeListener{
		void onCountChanged(int count);
		void onCountSet(int count);
	}
	
	public class CountTextWatcher implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			//首先把输入框中的值转成Int
			inputCount = parseCount(editText,editable);
			//然后做判断，是否超额等等
			if (inputCount > maxCount) {
				// Typed values above maxCount are capped, so with maxCount 5 typing "12" becomes 5
				// with a toast; values below minCount only toast and are kept, and 0 is exempt so
				// a cleared field gets no warning.
				inputCount = maxCount;
				if(hasTotalLimit){
					Toast.makeText(getContext(), "总共最高可选择"+totalMaxCount+"份", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getContext(), "最高可选择"+maxCount+"份", Toast.LENGTH_SHORT).show();
				}
			}else if(inputCount!=0&&inputCount< minCount){
				Toast.makeText(getContext(), "最小选择份数:"+minCount, Toast.LENGTH_SHORT).show();
			}
			// The text is always rewritten, so empty text becomes "0", with the cursor at the end.
			currentCount = inputCount;
			editText.removeTextChangedListener(this);
			editText.setText(String.valueOf(currentCount));
			editText.setSelection(String.valueOf(currentCount).length());
			editText.addTextChangedListener(textWatcher);
			if(listener!=null){
				listener.onCountChanged(currentCount);
			}
		}
	}
	
	
	/**
	 * 格式化输入
	 * @param editText
	 * @param editable
	 */
	private int parseCount(EditText editText, Editable editable) {
		String inputstr = editText.getText().toString();
		int count = 0 ;
		if (!TextUtils.isEmpty(inputstr)) {
			if(editable.length()>1){
				String edittext = editable.toString();
				// Strips one leading zero from text of two or more characters, so "05" becomes
				// "5"; this setText runs while the watcher is attached, so it triggers a nested
				// afterTextChanged for the stripped text before this call returns.
				if(edittext.indexOf("0") == 0){
					inputstr = inputstr.substring(1, inputstr.length());
					editText.setText(inputstr);
					editText.setSelection(editText.getText().toString().length());
				}
			}
			count = Integer.valueOf(inputstr);
		}
		return count;
	}
	
}
