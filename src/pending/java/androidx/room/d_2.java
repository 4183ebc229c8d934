/*
 * Packages a database, a query and a program so a QueryInterceptorDatabase static helper can
 * receive all three later, when this Runnable runs. The kind only picks the helper; the three
 * values pass through unchanged.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Runnable that performs one of two query actions, selected by {@link #b}.
 */
public final class d_2 implements Runnable {
    /**
     * Only 0 is tested: it calls M, and every other value calls a. Both get the same three
     * arguments in the same order.
     */
    public final int b;
    public final QueryInterceptorDatabase c;
    public final SupportSQLiteQuery d;
    public final QueryInterceptorProgram e;

    /**
     * The kind comes last in the constructor, after the query and the program.
     */
    public d_2(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int kind) {
        this.b = kind;
        this.c = queryInterceptorDatabase;
        this.d = supportSQLiteQuery;
        this.e = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        int kind = this.b;
        QueryInterceptorDatabase queryInterceptorDatabase = this.c;
        QueryInterceptorProgram queryInterceptorProgram = this.e;
        SupportSQLiteQuery supportSQLiteQuery = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.M(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                QueryInterceptorDatabase.a(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
        }
    }
}
