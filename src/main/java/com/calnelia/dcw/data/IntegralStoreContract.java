/*
 * Declares an empty class with no fields or methods.
 */
package com.calnelia.dcw.data;

public class IntegralStoreContract {
}
