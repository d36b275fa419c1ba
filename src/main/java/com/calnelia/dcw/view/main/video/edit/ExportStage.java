/*
 * Names two export stages, Transcoder and Save, with ordinals following declaration order.
 */
package com.calnelia.dcw.view.main.video.edit;

public enum ExportStage {
    Transcoder,
    Save
}
