/*
 * Serializable holder of three Strings: a URI header, an action and a token.
 */
package com.calnelia.dcw.bean.main;

import java.io.Serializable;

public class QiniuAuthBean implements Serializable {

    public String uriHeader;
    public String action;
    public String token;
}
