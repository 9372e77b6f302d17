package com.garvinex.zdzact.zdzhomepage;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean ready;

    // XORs a slice of the given shorts with the key and returns it as text
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // offset + length must stay within data, or the loop throws
        // ArrayIndexOutOfBoundsException; a length of 0 gives an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The char cast keeps only the low 16 bits of the XOR, so a key such as 0x10001 acts
            // like 0x0001 (0x0048 ^ 0x0001 = 0x0049).
            chars[index] = (char) (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0xffe54d7c ^ StringLookup.lookupKey("\u06e2\u06e2\u06df");
    }

    // Decodes a hex string into bytes and XORs them with a generated key
    public static String decode(String data) {
        String refui = "";
        String key = "";
        for (int i = 0; i < 15;) {
            refui = new StringBuffer().append(refui).append(Integer.toHexString(i)).toString();
            // The key is rebuilt with Math.random() on every call, so it differs between calls.
            key = new StringBuffer().append(key).append(i ^ (int) (Math.random() * 10)).toString();
            i++;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length() / 2);
        // Decode the hex string into bytes
        for (int i = 0; i < data.length(); i += 2) {
            // Reads two characters per byte, so an odd-length data makes charAt(i + 1) throw
            // StringIndexOutOfBoundsException.
            outputStream.write((refui.indexOf(data.charAt(i)) << 4) | refui.indexOf(data.charAt(i + 1)));
        }
        byte[] bytes = outputStream.toByteArray();
        String marker = "a";
        // Once entered, this loop never exits
        while (marker.length() > 0) {
            marker = "";
            if (("").length() == 0) {
                marker = "a";
            }
        }
        // XOR with key
        int keyLen = key.length();
        int markerLen = marker.length();
        for (int i = 0; i < markerLen; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLen));
        }
        // Never exits when there is more than one byte
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        // Bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    public static int getHomeValue() {
        return computeKey();
    }

    public static int getIndex() {
        return computeKey();
    }

    public static int measure() {
        return computeKey();
    }

    public static int check() {
        return computeKey();
    }

    public static int getThreshold() {
        return computeKey();
    }

    public static int advance() {
        return computeKey();
    }

    public static int homeStatus() {
        return computeKey();
    }

    public static int refresh() {
        return computeKey();
    }
}
