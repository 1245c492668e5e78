/*
 * Shared base for the in-game screens. onCreate prepares the interstitial ad, toolbar, cast
 * connection, sound samples and a one-time showcase, and may open color selection, in that order.
 * Cast events come in through a GameCastListener, which calls the feedback methods and
 * applyPlayerColor here and the abstract hooks that each subclass fills in. castController is the
 * shared cast manager: the listener is registered with it in initializeCasting and removed again
 * in onDestroy. A back press stops the cast app and returns to the name screen.
 */
package com.elnoto.android.partycast.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.ShowcaseView.Builder;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;

public abstract class BaseGameActivity extends BaseToolbarActivity {

    /**
     * Built with this activity as its target. It only receives events between the addListener call
     * in initializeCasting and the removeListener call in onDestroy.
     */
    CastListener castListener = new GameCastListener(this);
    protected Toolbar toolbar;
    private InterstitialAd interstitialAd;

    protected PartyCastManager castController;
    protected MediaRouteButton mediaRouteButton;
    /**
     * False from onCreate until onSaveInstanceState has run.
     */
    protected boolean instanceStateSaved;

    private SoundPool soundPool;

    /**
     * Set to true by SoundLoadListener on the first load-complete callback, so it does not mean
     * all six samples are ready. The play methods do not check it.
     */
    boolean soundsLoaded;
    /**
     * Sample IDs returned by SoundPool.load. The play methods below pass them back to the pool.
     */
    private int gameOverSoundId;
    private int pointSoundId;
    private int victorySoundId;
    private int ladderSoundId;
    private int snakeSoundId;
    private int connectSoundId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. initializeCasting assigns castController and
        // mediaRouteButton, which displayShowcase and openColorSelectIfWaiting then read. When
        // there is no current game, finish() only schedules the close, so the later steps still
        // run; mediaRouteButton stays null and the showcase is skipped.
        super.onCreate(savedInstanceState);
        instanceStateSaved = false;

        initializeInterstitialAd();
        initializeToolbar();
        initializeCasting();
        initializeSoundPool();
        displayShowcase();
        openColorSelectIfWaiting();
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        PartyCastManager.ensureInitialized(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        instanceStateSaved = true;
    }

    @Override
    public void onDestroy() {
        // Shows the interstitial if it has finished loading. Unregistering the listener stops cast
        // events from reaching this destroyed screen. Releasing the pool frees the loaded samples.
        loadAd();
        castController.removeListener(castListener);
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Only shows an interstitial that has already loaded. If loading is unfinished or was never
     * started, nothing happens.
     */
    public void loadAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void initializeInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        // An ad is requested only when Play Services is available and the user is neither premium
        // nor beta. Otherwise the ad gets no unit ID and is never loaded, so loadAd never shows
        // it.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS && !AppPreferences.getInstance().isPremium(this) && !AppPreferences.getInstance().isBeta(this)) {
            interstitialAd.setAdUnitId(getString(R.string.admob_id_interstitial));
            // Requests from the emulator and from the listed device are served as test ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("2141A74C73244E48363EC983FD0F6A60").build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void initializeToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void initializeCasting() {
        castController = PartyCastManager.getInstance(this);
        // Without a current game the screen closes itself, and mediaRouteButton stays null.
        if (castController.getCurrentGame() == null) {
            finish();
        } else {
            mediaRouteButton = (MediaRouteButton) findViewById(R.id.toolbar_media_route_button);
            // Initial visibility only. Later changes arrive through
            // GameCastListener.onCastAvailabilityChanged.
            if (castController.isConnected()) {
                mediaRouteButton.setVisibility(View.VISIBLE);
            } else {
                mediaRouteButton.setVisibility(View.GONE);
            }
            // The button and this screen's listener are handed to the shared cast manager, which
            // is where GameCastListener gets its events from.
            castController.setMediaRouteButton(mediaRouteButton);
            castController.addListener(castListener);
            // set action-bar title
            getSupportActionBar().setTitle(castController.getCurrentGame().name);
        }
    }

    private void initializeSoundPool() {
        // At most 10 streams play at once, on the music stream. Quality 0 is the default.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        // load works asynchronously. The returned ID can be stored at once, but playing it before
        // loading completes produces no sound.
        gameOverSoundId = soundPool.load(this, R.raw.game_over, 1);
        pointSoundId = soundPool.load(this, R.raw.point, 1);
        victorySoundId = soundPool.load(this, R.raw.gamevictory, 1);
        ladderSoundId = soundPool.load(this, R.raw.ladder, 1);
        snakeSoundId = soundPool.load(this, R.raw.snake, 1);
        connectSoundId = soundPool.load(this, R.raw.connect, 1);
    }

    private void displayShowcase() {
        // Shown only once, because the preference is set right after the showcase is built. A
        // screen that finished for want of a game has no button to point at.
        if (!AppPreferences.getInstance().isKeyShownGameMenu() && mediaRouteButton != null) {
            ViewTarget target = new ViewTarget(mediaRouteButton);
            // The 'true' argument and the style come straight from the ShowcaseView builder.
            // hideOnTouchOutside lets a tap anywhere close it.
            ShowcaseView showcaseView = new Builder(this, true)
                    .setTarget(target)
                    .setContentTitle(R.string.showcase_title)
                    .setContentText(R.string.showcase_message)
                    .setStyle(R.style.ShowcaseView)
                    .hideOnTouchOutside()
                    .build();
            if (Build.VERSION.SDK_INT >= 21) {
                Button showcaseButton = (Button) showcaseView.findViewById(R.id.showcase_button);
                // setY works in pixels, so the button moves up by 100 px whatever the screen
                // density.
                showcaseButton.setY(showcaseButton.getY() - 100);
            }
            AppPreferences.getInstance().setKeyShownGameMenu(true);
        }
    }

    private void openColorSelectIfWaiting() {
        // Needs both the waiting state and a non-null list of color items. A null list here opens
        // nothing.
        if (castController.getPlayerState() == PlayerState.WAITING_FOR_NEW_ROUND && castController.getColorItems() != null) {
            Intent i = new Intent(this, SelectColorActivity.class);
            startActivity(i);
        }
    }

    void applyPlayerColor(String color) {
        // The color is logged before it is validated, so empty values are tracked too.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(translate("Received color"))
                .setAction(translate(color))
                .build());
        if (color == null || color.isEmpty()) {
            // A null or empty color is reported as a non-fatal exception, together with the cast
            // manager's state and the current game as JSON. The method then returns without
            // calling onColorChanged or tinting anything.
            tracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription("color == null, message: " + PartyCastManager.getInstance(this).toJson()
                            + ", game: " + new Gson().toJson(PartyCastManager.getInstance(this).getCurrentGame()))
                    .setFatal(false)
                    .build());
            return;
        }

        // Subclasses get the raw string before the toolbar is tinted. Only the ten hex codes below
        // tint the toolbar, and the status bar on API 21 and later, where setStatusBarColor
        // exists. equals is case-sensitive, so "#3f51b5" matches nothing and leaves the colors
        // unchanged.
        onColorChanged(color);
        if (color.equals("#3F51B5")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_blue));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_blue_dark));
            }
        } else if (color.equals("#F44336")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_red));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_red_dark));
            }
        } else if (color.equals("#4CAF50")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_green));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_green_dark));
            }
        } else if (color.equals("#FFEB3B")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_yellow));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_yellow_dark));
            }
        } else if (color.equals("#00BCD4")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_cyan));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_cyan_dark));
            }
        } else if (color.equals("#9C27B0")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_purple));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_purple_dark));
            }
        } else if (color.equals("#FF9800")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_orange));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_orange_dark));
            }
        } else if (color.equals("#795548")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_brown));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_brown_dark));
            }
        } else if (color.equals("#009688")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_teal));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_teal_dark));
            }
        } else if (color.equals("#CDDC39")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_player_lime));
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_player_lime_dark));
            }
        }
    }

    void playGameOverFeedback() {
        // Each feedback method plays its sample once (loop 0) at normal rate 1.0 and priority 1,
        // then vibrates for the given number of milliseconds. This one and playEliminatedFeedback
        // give the same sound and the same 250 ms buzz.
        soundPool.play(gameOverSoundId, 1.4f, 1.4f, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(250);
    }

    final void playPointFeedback(String pointText) {
        // Declared final, so subclasses change only what the hook shows. The hook runs with the
        // text before the sound and the buzz.
        onPointScoredMessage(pointText);
        soundPool.play(pointSoundId, 1, 1, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
    }

    final void playEliminatedFeedback(String eliminatedText) {
        onEliminatedMessage(eliminatedText);
        soundPool.play(gameOverSoundId, 1.4f, 1.4f, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(250);
    }

    void playVictorySound() {
        soundPool.play(victorySoundId, 1, 1, 1, 0, 1.0f);
    }

    void playGameOverLongFeedback() {
        // Same sound as game over, but the buzz lasts 500 ms, twice as long.
        soundPool.play(gameOverSoundId, 1.4f, 1.4f, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
    }

    void playLadderFeedback() {
        // Ladder and snake each get a 750 ms buzz, the longest here.
        soundPool.play(ladderSoundId, 1, 1, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(750);
    }

    void playSnakeFeedback() {
        soundPool.play(snakeSoundId, 1, 1, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(750);
    }

    void playConnectFeedback() {
        soundPool.play(connectSoundId, 1, 1, 1, 0, 1.0f);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
    }

    /**
     * Hooks the subclasses implement. GameCastListener calls onPlayerStateChanged, onGameUpdate
     * and onTextMessageReceived directly. onColorChanged, onPointScoredMessage and
     * onEliminatedMessage are reached through applyPlayerColor and the feedback methods above.
     */
    protected abstract void onPlayerStateChanged(PlayerState playerState);

    protected abstract void onGameUpdate(GameUpdateMessage message);

    protected abstract void onTextMessageReceived(String message);

    protected abstract void onColorChanged(String color);

    protected abstract void onPointScoredMessage(String message);

    protected abstract void onEliminatedMessage(String message);

    @Override
    public void onBackPressed() {
        // stopApp is called on the cast manager before the name screen is opened. SINGLE_TOP
        // reuses that screen if it is already on top. finish removes the game screen from the back
        // stack.
        castController.stopApp();
        Intent i = new Intent(this, EnterNameActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}
