/*
 * Abstract base for one entry in a share panel. It holds the entry's icon and name, the image to
 * share, the target platform, the activity and a listener. Subclasses fill these fields in their
 * constructors and implement share(), which does the work when the entry is chosen.
 */
package com.calnelia.dcw.bean.share.base;

import android.app.Activity;

import com.calnelia.dcw.bean.share.OnShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

public abstract class ShareBaseBean implements Serializable{
    /**
     * 功能图标 adapter图标
     */
    public int funcitonIconId = -1;
    /**
     * 功能图标 adapter图标
     */
    public String functIconPath;
    /**
     * 功能 adapter名字
     */
    public String funcitonName;
    /**
     * 分享图片地址
     */
    public String imageUrl;
    /**
     * 分享图片资源id
     */
    public int imageId = -1;
    /**
     * 模块
     */
    public Activity mActivity;
    /**
     * 分享平台
     */
    public SHARE_MEDIA share_media;

    /**
     * In ShareImageBean and ShareUrlBean, a list with more than one entry sends share() through a
     * confirmation step first. A null list, or one with fewer than two entries, shares at once.
     */
    public List<String> platFormList;

    /**
     * Null unless it is set; subclasses pass it on to ShareHelper as is.
     */
    public OnShareListener onShareListener;


    /**
     * 分享
     */
    public abstract void share();
}
