package scrolling;

/**
 * Listener a YNestedScrollView accepts through setOnScrollListener.
 */
public interface ScrollListener {
}
