/*
 * Binds a QueryInterceptorDatabase to a kind number so that one of that class's static helpers can
 * run later as a Runnable. run() passes the same database, and nothing else, to whichever helper
 * the kind selects.
 */
package androidx.room;

/**
 * Runnable that performs one of several database actions, selected by {@link #b}.
 */
public final class c_2 implements Runnable {
    /**
     * Kinds 0 to 4 map to O, K, q, h and D in that order. Any other value, negative or above 4,
     * calls c.
     */
    public final int b;
    public final QueryInterceptorDatabase c;

    /**
     * The database comes first and the kind second.
     */
    public c_2(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.b = kind;
        this.c = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        int kind = this.b;
        QueryInterceptorDatabase queryInterceptorDatabase = this.c;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.O(queryInterceptorDatabase);
                return;
            case 1:
                QueryInterceptorDatabase.K(queryInterceptorDatabase);
                return;
            case 2:
                QueryInterceptorDatabase.q(queryInterceptorDatabase);
                return;
            case 3:
                QueryInterceptorDatabase.h(queryInterceptorDatabase);
                return;
            case 4:
                QueryInterceptorDatabase.D(queryInterceptorDatabase);
                return;
            default:
                QueryInterceptorDatabase.c(queryInterceptorDatabase);
                return;
        }
    }
}
