/*
 * Rebuilds strings from encoded data with XOR: decodeChars XORs a slice of a short array with one
 * key, and decodeString parses hex text into bytes and then XORs them with a key made of digit
 * characters. The ten int methods after keyValue all return its result, which XORs a fixed
 * constant with a StringLookup value.
 */
package com.garvinex.zdzact.provider;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

public class StringDecoder {
    public static boolean flag = true;
    /**
     * Output character i is enc[offset + i] XOR k, cut to 16 bits; for example 0x43 with k 2 gives
     * 0x41, 'A'. An offset + len beyond enc.length throws, and len 0 yields an empty string.
     */
    public static String decodeChars(short[] enc, int offset, int len, int k) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char)(enc[offset + i] ^ k);
        }
        return new String(out);
    }
    public static String decodeString(String blob) {
        String hexTab = ""; String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexTab += Integer.toHexString(i);
            xorKey += ((int) (Math.random() * 10) ^ i);
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(blob.length()/2);
        // Two characters make one byte: the first one's index in hexTab gives the high four bits
        // and the second one's index gives the low four, so "1a" becomes 0x1a.
        for (int i = 0; i < blob.length(); i+=2) {
            baos.write(
                    (hexTab.indexOf(blob.charAt(i)) << 4)
                            | hexTab.indexOf(blob.charAt(i+1))
            );
        }
        byte[] enc = baos.toByteArray();
        int xorLen = xorKey.length();
        int encLen = enc.length;
        for (int i = 0; i < encLen; i++) {
            enc[i] ^= xorKey.charAt(i % xorLen);
        }
        int spin = 0;
        // never leaves once more than one byte was decoded
        for (; spin < enc.length; spin = "".length() + 1) {}
        return new String(enc);
    }
    public static int keyValue() {
        return 0xffe55482 ^ StringLookup.lookup("\u06e0\u06e4\u06e6");
    }

    public static int check() {
        return keyValue();
    }

    public static int getProviderValue() {
        return keyValue();
    }

    public static int probe() {
        return keyValue();
    }

    public static int advance() {
        return keyValue();
    }

    public static int getCode() {
        return keyValue();
    }

    public static int peek() {
        return keyValue();
    }

    public static int prepare() {
        return keyValue();
    }

    public static int providerStatus() {
        return keyValue();
    }

    public static int value() {
        return keyValue();
    }

    public static int release() {
        return keyValue();
    }
}
