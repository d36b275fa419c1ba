/*
 * Two-valued state type; no behavior is attached to either constant.
 */
package com.calnelia.dcw.view.strict.group.detail;

public enum ExpandState {
    Spread,/*展开*/
    PackUp/*缩回*/
}
