/*
 * Turns the "detail" argument, a JSON array, into CloudProRecruitInfo objects with Gson. The
 * records are shown in a vertical RecyclerView through RecruitRecordAdapter. Parsing happens once,
 * in initView, on the main thread.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CloudProRecruitInfo;
import com.calnelia.dcw.view.crowd.cloud.adapter.RecruitRecordAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 云购详情 - 预购记录: 参数 "detail" 为记录列表的 JSON
 */
public class RecruitRecordFragment2 extends BaseNoLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_recruit_record;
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
        RecyclerView recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecruitRecordAdapter adapter = new RecruitRecordAdapter();
        // The adapter is attached empty, and the parsed records are supplied afterwards with
        // setNewData.
        recyclerView.setAdapter(adapter);
        String json = getArguments() == null ? null : getArguments().getString("detail");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CloudProRecruitInfo objects rather than maps. A null string parses to null, and
        // malformed JSON makes Gson throw, which is not caught here.
        List<CloudProRecruitInfo> records = new Gson().fromJson(json, new TypeToken<List<CloudProRecruitInfo>>() {
        }.getType());
        adapter.setNewData(records);
    }
}
