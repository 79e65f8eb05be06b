package ccc71.at.icons;

import android.content.Context;

import ccc71.ip.BuildConfig;
import ccc71.ip.R;

// The variant this pack is built as, whose name prefixes every drawable.
public class preferences {
    public static String getVariantPrefix(Context context) {
        // The build flavor's name, so each flavor build carries its own prefix.
        return BuildConfig.FLAVOR;
    }

    public static int getVariantDefaultIcon(Context context) {
        // The same drawable whatever the context.
        return R.drawable.battery_mv;
    }
}
