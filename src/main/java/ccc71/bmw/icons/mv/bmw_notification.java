/*
 * Builds a notification from a broadcast intent by reading its text, millivolt reading and plug
 * state, then choosing a drawable for the reading rounded to 100 mV. formatData shows values with
 * an "mV" suffix.
 */
package ccc71.bmw.icons.mv;

import android.content.Context;
import android.content.Intent;

import ccc71.at.icons.notification;
import ccc71.at.icons.preferences;

public class bmw_notification extends notification {
    @Override
    protected void prepareData(Context context, Intent intent, boolean first) {
        text = intent.getStringExtra("text");
        
        // With no "volt" extra the level is 2700, which rounds to 27 and is raised to icon step
        // 28.
        level = intent.getIntExtra("volt", 2700);
        int plugged = intent.getIntExtra("plugged", 0);
        icon = getIcon(context, plugged != 0, level);
    }

    @Override
    protected String formatData(Context context, int value) {
        return value + "mV";
    }

    private int getIcon(Context context, boolean plugged, int millivolts) {
        // Rounds to the nearest 100 mV and clamps to 28–89, e.g. 3745 becomes 37.
        int value = Math.round(millivolts / 100.0f);
        if (value <= 28)
            value = 28;
        else if (value >= 89)
            value = 89;

        String name = preferences.getVariantPrefix(context) + "_level";
        if (plugged)
            name += "c";

        // A plugged 3745 reading looks up the prefix plus "_levelc37"; a result of 0 means no such
        // drawable, so the variant default is used.
        int res = context.getResources().getIdentifier(name + value, "drawable", context.getPackageName());

        if (res != 0)
            return res;

        return preferences.getVariantDefaultIcon(context);
    }
}
