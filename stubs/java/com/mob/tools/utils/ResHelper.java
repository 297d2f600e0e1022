/*
 * Stand-in for Mob's ResHelper (com.mob.tools.utils), written from the app's calls: looks a
 * string resource up by name in the app's resources.
 */
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    /** The id of the string resource with this name, or 0 when the app has none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
