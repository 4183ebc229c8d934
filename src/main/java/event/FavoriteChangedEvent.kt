package event

/**
 * Posted on the EventBus when a symbol was added to or removed from the favourites (locally or on
 * the server); market lists re-read their favourite flags.
 */
class FavoriteChangedEvent(@JvmField val symbol: String?)
