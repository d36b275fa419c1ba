package com.calnelia.dcw.video;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.view.main.video.edit.publish.VideoPublishActivity;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N6: the recorded video in the editor, "下一步": the edited video is saved and the publish page
 * opens on it, with the stand-in's video tags; a consumer (the role chosen at the start) gets no goods link.
 */
@RunWith(HostRunner.class)
public class EditVideoTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the effects' words laid out as a device lays them out
    public void editedVideoOpensPublishPage() {
        Activity editor = Record.editor();
        // At rest, the functions and 下一步, and none of the panels' buttons (取消, 确定, the cut's ✓).
        assertTrue(Phone.describe(editor), Phone.texts(editor).containsAll(Arrays.asList("滤镜", "特效", "音乐", "裁剪", "音量", "下一步")));
        for (int part : new int[]{R.id.tv_cancel, R.id.tv_save, R.id.tv_save_music, R.id.tv_confirm_crop_music, R.id.iv_crop_yes}) {
            assertFalse(editor.getResources().getResourceEntryName(part), editor.findViewById(part).isShown());
        }
        // The filters panel: its list (无 first) has its area on the page, in place of the bottom bar (下一步).
        Phone.tap(Phone.find(editor, R.id.ll_filter));
        assertTrue(Phone.describe(editor), Phone.find(editor, "无") != null && Phone.find(editor, "下一步") == null);
        assertTrue("无 unreadable", Phone.contrast((TextView) Phone.find(editor, "无"), null) >= 4.5);
        // The chosen filter (无, the stand-in's only one) bears its mark.
        ImageView none = ((View) Phone.find(editor, "无").getParent()).findViewById(R.id.iv_icon);
        assertFalse("无 shows the layout's icon, not filters/none.png", Phone.reads(none.getDrawable(), R.drawable.ph_button));
        Phone.tap(none);
        assertTrue("chosen filter unmarked", marked(editor, "无"));
        // A tap on the picture closes it; 特效 opens the speed panel with its 取消 and 确定, and 确定 closes it.
        Phone.tap(Phone.find(editor, R.id.fl_container));
        Phone.tap(Phone.find(editor, R.id.ll_duang));
        assertTrue(Phone.describe(editor), Phone.find(editor, R.id.tv_cancel) != null && Phone.find(editor, R.id.tv_save) != null);
        // Its four effects seen at once, they and its two tabs read on its black ground.
        assertTrue(Phone.describe(editor), Phone.texts(editor).containsAll(Arrays.asList("无", "时光倒流", "慢动作", "快动作")));
        // The effects read as words apart.
        assertTrue("effects run together", Phone.apart((TextView) Phone.find(editor, "时光倒流"), (TextView) Phone.find(editor, "慢动作"))
                && Phone.apart((TextView) Phone.find(editor, "慢动作"), (TextView) Phone.find(editor, "快动作")));
        for (String word : new String[]{"慢动作", "滤镜", "变速"}) {
            assertTrue(word, Phone.contrast((TextView) Phone.find(editor, word), editor.findViewById(R.id.ll_editor).getBackground()) >= 4.5);
        }
        assertTrue("无 unmarked", marked(editor, "无"));
        // 时光倒流 takes the mark from 无, and 无, once the reversal's loading picture is gone, back.
        Phone.tap(((View) Phone.find(editor, "时光倒流").getParent()).findViewById(R.id.iv_icon));
        assertTrue("mark not moved", Phone.until(() -> marked(editor, "时光倒流") && !marked(editor, "无"), 5000));
        View loading = ReflectionHelpers.getField(editor, "loadingView");
        assertTrue("still reversing", Phone.until(() -> loading.getParent() == null, 10000));
        Phone.tap(((View) Phone.find(editor, "无").getParent()).findViewById(R.id.iv_icon));
        assertTrue("mark not back", marked(editor, "无") && !marked(editor, "时光倒流"));
        // Then 慢动作 and 确定: the preview, back on the recorded file (not the reversed one, which
        // 下一步 would save), goes on at half its pace, a second playing half a second.
        Phone.tap(((View) Phone.find(editor, "慢动作").getParent()).findViewById(R.id.iv_icon));
        Phone.tap(Phone.find(editor, R.id.tv_save));
        PLShortVideoEditor preview = ReflectionHelpers.getField(editor, "editor");
        assertEquals(Config.RECORD_FILE_PATH, ReflectionHelpers.getField(ReflectionHelpers.getField(preview, "setting"), "sourceFilepath"));
        int from = preview.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(500, preview.getCurrentPosition() - from);
        Activity publish = Record.publishPage(editor);
        System.out.println("== " + Phone.describe(publish));
        assertTrue(String.valueOf(publish), publish instanceof VideoPublishActivity);
        assertEquals(Config.EDITED_FILE_PATH, publish.getIntent().getStringExtra("videoUrl"));
        assertEquals(new File(Config.RECORD_FILE_PATH).length(), new File(Config.EDITED_FILE_PATH).length());
        List<String> texts = Phone.texts(publish);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("种植", "收获", "农家菜", "发布")));
        assertFalse(publish.findViewById(R.id.ll_framer).isShown());
    }

    /** Whether the panel's item bears the chosen mark: a picture with its area on the screen. */
    private static boolean marked(Activity editor, String item) {
        View mark = ((View) Phone.find(editor, item).getParent()).findViewById(R.id.iv_choice);
        return mark.getBackground() != null && Phone.reveal(mark);
    }
}
