package refresh;

/**
 * Marks a view the refresh layout must treat as not scrollable, even when it is a scrolling
 * view type; touches over it are never handed to it as nested scrolling.
 */
public interface NoScrollView {
}
