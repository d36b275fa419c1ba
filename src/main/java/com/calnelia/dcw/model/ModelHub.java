/*
 * Empty public class with no fields or methods, holding no state.
 */
package com.calnelia.dcw.model;

public class ModelHub {
}
