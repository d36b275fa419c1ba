/*
 * Declares an empty class with no fields or methods.
 */
package com.calnelia.dcw.bean.cart;

public class FreshShoppingBean {

}
