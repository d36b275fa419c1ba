/*
 * Shows a paged list of group members in a centered dialog sized from the screen width. onCreate
 * records the width and creates the loader. onCreateView then sizes the window and calls
 * setupList, which reads the member key argument, attaches a GroupMemberAdapter and requests page
 * 1. Each response replaces or extends the adapter data. onLoadMoreRequested works out the next
 * page from the number of rows already loaded, so pageIndex is derived from the data.
 */
package com.calnelia.dcw.fresh.renovation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.spell.SpellGroupMemberInfo;
import com.calnelia.dcw.view.strict.group.goods.spell_share.GroupMemberAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class FreshMemberAvatarDialogFragment extends DialogFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String MEMBER_KEY_ARG = "member_key";
    public static final String LOG_TAG = "GroupMemberAvatarDialogFragment";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    /**
     * First element of getScreenSize; both dialog dimensions are scaled from it.
     */
    private int screenWidth;

    private GroupMemberAdapter memberAdapter;
    private SpellLoader memberService;
    private String memberKey;

    private int pageIndex = 1;
    private int pageSize = 10;
    private SpellGroupMemberInfo memberInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which needs screenWidth to size the window.
        screenWidth = (SysUtils.getScreenSize(getActivity()))[0];
        memberService = new SpellLoader();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fm_dialog_member_avatar, container);
        unbinder = ButterKnife.bind(this, rootView);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With a screen width of 1080 the dialog is 864 wide and 1123 tall, since the int cast
        // truncates 1123.2.
        lp.width = (int) (0.8 * screenWidth);
        lp.height = (int) (1.04 * screenWidth);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        applyWindowAnimation();
        setupList();
        return rootView;
    }

    /**
     * 设置列表
     */
    private void setupList() {
        // If the argument is present but empty, the method returns before any adapter is attached
        // or any request is made. If the argument is absent, memberKey stays null and the list
        // still loads.
        if (getArguments() != null
                && getArguments().containsKey(MEMBER_KEY_ARG)) {
            memberKey = getArguments().getString(MEMBER_KEY_ARG);
            if (StringUtils.isEmpty(memberKey))
                return;
        }
        if (memberAdapter == null)
            memberAdapter = new GroupMemberAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()
                , LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Each setup starts again from the first page, whose response replaces the adapter data.
        pageIndex = 1;
        loadMembers();
    }

    /**
     * 请求数据
     */
    private void loadMembers() {
        RxHelper.toSubscribe(memberService.getGroupRecords(pageIndex, pageSize, memberKey), new LoadingSubscriber(DcjrApplication.getContext()) {

            @Override
            protected void _onNext(Object groupDetail) {
                if (groupDetail instanceof SpellGroupMemberInfo) {
                    memberInfo = (SpellGroupMemberInfo) groupDetail;
                    if (memberInfo == null)
                        return;
                    // Page 1 replaces the list. Later pages append recordList to the adapter's
                    // current data and pass the combined list back through setNewData.
                    if (pageIndex == 1)
                        memberAdapter.setNewData(memberInfo.recordList);
                    else {
                        List records
                                = memberAdapter.getData();
                        records.addAll(memberInfo.recordList);
                        memberAdapter.setNewData(records);
                    }
                }
                // Called after every response, whether or not it has the expected type, so the
                // adapter always leaves its loading state.
                memberAdapter.loadMoreComplete();
            }

            @Override
            protected void _onError(String err, String code, boolean isShow) {
                super._onError(err, code, isShow);
                // pageIndex is not stepped back here, because onLoadMoreRequested recomputes it
                // from the loaded row count on the next try.
                memberAdapter.loadMoreFail();
            }
        }, false);
    }

    private void applyWindowAnimation() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // More is loaded only when a response has arrived, totalCount exceeds the rows held, and
        // those rows fill whole pages. For example, 25 rows with pageSize 10 leave a remainder of
        // 5, so loading ends.
        if (!(memberInfo != null
                && memberInfo.totalCount > memberAdapter.getData().size()
                && (memberAdapter.getData().size() % pageSize == 0))) {
            memberAdapter.loadMoreEnd();
            return;
        }
        // 20 loaded rows with pageSize 10 give page 3.
        pageIndex = memberAdapter.getData().size() / pageSize + 1;
        loadMembers();
    }
}
