package io.garvotix.exchange.account.ui.regist.util;

public final class CheckStrength {
    private CheckStrength() {
    }

    /**
     * Constants are declared from weakest to strongest.
     */
    public enum SCOPE_LEVEL { // 密码强度
        NONE,   // 没有
        WEAK,   // 弱
        MIDIUM, // 中
        STRONG; // 强
    }
}
