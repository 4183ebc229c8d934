/*
 * A digest key that pairs another key with an int version. Changing the version changes the
 * digest, equality and hash without touching the wrapped key.
 */
package signature;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import digest.DigestKey;

public final class VersionedSignature implements DigestKey {
    public final int version;
    public final DigestKey signature;

    public VersionedSignature(int version, DigestKey signature) {
        this.version = version;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.signature.updateDigest(messageDigest);
        // The version is written after the wrapped key's bytes as 4 big-endian bytes, so version 1
        // becomes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }


    @Override
    public final boolean equals(Object value) {
        if (!(value instanceof VersionedSignature)) {
            return false;
        } else {
            VersionedSignature other = (VersionedSignature) value;
            return this.version == other.version && this.signature.equals(other.signature);
        }
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.signature, this.version);
    }
}
