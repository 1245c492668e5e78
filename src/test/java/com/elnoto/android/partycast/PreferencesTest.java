/*
 * Checks that AppPreferences writes survive a fresh instance. The test writes several settings,
 * drains the instance's private executor, clears the singleton and reads everything back from a
 * new getInstance. Of two name writes the later one is kept. An unset ludo controller reads back
 * as "Nervegame".
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class PreferencesTest extends AppTestBase {

    @Test
    public void settingsSurviveARestartAndTheLaterWriteWins() throws Exception {
        startApp();
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setName("First");
        preferences.setName("Second");
        preferences.setDirectionFourController("Swipe");
        preferences.setKeyShownGameMenu(true);
        preferences.setPremiumPurchased(RuntimeEnvironment.getApplication());
        // Writes go through the settings' own executor: let it finish as a process exit would.
        Field executor = AppPreferences.class.getDeclaredField("executor");
        // The executor is private, so reflection reaches it. shutdown stops new work, and
        // awaitTermination waits up to 5 seconds for the queued writes. Without this wait the
        // reload could read the store before the writes have landed.
        executor.setAccessible(true);
        ((ExecutorService) executor.get(preferences)).shutdown();
        ((ExecutorService) executor.get(preferences)).awaitTermination(5, TimeUnit.SECONDS);

        // Clearing the static instance makes getInstance build a new object, which can only get
        // its values from what was stored.
        setStatic(AppPreferences.class, "instance", null);
        AppPreferences restarted = AppPreferences.getInstance();
        assertEquals("Second", restarted.getName());
        assertEquals("Swipe", restarted.getDirectionFourController());
        assertEquals("Nervegame", restarted.getLudoController());
        assertTrue(restarted.isKeyShownGameMenu());
        assertTrue(restarted.isPremium(RuntimeEnvironment.getApplication()));
    }
}
