/*
 * Looks up a resource id by its name at run time, for layouts, view ids and strings, always within
 * the app's own package.
 */
package com.zalvarex.myapplication.utils;

import android.content.Context;

public class ResourcesUtil {

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    /**
     * Resources.getIdentifier gives 0 when no resource of that name and type exists, so callers
     * must check for 0; nothing is thrown.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
