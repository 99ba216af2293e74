/*
 * Drives BatteryWidget end to end: it sends a real APPWIDGET_UPDATE broadcast and checks that the
 * received IDs accumulate in shared preferences across updates.
 */
package pl.lanvolia.mroczek.sandtimer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {
    @Test
    public void hostUpdateSavesWidgetIds() {
        ActiveAppWidgetIdsManager.clearActiveAppWidgetIds();
        Context context = RuntimeEnvironment.getApplication();
        update(context, 4, 7);
        assertEquals("[4, 7]", stored(context));
        // The second update shares 7 with the first, so only 9 is appended: [4, 7] becomes [4, 7,
        // 9].
        update(context, 7, 9);
        assertEquals("[4, 7, 9]", stored(context));
    }

    private static void update(Context context, int... ids) {
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        // The broadcast is queued on the main looper; idling it delivers the broadcast to onUpdate
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing has been saved, which the null-context test relies on.
     */
    static String stored(Context context) {
        return context.getSharedPreferences(BatteryWidget.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("KEY_ACTIVE_IDS", null);
    }
}
