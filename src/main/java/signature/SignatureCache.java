/*
 * An uninstantiable holder of one static, untyped concurrent map shared across the process.
 */
package signature;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {


    private SignatureCache() {
    }

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

}
