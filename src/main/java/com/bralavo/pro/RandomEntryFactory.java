/*
 * Picks a handler class from an entry type. The type is read from a ByteBuffer when
 * ReflectionHelpers.checkFalse accepts the arguments, and otherwise comes from the current time
 * modulo 10.
 */
package com.bralavo.pro;

import java.nio.ByteBuffer;

/**
 * Factory used to select the handler implementation to be used.
 */
public class RandomEntryFactory extends ComponentProvider {

	@Override
	public ConfigStrings createHandler(Object... args) {
		Verifier2 result = null;
		int entryType;

		if (ReflectionHelpers.checkFalse(args)) {
			ByteBuffer buffer = (ByteBuffer) args[0];
			byte entryClassId = buffer.get();

			switch (entryClassId) {
			case 0:
				entryType = buffer.getInt();
				break;
			case 1:
				entryType = (int) buffer.getLong();
				break;
			case 2:
				// The int read here is an offset from the position just after it; an offset stored
				// at position 5 with value 8 moves to position 17 before the type is read.
				buffer.position((int) buffer.getInt() + buffer
						.position());
				entryType = buffer.getInt();
				break;
			case 3:
				byte type = buffer.get();
				// The count byte is read unsigned, so -1 gives 255, which falls through to the
				// default Verifier2.
				int length = type < 0 ? type + 256 : type; /* unsigned */
				Object array[] = new Object[length];
				for (int i = 0; i < length; i++) {
					array[i] = i;
				}
				entryType = array.length;
				break;
			default:
				throw new IllegalArgumentException("Unknown entry type: "
						+ entryClassId);
			}
		} else {
			entryType = (int) (System.currentTimeMillis() % 10);
		}

		// Types map two to a handler, and negative types or types above 9 get a plain Verifier2.
		switch (entryType) {
		case 0:
		case 1:
			result = new ModuloTwentyFiveHandler();
			break;
		case 2:
		case 3:
			result = new ModuloEighteenHandler();
			break;
		case 4:
		case 5:
			result = new ModuloThirtyTwoHandler();
			break;
		case 6:
		case 7:
			result = new HexDumpHandler();
			break;
		case 8:
		case 9:
			result = new Verifier2();
			break;
		default:
			result = new Verifier2();
			break;
		}
		return result;
	}
	
}
