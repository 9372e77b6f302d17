/*
 * Static helpers that keep no state apart from the public zeroChar field. decodeShorts XOR-decodes
 * a slice of a short array into a String. getDownloadCount, and eight one-line wrappers that
 * return its value, give StringLookup.lookup of a fixed key XORed with a constant.
 */
package com.garvinex.zdzact.zdzdownlaod;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int zeroChar = '0';

    public static int getDownloadCount() {
        // The result depends only on what StringLookup.lookup returns for this key, and the XOR
        // merely shifts it. The view model's callers only compare it against zero to pick their
        // next key.
        return StringLookup.lookup("\u06e5\u06e8\u06e2") ^ 0x1abe81;
    }

    /**
     * Reads data[offset] through data[offset + length - 1], so offset + length must not exceed
     * data.length or the loop throws ArrayIndexOutOfBoundsException. A length of 0 gives an empty
     * string, and a negative length fails at the array allocation. Each short is sign-extended to
     * int and XORed with key, and the char cast keeps the low 16 bits. For example, 0x42 with key
     * 1 gives 0x43, which is 'C'.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }

    // Decodes a hex string and XORs the bytes with a randomly generated key
    public static String decodeHex(String input) {
        String hexChars = "";
        String keyChars = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyChars = keyChars + String.valueOf(((int) (Math.random() * 10.0d)) ^ i);
        }
        while (hexChars.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            baos.write((hexChars.indexOf(input.charAt(i2)) << 4) | hexChars.indexOf(input.charAt(i2 + 1)));
        }
        byte[] ba = baos.toByteArray();
        int n = ba.length;
        int m = keyChars.length();
        for (int i3 = 0; i3 < n; i3++) {
            ba[i3] = (byte) (ba[i3] ^ keyChars.charAt(i3 % m));
        }
        return new String(ba);
    }

    /**
     * check, load, advance, count, downloadStatus, getStatus, run and drain are aliases, and each
     * returns getDownloadCount() unchanged.
     */
    public static int check() {
        return getDownloadCount();
    }

    public static int load() {
        return getDownloadCount();
    }

    public static int advance() {
        return getDownloadCount();
    }

    public static int count() {
        return getDownloadCount();
    }

    public static int downloadStatus() {
        return getDownloadCount();
    }

    public static int getStatus() {
        return getDownloadCount();
    }

    public static int run() {
        return getDownloadCount();
    }

    public static int drain() {
        return getDownloadCount();
    }
}
