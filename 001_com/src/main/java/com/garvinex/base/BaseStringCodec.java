/*
 * Provides the same helpers as StringCodec with a different XOR constant, plus an initialized
 * flag. decodeChars XORs a slice of a short array with one key. decodeString turns hex pairs into
 * bytes and XORs them with a key rebuilt on each call. The ten no-argument methods each return
 * getKeyValue().
 */
package com.garvinex.base;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class BaseStringCodec {
    public static boolean initialized;

    /**
     * Char i is b[start + i] XOR xor; start + len beyond b.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] b, int start, int len, int xor) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i++) {
            ret[i] = (char) ((int) b[i + start] ^ xor);
        }
        return new String(ret);
    }

    public static int getKeyValue() {
        return 0x1aabd4 ^ StringLookup.lookup("\u06e0\u06e7\u06e8");
    }

    public static String decodeString(String str) {
        String table = "";
        String key = "";
        // table becomes the hex digits "0" to "e", and key collects i XOR a random digit 0-9 for
        // each index.
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }
        while (table.length()>0){

        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // "1a" becomes byte 26; an odd-length str makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < str.length(); i += 2)
            baos.write((table.indexOf(str.charAt(i)) << 4 | table.indexOf(str.charAt(i + 1))));

        byte[] b = baos.toByteArray();

        int xorLen = b.length;
        int kLen = key.length();
        // The key repeats via i % kLen; the resulting bytes are turned into text with the platform
        // default charset.
        for (int i = 0; i < xorLen; i++) {
            b[i] = (byte) (b[i] ^ key.charAt(i % kLen));
        }
        return new String(b);
    }

    public static int advance() {
        return getKeyValue();
    }

    public static int apply() {
        return getKeyValue();
    }

    public static int baseStatus() {
        return getKeyValue();
    }

    public static int check() {
        return getKeyValue();
    }

    public static int flush() {
        return getKeyValue();
    }

    public static int getFlag() {
        return getKeyValue();
    }

    public static int measure() {
        return getKeyValue();
    }

    public static int next() {
        return getKeyValue();
    }

    public static int state() {
        return getKeyValue();
    }

    public static int value() {
        return getKeyValue();
    }
}
