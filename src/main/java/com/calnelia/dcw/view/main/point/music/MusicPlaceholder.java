/*
 * Empty class with no fields or methods.
 */
package com.calnelia.dcw.view.main.point.music;

public class MusicPlaceholder {
}
