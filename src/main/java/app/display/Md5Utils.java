/*
 * Computes MD5 digests as 32-character lowercase hex strings, either of raw bytes or of a string's
 * bytes, using two different hex conversions.
 */
package app.display;

import java.security.MessageDigest;

public final class Md5Utils {
    public static String md5Bytes(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] result = new char[32];
            int pos = 0;
            // Each of the 16 digest bytes yields two characters, high nibble first. For example,
            // byte -91 (0xA5) shifted without sign and masked gives 10 and 5, so "a5".
            for (int index = 0; index < 16; index++) {
                byte value = digest[index];
                int next = pos + 1;
                result[pos] = hexDigits[(value >>> 4) & 15];
                pos = next + 1;
                result[next] = hexDigits[value & 15];
            }
            return new String(result);
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5String(String s) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset.
            messageDigest.update(s.getBytes());
            StringBuffer stringBuffer = new StringBuffer("");
            for (byte value : messageDigest.digest()) {
                int i = value;
                // Adding 256 maps a negative byte into 0 to 255, and a zero is prepended to values
                // below 16. For example, 10 gives "0a" and -1 gives "ff".
                if (value < 0) {
                    i = value + 256;
                }
                if (i < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }
}
