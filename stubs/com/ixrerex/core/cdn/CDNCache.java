package com.ixrerex.core.cdn;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the SDK's resource cache, with the two members the app's dispatcher calls. It only holds the
 * address and the executor it is given; nothing is fetched.
 */
public class CDNCache {
    public String url;
    public ExecutorService executor;

    public static void a(CDNCache cache, String url) {
        cache.url = url;
    }

    public static void a(CDNCache cache, ExecutorService executor) {
        cache.executor = executor;
    }
}
