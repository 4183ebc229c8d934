package digest;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A cache key that writes its identifying bytes into a digest. Keys that are equal must write the
 * same bytes and have the same hash code.
 */
public interface DigestKey {
    /** Charset for turning key strings into digest bytes. */
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
