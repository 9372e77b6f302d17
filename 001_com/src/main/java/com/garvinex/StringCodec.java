/*
 * Static helpers that turn encoded data into strings and return an integer derived from
 * StringLookup. decodeChars XORs a slice of a short array with one key. decodeString parses hex
 * pairs into bytes and XORs them with a key string built on each call. The nine no-argument
 * methods each just return getKeyValue().
 */
package com.garvinex;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static int radix = 36;

    /**
     * Output char i is b[start + i] XOR xor, so a short 0x48 with xor 0 yields 'H'; start + len
     * must not pass b.length or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] b, int start, int len, int xor) {
        char[] ret = new char[len];
        for (int i = 0; i < len; i++) {
            ret[i] = (char) ((int) b[i + start] ^ xor);
        }
        return new String(ret);
    }

    public static int getKeyValue() {
        return 0x1ac182 ^ StringLookup.lookup("\u06e6\u06e3\u06e8");
    }

    public static String decodeString(String str) {
        String table = "";
        String key = "";
        // table ends as the hex digits "0" to "e"; key gets, per index, the decimal text of i XOR
        // a random digit 0-9, so it can differ on every call.
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }

        // Each pair of characters becomes one byte: high nibble from the first char's position in
        // table, low from the second, so "1a" gives 1<<4|10 = 26.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2)
            baos.write((table.indexOf(str.charAt(i)) << 4 | table.indexOf(str.charAt(i + 1))));

        byte[] b = baos.toByteArray();

        int xorLen = b.length;
        int kLen = key.length();
        // The key cycles with i % kLen, and each byte is XORed with the character code of that key
        // digit.
        for (int i = 0; i < xorLen; i++) {
            b[i] = (byte) (b[i] ^ key.charAt(i % kLen));
        }
        int pos = 0;
        for (; pos < b.length; pos = "".length() + 1) {}
        return new String(b);
    }

    public static int advance() {
        return getKeyValue();
    }

    public static int check() {
        return getKeyValue();
    }

    public static int codecCheck() {
        return getKeyValue();
    }

    public static int getCodecValue() {
        return getKeyValue();
    }

    public static int measure() {
        return getKeyValue();
    }

    public static int nextValue() {
        return getKeyValue();
    }

    public static int poll() {
        return getKeyValue();
    }

    public static int prepareCache() {
        return getKeyValue();
    }

    public static int value() {
        return getKeyValue();
    }
}
