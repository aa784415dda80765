/*
 * Stores and reads single primitive-like values in a named private SharedPreferences file,
 * choosing the typed accessor from the runtime simple class name of the value.
 */
package com.quarotec.easyloan.utils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * 保存基本类型
     */
    @SuppressLint("WorldWriteableFiles")
    public static <C> boolean putValue(Context ctx, String filename, String key, C value) {
        boolean result = false;
        SharedPreferences sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The value must be non-null since its class selects the setter; types other than String,
        // Integer, Boolean, Long or Float write nothing, yet the commit still runs and its result
        // is returned.
        String clsType = value.getClass().getSimpleName();

        SharedPreferences.Editor et = sp.edit();
        if (sp != null) {
            if (clsType.equals("String")) {
                et.putString(key, (String) value);
            } else if (clsType.equals("Integer")) {
                et.putInt(key, (Integer) value);
            } else if (clsType.equals("Boolean")) {
                et.putBoolean(key, (Boolean) value);
            } else if (clsType.equals("Long")) {
                et.putLong(key, (Long) value);
            } else if (clsType.equals("Float")) {
                et.putFloat(key, (Float) value);
            }
            // commit writes synchronously and reports success as a boolean.
            result = et.commit();
        }
        return result;
    }

    /**
     * 获取基本类型
     */
    @SuppressLint("WorldWriteableFiles")
    public static <C> Object getValue(Context ctx, String filename, String key, C value) {
        SharedPreferences sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The value doubles as the default returned when the key is absent and as the type
        // selector, so passing 0 reads an int; unsupported types return null.
        String clsType = value.getClass().getSimpleName();
        if (sp != null) {
            if (clsType.equals("String")) {
                return sp.getString(key, (String) value);
            } else if (clsType.equals("Integer")) {
                return sp.getInt(key, (Integer) value);
            } else if (clsType.equals("Boolean")) {
                return sp.getBoolean(key, (Boolean) value);
            } else if (clsType.equals("Long")) {
                return sp.getLong(key, (Long) value);
            } else if (clsType.equals("Float")) {
                return sp.getFloat(key, (Float) value);
            }
        }
        return null;
    }
}
