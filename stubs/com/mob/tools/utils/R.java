// Stand-in for Mob tools' resource-by-name lookup (0 when the resource is absent).
package com.mob.tools.utils;

import android.content.Context;

public class R {
    public static int getStringArrayRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }
}
