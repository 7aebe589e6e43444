/*
 * Turns strings into long arrays and back. Element 0 holds a random nonzero seed. Each later long
 * is 8 UTF-8 bytes, lowest byte first, XORed with the next nextLong() of a java.util.Random seeded
 * by it. decode and toString repeat that stream and cut the text at the first zero byte, which
 * drops the padding in the last long.
 */
package com.bralavo.pro;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class StringCodec {

	private static final String UTF8_CHARSET = new String(new char[]{'U', 'T', 'F', '8'});
	private final long[] data;

	public static long[] encode(String raw) {
		// A NUL char would be taken for the padding end on decoding, so it is rejected.
		if(-1 != raw.indexOf(0)) {
			throw new IllegalArgumentException(new StringCodec(new long[]{2598583114197433456L, -2532951909540716745L, 1850312903926917213L, -7324743161950196342L, 3319654553699491298L}).toString());
		}

		byte[] rawData;
		try {
			rawData = raw.getBytes(UTF8_CHARSET);
		} catch(UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}

		long key;
		Random initialEncryptor = new Random();
		do {
			key = initialEncryptor.nextLong();
		} while (key == 0);

		Random secondaryEncryptor = new Random(key);
		List<Long> encryptedData = new ArrayList<Long>();

		encryptedData.add(key);
		int limit = rawData.length;
		// A 10-byte string gives three longs: the seed, then two blocks, the last holding 2 bytes
		// and 6 zero bytes.
		for (int bytesRead = 0; bytesRead < limit; bytesRead += 8) {
			long out = secondaryEncryptor.nextLong() ^ readLongAt(rawData, bytesRead);
			encryptedData.add(out);
		}

		long[] data = new long[encryptedData.size()];
		for(int i = 0; i < data.length; i++) {
			data[i] = encryptedData.get(i);
		}

		return data;
	}

	/**
	 * Packs up to 8 bytes from offset, the byte at offset lowest; bytes 0x41, 0x42 give 0x4241,
	 * and a short tail leaves the high bytes zero.
	 */
	private static long readLongAt(byte[] data, int offset)
	{
		int e = Math.min(data.length, offset + 8);
		long out = 0;
		int i = e;
		while (--i >= offset) {
			out <<= 8;
			out |= ((long)data[i] & 0x00000000000000FF);
		}
		return out;
	}

	/**
	 * Inverse of readLongAt: writes the low byte first and stops at the end of the array.
	 */
	private static void writeLongAt(long in, byte[] data, int offset)
	{
		int e = Math.min(data.length, offset + 8);
		int i = offset;
		while (i < e) {
			data[i] = (byte)in;
			in >>= 8;
			i++;
		}
	}

	public StringCodec(long[] data)
	{
		this.data = data.clone();
		this.data[0] = data[0];
	}

	@Override
	public String toString()
	{
		int inputLength = data.length;
		// Eight bytes per long after the seed; an array holding only the seed decodes to an empty
		// string.
		byte[] output = new byte[(inputLength - 1) * 8];
		long key = data[0];
		Random r = new Random(key);

		for (int i = 1; i < inputLength; i++) {
			long out = r.nextLong() ^ data[i];
			writeLongAt(out, output, (i - 1) * 8);
		}

		String reassemble;
		try {
			reassemble = new String(output, UTF8_CHARSET);
		} catch(UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}

		int lastByteAt = reassemble.indexOf(0);
		return -1 != lastByteAt ? reassemble.substring(0, lastByteAt) : reassemble;
	}

	public static String decode(long[] data) {
		int inputLength = data.length;
		byte[] output = new byte[(inputLength - 1) * 8];
		long key = data[0];
		Random r = new Random(key);

		for (int i = 1; i < inputLength; i++) {
			long out = r.nextLong() ^ data[i];
			writeLongAt(out, output, (i - 1) * 8);
		}

		String reassemble;
		try {
			reassemble = new String(output, UTF8_CHARSET);
		} catch(UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}

		int lastByteAt = reassemble.indexOf(0);
		return -1 != lastByteAt ? reassemble.substring(0, lastByteAt) : reassemble;
	}
}
