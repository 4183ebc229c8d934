package io.garvotix.exchange.account.ui.regist.util;

/**
 * Constants are declared from weakest to strongest.
 */
public enum CheckStrength$SCOPE_LEVEL { // 密码强度
    NONE,   // 没有
    WEAK,   // 弱
    MIDIUM, // 中
    STRONG; // 强
}
