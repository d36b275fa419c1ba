package com.calnelia.dcw.live.animator;

/**
 * 直播聊天层的左右滑动动画控制 (聊天页只持有其引用)
 */
public class TCSwipeAnimationController {
}
