package com.garvinex.zdzact.zdzmine.zdzdownload;

import java.io.ByteArrayOutputStream;

/**
 * String decoder with an XOR decoder for short arrays and a hex decoder whose
 * key is rebuilt from random digits on every call.
 *
 * <p>The hex decoder contains a loop that never terminates.</p>
 */
public class StringDecoderLite
{
    /**
     * Public flag, initially {@code true}.
     */
    public static boolean ready = true;

    /**
     * Returns the hash of a fixed literal XOR-ed with a constant.
     *
     * @return the combined value
     */
    public static int lookupKey()
    {
        // The hash of a one-character string equals its char value, so this XOR is fixed at class
        // load.
        return StringLookup.hashOf("\u06e2") ^ 0x6e3;
    }

    // -------------------------------------------------------------------------
    // Char decoder
    // -------------------------------------------------------------------------

    /**
     * Decodes a range of XOR-encoded short code units.
     *
     * @param data flat array of encoded values
     * @param from starting index into {@code data}
     * @param len number of code units to decode
     * @param key XOR key
     * @return decoded result
     */
    public static String decodeChars(short[] data, int from, int len, int key)
    {
        // A zero len returns an empty string; a negative len throws NegativeArraySizeException.
        char[] out = new char[len];
        for (int i = 0; i < len; i++)
        {
            // The key is applied after the short is widened to int. The cast to char then drops
            // the upper bits, so only the low 16 bits of the key matter.
            out[i] = (char) (data[from + i] ^ key);
        }
        return new String(out);
    }

    // -------------------------------------------------------------------------
    // Byte-array decoder -- while-loop variant
    // -------------------------------------------------------------------------

    /**
     * Decodes a string of two-character hex pairs.
     *
     * @param s hex-encoded payload
     * @return decoded string
     */
    public static String decodeString(String s)
    {
        // Hex table and random key digits
        StringBuffer hexBuf = new StringBuffer();
        StringBuffer keyBuf = new StringBuffer();
        int idx = 0;
        while (idx < 15)
        {
            hexBuf.append(Integer.toHexString(idx));
            // StringBuffer.append(int) writes the decimal digits, so a value such as 12 adds two
            // characters to the key.
            keyBuf.append((int) (Math.random() * 10) ^ idx);
            ++idx;
        }

        ByteArrayOutputStream buf =
            new ByteArrayOutputStream(s.length() / 2);
        // Each step consumes two characters; odd-length input throws
        // StringIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < s.length(); i += 2)
        {
            // The lookup goes through String.valueOf, so a character outside "0123456789abcde"
            // yields -1 for that nibble.
            buf.write((hexBuf.indexOf(String.valueOf(s.charAt(i)))
                       << 4)
                      | hexBuf.indexOf(String.valueOf(s.charAt(i + 1)))
                      );
        }
        byte[] decoded = buf.toByteArray();

        // Never terminates: the marker is reset to "a" on every pass
        String cnt = "a";
        while (cnt.length() > 0)
        {
            cnt = "";
            if ("".length() == 0)
            {
                cnt = "a";
            }
        }

        byte[] result = decoded;
        int len = cnt.length();
        int keyLen = keyBuf.length();
        for (int i = 0; i < len; i++)
        {
            result[i] = (byte) (result[i] ^ keyBuf.charAt(i % keyLen));
        }

        for (int i = 0; i < result.length; i = "".length() + 1)
        {
        }

        return new String(result);
    }

    public static int advance()
    {
        return lookupKey();
    }

    public static int check()
    {
        return lookupKey();
    }

    public static int getLimit()
    {
        return lookupKey();
    }

    public static int getLiteCount()
    {
        return lookupKey();
    }

    public static int liteCheck()
    {
        return lookupKey();
    }

    public static int liteStatus()
    {
        return lookupKey();
    }

    public static int load()
    {
        return lookupKey();
    }

    public static int measure()
    {
        return lookupKey();
    }

    public static int next()
    {
        return lookupKey();
    }

    public static int value()
    {
        return lookupKey();
    }
}
