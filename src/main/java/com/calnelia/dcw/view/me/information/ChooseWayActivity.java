/*
 * Presents a bottom-anchored wheel picker over a list of strings passed in the "data" extra, and
 * returns the chosen string to the caller. start launches this screen for a result under the
 * caller's request code. On confirm, the selected entry comes back in the "data" extra with result
 * code RESULT. Cancel, a touch outside or a missing selection closes the screen without this class
 * setting a result.
 */
package com.calnelia.dcw.view.me.information;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/me/information/ChooseWayActivity")
public class ChooseWayActivity extends BaseActivity {

    /**
     * The result code sent back with a selection, so callers compare resultCode against it.
     */
    public static final int RESULT = 0x1112;
    public static final int RESPONSE = 0x1012;
    @BindView(R.id.wheel_picker)
    WheelPicker mDataPicker;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.confirm)
    TextView mConfirm;

    private AccountLoader helper;

    /**
     * initView replaces this list with the one from the intent, and it becomes null if the extra
     * is absent.
     */
    public ArrayList<String> mData = new ArrayList<>();

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        mData = getIntent().getStringArrayListExtra("data");
        // With no list, the picker is left unconfigured and empty, and confirm then just closes
        // the screen.
        if(mData == null) return;
        mDataPicker.setIndicator(true);
        mDataPicker.setCurved(true);
        mDataPicker.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));
        mDataPicker.setItemTextColor(getResources().getColor(R.color.text_abs_light));
        mDataPicker.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
        mDataPicker.setData(mData);
        ensureHelper();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                updateSex();
                break;
            case R.id.cancel:
                finish();
                break;

        }
    }

    /**
     * 确保Helper对象已被创建
     */
    private void ensureHelper() {
        if (helper == null) helper = new AccountLoader();
    }

    public void updateSex() {
        // The picker was loaded from mData, so its current position indexes that same list. A
        // negative position means nothing is selected.
        if(mData != null && mDataPicker.getCurrentItemPosition() >= 0) {
            String content = mData.get(mDataPicker.getCurrentItemPosition());
            Intent intent = new Intent();
            intent.putExtra("data", content);
            setResult(RESULT, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * type is the request code the caller later sees in onActivityResult. The list is stored under
     * "data", which initView reads back.
     */
    public static void start(Activity activity, ArrayList<String> list, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, ChooseWayActivity.class);
        intent.putExtra("data", list);
        activity.startActivityForResult(intent, type);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_choose_way;
    }
}
