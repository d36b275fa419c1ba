/*
 * Passes four WebSocket events from the neovisionaries client to a SocketAdapterListener: connect,
 * text message, disconnect and connect error. Each override calls the base adapter and then the
 * listener. LiveSocketManneger registers one instance of this adapter on every socket it creates
 * and passes itself in as the listener, so all socket events end up in its handlers.
 */
package com.calnelia.dcw.live.livesocket.socketmanneger;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.List;
import java.util.Map;

public class LiveSocketAdapter extends WebSocketAdapter {

    /**
     * May be null, in which case each event only reaches the base adapter.
     */
    private SocketAdapterListener mSocketAdapterListener;

    public LiveSocketAdapter(SocketAdapterListener socketAdapterListener) {
        mSocketAdapterListener = socketAdapterListener;
    }

    @Override
    public void onConnected(WebSocket webSocket, Map<String, List<String>> headers) throws Exception {
        // The base handler runs before the listener, and an exception thrown by the listener
        // propagates out of these methods to the client library.
        super.onConnected(webSocket, headers);
        if (mSocketAdapterListener != null) {
            mSocketAdapterListener.onConnected(webSocket, headers);
        }
    }

    @Override
    public void onTextMessage(WebSocket webSocket, String text) throws Exception {
        super.onTextMessage(webSocket, text);
        if (mSocketAdapterListener != null) {
            mSocketAdapterListener.onTextMessage(webSocket, text);
        }
    }

    @Override
    public void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        super.onDisconnected(webSocket, serverCloseFrame, clientCloseFrame, closedByServer);
        if (mSocketAdapterListener != null) {
            mSocketAdapterListener.onDisconnected(webSocket, serverCloseFrame, clientCloseFrame, closedByServer);
        }
    }

    @Override
    public void onConnectError(WebSocket webSocket, WebSocketException cause) throws Exception {
        super.onConnectError(webSocket, cause);
        if (mSocketAdapterListener != null) {
            mSocketAdapterListener.onConnectError(webSocket, cause);
        }
    }

}
