/*
 * Keeps the app's settings in the default SharedPreferences and mirrors each one in a field, so
 * reads never touch storage. One lazily created instance loads every stored value in its
 * constructor. After that, getters return the fields, and setters update the field at once and
 * queue a PutStringTask or PutBooleanTask on a single-thread executor, which writes and commits
 * off the caller's thread in queue order. Premium and beta flags are read on first request, under
 * keys derived from the device's ANDROID_ID, and then cached for the instance's lifetime.
 */
package com.elnoto.android.partycast;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppPreferences
{
    /**
     * Created by the first getInstance call and then kept for the life of the process.
     */
    private static AppPreferences instance;

    private String ludoController;
    private String digitsTenController;
    private String buttonOneController;
    private String snakesStonesController;
    private String keezenController;
    private String pictureController;
    private String directionFourController;
    private String directionFourButtonOneController;

    private String name;
    private String uuid;

    private boolean keyShownGameMenu;

    /**
     * Runs the queued preference writes one at a time, so two setters called in a row reach
     * storage in the same order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The two Checked flags are set once the matching flag has been read; after that, isPremium
     * and isBeta return the cached value without reading storage again.
     */
    private boolean premiumChecked;
    private boolean premiumPurchased;
    private boolean betaChecked;
    private boolean betaEnabled;

    /**
     * Package-private so the write tasks can call edit on it directly.
     */
    SharedPreferences preferences;

    private AppPreferences()
    {
        executor = Executors.newSingleThreadExecutor();
        // Needs PartyCastApp.getInstance() to already return a Context, so the first getInstance
        // call must come after the application object exists.
        preferences = PreferenceManager.getDefaultSharedPreferences(PartyCastApp.getInstance());
        loadPreferences();
    }

    /**
     * Returns the single instance; the first call creates it and so loads all stored values.
     */
    public static AppPreferences getInstance()
    {
        if (instance == null)
        {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Missing keys fall back to the second argument: uuid and name to an empty string, the menu
     * flag to false, and each controller to its default label; for example, an unset
     * "key_ludo_controller" yields "Nervegame".
     */
    private void loadPreferences()
    {
        uuid = preferences.getString("uuid", "");
        name = preferences.getString("name", "");
        keyShownGameMenu = preferences.getBoolean("key_shown_game_menu", false);

        directionFourController = preferences.getString("key_direction_four_controller", "D-Pad");
        ludoController = preferences.getString("key_ludo_controller", "Nervegame");
        digitsTenController = preferences.getString("key_digits_ten", "Digits Ten");
        buttonOneController = preferences.getString("key_button_one", "Button One");
        snakesStonesController = preferences.getString("key_snakes_stones", "Snakes Stones");
        keezenController = preferences.getString("key_keezen_controller", "Keezen");
        pictureController = preferences.getString("key_picture_controller", "Picture");

        directionFourButtonOneController = preferences.getString("key_direction_four_button_onecontroller", "D-Pad Center");
    }

    /**
     * Returns before the value is stored; the caller has already changed the field, so getters see
     * the new value at once while storage catches up.
     */
    private void putString(String key, String value)
    {
        executor.execute(new PutStringTask(this, key, value));
    }

    private void putBoolean(String key, boolean value)
    {
        executor.execute(new PutBooleanTask(this, key, value));
    }

    // The public key is assembled from several parts
    public String getPublicKey()
    {
        // The int from getKeyVersion is appended as its decimal digits between the second and
        // third parts, because + with a String converts it to text.
        return getKeyPartOne() + getKeyPartTwo() + getKeyVersion() + getKeyPartThree() + getKeyPartFour() + getKeyPartFive();
    }

    private String getKeyPartOne()
    {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkmyW4c2F5xQt9gpKSgNiNyhUTrc1pVVQ" +
               "A/30cp6i";
    }

    private String getKeyPartTwo()
    {
        return "+CGcPGtgt4rk4M3OYV7eGOk8wUYblvmfHNCIGIsRjfzgUMmoGLBFpeSs2KVXzxNC8yLqAHXkJH1A" +
               "nSVpAd55Qnw";
    }

    private int getKeyVersion()
    {
        return 2;
    }

    private String getKeyPartThree()
    {
        return "huAIbrgeapSb7FfdfRxdrewZwZqiFFgHpXNKIca6kG9gi7GYNVkZNEl8jCZ+CasZE2HHjy1VT8rw" +
               "t6Dp";
    }

    private String getKeyPartFour()
    {
        return "l+v7Q0nrhL7HznAizcWZz32klnuGR+BWVAZ93M2wKNazH+3IGKNiT2c";
    }

    private String getKeyPartFive()
    {
        return "Lh0ukpQN/jiqU4avOOWFAICT9hUQ8w2rtWgsE1htYYyopikRla8ZQlv4y1pHuB2sh8iHd02hvSZg" +
               "p4QIDAQAB";
    }

    public void removePremiumFlag(Context context)
    {
        // Builds the same key as setPremiumPurchased and isPremium: "P" followed by the signed
        // decimal hashCode of the ANDROID_ID joined to a fixed suffix. A null ANDROID_ID is joined
        // as the text "null", and a hash of -42 would give the key "P-42".
        String key = "P" + (Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + "Premium89").hashCode();
        boolean isPutBefore = preferences.getBoolean(key, false);
        // Removes and commits synchronously on the calling thread, unlike the setters; the cached
        // premiumPurchased and premiumChecked fields are left as they are.
        if (isPutBefore)
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    public void setPremiumPurchased(Context context)
    {
        putBoolean("P" + (Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + "Premium89").hashCode(), true);
        // The cache is set here, so isPremium returns true right away, even before the queued
        // write has been committed.
        premiumPurchased = true;
        premiumChecked = true;
    }

    public boolean isPremium(Context context)
    {
        // Reads storage only on the first call; later calls, and calls made after
        // setPremiumPurchased, use the cached value.
        if (!premiumChecked)
        {
            String key = "P" + (Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID) + "Premium89").hashCode();
            premiumPurchased = preferences.getBoolean(key, false);
            premiumChecked = true;
        }
        return premiumPurchased;
    }

    public boolean isBeta(Context context)
    {
        if (!betaChecked)
        {
            // Same scheme as the premium key but with a "B" prefix and a different suffix, so the
            // two flags get separate keys.
            String key = "B" + (Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID) + "BETA_IS_AWESOME42").hashCode();
            betaEnabled = preferences.getBoolean(key, false);
            betaChecked = true;
        }
        return betaEnabled;
    }

    public void setName(String name)
    {
        this.name = name;
        putString("name", this.name);
    }

    public String getName()
    {
        return name;
    }

    public void setKeyShownGameMenu(boolean keyShownGameMenu)
    {
        this.keyShownGameMenu = keyShownGameMenu;
        putBoolean("key_shown_game_menu", keyShownGameMenu);
    }

    public boolean isKeyShownGameMenu()
    {
        return keyShownGameMenu;
    }

    public void setDirectionFourController(String directionFourController)
    {
        this.directionFourController = directionFourController;
        putString("key_direction_four_controller", this.directionFourController);
    }

    public String getDirectionFourController()
    {
        return directionFourController;
    }

    public void setLudoController(String ludoController)
    {
        this.ludoController = ludoController;
        putString("key_ludo_controller", this.ludoController);
    }

    public String getLudoController()
    {
        return ludoController;
    }

    public void setDigitsTenController(String digitsTenController)
    {
        this.digitsTenController = digitsTenController;
        putString("key_digits_ten", this.digitsTenController);
    }

    public String getDigitsTenController()
    {
        return digitsTenController;
    }

    public void setButtonOneController(String buttonOneController)
    {
        this.buttonOneController = buttonOneController;
        putString("key_button_one", this.buttonOneController);
    }

    public String getButtonOneController()
    {
        return buttonOneController;
    }

    public String getSnakesStonesController()
    {
        return snakesStonesController;
    }

    public void setKeezenController(String keezenController)
    {
        this.keezenController = keezenController;
        putString("key_keezen_controller", this.keezenController);
    }

    public String getKeezenController()
    {
        return keezenController;
    }

    public void setPictureController(String pictureController)
    {
        this.pictureController = pictureController;
        putString("key_picture_controller", this.pictureController);
    }

    public String getPictureController()
    {
        return pictureController;
    }

    public void setDirectionFourButtonOneController(String directionFourButtonOneController)
    {
        this.directionFourButtonOneController = directionFourButtonOneController;
        putString("key_direction_four_button_onecontroller", this.directionFourButtonOneController);
    }

    public String getDirectionFourButtonOneController()
    {
        return directionFourButtonOneController;
    }
}
