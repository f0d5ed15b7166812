package com.paypal.android.a;

/**
 * Stand-in for the payment SDK's Base64 helper class, which can't be had here: the option flags,
 * the decoding table and the two group conversions that a$a calls, written from that caller.
 */
public final class a
{
    public static final int DECODE = 0;
    public static final int ENCODE = 1;
    public static final int DO_BREAK_LINES = 8;

    private static final byte ALPHABET[] =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    /** Value of each 7-bit character: its 6 bits, -1 for '=', -5 for white space, -9 otherwise. */
    static final byte DECODE_TABLE[] = new byte[128];

    static
    {
        java.util.Arrays.fill(DECODE_TABLE, (byte)-9);
        for(int k = 0; k < ALPHABET.length; k++)
            DECODE_TABLE[ALPHABET[k]] = (byte)k;
        DECODE_TABLE['='] = -1;
        DECODE_TABLE[' '] = DECODE_TABLE['\t'] = DECODE_TABLE['\n'] = DECODE_TABLE['\r'] = -5;
    }

    private a()
    {
    }

    /** Encodes count (1 to 3) bytes of in into the four characters of group, padded with '='. */
    static byte[] access$2200(byte group[], byte in[], int count, int options)
    {
        int bits = (in[0] & 0xff) << 16;
        if(count > 1)
            bits |= (in[1] & 0xff) << 8;
        if(count > 2)
            bits |= in[2] & 0xff;
        for(int k = 0; k < 4; k++)
            group[k] = k <= count ? ALPHABET[(bits >>> (18 - 6 * k)) & 0x3f] : (byte)'=';
        return group;
    }

    /** Decodes the four characters of in into out and returns how many bytes it wrote. */
    static int b(byte in[], byte out[], int options)
    {
        int count = in[2] == '=' ? 1 : in[3] == '=' ? 2 : 3;
        int bits = 0;
        for(int k = 0; k <= count; k++)
            bits |= DECODE_TABLE[in[k]] << (18 - 6 * k);
        for(int k = 0; k < count; k++)
            out[k] = (byte)(bits >>> (16 - 8 * k));
        return count;
    }
}
