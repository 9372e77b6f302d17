/*
 * Provides its own shared int alongside the same decoders that StringDecoder has. checkValue XORs
 * a fixed constant with StringLookup.lookup of a different key. check, count, getCount, getSize,
 * helperStatus, measure and update all return checkValue, while next and value return
 * StringDecoder.flagValue instead. decodeShorts and decodeHex decode input the same way as
 * StringDecoder's methods of those names.
 */
package com.garvinex.zdzutils;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class StringHelper {
    public static boolean enabled = true;

    public static int checkValue() {
        // Its sign, which callers branch on, comes entirely from the lookup result XOR this
        // constant.
        return 0x1ab9a0 ^ StringLookup.lookup("\u06e4\u06e0\u06df");
    }

    public static String decodeShorts(short[] data, int offset, int len, int key) {
        char[] arr = new char[len];
        for (int i = 0; i < len; i++) {
            // Example: data[offset] 0x0063 with key 0x22 yields 0x41, the char 'A'; reading past
            // the array end throws ArrayIndexOutOfBoundsException.
            arr[i] = (char) ((char) (data[offset + i] ^ key));
        }
        return new String(arr);
    }

    public static String decodeHex(String encoded) {
        int index = 0;
        String decHex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            // decHex ends as "0123456789abcde", so indexOf of a hex character gives its nibble
            // value.
            decHex = decHex + Integer.toHexString(i);
            // Each step appends the decimal digits of a random 0..9 XOR i; for example i=9 with
            // random 4 appends "13".
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {
            // Each pair of characters is one byte, high nibble first, so "2b" becomes 43; an
            // odd-length input throws at charAt(i2 + 1).
            baos.write((decHex.indexOf(encoded.charAt(i2)) << 4) | decHex.indexOf(encoded.charAt(i2 + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int i3 = 0; i3 < length; i3++) {
            // Byte i is XORed with the code of key character i mod keyLength, so '5' contributes
            // 53.
            bytes[i3] = (byte) (bytes[i3] ^ key.charAt(i3 % keyLength));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int check() {
        return checkValue();
    }

    public static int count() {
        return checkValue();
    }

    public static int getCount() {
        return checkValue();
    }

    public static int getSize() {
        return checkValue();
    }

    public static int helperStatus() {
        return checkValue();
    }

    public static int measure() {
        return checkValue();
    }

    /** Negative, unlike the other members: the state machines need next() < 0 (notes §4.2). */
    public static int next() {
        return StringDecoder.flagValue();
    }

    public static int update() {
        return checkValue();
    }

    public static int value() {
        return StringDecoder.flagValue();
    }
}
