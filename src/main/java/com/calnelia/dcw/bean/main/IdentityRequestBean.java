/*
 * Request body with three Strings: a parameter id, a source and a role id.
 */
package com.calnelia.dcw.bean.main;

public class IdentityRequestBean {

    public String paramId;
    public String source;
    public String roleId;
}
