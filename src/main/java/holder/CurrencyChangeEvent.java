package holder;

/**
 * Posted on EventBus after the display currency was changed (CurrencyTool reloaded before the post).
 */
public final class CurrencyChangeEvent {
}
