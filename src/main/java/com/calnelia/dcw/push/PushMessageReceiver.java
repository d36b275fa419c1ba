/*
 * Inherits all JPush receiver behavior unchanged and overrides nothing.
 */
package com.calnelia.dcw.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {
}
