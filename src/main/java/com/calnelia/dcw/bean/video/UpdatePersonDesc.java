/*
 * Holds one description string in a public field.
 */
package com.calnelia.dcw.bean.video;

public class UpdatePersonDesc {
    public String desc;
}
