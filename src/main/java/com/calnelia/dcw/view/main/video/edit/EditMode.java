/*
 * Names the three edit modes a caller can be in: Idle, Duang or Filter.
 */
package com.calnelia.dcw.view.main.video.edit;

public enum EditMode {
    Idle,
    Duang,
    Filter
}
