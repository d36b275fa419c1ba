/*
 * Shows a centered dialog listing the members of a joined group, fetched page by page.
 * onCreateView sizes the window from the screen width and calls setupRecyclerView. That method
 * reads the member key argument, attaches the adapter and requests page 1 through loadMembers.
 * When the list reaches its end, the adapter calls onLoadMoreRequested, which advances pageNum and
 * loads again only while more records remain. pageNum, memberInfo and the adapter's data are
 * shared by these calls, and a failed page is rolled back so the same page is requested next time.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.spell.SpellGroupMemberInfo;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class GroupMemberAvatarDialogFragment extends DialogFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = "GroupMemberAvatarDialogFragment";
    public static final String MEMBER_KEY = "member_key";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private GroupMemberAdapter adapter;
    private SpellLoader spellApi;

    private int screenWidth;
    Unbinder unbinder;
    /**
     * Holds the last page response. Its totalCount decides whether more pages remain.
     */
    private SpellGroupMemberInfo memberInfo;
    /**
     * 1-based page index sent with each request. It is raised before a load-more request and
     * lowered again on failure.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String memberKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width in pixels, read here because onCreateView derives both dialog dimensions from it.
        screenWidth = SysUtils.getScreenSize(getActivity())[0];
        spellApi = new SpellLoader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_dialog_member_avatar, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);//给Window设定透明背景
        window.getDecorView().setPadding(0, 0, 0, 0);//将window的周围的空间变为0
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both sides scale from the screen width. For a width of 1080 the dialog is 864 wide and
        // 1123 tall (1080 × 1.04 = 1123.2, truncated).
        lp.width = (int) (screenWidth * 0.8);
        lp.height = (int) (screenWidth * 1.04);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        applyWindowAnimation();
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        if (getArguments() != null && getArguments().containsKey(MEMBER_KEY)) {
            memberKey = getArguments().getString(MEMBER_KEY);
            // An empty key ends setup before the adapter is attached, so no request is made and
            // the list stays empty.
            if (StringUtils.isEmpty(memberKey)) {
                return;
            }
        }
        // The adapter is created only once, so a recreated view reuses the same adapter instance.
        if (adapter == null) {
            adapter = new GroupMemberAdapter();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Reset to 1 so the first load replaces any earlier data instead of appending to it.
        pageNum = 1;

        loadMembers();
    }

    private void loadMembers() {
        RxHelper.toSubscribe(spellApi.getJoinedGroupMembers(pageNum, pageSize, memberKey),
                new LoadingSubscriber(DcjrApplication.getContext()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof SpellGroupMemberInfo) {
                            memberInfo = (SpellGroupMemberInfo) o;
                            if (memberInfo == null) {
                                return;
                            }
                            // Page 1 replaces the list. Later pages append their records to the
                            // adapter's current list and set that list back.
                            if (pageNum == 1) {
                                adapter.setNewData(memberInfo.recordList);
                            } else {
                                List<SpellGroupMemberInfo.RecordListBean> mDatas = adapter.getData();
                                mDatas.addAll(memberInfo.recordList);
                                adapter.setNewData(mDatas);
                            }
                        }
                        // Called for every response, matching or not, so the load-more footer
                        // leaves its loading state.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // Undoes the increment from onLoadMoreRequested so a retry asks for the
                        // same page. Page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }

                        adapter.loadMoreFail();
                    }
                }, false);

    }

    private void applyWindowAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding clears mRecyclerView through the generated binding.
            unbinder.unbind();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page only when totalCount exceeds the loaded count and the loaded count
        // is a whole number of pages. With pageSize 10 and totalCount 25, 20 loaded items request
        // page 3, while 25 loaded items end loading.
        if (memberInfo != null && memberInfo.totalCount > adapter.getData().size() &&
                adapter.getData().size() % pageSize == 0) {
            pageNum++;
            loadMembers();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
