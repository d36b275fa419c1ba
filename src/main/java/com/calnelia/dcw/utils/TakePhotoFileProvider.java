/*
 * Inherits all of FileProvider's behaviour unchanged and adds no members of its own.
 */
package com.calnelia.dcw.utils;

import android.support.v4.content.FileProvider;

public class TakePhotoFileProvider extends FileProvider {
}
