/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters, two for each digest byte.
 * The string overload hashes the string's bytes through the byte overload, and both print any
 * exception and return null.
 */
package com.bytedance.sdk.account.common;

import java.security.MessageDigest;

public class Md5Util {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String str) {
        try {
            // getBytes uses the platform default charset, and a null string throws here and ends
            // as a null result.
            return md5(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Returns the lowercase hex MD5 digest of the given bytes, or null on failure. */
    public static String md5(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] hash = digest.digest();
            char[] hex = new char[32];
            int pos = 0;
            for (int index = 0; index < 16; index++) {
                byte b = hash[index];
                // The byte is sign-extended before shifting, so the mask keeps only bits 4 to 7;
                // 0xA5 becomes 'a' then '5'.
                hex[pos++] = HEX_DIGITS[b >>> 4 & 0xf];
                hex[pos++] = HEX_DIGITS[b & 0xf];
            }
            return new String(hex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
