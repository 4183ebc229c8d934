package ixrerex.liveness;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): holds the initializer it was given. */
public class f_2 {
    public Object initializer;

    public static void a(f_2 target, Object initializer) {
        target.initializer = initializer;
    }
}
