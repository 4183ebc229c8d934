package channel.codec;

/**
 * A queue a channel's handler may be asked to run on. Carries no members; the messenger decides
 * where the handler runs.
 */
public interface TaskQueue {
}
