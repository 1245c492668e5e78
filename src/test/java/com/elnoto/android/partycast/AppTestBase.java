/*
 * Shared harness for app-level Robolectric tests. resetApp clears the app's static singletons by
 * reflection and binds the billing service intent to a fresh store object. startApp and follow
 * walk the activity chain by turning each started Intent into a real activity. The other helpers
 * inject receiver messages through the cast manager and read back what the app sent. cast()
 * returns null until the launched app sets VideoCastManager.sInstance again, so the message
 * helpers only work after startApp or one of its wrappers.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingStoreStandIn;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.elnoto.android.partycast.activities.SelectGameActivity;
import com.elnoto.android.partycast.activities.SplashActivity;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;
import com.elnoto.android.partycast.pojos.ChromecastMessage;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app from its launcher with the stand-ins, the test playing the receiver through the
 * cast stand-in. The app's static singletons outlive one test's Application, so each test starts
 * without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A new one is created for each test and bound in resetApp, so anything recorded in it stays
     * within one test.
     */
    protected BillingStoreStandIn store;

    @Before
    public void resetApp() throws Exception {
        // The field names are given as strings, so renaming any of them in PartyCastManager or
        // AppPreferences makes getDeclaredField throw NoSuchFieldException before the test body
        // runs.
        setStatic(PartyCastManager.class, "instance", null);
        setStatic(PartyCastManager.class, "castManager", null);
        setStatic(PartyCastManager.class, "appContext", null);
        setStatic(AppPreferences.class, "instance", null);
        // Assigned directly, not by reflection, so this field must stay public for the harness to
        // compile from another package.
        VideoCastManager.sInstance = null;
        store = new BillingStoreStandIn();
        // Any bindService call for an intent with this action and package connects to store under
        // the given ComponentName.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingStoreStandIn"), store);
    }

    /**
     * Passing null as the target to Field.set is what makes this write a static field;
     * setAccessible lets it reach private ones.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Reads the static field on every call, so it sees the instance the app created after resetApp
     * cleared it.
     */
    protected static VideoCastManager cast() {
        return VideoCastManager.sInstance;
    }

    /**
     * Starts the launcher activity and follows the app to the screen it settles on.
     */
    protected Activity startApp() throws Exception {
        // setup drives create, start, resume and visible, so the splash screen is fully running
        // before polling begins. Its controller is not added to screens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity next = null;
        // The billing check runs on its own thread and posts its result to the main looper.
        for (int i = 0; i < 500 && next == null; i++) {
            // Each pass sleeps 20 ms and then runs follow. 500 passes cap the wait at about 10
            // seconds, after which next is still null and is returned.
            Thread.sleep(20);
            next = follow();
        }
        return next;
    }

    /**
     * Controllers for the activities that follow created, kept so that later calls can tear down
     * the ones that finished.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    /**
     * Destroys the screens that finished, as the system does, then creates the activity the app
     * started last, or returns null when it started none.
     */
    protected Activity follow() throws Exception {
        // Runs pending main-looper work first, so finish and startActivity calls posted as
        // messages have taken effect before the checks below.
        idle();
        // Iterates over a copy because screens is changed inside the loop; removing from the list
        // being iterated would throw ConcurrentModificationException.
        for (ActivityController<? extends Activity> screen : new ArrayList<ActivityController<? extends Activity>>(screens)) {
            if (screen.get().isFinishing()) {
                // Runs pause, stop and destroy in lifecycle order, so the finished screen's
                // teardown code runs as it would on a device.
                screen.pause().stop().destroy();
                screens.remove(screen);
            }
        }
        // The shadow consumes the intent it returns, so each started activity is followed once and
        // a second call returns another intent or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // Loads the target class named by the intent's component and passes the intent itself, so
        // extras the app added reach the new activity's getIntent. A class that is not an Activity
        // fails asSubclass with ClassCastException.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        screens.add(screen);
        // The second idle lets work posted during the new activity's setup run before the caller
        // inspects it.
        idle();
        return screen.get();
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper; delayed tasks stay queued until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the start: a device appears, the user taps continue, the receiver app connects.
     */
    protected SelectGameActivity connectToGameSelection() throws Exception {
        Activity enterName = startApp();
        // Simulates the discovery of a cast device, which makes the continue button visible on the
        // name screen.
        cast().announceDevice(true);
        // The click connects. The selection screen it leads to is picked up by follow, which also
        // tears down the finished name screen.
        enterName.findViewById(R.id.enter_name_button_container).performClick();
        SelectGameActivity selectGame = (SelectGameActivity) follow();
        assertNotNull(selectGame);
        return selectGame;
    }

    /**
     * From the start to the controller screen of a game the receiver opened.
     */
    protected Activity openGame(String name, String controller) throws Exception {
        connectToGameSelection();
        // Sends a "game" message that names the game and its controller type, with players and
        // image fixed at "4" and "image.png". The return value is whatever activity the app
        // started in response, or null.
        receive("game", ChromecastGame.getJson(name, controller, "4", "image.png"));
        return follow();
    }

    protected static ChromecastGames games(ChromecastGame... games) {
        ChromecastGames list = new ChromecastGames();
        // Copies the varargs into an ArrayList, so the list can grow or shrink, unlike the
        // fixed-size view that Arrays.asList returns.
        list.games = new ArrayList<ChromecastGame>(java.util.Arrays.asList(games));
        return list;
    }

    /**
     * Sets the same four fields that openGame sends as JSON, for tests that need the game as an
     * object.
     */
    protected static ChromecastGame game(String name, String controller) {
        ChromecastGame game = new ChromecastGame();
        game.name = name;
        game.controller = controller;
        game.players = "4";
        game.imageUrl = "image.png";
        return game;
    }

    protected static void receive(String type, String message) {
        // Wraps the payload in an envelope carrying its type and delivers it as if from the
        // receiver. It then idles, so the app's reaction is visible to the next assertion.
        cast().deliverMessage(ChromecastMessage.getJson(type, message));
        idle();
    }

    protected static void update(String game, String variable, String value) {
        // Game updates travel as a "game_update" envelope around a GameUpdateMessage. In these
        // tests, update("general", "color", ...) is the step that enables a player's controls.
        receive("game_update", GameUpdateMessage.getJson(game, variable, value));
    }

    /**
     * The simple messages the app sent, as "type:value".
     */
    protected static List<String> sentSimple() {
        List<String> sent = new ArrayList<String>();
        // Decodes each sent message in two steps: first the envelope, then, for envelopes of type
        // "simple", the inner message string. Other types such as game_update are skipped. A
        // simple message with type direction and value up becomes "direction:up".
        for (String json : cast().getSentMessages()) {
            ChromecastMessage envelope = new com.google.gson.Gson().fromJson(json, ChromecastMessage.class);
            if ("simple".equals(envelope.type)) {
                SimpleChromecastMessage simple = new com.google.gson.Gson().fromJson(envelope.message, SimpleChromecastMessage.class);
                sent.add(simple.type + ":" + simple.value);
            }
        }
        return sent;
    }

    protected static String lastSimple() {
        List<String> sent = sentSimple();
        // Returns null when nothing simple was sent, so assertEquals against an expected string
        // fails instead of throwing.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    protected static boolean visible(View view) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as hidden. Only the view's own flag
        // is checked, not its parents'.
        return view.getVisibility() == View.VISIBLE;
    }
}
