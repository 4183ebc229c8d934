package loginevent;

/**
 * Posted on EventBus after the stored user changed (saved by AccountStore before the post).
 */
public final class UserInfoChangedEvent {
}
