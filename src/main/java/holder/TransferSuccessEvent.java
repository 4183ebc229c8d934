package holder;

/**
 * Posted on EventBus after a spot <-> futures transfer went through.
 */
public final class TransferSuccessEvent {
}
