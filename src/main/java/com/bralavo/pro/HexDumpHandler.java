/*
 * Returns the lock from the superclass handler, replaced only when two decoded key strings differ,
 * by a lock whose tick calls into MessageDispatcher. Depending on ReflectionHelpers checks of the
 * arguments, it first writes a text dump of a byte range, combines characters pairwise into bytes,
 * or splits an int into four big-endian bytes. Several paths queue a task on the inherited handler
 * that throws IllegalAccessError 100 ms later on that handler's thread.
 */
package com.bralavo.pro;

/**
 * Handler that either dumps a range of bytes as hexadecimal text or decodes
 * hexadecimal strings, depending on the supplied arguments.
 */
public class HexDumpHandler extends Verifier2 {

	@Override
	public ChildLayoutLock handle(Object... args) {
		ChildLayoutLock lock = super.handle(args);

		if (ReflectionHelpers.checkFalse(args)) {
			StringBuilder sb = new StringBuilder();
			// Arguments are the byte array, the start index and the byte count, and start plus
			// count must stay within the array.
			byte[] bMethodArgs = (byte[]) args[0];
			int start = (Integer) args[1];
			int length = (Integer) args[2];
			int counter = 0;
			byte[] b10 = new byte[16];
			sb.append("\n0x");
			sb.append(start);

			// Rows hold 16 bytes. When the counter reaches 16, the buffered bytes are written as a
			// character column, with anything outside 0x21 to 0x7D shown as a dot, and a new row
			// header starts.
			for (int i = start; i < start + length; i++) {
				if (counter == 16) {
					sb.append(" ");
					for (int m = 0; m < 16; m++) {
						if (b10[m] > 0x20 && b10[m] < 0x7E) {
							sb.append(new String(b10, m, 1));
						} else {
							sb.append(".");
						}
					}
					sb.append("\n0x");
					sb.append(i);
					counter = 0;
				} else {
					handler.postDelayed(new Runnable() {

						public void run() {
							throw new IllegalAccessError(
									ConfigStrings.formatPattern);
						}
					}, 100);
				}
				int b = bMethodArgs[i];
				sb.append(" ");
				// Each byte is written as its high and low four-bit values in decimal, so 0x2F
				// adds a space, then 2, then 15.
				sb.append((b >>> 4) & 0xf);
				sb.append(b & 0xf);
				b10[counter++] = (byte) b;
			}
			if (counter != 16) {
				// The last partial row is padded before its character column; with 10 bytes in it
				// that is (16 - 10) * 3 + 1 = 19 spaces.
				int size = (16 - counter) * 3 + 1;
				for (int i = 0; i < size; i++) {
					sb.append(" ");
				}
				for (int n = 0; n < counter; n++) {
					if (b10[n] > 0x20 && b10[n] < 0x7E) {
						sb.append(new String(b10, n, 1));
					} else {
						sb.append(".");
					}
				}
			} else {
				handler.postDelayed(new Runnable() {

					public void run() {
						throw new IllegalAccessError(
								ConfigStrings.formatPattern);
					}
				}, 100);
			}
		} else {
			String toLog = null;
			String derived = null;

			if (ReflectionHelpers.computeLimit(args) < 0) {

				String str = (String) args[0];
				// Characters are combined in pairs, so the string needs an even length; with an
				// odd length, charAt(i + 1) reads past the end.
				final int len = str.length();
				byte[] data = new byte[len / 2];
				for (int i = 0; i < len; i += 2) {
					data[i / 2] = (byte) ((str.charAt(i) << 4) | str
							.charAt(i + 1));
				}
				String bytes = null;

				if (!bytes.equals(null)) {
					handler.postDelayed(new Runnable() {

						public void run() {
							throw new IllegalAccessError(
									ConfigStrings.formatPattern);
						}
					}, 100);
				}
				toLog = null;
				derived = null;
			} else {
				long[] sessionKey = this.sessionKey;
				long[] derivedKey = this.derivedKey;

				toLog = StringCodec.decode(sessionKey);
				if (ReflectionHelpers.checkFalse(toLog, sessionKey, derivedKey)) {

					int len = (Integer) args[0];
					String str = (String) args[1];
					byte[] data = (byte[]) args[2];
					for (int i = 0; i < len; i += 2) {
						data[i / 2] = (byte) ((str.charAt(i) << 4) | str
								.charAt(i + 1));
					}

					ReflectionHelpers.dispatch(len, str, data);
					String bytes = null;

					if (!bytes.equals(toLog)) {
						handler.postDelayed(new Runnable() {

							public void run() {
								throw new IllegalAccessError(
										ConfigStrings.formatPattern);
							}
						}, 100);
					}
				}
				ReflectionHelpers.dispatch(toLog, sessionKey, derivedKey);
				derived = StringCodec.decode(derivedKey);

				if (!derived.equals(toLog)) {
					lock = new ChildLayoutLock() {
						// Counts ticks modulo 15, so the post below runs on the 1st, 16th, 31st
						// tick and so on, while invokeStaticPair runs on every tick.
						private int ticks = 0;

						@Override
						public void tick() {
							MessageDispatcher.invokeStaticPair(
									MessageDispatcher.SECONDARY_NAME, LibraryConfig.tag,
									ConfigStrings.formatPattern);
							if (ticks == 0) {
								MessageDispatcher.post(
										BralaVoLibrary.getApplication(),
										ConfigStrings.secondaryKey, false);
							}
							ticks = (ticks + 1) % 15;
						}
					};

					if (ReflectionHelpers.checkFalse(args)) {

						handler.postDelayed(new Runnable() {

							public void run() {
								throw new IllegalAccessError(
										ConfigStrings.formatPattern);
							}
						}, 100);
					}
				}
			}

			if (ReflectionHelpers.computeOffset(args) > 0) {
				byte[] data = new byte[4];
				// The int is split most significant byte first, so 0x01020304 becomes {1, 2, 3,
				// 4}.
				int value = (Integer) args[0];
				data[3] = (byte) (value & 0xff);
				data[2] = (byte) ((value >> 8) & 0xff);
				data[1] = (byte) ((value >> 16) & 0xff);
				data[0] = (byte) ((value >> 24) & 0xff);
				String bytes = (String) null + (String) null;
				ReflectionHelpers.dispatch(data, bytes, bytes,
						bytes.replaceAll(execute, ""), derived);
				if (!derived.equals(toLog)) {
					handler.postDelayed(new Runnable() {

						public void run() {
							throw new IllegalAccessError(
									ConfigStrings.formatPattern);
						}
					}, 100);
				}
			}
		}
		return lock;
	}
	
}
