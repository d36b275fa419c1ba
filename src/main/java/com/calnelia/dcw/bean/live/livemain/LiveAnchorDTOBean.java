/*
 * Serializable anchor profile, embedded in each live entry of LiveMainBean's NoticeLiveListBean
 * and VideoLiveListBean.
 */
package com.calnelia.dcw.bean.live.livemain;

import java.io.Serializable;
import java.util.List;

public class LiveAnchorDTOBean implements Serializable {

    public String userId;
    public String headImg;
    public String userName;
    public String roomNumber;
    public String anchorId;
    /**
     * Elements are typed Object, so code reading them must check their runtime type first.
     */
    public List<Object> shopBuyMainIds;
}
