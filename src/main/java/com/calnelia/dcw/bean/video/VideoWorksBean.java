/*
 * Wraps a list of short video entries under the field name list.
 */
package com.calnelia.dcw.bean.video;

import java.util.List;

public class VideoWorksBean {
    public List<ShortVideoDTOEntity> list;
}
