/*
 * Message centre with three entries. System messages and notices open as fragments inside
 * SingleFragmentActivity, and customer service goes through ChatHelper. The unread badge is
 * reloaded on every onResume, so it is refreshed on return from the system message list.
 */
package com.calnelia.dcw.view.me.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 消息中心: 系统消息 (显示未读数)、平台公告、在线客服
 */
@Route(path = "/message/MessageActivity")
public class MessageActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.ac_message;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("消息中心");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        getView(R.id.ll_system_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fragment by route path inside the shared single-fragment host.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/message/SystemMsgFragment")
                        .navigation();
            }
        });
        getView(R.id.ll_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/message/NoticeFragment")
                        .navigation();
            }
        });
        getView(R.id.ll_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity to ChatHelper, which handles the customer-service entry.
                ChatHelper.getInstance().handleKefuEvent(MessageActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the badge catches up after messages are
        // read elsewhere.
        loadUnreadCount();
    }

    /**
     * 未读系统消息数, 为 0 时不显示
     */
    private void loadUnreadCount() {
        // Passes false as the final argument, unlike the first-page loads on other screens. Only
        // _onNext is overridden, so on failure the badge keeps its last state.
        RxHelper.toSubscribe(new AccountLoader().getUnReadSystemMsg(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // A null result counts as zero. For example, 0 hides the badge, 5 shows "5" and
                // 150 shows "99+".
                int count = o == null ? 0 : ((SystemUnReadMsg) o).count;
                TextView unread = getView(R.id.tv_unread);
                unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                unread.setText(count > 99 ? "99+" : String.valueOf(count));
            }
        }, false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
