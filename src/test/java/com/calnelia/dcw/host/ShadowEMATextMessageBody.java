package com.calnelia.dcw.host;

import com.hyphenate.chat.adapter.message.EMATextMessageBody;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for hyphenate-chat's text message body: on a device the text is kept by the
 * SDK's native library; here the shadow keeps it.
 */
@Implements(EMATextMessageBody.class)
public class ShadowEMATextMessageBody {
    private String text;

    @Implementation
    protected void nativeInit(String text) {
        this.text = text;
    }

    @Implementation
    protected String nativeText() {
        return text;
    }

    @Implementation
    protected void nativeSetText(String text) {
        this.text = text;
    }

    @Implementation
    protected void finalize() {
    }
}
