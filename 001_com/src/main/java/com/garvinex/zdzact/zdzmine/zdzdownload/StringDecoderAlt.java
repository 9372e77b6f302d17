package com.garvinex.zdzact.zdzmine.zdzdownload;

import java.io.ByteArrayOutputStream;

/**
 * Alternate string-decoding helper.
 *
 * <p>Its hex decoder reads index {@code -1} and therefore throws for any
 * non-empty payload.</p>
 */
public class StringDecoderAlt
{
    /**
     * Public integer value, initially {@code -15}.
     */
    public static int offset = -15;

    /**
     * Returns a constant XOR-ed with the hash of a fixed literal.
     *
     * @return the combined value
     */
    public static int lookupKey()
    {
        // hashOf uses String.hashCode, so this value is the same on every run.
        return 0x1aaee4 ^ StringLookup.hashOf("\u06e1\u06e1\u06e7");
    }

    // -------------------------------------------------------------------------
    // Char-array decoder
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
        // A negative len throws NegativeArraySizeException; zero gives an empty string without
        // reading data.
        char[] out = new char[len];
        for (int i = 0; i < len; i++)
        {
            // The cast to char keeps the low 16 bits of the XOR, so sign-extended negative shorts
            // still map to one code unit. from + len must not exceed data.length.
            out[i] = (char) (data[from + i] ^ key);
        }
        return new String(out);
    }

    // -------------------------------------------------------------------------
    // Byte-array decoder
    // -------------------------------------------------------------------------

    /**
     * Decodes a string of two-character hex pairs.
     *
     * <p>An empty payload yields an empty string; any other payload ends in an
     * {@link ArrayIndexOutOfBoundsException}.</p>
     *
     * @param s hex-encoded payload
     * @return decoded string
     */
    public static String decodeString(String s)
    {
        // Hex table and random key digits
        String hexChars = "";
        String rotatedKeyChars = "";
        {
            String srcHex = "";
            String srcKey = "";
            // With fifteen rounds the table covers only 0 to e, so a payload holding 'f' maps that
            // digit to -1.
            for (int idx = 0; idx < 15; idx++)
            {
                srcHex = srcHex
                         + Integer.toHexString(idx);
                // Each key character is the decimal text of a random digit XOR-ed with idx. Values
                // 10 and above add two characters, so the key length varies from call to call.
                srcKey = srcKey
                         + ((int) (Math.random() * 10) ^ idx);
            }
            hexChars = srcHex;
            rotatedKeyChars = srcKey;
        }

        ByteArrayOutputStream buf =
            new ByteArrayOutputStream(s.length() / 2);
        // Pairs are read two at a time, so an odd-length payload throws at i + 1.
        for (int i = 0; i < s.length(); i += 2)
        {
            // Only lower-case digits are found. A missing digit gives -1, and OR-ing with -1 sets
            // every bit of the byte.
            buf.write((hexChars.indexOf(s.charAt(i)) << 4)
                      | hexChars.indexOf(s.charAt(i + 1)));
        }
        byte[] decoded = buf.toByteArray();

        byte[] stagedBytes = decoded;

        int rem = stagedBytes.length;
        int keyLen = rotatedKeyChars.length();
        // Index -1 throws as soon as there is any byte
        while (rem > 0)
        {
            stagedBytes[-1] = (byte) (stagedBytes[-1] ^ rotatedKeyChars.charAt(-1 % keyLen));
        }

        for (int idx = 0; idx < stagedBytes.length; idx = "".length() + 1)
        {
        }

        return new String(stagedBytes);
    }

    public static int advance()
    {
        return lookupKey();
    }

    public static int altCheck()
    {
        return lookupKey();
    }

    public static int altStatus()
    {
        return lookupKey();
    }

    public static int apply()
    {
        return lookupKey();
    }

    public static int check()
    {
        return lookupKey();
    }

    public static int flush()
    {
        return lookupKey();
    }

    public static int getAltValue()
    {
        return lookupKey();
    }

    public static int getLevel()
    {
        return lookupKey();
    }

    public static int next()
    {
        return lookupKey();
    }

    public static int ready()
    {
        return lookupKey();
    }

    public static int value()
    {
        return lookupKey();
    }
}
