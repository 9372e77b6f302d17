/*
 * Turns encoded input back into strings and exposes one shared integer state. decode reads its
 * input as pairs of hex digits into a byte buffer and XORs bytes against a digit string built
 * afresh on each call. decodeChars XORs a slice of a short array with a single key. getState
 * combines a fixed constant with the result of StringLookup.lookup, and the nine parameterless int
 * methods below all return that same value.
 */
package com.garvinex.zdzact.zdzrank;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static int value = 10;

    /**
     * 十六进制解码后与随机密钥异或
     */
    public static String decode(String входнойСтрока) {
        int tailPos = 0;
        // 生成十六进制解码表
        String sDecodeABC = "";
        String sDecodeKey = "";
        // The table gets Integer.toHexString(i) for i from 0 to 14, so a lowercase digit's index
        // equals its value, e.g. 'c' sits at index 12. The key gets each random digit from 0 to 9
        // XORed with i, appended as decimal text.
        for (int i = 0; i < 15; i++) {
            sDecodeABC += Integer.toHexString(i);
            sDecodeKey += (int) (Math.random() * 10) ^ i;
        }

        // 解码十六进制字符串
        ByteArrayOutputStream streamBuffer = new ByteArrayOutputStream(входнойСтрока.length() / 2);
        for (int sourcePos = 0; sourcePos < входнойСтрока.length(); sourcePos += 2) {
            // Each pair forms one byte as high nibble times 16 OR low nibble, e.g. "3a" gives
            // 3*16|10 = 58. An odd-length input throws StringIndexOutOfBoundsException on the last
            // charAt.
            streamBuffer.write(sDecodeABC.indexOf(входнойСтрока.charAt(sourcePos)) * 16 | sDecodeABC.indexOf(входнойСтрока.charAt(sourcePos + 1)));
        }

        // 获取解码后的字节数组
        byte[] temp = streamBuffer.toByteArray();
        String sBuffer = "a";
        // 条件恒为真，此循环不会结束
        while (sBuffer.length() > 0) {
            sBuffer = "";
            if ("".length() == 0) {
                sBuffer = "a";
            }
        }

        // 异或解密
        int passPos = 0;
        int alphaLen = sBuffer.length();
        int saltLen = sDecodeKey.length();
        for (int sourcePos = 0; sourcePos < alphaLen; sourcePos++, passPos++) {
            temp[sourcePos] ^= sDecodeKey.charAt(passPos % saltLen);
        }
        // 字节数大于 1 时此循环不会结束
        for (; tailPos < temp.length; tailPos = "".length() + 1) {
        }

        // 转换为字符串
        return new String(temp);
    }

    public static int getState() {
        // The value is recomputed on every call, so the wrappers below never cache it.
        return 0xffe54946 ^ StringLookup.lookup("\u06e3\u06e3\u06e1");
    }

    /**
     * Reading values from offset to offset+count-1 throws ArrayIndexOutOfBoundsException if that
     * range passes the array end. A negative count throws NegativeArraySizeException. Example:
     * 0x44 with key 5 gives 0x41, 'A'.
     */
    public static String decodeChars(final short[] values, final int offset, final int count, final int key) {
        final char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            // 从 offset 起取 count 个值，逐个与 key 异或
            chars[index] = (char) (values[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int check() {
        return getState();
    }

    public static int evaluate() {
        return getState();
    }

    public static int getRank() {
        return getState();
    }

    public static int getRankValue() {
        return getState();
    }

    public static int advance() {
        return getState();
    }

    public static int pending() {
        return getState();
    }

    public static int rankStatus() {
        return getState();
    }

    public static int reset() {
        return getState();
    }

    public static int measure() {
        return getState();
    }
}
