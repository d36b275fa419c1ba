package com.calnelia.dcw.bean.main;

import java.io.Serializable;

/**
 * position and duration are primitive ints and default to 0 when unset.
 */
public class ChooseMusicBean implements Serializable {

    public String path;
    public String name;
    public String id;
    public int position;
    public int duration;

}
