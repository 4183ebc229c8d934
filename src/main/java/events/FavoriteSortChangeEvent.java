package events;

/**
 * Posted on the EventBus when the order of the favourites changed; market lists sort again.
 */
public final class FavoriteSortChangeEvent {
}
