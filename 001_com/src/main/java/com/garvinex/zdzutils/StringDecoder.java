/*
 * Provides one shared int under several method names, plus two string decoders. flagValue XORs a
 * fixed constant with StringLookup.lookup of a fixed key, and every other int method returns that
 * same result. decodeShorts turns a slice of a short array into chars by XOR with one key.
 * decodeHex parses pairs of hex characters into bytes and XORs them with a key string built from
 * random digits.
 */
package com.garvinex.zdzutils;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int marker = -1;

    public static int flagValue() {
        return 0xffe53e7e ^ StringLookup.lookup("\u06e6\u06e3\u06e8");
    }

    public static String decodeHex(String encoded) {
        String decHex = "";
        String key = "";
        // decHex becomes "0123456789abcde", so each character's position is its nibble value; key
        // gets the decimal digits of (random 0..9 XOR i), e.g. i=12 with random 3 appends "15".
        for (int i = 0; i < 15; i++) {
            decHex = decHex + Integer.toHexString(i);
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        while (decHex.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {
            // Two characters make one byte, high nibble first: "1a" gives (1 << 4) | 10 = 26; an
            // odd-length input throws at charAt(i2 + 1).
            baos.write((decHex.indexOf(encoded.charAt(i2)) << 4) | decHex.indexOf(encoded.charAt(i2 + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int i3 = 0; i3 < length; i3++) {
            // The key repeats over the bytes (byte i uses key char i mod keyLength) and XORs by
            // the character code, so '7' contributes 55, not 7.
            bytes[i3] = (byte) (bytes[i3] ^ key.charAt(i3 % keyLength));
        }
        return new String(bytes);
    }

    public static String decodeShorts(short[] data, int offset, int len, int key) {
        char[] arr = new char[len];
        for (int i = 0; i < len; i++) {
            // Example: data[offset] 0x0063 with key 0x22 gives 0x41, the char 'A'; offset + len
            // past the array end throws ArrayIndexOutOfBoundsException.
            arr[i] = (char) ((char) (data[offset + i] ^ key));
        }
        return new String(arr);
    }

    /**
     * Like every int method below, this only returns flagValue(), so all of them share one value.
     */
    public static int advance() {
        return flagValue();
    }

    public static int flag() {
        return flagValue();
    }

    public static int start() {
        return flagValue();
    }

    public static int utilsStatus() {
        return flagValue();
    }

    public static int measure() {
        return flagValue();
    }

    public static int update() {
        return flagValue();
    }

    public static int check() {
        return flagValue();
    }

    public static int getOffset() {
        return flagValue();
    }

    public static int getUtilsValue() {
        return flagValue();
    }
}
