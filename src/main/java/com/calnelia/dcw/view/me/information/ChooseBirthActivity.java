/*
 * Shows a wheel date picker pinned to the bottom of the screen, pre-selected from the birth date
 * stored in Hawk under "birth". Confirm writes the picked date back to that key and closes the
 * screen. Cancel or a touch outside closes without saving. No activity result is set, so callers
 * read the stored value afterwards.
 */
package com.calnelia.dcw.view.me.information;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.utils.DateHelper;
import com.orhanobut.hawk.Hawk;

@Route(path = "/me/information/ChooseBirthActivity")
public class ChooseBirthActivity extends BaseActivity {

    @BindView(R.id.wheel)
    WheelDatePicker mBirth;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content, and gravity puts the panel at the bottom.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        // The stored value is year-month-day split on '-'. For example, the default "2000-1-1"
        // yields year 2000, month 1 and day 1. The stored value needs three numeric parts for the
        // parsing below.
        String[] birth = Hawk.get("birth", "2000-1-1").split("-");
        mBirth.setYearAndMonth(Integer.valueOf(birth[0]),Integer.valueOf(birth[1]));
        mBirth.setSelectedDay(Integer.valueOf(birth[2]));
        mBirth.setIndicatorColor(getResources().getColor(R.color.selected));
        mBirth.setIndicator(true);
        mBirth.setCurved(true);
        mBirth.setItemTextColor(getResources().getColor(R.color.text_color_9));
        mBirth.setSelectedItemTextColor(getResources().getColor(R.color.text_black));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The saved text comes from DateHelper.formatDataToYMD. The split above must parse
                // it again the next time this screen opens.
                Hawk.put("birth", DateHelper.formatDataToYMD(mBirth.getCurrentDate()));
                finish();
                break;
            case R.id.cancel:
                finish();
                break;

        }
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
        return R.layout.ac_choose_birch;
    }
}
