package handshake

import com.neovisionaries.ws.client.StatusLine

/**
 * The status line of a WebSocket opening-handshake response ("HTTP/1.1 101 Switching Protocols").
 */
typealias HandshakeStatusLine = StatusLine
