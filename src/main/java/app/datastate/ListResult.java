/*
 * Extends the data result with paging details: whether more pages follow, whether the rows came
 * from a cache, and a mutable refreshing flag. The flags-only form stays LOADING, the forms with
 * rows are SUCCESS, and the message-and-code form is ERROR.
 */
package app.datastate;

import java.util.List;

public final class ListResult<T> extends DataResult<T> {
    public boolean refreshing;
    public final boolean hasMore;
    public final boolean fromCache;

    public ListResult(boolean hasMore, boolean fromCache) {
        this.hasMore = hasMore;
        this.fromCache = fromCache;
    }

    public ListResult(T data, boolean hasMore, boolean fromCache) {
        super(data);

        this.hasMore = hasMore;
        this.fromCache = fromCache;
    }

    /**
     * The raw list is cast unchecked to T, so getDataInfo later hands it back as the rows.
     */
    public ListResult(List list, boolean hasMore, boolean fromCache, boolean refreshing) {
        super((T) list);

        this.hasMore = hasMore;
        this.fromCache = fromCache;
        this.refreshing = refreshing;
    }

    /**
     * Message comes before code here, the reverse of the superclass order.
     */
    public ListResult(String message, int code, boolean hasMore, boolean fromCache) {
        super(code, message);

        this.hasMore = hasMore;
        this.fromCache = fromCache;
    }
}
