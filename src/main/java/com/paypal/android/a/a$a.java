package com.paypal.android.a;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Encodes or decodes Base64 on the fly while writing to the wrapped stream.
public final class a$a extends FilterOutputStream
{
    private int b;
    private byte c[];
    private int d;
    private int e;
    private boolean f;
    private byte g[];
    private byte i[];
    private boolean a;
    private int h;

    @Override
    public final void close()
        throws IOException
    {
        // Leftover buffered bytes are written out only when encoding; a partial group while
        // decoding means the input was cut short, so close fails.
        if(b > 0)
            if(a)
            {
                out.write(com.paypal.android.a.a.access$2200(g, c, b, h));
                b = 0;
            } else
            {
                throw new IOException("Base64 input not properly padded.");
            }
        super.close();
        // Clearing the buffer makes later encoding writes throw instead of writing after close.
        c = null;
        out = null;
    }

    @Override
    public final void write(int i)
        throws IOException
    {
        if(a)
        {
            c[b++] = (byte)i;
            if(b >= d)
            {
                out.write(com.paypal.android.a.a.access$2200(g, c, d, h));
                // Each flushed group adds 4 to the line count, so with f set a newline follows
                // every 19 groups (19 × 4 = 76).
                e += 4;
                if(f && e >= 76)
                {
                    out.write(10);
                    e = 0;
                }
                b = 0;
            }
        } else
        if(this.i[i & 0x7f] > -5)
        {
            c[b++] = (byte)i;
            if(b >= d)
            {
                int j = com.paypal.android.a.a.b(c, g, h);
                out.write(g, 0, j);
                b = 0;
            }
        } else
        if(this.i[i & 0x7f] != -5)
            throw new IOException("Invalid character in Base64 data.");
    }

    @Override
    public final void write(byte bytes[], int i, int j)
        throws IOException
    {
        // Goes byte by byte so the buffering and line breaks in write(int) apply unchanged.
        for(int k = 0; k < j; k++)
            write(bytes[i + k]);

    }

    protected a$a()
    {
        super(null);
    }

    public a$a(OutputStream out, int options)
    {
        super(out);
        h = options;
        a = (options & com.paypal.android.a.a.ENCODE) != 0;
        f = (options & com.paypal.android.a.a.DO_BREAK_LINES) != 0;
        d = a ? 3 : 4;
        c = new byte[d];
        g = new byte[4];
        i = com.paypal.android.a.a.DECODE_TABLE;
    }
}
