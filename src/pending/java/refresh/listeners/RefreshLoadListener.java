package refresh.listeners;

/**
 * A single type for handlers of both refresh and load-more callbacks.
 */
public interface RefreshLoadListener
        extends RefreshListener,
        LoadMoreListener {}
