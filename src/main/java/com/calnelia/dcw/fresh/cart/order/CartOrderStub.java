/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.calnelia.dcw.fresh.cart.order;

class CartOrderStub {
}
