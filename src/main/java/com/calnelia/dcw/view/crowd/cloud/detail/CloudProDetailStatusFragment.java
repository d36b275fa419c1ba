/*
 * Colours four step labels by matching the "cloudType" argument against an ordered status list.
 * The matched step and every step before it turn red, and the rest grey. A missing or unknown
 * status leaves every step grey. "PRE_SALE_FAIL" also leaves every step grey, but shows a separate
 * failure label.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.graphics.Color;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

/**
 * 云购详情 - 项目进度: 预购中 → 生产中 → 售卖中 → 已完成, 参数 "cloudType" 为当前状态, 当前及之前的步骤高亮
 */
public class CloudProDetailStatusFragment extends BaseNoLazyFragment {
    /**
     * Parallel arrays: entry i of the status list belongs to entry i of the view ids. Both must
     * stay the same length and the same order.
     */
    private static final String[] STEP_STATUS = {"ON_PRE_SALE", "IN_PRODUCE", "ON_SALE", "SUCCESS"};
    private static final int[] STEP_VIEWS = {R.id.tv_step_pre_sale, R.id.tv_step_produce, R.id.tv_step_sale, R.id.tv_step_success};

    @Override
    protected int setLayoutId() {
        return R.layout.fm_cloud_pro_detail_status;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        String cloudType = getArguments() == null ? null : getArguments().getString("cloudType");
        // -1 means no step matched. Because every index is at least 0, nothing is highlighted in
        // that case.
        int current = -1;
        for (int i = 0; i < STEP_STATUS.length; i++) {
            if (STEP_STATUS[i].equals(cloudType)) {
                current = i;
            }
        }
        // Example: "ON_SALE" matches index 2, so pre-sale, produce and sale turn red and success
        // stays grey.
        for (int i = 0; i < STEP_VIEWS.length; i++) {
            ((TextView) getView(STEP_VIEWS[i])).setTextColor(i <= current ? Color.parseColor("#F71F1F") : Color.parseColor("#666666"));
        }
        // 预购失败不在进度中, 单独提示
        TextView failText = getView(R.id.tv_step_fail);
        failText.setVisibility("PRE_SALE_FAIL".equals(cloudType) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
