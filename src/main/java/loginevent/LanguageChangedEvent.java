package loginevent;

/**
 * Posted on EventBus after the app language was changed.
 */
public final class LanguageChangedEvent {
}
