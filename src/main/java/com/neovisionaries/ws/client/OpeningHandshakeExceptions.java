package com.neovisionaries.ws.client;

import java.util.List;
import java.util.Map;

/**
 * Builds the library's OpeningHandshakeException (its constructor is package-private) for
 * handshake checks made outside the library, with the response's status line and headers.
 */
public final class OpeningHandshakeExceptions {
    private OpeningHandshakeExceptions() {
    }

    public static OpeningHandshakeException create(WebSocketError error, String message, StatusLine statusLine,
            Map<String, List<String>> headers) {
        return new OpeningHandshakeException(error, message, statusLine, headers);
    }
}
