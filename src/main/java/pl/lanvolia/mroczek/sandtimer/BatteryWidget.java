/*
 * Hands every widget ID from the host's update broadcast to ActiveAppWidgetIdsManager for saving;
 * PREFS_NAME names the preferences file the tests read saved IDs from.
 */
package pl.lanvolia.mroczek.sandtimer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * Home-screen widget: registers the IDs that the host updates.
 */
public class BatteryWidget extends AppWidgetProvider {
    /**
     * Tests open this file and read the saved IDs under the KEY_ACTIVE_IDS key.
     */
    static final String PREFS_NAME = "pl.lanvolia.mroczek.sandtimer.BatteryWidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ActiveAppWidgetIdsManager.registerIds(context, appWidgetIds);
    }
}
