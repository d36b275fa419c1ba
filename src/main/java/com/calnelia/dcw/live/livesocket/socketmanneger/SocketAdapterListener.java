/*
 * Declares the four WebSocket callbacks that LiveSocketAdapter forwards. An implementer such as
 * LiveSocketManneger receives the socket that raised each event and may throw back to the adapter.
 */
package com.calnelia.dcw.live.livesocket.socketmanneger;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.List;
import java.util.Map;

public interface SocketAdapterListener {

    void onConnected(WebSocket webSocket, Map<String, List<String>> headers) throws Exception;
    void onTextMessage(WebSocket webSocket, String text) throws Exception;
    void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception;
    void onConnectError(WebSocket webSocket, WebSocketException cause) throws Exception;


}
