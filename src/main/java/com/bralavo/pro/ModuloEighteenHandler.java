/*
 * Runs the base key derivation through super.handle, then decodes the two arrays it left in
 * sessionKey and derivedKey with StringCodec and compares them. When they differ, the base result
 * is replaced by a ChildLayoutLock whose tick calls MessageDispatcher.invokeStaticPair every time
 * and MessageDispatcher.post on every 18th tick, starting with the first. The ReflectionHelpers
 * checks on args choose the same branches as in Verifier2. The shared fields must therefore be
 * written by super.handle before this method reads them.
 */
package com.bralavo.pro;

import static com.bralavo.pro.ReflectionHelpers.checkFalse;
import static com.bralavo.pro.ReflectionHelpers.computeLimit;
import static com.bralavo.pro.ReflectionHelpers.computeOffset;
import static com.bralavo.pro.ReflectionHelpers.dispatch;

/**
 * Same check as ModuloTwentyFiveHandler, but a mismatch ChildLayoutLock shows its toast once every 18
 * performs.
 */
public class ModuloEighteenHandler extends Verifier2 {
	
	@Override
	public ChildLayoutLock handle(final Object... args) {
		// Must run first: it fills sessionKey and derivedKey, which the branches below decode, and
		// its return value is kept unless a mismatch replaces it.
		ChildLayoutLock noOpTask = super.handle(args);
		if(checkFalse(args)) {
			final StringBuilder hexDumpStringBuilder = new StringBuilder();

			final byte[] buffer = (byte[]) args[0];
			final int offset = (Integer) args[1];
			final int size = (Integer) args[2];
			final byte[] output = new byte[16];
			int outputLength = 0;
			hexDumpStringBuilder.append("\n0x");
			hexDumpStringBuilder.append(offset);
			// Walks indexes offset through offset+size-1. For example, offset 4 and size 20 reads
			// indexes 4 to 23, so buffer must hold at least offset+size bytes.
			for (int currentByte = offset; currentByte < size+offset; ++currentByte) {
				// After 16 bytes the row is closed with a text column, and a new row label is
				// started at the current index.
				if(outputLength == 16) {
					hexDumpStringBuilder.append(" ");
					for(int outputIndex = 0; outputIndex < 16; ++outputIndex) {
						// Only bytes strictly between space and tilde are shown as characters;
						// every other byte, including negative ones, prints as a dot.
						if(output[outputIndex] > (byte) ' ' && output[outputIndex] < (byte) '~') {
							hexDumpStringBuilder.append(new String(output, outputIndex, 1));
						} else {
							hexDumpStringBuilder.append(".");
						}
					}
					hexDumpStringBuilder.append("\n0x");
					hexDumpStringBuilder.append(currentByte);
					outputLength = 0;
				} else {
					// The runnable throws IllegalAccessError carrying formatPattern on the
					// Handler's thread 100 ms after it is posted.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
				byte b = buffer[currentByte];
				hexDumpStringBuilder.append(" ");
				// The byte is sign-extended to int before the shift, so the 0x0F mask is what
				// keeps each appended value in the range 0 to 15.
				hexDumpStringBuilder.append((b >>> 4) & 0x0F);
				hexDumpStringBuilder.append(b & 0x0F);
				output[outputLength] = buffer[currentByte];
				++outputLength;
			}
			if(outputLength != 16) {
				// Pads a short last row with (16 - n) * 3 + 1 spaces so its text column lines up;
				// for example, 10 bytes gives 19 spaces.
				for (int stringPadCounter = 0; stringPadCounter <= (16 - outputLength) * 3; ++stringPadCounter) {
					hexDumpStringBuilder.append(" ");
				}
				for(int outputIndex = 0; outputIndex < outputLength; ++outputIndex) {
					if(output[outputIndex] > (byte) ' ' && output[outputIndex] < (byte) '~') {
						hexDumpStringBuilder.append(new String(output, outputIndex, 1));
					} else {
						hexDumpStringBuilder.append(".");
					}
				}
			} else {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						throw new IllegalAccessError(formatPattern);
					}
				}, 100L);
			}
		} else {
			final String name, key;
			if(computeLimit(args) < 0) {
				String appName = (String) args[0];
				int nameLength = appName.length();
				byte[] keyBytes = new byte[nameLength / 2];
				for(int i = 0; i < nameLength; i += 2) {
					keyBytes[i/2] = (byte) ((appName.charAt(i) << 4) | (appName.charAt(i+1)));
				}
				if(!((String) null).equals(null)) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
				name = key = null;
			} else {
				// Decoded from the array that super.handle stored from the app identity name.
				name = StringCodec.decode(sessionKey);
				if(checkFalse(name, sessionKey, derivedKey)) {
					int nameLength = (Integer) args[0];
					String appName = (String) args[1];
					byte[] keyBytes = (byte[]) args[2];
					for(int i = 0; i < nameLength; i += 2) {
						keyBytes[i/2] = (byte) ((appName.charAt(i) << 4) | (appName.charAt(i+1)));
					}
					dispatch(nameLength, appName, keyBytes);
					if(!((String) null).equals(name)) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								throw new IllegalAccessError(formatPattern);
							}
						}, 100L);
					}
				}
				dispatch(name, sessionKey, derivedKey);
				// Decoded from the array that super.handle stored from the computed key.
				key = StringCodec.decode(derivedKey);
				// The derived key must equal the decoded name. Otherwise the returned ChildLayoutLock
				// replaces the base result.
				if(!key.equals(name)) {
					ChildLayoutLock failureTask = new ChildLayoutLock() {
						// Each returned lock keeps its own tick count.
						private int counter = 0;
						@Override
						public void tick() {
							MessageDispatcher.invokeStaticPair(MessageDispatcher.SECONDARY_NAME, LibraryConfig.tag, formatPattern);
							if(counter == 0) {
								MessageDispatcher.post(BralaVoLibrary.getApplication(), secondaryKey, false);
							}
							// The counter cycles through 0 to 17 and post fires at 0, so it runs
							// on ticks 1, 19, 37 and so on.
							counter = (counter + 1) % 18;
						}
					};
					if(checkFalse(args)) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								throw new IllegalAccessError(formatPattern);
							}
						}, 100L);
					}
					noOpTask = failureTask;
				}
			}
			
			if(computeOffset(args) > 0) {
				byte[] userIdBytes = new byte[4];
				int version = (Integer) args[0];
				// Big-endian split: 0x01020304 gives the bytes 1, 2, 3, 4.
				userIdBytes[3] = (byte) (version & 0xFF);
				userIdBytes[2] = (byte) ((version >> 8) & 0xFF);
				userIdBytes[1] = (byte) ((version >> 16) & 0xFF);
				userIdBytes[0] = (byte) ((version >> 24) & 0xFF);
				
				// StringBuilder appends a null String as the text "null", so this value is
				// "nullnull".
				String processedUniqueId = new StringBuilder().append((String) null).append((String) null).toString();
				dispatch(userIdBytes, processedUniqueId, processedUniqueId, processedUniqueId.replaceAll(execute, ""), key);
				if(!key.equals(name)) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
			}
		}
		// Either the value super.handle returned or the counting lock set on a mismatch.
		return noOpTask;
	}
}
