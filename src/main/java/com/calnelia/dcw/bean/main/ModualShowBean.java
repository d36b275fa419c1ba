/*
 * Module visibility flags, each false by default; grayscale defaults to "NONE" and its end time is
 * null until set.
 */
package com.calnelia.dcw.bean.main;

public class ModualShowBean {

    public Boolean farmShow=false;
    public Boolean groupShow=false;
    public Boolean liveShow =false;

    public String grayscale="NONE";

    public Long grayscaleEndTime;


}
