/*
 * A digest key that wraps one non-null object. Equality and hash follow the wrapped object's own,
 * while the digest uses the bytes of its toString in CHARSET, so objects with matching strings
 * produce the same digest.
 */
package signature;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import digest.DigestKey;

public final class ObjectKey implements DigestKey {


    public ObjectKey(Object object) {
        // Rejecting null here lets the other methods use object without further checks.
        Preconditions.checkNotNull(object);
        this.object = object;
    }
    public final Object object;

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) object;
            return this.object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }
}
