package com.bralavo.pro;

/**
 * Encoded layout names of the segmented buttons, looked up with the library prefix.
 */
public final class ResourceIds {

	private ResourceIds() {
	}

	public static final class Layout {
		/**
		 * Both names are decoded together, once, when Layout is first used.
		 */
		public static final String SEGMENTED_BUTTON_TEXT = StringCodec.decode(new long[]{-5695340016490461611L, -335787509311950122L, 6106449141027936672L});
		public static final String SEGMENTED_BUTTON_ICON = StringCodec.decode(new long[]{6272255943772798925L, -2294146259155936337L, -892111772014387611L});
	}
}
