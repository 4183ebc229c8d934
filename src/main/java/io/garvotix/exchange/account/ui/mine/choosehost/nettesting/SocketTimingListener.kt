/*
 * Measures WebSocket connect time for NetTestingActivity: on open it sends a depth snapshot
 * request, stores the elapsed time in netInfo with an ms suffix and reports it through
 * onTestResult with code 10, while errors are reported with code 11 and the error's name.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketState
import socket.SocketMessages
import com.neovisionaries.ws.client.WebSocketAdapter

class SocketTimingListener(
    private val activity: NetTestingActivity
) : WebSocketAdapter() {
    private var startTime = System.currentTimeMillis()

    override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
        if (newState == WebSocketState.CONNECTING) {
            // The start is reset at CONNECTING, so the time runs from CONNECTING to OPEN, not from
            // construction.
            startTime = System.currentTimeMillis()
        } else if (newState == WebSocketState.OPEN) {
            val time = System.currentTimeMillis() - startTime
            websocket.sendText(SocketMessages.depthSnapshotRequest("BTC/USDT"))
            activity.netInfo.socketConnectime = "$time" + "ms"
            activity.onTestResult(
                10,
                time.toString() + ""
            )
        }
    }

    override fun onError(websocket: WebSocket, exception: WebSocketException) {
        // When the exception carries no error code, a fixed fallback label is reported instead.
        val type = exception.error?.name ?: "unknow error"
        activity.onTestResult(11, type)
    }

}
