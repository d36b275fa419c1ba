package com.calnelia.dcw.live.livesocket.socketmanneger;

import com.f.a.a.an;
import com.f.a.a.ar;
import com.f.a.a.au;

import java.util.List;
import java.util.Map;

/**
 * Callbacks that LiveSocketAdapter forwards one to one. Each may throw, and the exception goes
 * back to the adapter's caller.
 */
public interface SocketAdapterListener {

    void onConnected(an webSocket, Map<String, List<String>> headers) throws Exception;
    void onTextMessage(an webSocket, String text) throws Exception;
    void onDisconnected(an webSocket, au serverCloseFrame, au clientCloseFrame, boolean closedByServer) throws Exception;
    void onConnectError(an webSocket, ar cause) throws Exception;


}
