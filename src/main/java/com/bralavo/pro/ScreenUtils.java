package com.bralavo.pro;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Utils class for accessing information about the current screen/display,
 * and for looking up resource ids by name
 */
public final class ScreenUtils {
	
	private static final String TAG = ScreenUtils.class.getSimpleName();
	private static final boolean DEBUG = LibraryConfig.debug;
	private static Display defaultDisplay;
	private static final DisplayMetrics displayMetrics = new DisplayMetrics();
	private static final StringBuilder sharedBuilder = new StringBuilder();

	private ScreenUtils() { }

	/**
	 * Read a string value from the application's manifest meta-data
	 * @param key meta key to match value against
	 * @return string value of the meta-data entry, or null if not found.
	 */
	public static String getMetaDataString(String key) {
		Context app = BralaVoLibrary.getApplication();
		String metaData = null;
		try {
			PackageManager manager = app.getPackageManager();
			String pkg = AppIdentity.getPackageName();
			ApplicationInfo info = manager.getApplicationInfo(pkg,PackageManager.GET_META_DATA);

			// metaData is null when the manifest declares no meta-data, and the
			// NullPointerException catch below turns that case into a null result.
			metaData = info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			if(DEBUG) {
				e.printStackTrace();
			}
		} catch (NullPointerException e) {
			if(DEBUG) {
				e.printStackTrace();
			}
		}
		return metaData;
	}

	/**
	 * Get current metrics, as an alias for getDisplay().getMetrics()
	 * @param outMetrics metrics object to fill
	 */
	public static void getMetrics(DisplayMetrics outMetrics) {
		getDisplay().getMetrics(outMetrics);
	}

	/**
	 *
	 * @return current ViewConfiguration's touch slop
	 */
	public static int getTouchSlop() {
		Context context = BralaVoLibrary.getApplication();
		return ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public static boolean isPortrait() {
		Context context = BralaVoLibrary.getApplication();
		int orientation = context.getResources().getConfiguration().orientation;
		// ORIENTATION_SQUARE also counts as portrait.
		return orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_SQUARE;
	}

	/**
	 *
	 * @return a reference to the default system display
	 */
	public static Display getDisplay() {
		// The display is cached after the first lookup and is never refreshed.
		if(defaultDisplay == null) {
			Context context = BralaVoLibrary.getApplication();
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			defaultDisplay = wm.getDefaultDisplay();
		}

		return defaultDisplay;
	}

	/**
	 * @return the height of the default display
	 */
	public static int getScreenHeight() {
		return getDisplay().getHeight();
	}

	/**
	 * @return the width of the default display
	 */
	public static int getScreenWidth() {
		return getDisplay().getWidth();
	}

	/**
	 *
	 * @return the current metrics density, in float
	 */
	public static float getDensity() {
		getMetrics(displayMetrics);
		return displayMetrics.density;
	}

	/**
	 *
	 * @param dp value in dp to convert into pixels
	 * @return dp value converted to px
	 */
	public static int dpToPx(int dp) {
		// The added 0.5 rounds to the nearest pixel. Example: 10dp at density 1.5 is 15px.
		return (int)((dp * getDensity()) + 0.5f);
	}


	/**
	 *
	 * @param name resource name
	 * @return the id of the style contained by the specified name, looked up without the prefix
	 */
	public static int getStyleId(String name) {
		return ResourceRegistry.resourceIds().getStyleId(name);
	}

	/**
	 *
	 * @param name resource name
	 * @return the id of the image contained by the specified name
	 */
	public static int getDrawableId(String name){
		return ResourceRegistry.resourceIds().getDrawableId(name);
	}

	/**
	 *
	 * @param id resource id
	 * @return the drawable with the specified id
	 */
	public static Drawable getDrawableById(int id){
		final Context app = BralaVoLibrary.getApplication();
		final Resources resources = app.getResources();
		return resources.getDrawable(id);
	}

	/**
	 *
	 * @param name resource name
	 * @return the drawable contained by the specified name
	 */
	public static Drawable getDrawableByName(String name){
		final int id = getDrawableId(name);
		return getDrawableById(id);
	}

	/**
	 *
	 * @param name resource name
	 * @return the id of the animation contained by the specified name
	 */
	public static int getAnimId(String name){
		return ResourceRegistry.resourceIds().getAnimId(name);
	}

	/**
	 *
	 * @param name resource name
	 * @return the id of the layout contained by the specified name
	 */
	public static int getLayoutId(String name){
		return ResourceRegistry.resourceIds().getLayoutId(name);
	}

	/**
	 *
	 * @param name resource name
	 * @return the view id of the specified name
	 */
	public static int getId(String name){
		return ResourceRegistry.resourceIds().getId(name);
	}

	/**
	 *
	 * @param name resource name
	 * @return the id of the dimension contained by the specified name
	 */
	public static int getDimenId(String name){
		return ResourceRegistry.resourceIds().getDimenId(name);
	}

	/**
	 *
	 * @param name resource name
	 * @return the id of the attribute contained by the specified name
	 */
	public static int getAttrId(String name){
		return ResourceRegistry.resourceIds().getAttrId(name);
	}

	/**
	 *
	 * @param id string resource id
	 * @return the string with the specified id
	 */
	public static String getStringById(int id){
		final Context app = BralaVoLibrary.getApplication();
		final Resources resources = app.getResources();
		String str = resources.getString(id);
		return str;
	}

	/**
	 * @return the given string, or "" for null
	 */
	public static String nonNull(String str) {
		return str == null ? "" : str;
	}

	/**
	 * Prefix a string with the prefix supplied to this library, automatically.
	 *
	 * @param key A resource type to group the new string key with
	 * @return the provided string, but with the library prefix before it, if a prefix is present
	 */
	public static String withAppPrefix(String key) {
		String appId = AppIdentity.getCurrentName();
		if(!TextUtils.isEmpty(appId)) {
			// The builder is shared and reset on each call, so this method must not be used from
			// several threads at once.
			final StringBuilder sb = sharedBuilder;
			sb.setLength(0);
			// Example: appId "app" and key "title" give "app_title".
			key = sb.append(appId).append("_").append(key).toString();
		}
		return key;
	}
}
