/*
 * Carries a database and one string so a QueryInterceptorDatabase static helper can be called with
 * them later, when this Runnable runs.
 */
package androidx.room;

/**
 * Runnable that performs one of two SQL string actions, selected by {@link #b}.
 */
public final class f_2 implements Runnable {
    /**
     * Kind 0 calls N; any other value calls L, with the same database and string.
     */
    public final int b;
    public final QueryInterceptorDatabase c;
    public final String d;

    public f_2(QueryInterceptorDatabase queryInterceptorDatabase, String str, int kind) {
        this.b = kind;
        this.c = queryInterceptorDatabase;
        this.d = str;
    }

    @Override
    public final void run() {
        int kind = this.b;
        String str = this.d;
        QueryInterceptorDatabase queryInterceptorDatabase = this.c;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.N(queryInterceptorDatabase, str);
                return;
            default:
                QueryInterceptorDatabase.L(queryInterceptorDatabase, str);
                return;
        }
    }
}
