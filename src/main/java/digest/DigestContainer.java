package digest;

import java.security.MessageDigest;

/**
 * One pooled SHA-256 digest, used to turn cache keys into file names; each container has its own
 * digest, so containers never share digest state.
 */
public final class DigestContainer {
    public final MessageDigest messageDigest;

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
