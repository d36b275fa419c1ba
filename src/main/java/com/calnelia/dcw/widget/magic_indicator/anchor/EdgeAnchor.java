/*
 * Lists fourteen anchor positions in four groups: outer edges, content edges, the two axis
 * midpoints and the four edge midpoints.
 */
package com.calnelia.dcw.widget.magic_indicator.anchor;

/**
 * 锚点枚举，上下左右4条边的锚点
 *
 */

public enum EdgeAnchor {
    // 包括边框
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,

    // 不包括边框
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM,

    // 轴向中点，即x轴、y轴的中点
    CENTER_X,
    CENTER_Y,

    // 每条边的中点
    LEFT_EDGE_CENTER_X,
    TOP_EDGE_CENTER_Y,
    RIGHT_EDGE_CENTER_X,
    BOTTOM_EDGE_CENTER_Y
}
