/*
 * Wraps a QueryInterceptorStatement and a kind so that one of that class's static helpers can run
 * later with the statement as its only argument.
 */
package androidx.room;

/**
 * Runnable that performs one of several statement actions, selected by {@link #b}.
 */
public final class g_2 implements Runnable {
    /**
     * Kinds 0 to 3 map to h, c, n and o; every other value calls a.
     */
    public final int b;
    public final QueryInterceptorStatement c;

    public g_2(QueryInterceptorStatement queryInterceptorStatement, int kind) {
        this.b = kind;
        this.c = queryInterceptorStatement;
    }

    @Override
    public final void run() {
        int kind = this.b;
        QueryInterceptorStatement queryInterceptorStatement = this.c;
        switch (kind) {
            case 0:
                QueryInterceptorStatement.h(queryInterceptorStatement);
                return;
            case 1:
                QueryInterceptorStatement.c(queryInterceptorStatement);
                return;
            case 2:
                QueryInterceptorStatement.n(queryInterceptorStatement);
                return;
            case 3:
                QueryInterceptorStatement.o(queryInterceptorStatement);
                return;
            default:
                QueryInterceptorStatement.a(queryInterceptorStatement);
                return;
        }
    }
}
