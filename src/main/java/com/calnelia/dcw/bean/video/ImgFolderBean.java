/*
 * Holds one directory string named dir.
 */
package com.calnelia.dcw.bean.video;

public class ImgFolderBean {
    public String dir;
}
