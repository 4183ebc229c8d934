package loginevent;

/**
 * Posted on EventBus after the last account (and its country code) was stored, so the phone login
 * form picks its country again.
 */
public final class CountryCodeEvent {
}
