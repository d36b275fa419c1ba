/*
 * Names the page effects that BannerTransformer.createTransformer maps to transformers.
 */
package com.calnelia.dcw.widget.banner;

public enum TransformType {
    Default,
    Alpha,
    Rotate,
    Cube,
    Flip,
    Accordion,
    ZoomFade,
    ZoomCenter,
    ZoomStack,
    Stack,
    Depth,
    Zoom,
    Scale;
}
