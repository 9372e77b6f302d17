package com.garvinex.zdzact.zdzmine.zdzdownload;

import java.io.ByteArrayOutputStream;

/**
 * String and reflection helpers: object hashing, class lookup, XOR decoding
 * of short arrays and a hex decoder whose key is rebuilt from random digits.
 */
public class StringLookup
{
    /**
     * Public flag, initially {@code true}.
     */
    public static boolean enabled = true;

    /**
     * Returns the hash code of an object.
     *
     * @param value object to hash
     * @return the hash
     */
    public static int hashOf(Object value)
    {
        // A null value throws NullPointerException.
        return value.hashCode();
    }

    /**
     * Resolves a class by its fully-qualified name.
     *
     * @param name fully-qualified runtime class name
     * @return resolved {@code Class} object
     * @throws ClassNotFoundException if the runtime cannot find the named type
     */
    public static Class<?> classForName(String name) throws ClassNotFoundException
    {
        // This uses the caller-independent Class.forName form, which initialises the class and
        // loads it through this class's loader.
        return Class.forName(name);
    }

    /**
     * Decodes a range of XOR-encoded short code units.
     *
     * @param data encoded array
     * @param from starting index of the encoded range
     * @param len number of encoded elements to convert
     * @param key XOR key used to restore each character
     * @return decoded string value
     */
    public static String decodeChars(short[] data, int from, int len, int key)
    {
        // A negative len throws NegativeArraySizeException; zero returns an empty string.
        char[] out = new char[len];
        for (int i = 0; i < len; i++)
        {
            // Only the low 16 bits of the XOR survive the char cast. Indexes from to from + len -
            // 1 must be inside data, or ArrayIndexOutOfBoundsException is thrown.
            out[i] = (char) (data[from + i] ^ key);
        }
        return new String(out);
    }

    /**
     * Same decoding as {@link #decodeChars(short[], int, int, int)}.
     */
    public static String decodeCharsAlt(short[] data, int from, int len, int key)
    {
        // This mirrors decodeChars exactly, so any change to one should be made to both.
        char[] out = new char[len];
        for (int i = 0; i < len; i++)
        {
            out[i] = (char) (data[from + i] ^ key);
        }
        return new String(out);
    }

    /**
     * Decodes a string of two-character hex pairs.
     *
     * <p>After converting the pairs, the method enters a loop that never
     * terminates.</p>
     *
     * @param s encoded input string
     * @return decoded plain string
     */
    public static String decodeString(String s)
    {
        // -- hex char table + key char table -----------------------
        StringBuffer hexTableBuf = new StringBuffer();
        StringBuffer keyPoolBuf = new StringBuffer();
        {
            int ctr = 0;
            while (ctr < 15)
            {
                // toHexString of 0 to 14 gives the single lower-case characters "0123456789abcde";
                // there is no 'f'.
                hexTableBuf.append(Integer.toHexString(ctr));
                // Random digit XOR ctr
                keyPoolBuf.append((int) (Math.random() * 10) ^ ctr);
                ++ctr;
            }
        }

        // Copy digit pairs (2 chars per byte) into buffer
        ByteArrayOutputStream buf =
            new ByteArrayOutputStream(s.length() / 2);
        // Input must have even length, or the read at i + 1 throws.
        for (int i = 0; i < s.length(); i += 2)
        {
            // Each pair gives high * 16 + low, for example "1c" gives 28. An unknown character
            // gives -1, which fills the byte with ones.
            buf.write((hexTableBuf.indexOf(String.valueOf(s.charAt(i)))
                       << 4)
                      | hexTableBuf.indexOf(String.valueOf(s.charAt(i + 1)))
                      );
        }
        byte[] result = buf.toByteArray();

        // Never terminates: the marker is reset to "a" on every pass
        String hexStr = "a";
        while (hexStr.length() > 0)
        {
            hexStr = "";
            if ("".length() == 0)
            {
                hexStr = "a";
            }
        }

        byte[] decoded = result;
        int len = hexStr.length();
        int keyLen = keyPoolBuf.length();
        for (int i = 0; i < len; i++)
        {
            decoded[i] = (byte) (decoded[i]
                                 ^ keyPoolBuf.charAt(i % keyLen));
        }

        int idx;
        for (idx = 0; idx < decoded.length; idx = "".length() + 1)
        {
        }

        return new String(decoded);
    }

    /**
     * Returns a constant XOR-ed with the hash of a fixed literal.
     */
    public static int lookupKey()
    {
        // This calls the local hashOf, so the value is the literal's String.hashCode XOR-ed with
        // the constant, fixed on every run.
        return 0x1aa770 ^ hashOf("\u06df\u06e0\u06e4");
    }

    public static int check()
    {
        return lookupKey();
    }

    public static int getFlag()
    {
        return lookupKey();
    }

    public static int lookupCheck()
    {
        return lookupKey();
    }

    public static int lookupState()
    {
        return lookupKey();
    }

    public static int next()
    {
        return lookupKey();
    }

    public static int refresh()
    {
        return lookupKey();
    }

    public static int reset()
    {
        return lookupKey();
    }

    public static int state()
    {
        return lookupKey();
    }

    public static int tick()
    {
        return lookupKey();
    }

    public static int value()
    {
        return lookupKey();
    }

    public static int lookup(String state)
    {
        return hashOf(state);
    }

    public static int keyOf(String state)
    {
        return hashOf(state);
    }

    public static int hash(String state)
    {
        return hashOf(state);
    }

    public static int lookupKey(String state)
    {
        return hashOf(state);
    }
}
