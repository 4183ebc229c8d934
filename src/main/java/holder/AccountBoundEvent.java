package holder;

/**
 * Posted on EventBus after an email or a phone was bound to the account.
 */
public final class AccountBoundEvent {
}
