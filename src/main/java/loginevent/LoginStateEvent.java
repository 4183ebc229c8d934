package loginevent;

/**
 * Posted on EventBus when the account logs in (true) or out (false).
 */
public final class LoginStateEvent {
    public final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
