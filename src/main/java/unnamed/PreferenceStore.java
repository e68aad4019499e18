/*
 * Static typed wrapper around the "personaltv_data" preferences file. init must run before any
 * getter or setter, since they all read prefs, and later init calls are ignored. Writes use apply,
 * and string lists are stored as one "#"-joined string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreferenceStore {

	public static Context appContext;
	public static SharedPreferences prefs;

	public static void init(Context context) {
		if (prefs == null) {
			appContext = context;
			prefs = appContext.getSharedPreferences("personaltv_data", Context.MODE_PRIVATE);
		}
	}

	/**
	 * Missing keys read as 0, "" or false unless a default is passed.
	 */
	public static int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public static int getIntOrDefault(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public static void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public static long getLong(String key) {
		return prefs.getLong(key, 0L);
	}

	public static long getLongOrDefault(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public static void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public static String getString(String key) {
		return prefs.getString(key, "");
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public static void putStringList(String key, List<String> values) {

		String keyStr = joinStrings(values);
		prefs.edit().putString(key, keyStr).apply();
	}

	public static List<String> getStringList(String key) {
		return splitStrings(prefs.getString(key, ""));
	}

	/**
	 * Joins values with "#", so [a, b] becomes "a#b". A null entry is written as "null", and a
	 * value containing "#" reads back as separate entries.
	 */
	public static String joinStrings(List<String> strings) {
		StringBuffer buffer = new StringBuffer();
		if (strings == null) {
			return "";
		}

		for (String string : strings) {
			buffer.append(string + "#");
		}

		// Drop the trailing separator, if any was written
		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() - 1);
		}
		return buffer.toString();
	}

	public static List<String> splitStrings(String string) {

		List<String> result = new ArrayList<String>();
		// split drops trailing empty strings. A missing key ("") therefore reads as a list holding
		// one empty string, and [a, "", ""] saved as "a##" reads back as [a].
		String[] array = string.split("#");
		if (array != null) {
			for (String str : array) {
				result.add(str);
			}
		}
		return result;
	}

}
