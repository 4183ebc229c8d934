package holder;

/**
 * Posted on EventBus after the stored account was updated by a security setting.
 */
public final class AccountUpdatedEvent {
}
