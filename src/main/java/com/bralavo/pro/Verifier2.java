/*
 * Derives a key from the app's identity and records its inputs and output in two long arrays that
 * subclasses read back. On the main path, handle takes the decoded app name, keeps its last
 * suffixLength characters as an id, hashes the version joined with that id, and encrypts the hash
 * plus the id. It then strips matches of execute, keeps the startIndex to endIndex slice, and
 * appends the id again. The name is stored in sessionKey and the result in derivedKey, both
 * through StringCodec.encode. The ReflectionHelpers checks on args decide which branches run.
 */
package com.bralavo.pro;

import static com.bralavo.pro.ReflectionHelpers.checkFalse;
import static com.bralavo.pro.ReflectionHelpers.computeLimit;
import static com.bralavo.pro.ReflectionHelpers.computeOffset;
import static com.bralavo.pro.ReflectionHelpers.dispatch;
import static com.bralavo.pro.ReflectionHelpers.select;

import android.os.Handler;
import android.text.TextUtils;

/**
 * Handles the three argument shapes recognised by ReflectionHelpers. The first formats a hex dump.
 * The second derives a key from the app identity and stores it in sessionKey and derivedKey, and
 * subclasses compare those two values.
 */
public class Verifier2 implements ConfigStrings {
	private final static String passphrase = StringCodec.decode(new long[]{8709160686189520387L, -820961648134152508L, 6804876919138437370L,
		1951045546899930659L, -670330444228447018L, 8463161319059122068L, 4577107213993092765L, 6977733860483220574L, 513479580339160907L,
		-5929466310075108213L});
	private final static String configValues = StringCodec.decode(new long[]{7583244806128332252L, -1425660777465951266L});
	private final static String configDelimiter = StringCodec.decode(new long[]{-3755540434276147058L, 4274573072144537481L});
	/**
	 * Parsed in the constructor. endIndex must not exceed the length of the stripped ciphertext,
	 * and suffixLength must not exceed the name length, or substring throws.
	 */
	private final int startIndex, endIndex;
	private final int suffixLength;
	
	/**
	 * The no-argument constructor binds to the Looper of the thread that creates this object, so
	 * posted runnables run on that thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * Shared with subclasses: written here and decoded by them after super.handle returns.
	 */
	long[] sessionKey;
	long[] derivedKey;
	
	SymmetricCipher cipher = new SymmetricCipher(passphrase);
	
	public Verifier2() {
		// TextUtils.split treats configDelimiter as a regular expression. At least three integer
		// parts are needed, or indexing or parseInt throws.
		String[] config = TextUtils.split(configValues, configDelimiter);
		startIndex = Integer.parseInt(config[0]);
		endIndex = Integer.parseInt(config[1]);
		suffixLength = Integer.parseInt(config[2]);
	}
	
	@Override
	public ChildLayoutLock handle(final Object... args) {
		// Stays null on the hex-dump path and on the negative computeLimit path.
		ChildLayoutLock noOpTask = null;
		final Handler handler = this.handler;
		if(checkFalse(args)) {
			final StringBuilder hexDumpStringBuilder = new StringBuilder();

			final byte[] buffer = (byte[]) args[0];
			final int offset = (Integer) args[1];
			final int size = (Integer) args[2];
			final byte[] output = new byte[16];
			int outputLength = 0;
			hexDumpStringBuilder.append("\n0x");
			hexDumpStringBuilder.append(offset);
			for (int currentByte = offset; currentByte < size+offset; ++currentByte) {
				if(outputLength == 16) {
					hexDumpStringBuilder.append(" ");
					for(int outputIndex = 0; outputIndex < 16; ++outputIndex) {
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
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
				byte b = buffer[currentByte];
				hexDumpStringBuilder.append(" ");
				hexDumpStringBuilder.append((b >>> 4) & 0x0F);
				hexDumpStringBuilder.append(b & 0x0F);
				output[outputLength] = buffer[currentByte];
				++outputLength;
			}
			if(outputLength != 16) {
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
			final String name, userId, uniqueId;
			final SymmetricCipher cipher = this.cipher;
			if(select(true, args)) {
				name = AppIdentity.getDecodedName();
				sessionKey = StringCodec.encode(name);
				// For example, with suffixLength 4 and a 10-character name, userId is characters 6
				// to 9.
				userId = name.substring(name.length() - suffixLength);
				// The version in decimal followed by the id; for example, version 12 and id "ab12"
				// gives "12ab12".
				String appId = Integer.toString(AppIdentity.getVersion()) + userId;
				uniqueId = SymmetricCipher.digestHex(appId);
			} else {
				name = userId = uniqueId = null;
			}
			
			if(computeLimit(args) < 0) {
				String appName = (String) args[0];
				int nameLength = appName.length();
				byte[] keyBytes = new byte[nameLength / 2];
				for(int i = 0; i < nameLength; i += 2) {
					keyBytes[i/2] = (byte) ((appName.charAt(i) << 4) | (appName.charAt(i+1)));
				}
				if(!((String) null).equals(name)) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
			} else {
				// String concatenation turns a null part into "null", so when select was false
				// this is "nullnull".
				String processedUniqueId = uniqueId + userId;
				// encrypt returns null on a cipher failure, and the next line would then throw
				// NullPointerException.
				String encryptedId = cipher.encrypt(processedUniqueId);
				// execute is applied as a regular expression, and every match is removed before
				// slicing.
				String truncatedId = encryptedId.replaceAll(execute, "");
				// For example, startIndex 3 and endIndex 11 keeps 8 characters.
				String shortenedId = truncatedId.substring(startIndex, endIndex);
				String primaryKey = shortenedId + userId;
				// Stored so that subclasses can decode it and compare it with sessionKey.
				derivedKey = StringCodec.encode(primaryKey);
				if(!primaryKey.equals(name)) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
				// A matching key yields a ChildLayoutLock whose tick does nothing.
				noOpTask = new ChildLayoutLock() {
					@Override
					public void tick() {
					}
				};
			}
			
			if(computeOffset(args) > 0) {
				byte[] userIdBytes = new byte[4];
				// Big-endian split; for example, 258 becomes the bytes 0, 0, 1, 2.
				int version = (Integer) args[0];
				userIdBytes[3] = (byte) (version & 0xFF);
				userIdBytes[2] = (byte) ((version >> 8) & 0xFF);
				userIdBytes[1] = (byte) ((version >> 16) & 0xFF);
				userIdBytes[0] = (byte) ((version >> 24) & 0xFF);
				
				// Repeats the derivation so each intermediate value can be handed to dispatch
				// together.
				String processedUniqueId = uniqueId + userId;
				String encryptedId = cipher.encrypt(processedUniqueId);
				String truncatedId = encryptedId.replaceAll(execute, "");
				String shortenedId = truncatedId.substring(startIndex, endIndex);
				String primaryKey = shortenedId + userId;
				dispatch(userIdBytes, processedUniqueId, encryptedId, truncatedId, primaryKey);
				if(!primaryKey.equals(name)) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							throw new IllegalAccessError(formatPattern);
						}
					}, 100L);
				}
			}
		}
		// Null, or the no-op lock when the else branch above assigned it.
		return noOpTask;
	}
}
