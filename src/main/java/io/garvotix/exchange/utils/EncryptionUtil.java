package io.garvotix.exchange.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * What the app does to secrets before they leave the device.
 * <ul>
 * <li>Passwords and verification codes are RSA-encrypted with the exchange's public key
 * ({@link #rsaEncrypt}); callers append the account (email or phone) to a code first.</li>
 * <li>A password is also sent as a hash salted with the lower-cased account
 * ({@link #getHashedPwd}, i.e. {@link #getMD5Hash} of password + account).</li>
 * <li>A password change is signed over the new password, the account and the code
 * ({@link #getSignature}).</li>
 * <li>Client order ids are random letters and digits ({@link #generateString}).</li>
 * </ul>
 * The public key is the one the exchange stand-in (stubs/exchange) holds the private half of;
 * a build for the real exchange puts the exchange's key here.
 */
public final class EncryptionUtil {

    /** The exchange's RSA public key, X.509 (SubjectPublicKeyInfo) DER in Base64. */
    private static final String RSA_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA30vQeiFKrYuGFA4fJ0Ww53Zuo+HFiKaZ" +
            "nIJjlxiHJ7cEYa6qEO+Y54A3Nin4g1pi5hDATfWc1580dwePRwlc2pInmSgg5P8Tg0dfjvYRsRsf" +
            "rsOZDSso7/5qgLyp5n16HxMo7i78q2HEBghpRI1O7ruXkhRypu905VvM9vSHEnbcOb+9v6ABD6IU" +
            "fVaMoWi9JoTUukUXnzZ7qpM9++FzTEQQbXopXRNxFGAjwPWa2srGcTbFP9qdg5SSt5ZZtvvZiqtS" +
            "v8qgo2KyMirM+PY4ghimKEJRu4w6qJUdOnwWo7rlQstl4V0RYNBzCnauZsTds+tLN71D2B4/RljW" +
            "SK4y0QIDAQAB";

    /** RSA with PKCS#1 v1.5 padding; the cipher text goes out Base64-encoded. */
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final String ID_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static volatile PublicKey publicKey;

    private EncryptionUtil() {
    }

    /**
     * The text RSA-encrypted with the exchange's public key, Base64 without line breaks.
     *
     * @throws IllegalStateException when the platform cannot encrypt (callers catch it and send
     *                               the request without the field)
     */
    public static String rsaEncrypt(CharSequence text) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            byte[] encrypted = cipher.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    /** The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String getMD5Hash(CharSequence text) {
        return digest("MD5", String.valueOf(text));
    }

    /**
     * The password hash the server stores: MD5 of the password followed by the account (email,
     * or dial code + phone) in lower case. The same as {@code getMD5Hash(password +
     * account.toLowerCase())}.
     */
    public static String getHashedPwd(CharSequence account, CharSequence password) {
        return getMD5Hash(String.valueOf(password) + lower(account));
    }

    /**
     * The signature of a password change: SHA-256 (lower-case hex) of the new password, the
     * account and the verification code as given, joined in that order.
     */
    public static String getSignature(CharSequence newPassword, CharSequence account,
            CharSequence code) {
        return digest("SHA-256", String.valueOf(newPassword) + account + code);
    }

    /** {@code length} random letters and digits, e.g. a client order id. */
    public static String generateString(int length) {
        StringBuilder out = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            out.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
        }
        return out.toString();
    }

    private static String lower(CharSequence account) {
        return String.valueOf(account).toLowerCase(Locale.ROOT);
    }

    private static PublicKey getPublicKey() throws GeneralSecurityException {
        PublicKey key = publicKey;
        if (key == null) {
            byte[] der = Base64.decode(RSA_PUBLIC_KEY, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            publicKey = key;
        }
        return key;
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm)
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are required of every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
