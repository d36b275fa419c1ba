/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.calnelia.dcw.bean.strict;

public class StrictDiscountBean {
}
