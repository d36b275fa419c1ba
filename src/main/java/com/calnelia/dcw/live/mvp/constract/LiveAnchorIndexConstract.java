/*
 * An empty class that holds no presenter or view interfaces.
 */
package com.calnelia.dcw.live.mvp.constract;

public class LiveAnchorIndexConstract {
}
