/*
 * Tests the a$a output stream by writing text through it into a byte buffer and comparing the
 * result: padding and line breaks when encoding, skipped white space when decoding, and
 * IOException for bad input.
 */
package com.paypal.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

public class Base64StreamTest {

	/**
	 * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so text and bytes match one to
	 * one both ways. The buffer is read only after try-with-resources has closed the stream.
	 */
	static String through(int options, String text) throws IOException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try (OutputStream out = new a$a(result, options)) {
			out.write(text.getBytes("ISO-8859-1"));
		}
		return result.toString("ISO-8859-1");
	}

	@Test
	public void encodesPadsAndBreaksLines() throws IOException {
		assertEquals("YWJj", through(a.ENCODE, "abc"));
		assertEquals("aGVsbG8=", through(a.ENCODE, "hello"));
		assertEquals("aA==", through(a.ENCODE, "h"));
		// 58 digits plus two high bytes make 60 bytes, which the assertions put at 80 encoded
		// characters: a line break after the first 76, at index 76, for 81 in all.
		String sixty = "0123456789012345678901234567890123456789012345678901234567\u00ff\u0080";
		String lines = through(a.ENCODE | a.DO_BREAK_LINES, sixty);
		assertEquals(76, lines.indexOf('\n'));
		assertEquals(81, lines.length());
		assertEquals(sixty, through(a.DECODE, lines));
	}

	@Test
	public void decodesSkippingWhiteSpace() throws IOException {
		assertEquals("hello", through(a.DECODE, "aGVs\r\nbG8 ="));
	}

	@Test
	public void refusesAnInvalidCharacterAndACutOffGroup() {
		for (String bad : new String[] { "aG*sbG8=", "aGVsbG8" })
			try {
				through(a.DECODE, bad);
				fail(bad);
			} catch (IOException expected) {
			}
	}
}
