/*
 * Shows invite reward records as a paged list under a header that holds the total reward amount
 * and the invite count. initView builds the header once and then sets up the list, and initData
 * resets to page 1 and sends two separate requests: one for the totals, which fill the header, and
 * one for the current page of records. Reaching the end of the list raises mPage and requests the
 * next page, and a failed later page moves mPage back so the same page is asked for again. Both
 * requests share one ShopApiLoader, which is created on first use.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.newbornzone.NbZInviteRewardListBean;
import com.calnelia.dcw.bean.newbornzone.NbZInviteRewardTotalBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 *
 * 邀请奖励记录
 */
@Route(path = "/view/NewbornZone/NbZInviteRewardRecord")
public class NbZInviteRewardRecord extends BaseNoLazyFragment{

    /**
     * Filled by NbZInviteRewardRecord_ViewBinding from R.id.recyclerView, and null until that
     * binding has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The header and its two text views are inflated once in initHeaderView and reused if initView
     * runs again.
     */
    View mTopView;
    TextView mTvRewardMoney,mTvInviteNum;

    InviteRewardRecordAdapter mAdapter;

    ShopApiLoader mRepository;

    /**
     * mPage is the 1-based page being requested. mPageSize is both the request size and the
     * threshold in showRewardRecords below which a page counts as partial.
     */
    int mPage = 1,mPageSize = 10;

    @Override
    protected void initView() {
        super.initView();
        // Order matters: initRecyclerView only attaches the header when mTopView is non-null, so
        // the header must be inflated first.
        initHeaderView();
        initRecyclerView();
    }

    private void initHeaderView(){
        if(mTopView == null){
            mTopView = LayoutInflater.from(mActivity).inflate(R.layout.view_invite_reward_record_top,null);
            mTvRewardMoney = mTopView.findViewById(R.id.tv_reward_money);
            mTvInviteNum = mTopView.findViewById(R.id.tv_invite_num);

            //设置点击监听事件
            TextView tvTip = mTopView.findViewById(R.id.tv_tip);
            String inviteRewardTip = getResources().getString(R.string.invite_reward_record_tip);
            SpannableString spannableString = new SpannableString(inviteRewardTip);
            // The link span runs from the character just after the first '往' up to, but not
            // including, the first '进' in the tip string.
            spannableString.setSpan(new HomeLinkSpan(mActivity,inviteRewardTip,"#D0021B",false),inviteRewardTip.indexOf("往")+1,inviteRewardTip.indexOf("进"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTip.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void initRecyclerView(){
        // The adapter and header are created together only once, so a repeated initView does not
        // add the header twice. The layout manager, adapter and load-more listener are still set
        // on every call.
        if(mAdapter == null){
            mAdapter = new InviteRewardRecordAdapter(mActivity);
            if(mTopView!=null){
                mAdapter.addHeaderView(mTopView);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request. The error handler in
                // requestRewardRecords undoes this if that page fails.
                mPage++;
                requestRewardRecords();
            }
        },mRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Going back to page 1 makes showRewardRecords replace the rows instead of appending to
        // them.
        mPage = 1;

        requestTotalReward();

        requestRewardRecords();
    }

    /**
     *  获取奖励总金额
     */
    private void requestTotalReward() {

        if(mRepository == null){
            mRepository = new ShopApiLoader();
        }

        RxHelper.toSubscribe(mRepository.loadInviteRewardTotal(), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                // Only an NbZInviteRewardTotalBean result reaches the header, and any other object
                // is ignored.
                if(o!=null && o instanceof NbZInviteRewardTotalBean){
                    NbZInviteRewardTotalBean bean = (NbZInviteRewardTotalBean)o;

                    showTotalReward(bean);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        },false);
    }

    private void showTotalReward(NbZInviteRewardTotalBean bean) {

        // The amount is parsed as a double and passed through SysUtils.calculateProfit before the
        // ¥ sign is put in front. A null or empty totalMoney shows ¥0.
        if(mTvRewardMoney!=null && !TextUtils.isEmpty(bean.totalMoney)){
            mTvRewardMoney.setText("¥"+ SysUtils.calculateProfit(Double.valueOf(bean.totalMoney)));
        }else{
            mTvRewardMoney.setText("¥0");
        }

        if(mTvInviteNum!=null && !TextUtils.isEmpty(bean.totalCount)){
            mTvInviteNum.setText(bean.totalCount);
        }else{
            mTvInviteNum.setText("0");
        }
    }

    /**
     * 获取邀请注册奖励记录
     */
    private void requestRewardRecords() {

        if(mRepository == null){
            mRepository = new ShopApiLoader();
        }

        RxHelper.toSubscribe(mRepository.loadInviteRewards(mPage,mPageSize), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if(o instanceof NbZInviteRewardListBean){
                    NbZInviteRewardListBean bean = (NbZInviteRewardListBean)o;

                    showRewardRecords(bean);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // Only a failed later page is rolled back. For example, a failure on page 3 sets
                // mPage back to 2 and marks load-more as failed, so the next load-more asks for
                // page 3 again. A failed first page leaves mPage at 1.
                if(mPage > 1){
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        },true);
    }

    private void showRewardRecords(NbZInviteRewardListBean bean) {

        // Ends the adapter's loading state for this page before rows are added or load-more is
        // ended below.
        mAdapter.loadMoreComplete();

        // An empty first page shows the no-data footer. An empty later page adds nothing and ends load-more.
        if(mPage == 1){
            if(bean == null || bean.recordList == null || bean.recordList.size() == 0){
                //添加 无数据提示
                View noDataView = LayoutInflater.from(mActivity).inflate(R.layout.no_data,null);
                mAdapter.addFooterView(noDataView);
            }else {
                // setNewData replaces any earlier rows, which is what a fresh load from initData
                // needs.
                mAdapter.setNewData(bean.recordList);
            }
        }else{
            if(bean!=null && bean.recordList!=null && bean.recordList.size()>0){
                mAdapter.addData(bean.recordList);
            }else{
                mAdapter.loadMoreEnd();
            }
        }

        // A partial page (1 to 9 rows) also stops load-more. For example, 23 records arrive as 10,
        // 10 and 3, and the third page ends it.
        if(bean!=null && bean.recordList!=null && bean.recordList.size()>0 && bean.recordList.size()<mPageSize){
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the title bar, and the status bar text is dark to suit the white
        // toolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("邀请奖励记录");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is left to the host activity.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_invite_reward_record;
    }
}
