/*
 * Holds a mutable pair of float coordinates, both 0 after the no-argument constructor.
 */
package com.calnelia.dcw.bean.live;

public class GiftPoin {
    public float x;
    public float y;

    public GiftPoin() {
    }

    public GiftPoin(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
