/*
 * Checks how ActiveAppWidgetIdsManager.registerIds merges new widget IDs into the saved "[a, b]"
 * string: stored IDs are read back, only unseen ones are appended, and the boolean reports whether
 * anything was added.
 */
package pl.lanvolia.mroczek.sandtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActiveAppWidgetIdsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so every test starts from the manager's cleared state.
     */
    @Before
    public void clear() {
        ActiveAppWidgetIdsManager.clearActiveAppWidgetIds();
    }

    /**
     * Writes the raw string under the manager's key; commit() is synchronous, so the value is
     * saved before registerIds reads it.
     */
    private void store(String ids) {
        context.getSharedPreferences(BatteryWidget.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("KEY_ACTIVE_IDS", ids).commit();
    }

    @Test
    public void readsStoredIdsBackAndAppendsOnlyNewOnes() {
        store("[4, 7]");
        // Stored [4, 7] plus 9 gives true and "[4, 7, 9]"; registering 7 again adds nothing, so
        // the result is false and the string is unchanged.
        assertTrue(ActiveAppWidgetIdsManager.registerIds(context, new int[] {9}));
        assertEquals("[4, 7, 9]", BatteryWidgetTest.stored(context));
        assertFalse(ActiveAppWidgetIdsManager.registerIds(context, new int[] {7}));
        assertEquals("[4, 7, 9]", BatteryWidgetTest.stored(context));
    }

    @Test
    public void readsEmptyStoredArrayAsNoIds() {
        // An empty "[]" must parse as no IDs, so 5 becomes the only entry.
        store("[]");
        ActiveAppWidgetIdsManager.registerIds(context, new int[] {5});
        assertEquals("[5]", BatteryWidgetTest.stored(context));
    }

    @Test
    public void nullContextSavesNothing() {
        // With no context nothing can be written, so the call returns false and the key stays
        // absent.
        assertFalse(ActiveAppWidgetIdsManager.registerIds(null, new int[] {1}));
        assertNull(BatteryWidgetTest.stored(context));
    }
}
