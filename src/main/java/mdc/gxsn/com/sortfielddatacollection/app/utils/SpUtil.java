/*
 * Reads and writes booleans, strings and ints in one private SharedPreferences file named by
 * FIELD_SP_NAME, so all keys share a single namespace whoever the caller is. Setters use apply,
 * which updates the in-memory values at once and writes to disk in the background. A getter called
 * right after a setter therefore sees the new value.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil
{

    private static final String FIELD_SP_NAME = "SportField_sp";

    /**
     * Returns defValue when the key is absent; a key stored as another type throws
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences(FIELD_SP_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(FIELD_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A null value removes the key, so later getString calls return their default.
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(FIELD_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences(FIELD_SP_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(FIELD_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences pref = context.getSharedPreferences(FIELD_SP_NAME, Context.MODE_PRIVATE);
        return pref.getInt(key, defValue);
    }
}
