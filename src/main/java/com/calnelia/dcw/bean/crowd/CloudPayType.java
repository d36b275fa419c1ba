/*
 * Describes one payment option with name, type, image, and minimum and maximum amounts kept as
 * Strings.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;

public class CloudPayType implements Serializable {
    public String maxAmount;

    public String payImg;
    public String payName;
    public String payType;
    public String minAmount;
}
