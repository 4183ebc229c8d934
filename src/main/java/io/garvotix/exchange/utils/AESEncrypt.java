/*
 * Encrypts and decrypts UTF-8 strings with AES/ECB/PKCS5Padding and passes the ciphertext as
 * NO_WRAP Base64. In each public method the first argument is the data and the second is the key
 * text, which is padded with "0" characters up to 16 before use. Any failure is logged and returns
 * null instead of throwing.
 */
package io.garvotix.exchange.utils;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.StringUtils2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {
    public static final int SECRET_KEY_LENGTH = 16;

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    private static final String DEFAULT_VALUE = "0";

    private static final String TAG =  "AESEncrypt --> ";

    @Nullable
    public static String decrypt(@NonNull String key, @NonNull String value) {
        try {
            byte[] bytes = base64Decode(key);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(value));
            return new String(cipher.doFinal(bytes), CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
            return null;
        }
    }

    @Nullable
    public static String decrypt2(@NonNull String key, @NonNull String value) {
        try {
            byte[] bytes = base64Decode(key);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(value));
            return new String(cipher.doFinal(bytes), CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
            return null;
        }
    }

    @Nullable
    public static String encrypt(@NonNull String key, @NonNull String value) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(value));
            return base64Encode(cipher.doFinal(key.getBytes(CHARSET_UTF8)));
        } catch (Exception e) {
            handleException(e);
            return null;
        }
    }

    /**
     * Key text longer than 16 characters is used whole. Its byte length then decides whether
     * Cipher.init accepts it (16, 24 or 32 bytes); any other length throws, and the caller returns
     * null.
     */
    public static SecretKeySpec getSecretKey(String key) {
        key = toMakeKey(key, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }
    public static SecretKeySpec getSecretKey2(String key) {
        byte[] bytes2 = toMakeKeyBytes(key, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(bytes2, KEY_ALGORITHM);
    }


    private static void handleException(Exception e) {
        e.printStackTrace();
        Log.e(TAG, TAG + e);
    }

    public static byte[] base64Decode(String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }
    public static String base64Encode(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /**
     * Appends value once per missing character. For example, "abc" becomes "abc" followed by
     * thirteen "0", which makes 16 characters. Lengths count characters, not bytes, so non-ASCII
     * key text gives more than 16 bytes.
     */
    private static String toMakeKey(String key, int length, String value) {
        int strLen = key.length();
        if (strLen < length) {
            StringBuilder builder = StringUtils2.builderOf(key);
            for (int i = 0; i < length - strLen; i++) {
                builder.append(value);
            }
            key = builder.toString();
        }
        return key;
    }
    private static byte[] toMakeKeyBytes(String key, int length, String keyNew) {
        int strLen = key.length();

        if (strLen < length) {
            StringBuilder builder = StringUtils2.builderOf(key);
            for (int i = 0; i < length - strLen; i++) {
                builder.append(keyNew);
            }
            key = builder.toString();
        }else if(strLen > length){
            // Keeps exactly the first 16 bytes of the UTF-8 encoding.
            return Arrays.copyOf(key.getBytes(CHARSET_UTF8),16);
        }
        // 切割key，防止超过截取16位
        return key.getBytes(CHARSET_UTF8);
    }
}
