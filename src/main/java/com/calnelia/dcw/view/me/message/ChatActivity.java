/*
 * Hosts a one-to-one chat. The title comes from the "nickName" extra. initView creates a
 * ChatMessageFragment whose arguments hold the peer id from the "name" extra and chat type 1. The
 * fragment is placed into R.id.container.
 */
package com.calnelia.dcw.view.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;

/**
 * 与农户等用户的单聊: 参数 "name" 为对方的环信账号, "nickName" 为标题
 */
@Route(path = "/message/ChatActivity")
public class ChatActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.ac_chat;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // If the extra is missing, setText(null) shows an empty title.
        mToolbarTitle.setText(getIntent().getStringExtra("nickName"));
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
        // A new fragment is created on every initView, and replace swaps out any fragment already
        // in the container.
        ChatMessageFragment chatFragment = new ChatMessageFragment();
        Bundle args = new Bundle();
        // EaseUI 单聊参数: 对方账号与会话类型 (1 为单聊)
        args.putString("userId", getIntent().getStringExtra("name"));
        args.putInt("chatType", 1);
        chatFragment.setArguments(args);
        // commit is asynchronous, so the fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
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
