/*
 * Plays the game's sound effects, looping background music and a looping timer sound through one
 * lazily created shared instance. Construction starts a private HandlerThread, then an AsyncTask
 * builds both MediaPlayers and the SoundPool and queues every effect for loading. Load results are
 * posted back to that handler thread and recorded in loadedSounds. Public post, start and stop
 * methods likewise queue private play, start and pause routines onto the same thread, so flag
 * writes and reads run one after another. An effect plays only when sound is not muted, the sound
 * preference is on, the pool exists and that effect's load succeeded.
 */
package com.miraria;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;

import utils.C;
import utils.PreferenceManager;

public class SoundPoolManager {

 private final String logTag = "_SOUND_POOL : ";
    /**
     * Static flag read from PreferenceManager.isMuted() in the constructor; when true, every play
     * and start routine returns silently, while the pause routines still run.
     */
    static Boolean muted = false;
    private SoundPool soundPool;
    private static SoundPoolManager instance;
    /**
     * Written only by the task that onSoundLoaded posts and read only in the play routines, so
     * both sides run on the handler thread.
     */
    private SparseBooleanArray loadedSounds;              // this array holds soundID's and a corresponding
    // boolean value if its loaded or not

    private float volume; // range 0.0 to 1.0

    /**
     * Each of these IDs stays 0 until loadSounds stores what SoundPool.load returned; they are
     * assigned on the loader's worker thread and read later on the handler thread.
     */
    private int chipsSoundId;
    private int dealSoundId;
    private int flipSoundId;
    private int foldSoundId;
    private int raiseSoundId;
    private int callSoundId;
    private int winSoundId;
    private int loseSoundId;
    private int buttonSoundId;
    private int emoteSoundId;
    private int shuffleSoundId;
    private int clickSoundId;
    private int cardSoundId;
    private int tickSoundId;
    private int chickenSoundId;
    private int donkeySoundId;
    private int glassSoundId;
    private int beerSoundId;
    private int spitSplatSoundId;
    private int mudSplatSoundId;
    private int cakeSplatSoundId;
    private int eggSplashSoundId;
    private int colorSplashSoundId;
    private int cigaretteBurnSoundId;
    private int cigarSoundId;
    private int gunSoundId;
    private int snakeSoundId;
    private int kissSoundId;
    private int slipperSoundId;
    private int tomatoSoundId;
    private int wineSoundId;
    private int bellSoundId;

    /**
     * A single looper thread, so queued sound tasks run strictly in post order: a click queued
     * after a deal plays after it.
     */
    private HandlerThread handlerThread = null;
    private Handler handler;

    // background music
    MediaPlayer backgroundPlayer;
    /**
     * Looping timer player, driven only by startTimer and pauseTimer; releaseSounds does not touch
     * it.
     */
    MediaPlayer mediaPlayer;

    /**
     * Looked up once per instance; the loader reads its screenState.activity, and the play and
     * start routines check its sound preference.
     */
    C settings = C.getInstance();

    /**
     * Private, so the only way to get an instance is getInstance. The steps run in a fixed order:
     * the handler first, then the flags, then the loader.
     */
    private SoundPoolManager() {
        try {
            try {
                // Releases the pool and music player of any instance already stored before this
                // one takes over.
                if (instance != null) {
                    instance.releaseSounds();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Must come before the loader starts, because onSoundLoaded posts to handler; without
            // it, load callbacks would find no handler to post to.
            startHandlerThread();
            this.muted = PreferenceManager.isMuted();
            // Used for both left and right channels in every SoundPool.play call.
            this.volume = 0.99f;
            try {
                if (backgroundPlayer != null) {
                    backgroundPlayer.release();
                }

                if (soundPool != null) {
                    soundPool.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Created before the loader runs so that the first load callback already has a map to
            // write to.
            loadedSounds = new SparseBooleanArray();

            // Returns at once; players and pool appear later on the AsyncTask thread, and until
            // then every play and start routine skips because its target is null.
            new BackgroundMusicLoader(this).execute();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startHandlerThread() {
        // getLooper below blocks until the started thread has prepared its looper, so start must
        // come first.
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void createSoundPool() {
        // At most ten effects sound at once; every play call passes priority 1, so all streams
        // compete on equal terms.
        soundPool = new SoundPool.Builder().setMaxStreams(10).build();
        // Set before loadSounds queues any file, so no completion callback is missed.
        soundPool.setOnLoadCompleteListener((soundPool, sampleID, status) -> onSoundLoaded(soundPool, sampleID, status));
    }

    // Creates the background music player and loads the sound effects off the main thread
    private class BackgroundMusicLoader extends AsyncTask<Void, Void, Void> {

        /**
         * Raw type, so each use casts back to SoundPoolManager.
         */
        private final WeakReference weakOwner;

        BackgroundMusicLoader(SoundPoolManager owner) {
            this.weakOwner = new WeakReference(owner);
        }

        /**
         * Runs on the AsyncTask worker thread. If no activity is available, nothing is created,
         * soundPool stays null and every effect and music call is skipped for this instance.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Activity activity = settings.screenState.activity;
            if (activity != null) {
                // Background music loops, so after one start it plays on until pauseBackground
                // stops it.
                backgroundPlayer = MediaPlayer.create(activity, ThemeResources.ThemeResource4);
                backgroundPlayer.setLooping(true);
                // Uses the same resource as tickSoundId: here it loops as the timer sound, while
                // the pool copy plays once per turn tick.
                mediaPlayer = MediaPlayer.create(activity, ThemeResources.ThemeResource28);
                mediaPlayer.setLooping(true);

                ((SoundPoolManager) weakOwner.get()).initSoundPool();
                ((SoundPoolManager) weakOwner.get()).loadSounds();
            }
            return null;
        }

        /**
         * Does nothing beyond the superclass; there is no completion signal, and callers depend
         * only on the per-sound flags in loadedSounds.
         */
        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    private void initSoundPool() {
        createSoundPool();
    }

    /**
     * Each load is asynchronous: the returned ID is stored right away, but the sound is usable
     * only after onSoundLoaded records success for it. The third argument is the load priority: 2
     * for the first nine game-action sounds and 1 for the rest.
     */
    private void loadSounds() {
        chipsSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource3, 2);
        dealSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource2, 2);
        flipSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource5, 2);
        foldSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource7, 2);
        raiseSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource6, 2);
        callSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource8, 2);
        winSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource1, 2);
        loseSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource11, 2);
        buttonSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource33, 2);
        emoteSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource20, 1);
        shuffleSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource32, 1);
        clickSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource9, 1);
        cardSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource13, 1);
        tickSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource28, 1);
        chickenSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource16, 1);
        donkeySoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource22, 1);
        glassSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource25, 1);
        beerSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource12, 1);
        spitSplatSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource10, 1);
        mudSplatSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource26, 1);
        cakeSplatSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource15, 1);
        eggSplashSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource21, 1);
        colorSplashSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource19, 1);
        cigaretteBurnSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource17, 1);
        cigarSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource18, 1);
        gunSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource23, 1);
        snakeSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource29, 1);
        kissSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource24, 1);
        slipperSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource27, 1);
        tomatoSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource30, 1);
        wineSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource31, 1);
        bellSoundId = soundPool.load(settings.screenState.activity, ThemeResources.ThemeResource14, 1);
    }

    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        // A status of 0 marks a successful load; any other status stores false, so that ID never
        // plays. The write is posted so that it runs on the same thread as the reads in the play
        // routines.
        handler.post(() -> loadedSounds.put(sampleId, status == 0));// will be true if LOADED
    }

    /**
     * Every post method follows this pattern: it only queues the play routine and returns. The
     * catch covers errors raised while queueing; failures inside the queued routine happen later
     * on the handler thread, outside this try.
     */
    public void postFlip() {
        try {
            this.handler.post(() -> playFlip());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postDeal() {
        try {
            this.handler.post(() -> playDeal());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postChips() {
        try {
            this.handler.post(() -> playChips());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The name is captured as it is and resolved to an ID only when the task runs, through
     * vipSoundId.
     */
    public void postVipSound(String soundType) {
        try {
            this.handler.post(() -> playVipSound(soundType));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postWin() {
        try {
            this.handler.post(() -> playWin());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postRaise() {
        try {
            this.handler.post(() -> playRaise());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postFold() {
        try {
            this.handler.post(() -> playFold());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postCall() {
        try {
            this.handler.post(() -> playCall());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postLose() {
        try {
            this.handler.post(() -> playLose());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postClick() {
        try {
            this.handler.post(() -> playClick());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void postEmote() {
        try {
            this.handler.post(() -> playEmote());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * soundPool is set to null so that play calls after a release skip instead of touching a freed
     * pool. backgroundPlayer is released and set to null, so later start or pause calls skip it.
     */
    public void releaseSounds() {
        // Runs directly on the calling thread rather than through the handler. mediaPlayer is not
        // released here, so the timer sound can still be started afterwards.
        try {
            if (backgroundPlayer != null) {
                backgroundPlayer.release();
                backgroundPlayer = null;
            }

            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queues startBackground, which also checks the mute flag and the sound preference.
     */
    public void startBackgroundMusic() {
        try {
            this.handler.post(() -> startBackground());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queues pauseBackground, which also rewinds the music to the start.
     */
    public void pauseBackgroundMusic() {
        try {
            this.handler.post(() -> pauseBackground());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the looping timer player; it keeps playing until stopTimerSound is called.
     */
    public void playTimerSound() {
        try {
            this.handler.post(() -> startTimer());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopTimerSound() {
        try {
            this.handler.post(() -> pauseTimer());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as playTimerSound; the looping timer player is used, not the one-shot tick effect.
     */
    public void playTimerTick() {
        playTimerSound();
    }

    /**
     * Same as stopTimerSound.
     */
    public void stopTimerTick() {
        stopTimerSound();
    }

    public void postButton() {
        try {
            this.handler.post(() -> playButton());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The three gates shared by every effect routine are the mute flag, the sound preference, and
     * a pool that exists with this ID marked as loaded.
     */
    private void playDeal() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            // A deal queued before its load callback arrives reads the default false and is
            // dropped, not retried.
            if (soundPool != null && loadedSounds.get(dealSoundId, false)) {
                // Arguments: left and right volume 0.99, priority 1, loop 0 so it plays once, and
                // rate 1 for normal speed.
                soundPool.play(dealSoundId, this.volume, this.volume, 1, 0, 1f);
            }
        }
    }

    private void playVipSound(String vipSound) {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(vipSoundId(vipSound), false)) {
                // vipSoundId is called twice but returns the same value both times, since the IDs
                // do not change after loading. For example, "vip_kiss_gif" resolves to kissSoundId
                // for both the check and the play.
                soundPool.play(vipSoundId(vipSound), this.volume, this.volume, 1, 0, 1f);
            }
        }
    }

    /**
     * Same gates and arguments as playDeal.
     */
    private void playChips() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(chipsSoundId, false)) {
                soundPool.play(chipsSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playFlip() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(flipSoundId, false)) {
                soundPool.play(flipSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playRaise() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(raiseSoundId, false)) {
                soundPool.play(raiseSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playFold() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(foldSoundId, false)) {
                soundPool.play(foldSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playCall() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(callSoundId, false)) {
                soundPool.play(callSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playWin() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(winSoundId, false)) {
                soundPool.play(winSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playEmote() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(emoteSoundId, false)) {
                soundPool.play(emoteSoundId, this.volume, this.volume, 1, 0, 1f);
            }
        }
    }

    private void playLose() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(loseSoundId, false)) {
                soundPool.play(loseSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    private void playButton() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(buttonSoundId, false)) {
                soundPool.play(buttonSoundId, this.volume, this.volume, 1, 0, 1.0f);
            }
        }
    }

    /**
     * Plays the tick effect once through the pool, separate from the looping timer player built
     * from the same resource.
     */
    public void playTurnSound() {
        try {
            this.handler.post(() -> playTick());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Despite the name, this plays the card effect.
     */
    public void playNotification() {
        try {
            this.handler.post(() -> playCard());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to playNotification, so a shown notification plays the card effect.
     */
    public void onNotificationShown() {
        playNotification();
    }

    private void playTick() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(tickSoundId, false)) {
                soundPool.play(tickSoundId, this.volume, this.volume, 1, 0, 1f);
            }
        }
    }

    private void playCard() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(cardSoundId, false)) {
                soundPool.play(cardSoundId, this.volume, this.volume, 1, 0, 1f);
            }
        }
    }

    private void playClick() {
        if (!muted) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            if (soundPool != null && loadedSounds.get(clickSoundId, false)) {
                soundPool.play(clickSoundId, this.volume, this.volume, 1, 0, 1f);
            }
        }
    }


    /**
     * Needs backgroundPlayer to be non-null, so this does nothing before the loader has finished
     * or after releaseSounds.
     */
    private void startBackground() {
        if (!muted && backgroundPlayer != null) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            // Resumes from the current position, which is 0 after pauseBackground.
            backgroundPlayer.start();
        }
    }

    private void pauseBackground() {
        if (backgroundPlayer != null) {
            // Only a playing track is paused and rewound; if it is already stopped, its position
            // stays where it is.
            if (backgroundPlayer.isPlaying()) {
                backgroundPlayer.pause();
                // Rewinds so the next startBackground begins at the top of the track.
                backgroundPlayer.seekTo(0);
            }
        }
    }

    private void startTimer() {
        if (!muted && mediaPlayer != null) {
            if (!settings.isPrefEnabled(settings.prefKeys.sound))
                return;
            // The player was set to loop, so the timer sound repeats until pauseTimer runs.
            mediaPlayer.start();
        }
    }

    private void pauseTimer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // Pausing and then seeking to 0 makes the next timer start begin from the
                // beginning.
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
        }
    }

    /**
     * Maps an effect name to its loaded sound ID. Matching is exact and case-sensitive, and
     * gifName must not be null, since a switch on a null String throws NullPointerException.
     */
    private int vipSoundId(String gifName) {
        switch (gifName) {
            case "vip_beer_gif":
                return beerSoundId;
            case "vip_bell_gif":
                return bellSoundId;
            case "vip_cake_splate_gif":
                return cakeSplatSoundId;
            case "vip_cigar_gif":
                return cigarSoundId;
            case "vip_cigarette_burn_gif":
                return cigaretteBurnSoundId;
            case "vip_color_splash_gif":
                return colorSplashSoundId;
            case "vip_chicken_gif":
                return chickenSoundId;
            case "vip_donky_gif":
                return donkeySoundId;
            case "vip_egg_splash":
                return eggSplashSoundId;
            case "vip_gun_gif":
                return gunSoundId;
            case "vip_kiss_gif":
                return kissSoundId;
            case "vip_mud_splat_gif":
                return mudSplatSoundId;
            case "vip_puring_glass_gif":
                return glassSoundId;
            case "vip_slipper_gif":
                return slipperSoundId;
            case "Spit_Splat":
                return spitSplatSoundId;
            case "vip_snake_gif":
                return snakeSoundId;
            case "vip_tomato_gif":
                return tomatoSoundId;
            case "vip_wine_gif":
                return wineSoundId;
        }
        // Any unmatched name gives 0, so playVipSound then plays only if ID 0 was recorded as
        // loaded.
        return 0;
    }
}
