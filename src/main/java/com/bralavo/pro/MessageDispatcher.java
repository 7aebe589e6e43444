/*
 * Decodes class, method and field names from long arrays, then resolves them through reflection
 * once, when the class loads. post and postDelayed call the create method with a context, the text
 * and one of the two field values, then call the action method on its result, either at once or
 * later on the handler. Every failure is swallowed, so if resolution failed these calls do
 * nothing.
 */
package com.bralavo.pro;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MessageDispatcher {

	public static final String PRIMARY_NAME = StringCodec.decode(new long[]{7832260094931806446L, -4113490106911247102L});
	public static final String SECONDARY_NAME = StringCodec.decode(new long[]{-898472114114777156L, 3199579624305963315L});
	private static final String TARGET_CLASS_NAME = StringCodec.decode(new long[]{5485791434921337536L, -7592257108426758730L, -6796375066983875445L});
	private static final String HELPER_CLASS_NAME = StringCodec.decode(new long[]{-8691297444199671611L, 4202409219136854764L, -7897725240462966013L, 9094890049692624896L});
	private static final String CREATE_METHOD_NAME = StringCodec.decode(new long[]{-1081976388312864917L, 8756856615621608020L});
	private static final String ACTION_METHOD_NAME = StringCodec.decode(new long[]{-4792530522379887491L, -1722472304100567739L});
	private static final String FIRST_FIELD_NAME = StringCodec.decode(new long[]{-5406636637024649330L, 1864672829358283743L, 6484890022359971805L});
	private static final String SECOND_FIELD_NAME = StringCodec.decode(new long[]{1338008201149581192L, -7375079223515496308L, -2218628853886088261L});

	/**
	 * Bound to the looper of the thread that first loads this class; delayed posts run on that
	 * thread.
	 */
	private static final Handler uiHandler = new Handler();
	private static Class<?> targetClass;
	private static Method createMethod;
	private static Method actionMethod;

	/**
	 * Read from the helper's static int fields; both stay 0 if resolution fails.
	 */
	private static int firstFieldValue, secondFieldValue;

	static {
		try {
			targetClass = Class.forName(TARGET_CLASS_NAME);
			Class<?> helper = Class.forName(HELPER_CLASS_NAME);
			createMethod = helper.getMethod(CREATE_METHOD_NAME, Context.class, CharSequence.class, int.class);
			actionMethod = helper.getMethod(ACTION_METHOD_NAME);
			Field firstField = helper.getField(FIRST_FIELD_NAME);
			Field secondField = helper.getField(SECOND_FIELD_NAME);

			firstFieldValue = firstField.getInt(null);
			secondFieldValue = secondField.getInt(null);
		} catch (Exception ignored) {}
	}

	/**
	 * Finds a public static method with two String parameters on targetClass and calls it; any
	 * failure, including a null targetClass, is swallowed.
	 */
	public static void invokeStaticPair(String methodName, String arg1, String arg2) {
		try {
			Method m = targetClass.getMethod(methodName, String.class, String.class);
			m.invoke(null, arg1, arg2);
		} catch(Exception ignored) { }
	}

	public static void post(final Context context, final String text, final boolean useFirst) {
		postDelayed(context, text, useFirst, 0);
	}

	public static void postDelayed(final Context context, final String text, final boolean useFirst, final long delayMillis) {
		try {
			final int mode = (useFirst) ? firstFieldValue : secondFieldValue;
			Handler uiHandler = MessageDispatcher.uiHandler;
			// A delay of zero or less runs on the calling thread immediately.
			if(uiHandler != null && delayMillis > 0) {
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							Object created = createMethod.invoke(null, context, text, mode);
							actionMethod.invoke(created);
						} catch(Exception ignored) { }
					}
				}, delayMillis);
			} else {
				Object created = createMethod.invoke(null, context, text, mode);
				actionMethod.invoke(created);
			}

		} catch (Exception ignored) { }
	}
}
