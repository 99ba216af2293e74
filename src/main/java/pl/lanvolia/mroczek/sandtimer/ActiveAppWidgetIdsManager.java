package pl.lanvolia.mroczek.sandtimer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

/**
 * Manage active widget IDs.
 */
class ActiveAppWidgetIdsManager {
    static int[] activeAppWidgetIds;

    /**
     * Set active widget IDs array to null
     */
    static void clearActiveAppWidgetIds() {
        activeAppWidgetIds = null;
    }

    /**
     * Register and save new widget IDs.
     */
    static boolean registerIds(Context context, int[] appWidgetIds) {
        boolean added = false;
        // Without a context nothing is loaded or saved, and false is returned.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(BatteryWidget.PREFS_NAME, Context.MODE_PRIVATE);
            // After a clear, the first call reloads from preferences and sets added, so it always
            // saves and returns true, even when every ID was already stored.
            if (activeAppWidgetIds == null) {
                String idsString = prefs.getString("KEY_ACTIVE_IDS", null);
                activeAppWidgetIds = arrayFromString(idsString);
                added = true;
            }
            // Still null only when nothing was ever saved; the caller's array is copied as-is,
            // duplicates included, and must not be null.
            if (activeAppWidgetIds == null) {
                int len = appWidgetIds.length;
                activeAppWidgetIds = new int[len];
                System.arraycopy(appWidgetIds, 0, activeAppWidgetIds, 0, len);
                added = true;
            } else {
                for (int appWidgetId : appWidgetIds) {
                    // |= rather than || so every ID is checked and appended.
                    added |= addIdIfNotPresent(appWidgetId);
                }
            }
            if (added) {
                // Save activeAppWidgetIds array to SharedPreferences.
                SharedPreferences.Editor editor = prefs.edit();
                // Arrays.toString writes e.g. {4, 7} as "[4, 7]"; arrayFromString relies on
                // exactly these brackets and ", " separators to read it back.
                String idsString = Arrays.toString(activeAppWidgetIds);
                editor.putString("KEY_ACTIVE_IDS", idsString);
                editor.commit();
            }
        }
        return added;
    }

    /**
     * Add new Id to activeAppWidgetIds if {@link #activeAppWidgetIds} not contains this Id.
     *
     * @param appWidgetId integer Id
     * @return {@code true} if Id was added, {@code false} if Id already exists in {@link #activeAppWidgetIds}
     */
    private static boolean addIdIfNotPresent(int appWidgetId) {
        for (int activeId : activeAppWidgetIds) {
            if (activeId == appWidgetId) return false;
        }
        int len = activeAppWidgetIds.length;
        int[] newArray = new int[len + 1];
        System.arraycopy(activeAppWidgetIds, 0, newArray, 0, len);
        newArray[len] = appWidgetId;
        activeAppWidgetIds = newArray;
        return true;
    }

    /**
     * Create int[] from String
     */
    private static int[] arrayFromString(String idsString) {
        if (idsString == null) return null;
        idsString = idsString.replace("[", "").replace("]", "");
        // An empty saved array ("[]") has no numbers to parse
        if (idsString.isEmpty()) return new int[0];
        String[] ids = idsString.split(", ");
        int[] res = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A malformed stored value throws NumberFormatException.
            res[i] = Integer.parseInt(ids[i]);
        }
        return res;
    }
}
