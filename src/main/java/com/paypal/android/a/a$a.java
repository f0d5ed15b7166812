/*
 * Wraps an output stream and, depending on the ENCODE bit of options, collects written bytes in
 * groups of three (encoding) or four (decoding), hands each full group to static helpers of the
 * outer class and writes what they return. Every write, array or single byte, funnels through
 * write(int), so buffer and position carry partial groups across calls. close must run to flush a
 * trailing partial group when encoding; when decoding, a leftover partial group makes close throw.
 */
package com.paypal.android.a;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Encodes or decodes Base64 on the fly while writing to the wrapped stream.
public final class a$a extends FilterOutputStream
{
    /**
     * Number of bytes currently held in buffer; it is reset to 0 after each full group, so it
     * stays below bufferLength between calls.
     */
    private int position;
    private byte buffer[];
    private int bufferLength;
    /**
     * Output characters written since the last newline, counted in steps of four.
     */
    private int lineLength;
    private boolean breakLines;
    private byte group[];
    private byte decodeTable[];
    private boolean encode;
    /**
     * Kept whole so the same flags reach each helper call.
     */
    private int options;

    @Override
    public final void close()
        throws IOException
    {
        // Encoding "abcd" leaves 'd' here with position 1, so close passes that one byte to the
        // helper and writes its result.
        if(position > 0)
            if(encode)
            {
                out.write(com.paypal.android.a.a.access$2200(group, buffer, position, options));
                position = 0;
            } else
            {
                throw new IOException("Base64 input not properly padded.");
            }
        super.close();
        // Dropping buffer and out means any later write fails instead of reaching the closed
        // stream.
        buffer = null;
        out = null;
    }

    @Override
    public final void write(int b)
        throws IOException
    {
        if(encode)
        {
            buffer[position++] = (byte)b;
            if(position >= bufferLength)
            {
                out.write(com.paypal.android.a.a.access$2200(group, buffer, bufferLength, options));
                // Each flushed group adds 4 to the line count, so with breakLines set a newline follows
                // every 19 groups (19 × 4 = 76).
                lineLength += 4;
                if(breakLines && lineLength >= 76)
                {
                    out.write(10);
                    lineLength = 0;
                }
                position = 0;
            }
        } else
        if(decodeTable[b & 0x7f] > -5)
        {
            buffer[position++] = (byte)b;
            if(position >= bufferLength)
            {
                // The helper fills group and returns how many of its bytes are valid, so only that
                // prefix is written.
                int count = com.paypal.android.a.a.b(buffer, group, options);
                out.write(group, 0, count);
                position = 0;
            }
        } else
        if(decodeTable[b & 0x7f] != -5)
            throw new IOException("Invalid character in Base64 data.");
    }

    @Override
    public final void write(byte bytes[], int off, int len)
        throws IOException
    {
        for(int k = 0; k < len; k++)
            write(bytes[off + k]);

    }

    /**
     * Leaves every field unset, so this instance cannot encode or decode.
     */
    protected a$a()
    {
        super(null);
    }

    public a$a(OutputStream out, int options)
    {
        super(out);
        this.options = options;
        encode = (options & com.paypal.android.a.a.ENCODE) != 0;
        breakLines = (options & com.paypal.android.a.a.DO_BREAK_LINES) != 0;
        // Three input bytes per encoded group and four per decoded group; group is always four
        // bytes, enough for either direction's output.
        bufferLength = encode ? 3 : 4;
        buffer = new byte[bufferLength];
        group = new byte[4];
        decodeTable = com.paypal.android.a.a.DECODE_TABLE;
    }
}
