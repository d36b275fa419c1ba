/*
 * Fixed locations for the intermediate and final files of short-video recording, editing,
 * trimming, transcoding, frame capture and composing, all under one folder on external storage.
 * The paths are computed once, when the class loads. Each step writes to the same name every time,
 * so a new run overwrites the previous file.
 */
package com.calnelia.dcw.utils;

import android.os.Environment;

/**
 * 短视频拍摄/编辑/合成用到的文件位置（都在外部存储的ShortVideo目录下）
 */
public class Config {
    /**
     * Ends with a slash so the file names below can be appended directly.
     */
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
    public static final String TRIM_FILE_PATH = VIDEO_STORAGE_DIR + "trimmed.mp4";
    public static final String TRANSCODE_FILE_PATH = VIDEO_STORAGE_DIR + "transcoded.mp4";
    public static final String CAPTURED_FRAME_FILE_PATH = VIDEO_STORAGE_DIR + "captured_frame.jpg";
    public static final String CAPTURED_FRAME_FILE_CONPRESS_PATH = VIDEO_STORAGE_DIR + "captured_frame_compress.jpg";
    public static final String COMPOSE_FILE_PATH = VIDEO_STORAGE_DIR + "composed.mp4";
    public static final String IMAGE_COMPOSE_FILE_PATH = VIDEO_STORAGE_DIR + "image_composed.mp4";
    public static final String COMPOSE_GIF_PATH = VIDEO_STORAGE_DIR + "composed.gif";
}
