/*
 * Connection lifecycle states for a socket, separating a link that is open but unverified (OPEN)
 * from one that is verified (CONNECTED).
 */
package io.garvotix.exchange.trading.ui.entity;

public enum SocketStatus {
    /**
     * 初始化
     */
    INIT,
    /**
     * 正在建立链接
     */
    CONNECTION,
    /**
     * 重新连接
     */
    RECONNECTION,
    /**
     * 已打开链接未进行验证
     */
    OPEN,
    /**
     * 已经建立链接并且通过验证
     */
    CONNECTED,
    /**
     * 关闭
     */
    CLOSE
}
