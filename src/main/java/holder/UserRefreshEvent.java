package holder;

/**
 * Posted on EventBus after the stored user was refreshed from a bind result.
 */
public final class UserRefreshEvent {
}
