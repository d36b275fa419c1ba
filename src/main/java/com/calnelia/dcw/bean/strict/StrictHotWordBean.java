/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.calnelia.dcw.bean.strict;

public class StrictHotWordBean {
}
