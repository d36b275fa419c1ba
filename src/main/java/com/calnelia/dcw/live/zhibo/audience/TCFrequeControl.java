package com.calnelia.dcw.live.zhibo.audience;

/**
 * 点赞频率控制 (直播页只持有其引用)
 */
public class TCFrequeControl {
}
