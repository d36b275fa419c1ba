package com.calnelia.dcw.live.zhibo.listener;

/**
 * One callback per user action on the live chat screen; the comment above each method names the
 * tap that triggers it.
 */
public interface LiveChatFragmentClickListener {

    //分享
    void clickShare();
    //点击右上角更多按钮
    void clickMore();
    //点击回退
    void clickBack();
    //关注
    void clickFocus();
    //查看商品橱窗
    void clickGoodsWindow();
    //打赏主播
    void clickLiveReward();
    //输入弹幕
    void clickSendText();
    //点赞
    void clickPraise();
    //无操作的单击点击
    void clickSingle();
    //无操作的双击点击
    void clickDouble();
    //点击了商品的弹窗
    void clickHotPushGoods();

    /**
     * 点击了主播头像
     */
    void clickAnchorAvatar();

}
