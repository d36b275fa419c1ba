/*
 * Holds a mutable pairing of one EdgeAnchor with an int offset; the constructor sets both, and the
 * setters can later replace either one on its own.
 */
package com.calnelia.dcw.widget.magic_indicator.anchor;

/**
 * 某个锚点相对于目标View的偏移量
 */

public class AnchorOffset {
    /**
     * 锚点
     */
    private EdgeAnchor anchor;
    /**
     * 偏移量
     */
    private int offset;

    public AnchorOffset(EdgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public EdgeAnchor getAnchor() {
        return anchor;
    }

    public void setAnchor(EdgeAnchor anchor) {
        this.anchor = anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
