/*
 * Loads the platform notice list once in initData and shows each notice's title, date and content.
 * Rows with a non-empty url open WebActivity, and taps on other rows are ignored. initView must
 * run before initData, because the request callback writes into the adapter that initView creates.
 */
package com.calnelia.dcw.view.me.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;

import java.util.List;

/**
 * 平台公告列表, 有链接的公告点击后在网页中打开
 */
@Route(path = "/message/NoticeFragment")
public class NoticeFragment extends BaseNoLazyFragment {
    /**
     * Created in initView and filled by the callback in initData.
     */
    private NoticeListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_notice;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("平台公告");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A null item or an empty url makes the tap do nothing.
                Notice notice = adapter.getItem(position);
                if (notice != null && !TextUtils.isEmpty(notice.url)) {
                    ARouter.getInstance().build("/core/WebActivity")
                            .withString("url", notice.url)
                            .greenChannel()
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A single request with no paging; its result replaces the whole list.
        RxHelper.toSubscribe(new MainLoader().loadNotices(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Unchecked cast, so the loader's result must be a List<Notice>.
                adapter.setNewData((List<Notice>) o);
            }
        }, true);
    }

    /**
     * Static, so the adapter holds no reference to the fragment.
     */
    static class NoticeListAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {
        NoticeListAdapter() {
            super(R.layout.item_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, Notice item) {
            helper.setText(R.id.tv_title, item.noticeName);
            // createTime is shown in year-month-day form through DateHelper.
            helper.setText(R.id.tv_time, DateHelper.formatDataToYMD(item.createTime));
            helper.setText(R.id.tv_content, item.content);
        }
    }
}
