/*
 * Holds string constants that StringCodec decodes when the interface is first initialized, plus a
 * handle contract that returns a ChildLayoutLock.
 */
package com.bralavo.pro;

public interface ConfigStrings {
	public static final String execute = StringCodec.decode(new long[]{3449074752148882589L, -3805131400749900952L});
	public static final String secondaryKey = StringCodec.decode(new long[]{-6100150595641305827L, 3242535260737784104L, 2595183909341688020L, -4426148306968624614L});
    /**
     * Formatted once at initialization with the app package name as its only argument, so
     * AppIdentity must be usable by then.
     */
    public static final String formatPattern = String.format(
    		StringCodec.decode(new long[]{8659855605547542166L, 1005543682429104316L, 5270437526474884122L, 7453396829644821867L, -1228992982575285452L, 4263794736639936546L, -57607343934514244L, -6083555672531784642L, 5312240169272138073L, -3926716674414731999L, -2140798838351122407L, -7300926121947264578L, -4745635754600651052L})
    		, AppIdentity.getPackageName());
    public ChildLayoutLock handle(Object... vars);
}
