/*
 * Empty Serializable class; subclasses inherit Serializable and the public no-argument
 * constructor.
 */
package com.calnelia.dcw.bean.share.base;

import java.io.Serializable;

/**
 * 分享参数 继承此bean
 */
public class ShareParamExtendBean implements Serializable {

    public ShareParamExtendBean() {

    }
}
