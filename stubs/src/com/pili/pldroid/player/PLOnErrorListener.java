// Stand-in for PLDroidPlayer's PLOnErrorListener (com.pili.pldroid.player, not served).
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    /** The media could not be opened. */
    int ERROR_CODE_OPEN_FAILED = -2;

    /** @return true when the error is handled */
    boolean onError(int errorCode);
}
