/*
 * Looks up resource ids and strings by name. getResourceId finds the nested class of the app's R
 * class whose name after "$" equals type, such as "string" or "layout". It then reads the named
 * static int field by reflection and returns 0 when any of the caught errors occurs.
 * getStringByName resolves a string by name and falls back to the system_busy string when the
 * lookup fails.
 */
package com.quarotec.easyloan.utils.common;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.th3.R;

import java.lang.reflect.Field;

public class ResourceUtils {

    public static int getResourceId(Context context, String type, String name) {
        int resId = 0;
        try {
            Class<?>[] clzs = Class.forName(ConfigFacade.getApplication().getPackageName() + ".R").getClasses();
            Class<?> c = null;
            for (int i = 0; i < clzs.length; i++) {
                // For example, a nested class named with "R$layout" splits at "$", and the second
                // part, "layout", is compared with type.
                if (clzs[i].getName().split("\\$")[1].equals(type)) {
                    c = clzs[i];
                    break;
                }
            }

            if (c != null) {
                Field field = c.getField(name);
                resId = field.getInt(c);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static String getStringByName(Context context, String name) {
        try {
            // For an unknown name, getIdentifier returns 0 and getString(0) throws, which leads to
            // the fallback below.
            int resId = context.getResources().getIdentifier(name, "string", AppUtils.getAppPackageName());
            return context.getResources().getString(resId);
        } catch (Exception e) {
            return context.getResources().getString(R.string.system_busy);
        }
    }
}
