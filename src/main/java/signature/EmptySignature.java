/*
 * A shared singleton digest key that writes nothing into the digest, so it adds no bytes to any
 * key built from it.
 */
package signature;

import java.security.MessageDigest;

import digest.DigestKey;

public final class EmptySignature implements DigestKey {

    private EmptySignature() {
    }

    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }


    @Override
    public final String toString() {
        return "EmptySignature";

    }
}
