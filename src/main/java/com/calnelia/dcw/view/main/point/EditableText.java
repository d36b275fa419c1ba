/*
 * Contract for reading and replacing a single text value as a string.
 */
package com.calnelia.dcw.view.main.point;

public interface EditableText {
    String getText();
    void setText(String text);
}
