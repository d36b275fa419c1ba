package com.calnelia.dcw.video;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.view.main.video.edit.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N5: a 6 s section recorded and finished: the recorded file opens in the video editor. */
@RunWith(HostRunner.class)
public class RecordVideoTest {

    @Test
    public void recordedVideoOpensInEditor() {
        Activity editor = Record.editor();
        System.out.println("== " + Phone.describe(editor));
        assertTrue(String.valueOf(editor), editor instanceof VideoEditActivity);
        assertTrue(Phone.texts(editor).contains("下一步"));
        assertEquals(Config.RECORD_FILE_PATH, editor.getIntent().getStringExtra("filePath"));
        long length = Record.played(Config.RECORD_FILE_PATH);
        assertTrue(String.valueOf(length), length >= 6000 && length < 7000);
    }
}
