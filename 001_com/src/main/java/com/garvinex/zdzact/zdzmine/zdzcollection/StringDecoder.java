package com.garvinex.zdzact.zdzmine.zdzcollection;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.io.ByteArrayOutputStream;

/**
 * String helpers: an XOR decoder for short arrays and a hex decoder whose
 * key is rebuilt from random digits on every call.
 */
public class StringDecoder
{
    /**
     * Returns a constant XOR-ed with the hash of a fixed literal.
     *
     * @return the combined value
     */
    public static int lookupKey()
    {
        // hashOf calls hashCode on the literal, so the result is fixed by String.hashCode and the
        // same on every run.
        return 0xffe53e4d ^ StringLookup.hashOf("\u06e6\u06e2\u06e5");
    }

    // -------------------------------------------------------------------------
    // Enable flag
    // -------------------------------------------------------------------------

    /**
     * Public flag, initially {@code true}.
     */
    public static boolean enabled = true;

    // -------------------------------------------------------------------------
    // Byte-array decoder
    // -------------------------------------------------------------------------

    /**
     * Decodes a string of two-character hex pairs and XORs the bytes with a
     * key made of random digits.
     *
     * <p>The loop that follows the table build never ends, because the table
     * is never empty.</p>
     *
     * @param s hex-encoded payload
     * @return decoded string
     */
    public static String decodeString(String s)
    {
        // The table is built from 0 to 14 only, so 'f' is not in it and indexOf returns -1 for it,
        // as it does for upper-case digits.
        String hexShelf = "";
        String keyShelf = "";
        for (int ctr = 0; ctr < 15; ctr++)
        {
            // Integer.toHexString gives lower-case single characters here, so the table reads
            // "0123456789abcde".
            hexShelf += Integer.toHexString(ctr);
            // Key digit: (int)(Math.random()*10) XOR ctr
            keyShelf += ((int) (Math.random() * 10) ^ ctr);
        }

        // Spins forever: the table always holds 15 characters
        while (hexShelf.length() > 0)
        {
        }

        // The capacity is a size hint only; the buffer grows as needed.
        ByteArrayOutputStream buf =
            new ByteArrayOutputStream(s.length() / 2);
        // The length is read in steps of two, so an odd-length input reads past the end at i + 1
        // and throws StringIndexOutOfBoundsException.
        for (int i = 0; i < s.length(); i += 2)
        {
            // Each pair becomes high nibble times 16 plus low nibble; for example "3a" gives 3 <<
            // 4 | 10 = 58. write keeps only the low eight bits.
            buf.write((hexShelf.indexOf(s.charAt(i)) << 4)
                      | hexShelf.indexOf(s.charAt(i + 1)));
        }
        byte[] bytes = buf.toByteArray();

        // XOR each byte with the repeating key
        byte[] result = bytes;
        int len = result.length;
        int keyLen = keyShelf.length();
        for (int i = 0; i < len; i++)
        {
            result[i] = (byte) (result[i] ^ keyShelf.charAt(i % keyLen));
        }

        return new String(result);
    }

    // -------------------------------------------------------------------------
    // Char-array decoder
    // -------------------------------------------------------------------------

    /**
     * Decodes a range of XOR-encoded short code units.
     *
     * @param data flat array of XOR-encoded short code units
     * @param from index into {@code data} where this string begins
     * @param len number of characters to decode
     * @param key bitmask to XOR each value with
     * @return decoded String
     */
    public static String decodeChars(short[] data, int from, int len, int key)
    {
        // A negative len throws NegativeArraySizeException; zero gives an empty string.
        char[] out = new char[len];
        for (int i = 0; i < len; i++)
        {
            // Each value is XOR-ed with the key and cast to char, which keeps the low 16 bits; for
            // example 0x0041 ^ 0x0001 gives 'A' - 1 = '@'. The range from to from + len - 1 must
            // lie inside data.
            out[i] = (char) (data[from + i] ^ key);
        }
        return new String(out);
    }

    public static int check()
    {
        return lookupKey();
    }

    public static int checkCollection()
    {
        return lookupKey();
    }

    public static int compute()
    {
        return lookupKey();
    }

    public static int getCount()
    {
        return lookupKey();
    }

    public static int prepare()
    {
        return lookupKey();
    }

    public static int advance()
    {
        return lookupKey();
    }

    public static int decodeFlag()
    {
        return lookupKey();
    }

    public static int fetch()
    {
        return lookupKey();
    }

    public static int load()
    {
        return lookupKey();
    }

    public static int step()
    {
        return lookupKey();
    }
}
