/*
 * As an Html tag handler, it notes where body text starts and, on the closing tag, applies an
 * AbsoluteSizeSpan in dp over the text added since then. All other tags are ignored.
 */
package com.calnelia.dcw.widget;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler that gives the text inside &lt;body&gt; a fixed size in dp.
 */
public class HtmlBodySizeTagHandler implements Html.TagHandler {
    private final int size;
    /**
     * -1 means no body is open. It is reset after each span, so each body is sized separately.
     */
    private int startIndex = -1;

    public HtmlBodySizeTagHandler(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"body".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            startIndex = output.length();
        } else if (startIndex >= 0 && startIndex < output.length()) {
            // The true flag makes the span read size as dip rather than pixels.
            output.setSpan(new AbsoluteSizeSpan(size, true), startIndex, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = -1;
        }
    }
}
