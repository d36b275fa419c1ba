/*
 * Names the three playback states: Idle, Playing and Paused.
 */
package com.calnelia.dcw.view.main.video.edit;

public enum PlaybackState {
    Idle,
    Playing,
    Paused
}
