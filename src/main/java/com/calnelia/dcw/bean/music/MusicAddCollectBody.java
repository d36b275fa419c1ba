/*
 * Request body with one field, the music id, sent as a string.
 */
package com.calnelia.dcw.bean.music;

public class MusicAddCollectBody {

    /**
     * musicId : 12341
     */

    public String musicId;
}
