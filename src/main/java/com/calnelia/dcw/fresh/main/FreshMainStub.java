/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.calnelia.dcw.fresh.main;

public class FreshMainStub {
}
