/*
 * Runs one MediaPlayer inside an Android service that other components bind to, so only one audio
 * URI at a time is loaded and controlled through AudioPlayerBinder. A client registers a URI
 * together with a listener, and the service then resets the player and prepares it synchronously.
 * The prepared callback starts a MediaObserver thread, which posts position updates to the
 * listeners on the main looper about every 200 ms. Play, pause, stop and seek go through the
 * binder, and each one requires the URI it is given to match the registered one. The service stops
 * itself when playback completes with no client bound, or when the last client unbinds with
 * nothing registered. Companion helpers tie starting and binding to a Lifecycle's create and
 * destroy events.
 */
package ir.eldeza.iranaservice.repairman.utils.audio_player

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.utils.toast

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the shared state: one loaded URI, its listener list and one position observer. Binder
 * calls and MediaPlayer callbacks both change this state.
 */
class AudioPlayerServiceBind : Service() {

    companion object {

        /**
         * Key built from the class's qualified name, under which the bundle helpers store the
         * audio URI as a Parcelable.
         */
        private val INTENT_KEY__AUDIO_URI =
            "${AudioPlayerServiceBind::class.qualifiedName}_INTENT_KEY__AUDIO_URI"

        /**
         * Explicit intent for this service; start, stop and bind all use it, so they all address
         * the same service.
         */
        fun getIntent(context: Context) =
            Intent(context, AudioPlayerServiceBind::class.java)

        fun start(context: Context) =
            context.startService(getIntent(context))

        fun stop(context: Context) =
            context.stopService(getIntent(context))

        /**
         * Starts the service when the lifecycle reaches onCreate and stops it at onDestroy. If the
         * lifecycle has already passed CREATED when the observer is added, it still receives the
         * catch-up onCreate.
         */
        fun startStopWithLifecycle(context: Context, lifecycle: Lifecycle) {
            lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        this@Companion.start(context)
                        Log.d("LIFECYCLE", "onCreate")
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        this@Companion.stop(context)
                        // Removing itself here means the lifecycle no longer holds the observer,
                        // or the context it captured, after destruction.
                        lifecycle.removeObserver(this)
                        Log.d("LIFECYCLE", "onDestroy")
                    }
                }
            )
        }

        /**
         * BIND_AUTO_CREATE creates the service if it is not running, so binding alone is enough to
         * use the player.
         */
        fun bind(context: Context, connection: ServiceConnection) =
            context.bindService(
                getIntent(context),
                connection,
                Context.BIND_AUTO_CREATE
            )

        /**
         * Binds at lifecycle onCreate and unbinds at onDestroy. onBinderChanged receives the
         * binder when connected and null when the connection is lost.
         */
        fun bindUnbindWithLifecycle(
            context: Context,
            lifecycle: Lifecycle,
            onBinderChanged: (audioPlayerBinder: AudioPlayerBinder?) -> Unit
        ) {
            // Shared by both connection callbacks; it is only handed on through onBinderChanged.
            var binder: AudioPlayerBinder? = null
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // The cast assumes a client in the same process, where the IBinder received is
                    // the AudioPlayerBinder that onBind returned.
                    binder = service as AudioPlayerBinder?
                    onBinderChanged(binder)
                }

                // Android calls this when the service's process goes away unexpectedly, not on
                // unbindService.
                override fun onServiceDisconnected(name: ComponentName) {
                    binder = null
                    onBinderChanged(binder)
                }
            }
            lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        this@Companion.bind(context, connection)
                        Log.d("LIFECYCLE", "onCreate")
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        // When no other client remains bound, onUnbind follows, which stops the
                        // service if nothing is registered.
                        context.unbindService(connection)
                        lifecycle.removeObserver(this)
                        Log.d("LIFECYCLE", "onDestroy")
                    }
                }
            )
        }

    }

    private val TAG = this::class.simpleName

    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Replaced on each prepared callback, stopped on pause, stop, completion and destroy, and run
     * again by play.
     */
    private var observerForCurrentPosition: MediaObserver? = null
    private val context: AudioPlayerServiceBind
        get() = this@AudioPlayerServiceBind
    /**
     * The single registered URI; null means nothing is loaded. checkUri compares control calls
     * against it, and listeners receive it in their callbacks.
     */
    private var currentAudioUri: Uri? = null
    /**
     * Set by onBind and cleared by onUnbind; completion reads it to decide whether the service
     * stops itself. It is one flag, not a count of clients.
     */
    private var thereIsAnyBinder = false
    /**
     * True after the binder's stop() until the player is prepared again; a stopped player must be
     * prepared before it can start.
     */
    private var isStopped = false

    /**
     * Position updates are posted here so that listeners run on the main thread rather than on the
     * observer thread.
     */
    private var uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds listeners for the current URI only; it is cleared when the URI changes, is
     * unregistered, or finishes playing.
     */
    private val listeners = ArrayList<AudioPlaybackListener>()

    /**
     * The player is built once per service instance, before any start or bind request is handled.
     */
    override fun onCreate() {
        Log.d(TAG, "onCreate: ${System.currentTimeMillis()}")
        this.initMediaPlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand id $startId: ${System.currentTimeMillis()}")
        // START_STICKY asks the system to recreate the service if it is killed; a new instance
        // begins with no URI and no listeners.
        return START_STICKY
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ${System.currentTimeMillis()}")
        destroyMediaPlayer()
    }

    /**
     * Builds the player and installs the prepared and completion callbacks that drive the observer
     * and the listener notifications; the field is assigned only after setup.
     */
    private fun initMediaPlayer() {
        val mediaPlayer = MediaPlayer()

        mediaPlayer.setOnPreparedListener {
            // The position observer starts as soon as the source is prepared, but it reports
            // nothing until mp.isPlaying is true. The previous observer is stopped, so its thread
            // does not run on unreferenced.
            this@AudioPlayerServiceBind.observerForCurrentPosition?.stop()
            val observerForCurrentPosition = MediaObserver(it).also { it.runNewThread() }
            this@AudioPlayerServiceBind.observerForCurrentPosition = observerForCurrentPosition
            // Listeners get onPrepared only while a URI is set.
            this@AudioPlayerServiceBind.currentAudioUri?.let { fileUri ->
                for (listener in this@AudioPlayerServiceBind.listeners) {
                    listener.onPrepared(fileUri)
                }
            }
        }

        // Completion ends the session. The observer stops, listeners get onStop once, and then the
        // list and the URI are dropped, so registerAudioToPlay must be called again to play.
        mediaPlayer.setOnCompletionListener {
            this@AudioPlayerServiceBind.observerForCurrentPosition?.stop()
            if (it.isPlaying) {
                it.stop()
            }
            this@AudioPlayerServiceBind.currentAudioUri?.let { fileUri ->
                for (listener in this@AudioPlayerServiceBind.listeners) {
                    listener.onStop(fileUri)
                }
                this@AudioPlayerServiceBind.listeners.clear()
                this@AudioPlayerServiceBind.currentAudioUri = null
            }

            // With no client bound, nothing can start playback again, so the service ends itself;
            // a bound client keeps it alive.
            if (!this@AudioPlayerServiceBind.thereIsAnyBinder)
                this@AudioPlayerServiceBind.stopSelf()
        }

        // Attributes mark the output as media playback on the music stream and are set before any
        // data source.
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )

        this.mediaPlayer = mediaPlayer
    }

    /**
     * The isInitialized check covers a destroy that runs before a player was assigned.
     */
    private fun destroyMediaPlayer() {
        if (this::mediaPlayer.isInitialized) {
            if (mediaPlayer.isPlaying) {
                this.mediaPlayer.stop()
            }
            this.mediaPlayer.release()
        }
        this.currentAudioUri = null
        this.observerForCurrentPosition?.stop()
    }

    /**
     * Moves the player to a new source: stop, notify listeners of the current URI, reset to idle,
     * set the source and prepare synchronously, so the player is ready on return.
     */
    private fun prepareMediaPlayerWithNewUri(fileUri: Uri) {
        try {
            this.mediaPlayer.stop()
            this.currentAudioUri?.let { fileUri ->
                for (listener in this@AudioPlayerServiceBind.listeners) {
                    listener.onStop(fileUri)
                }
            }
            this.mediaPlayer.reset()
            this.mediaPlayer.setDataSource(context, fileUri)
            this.mediaPlayer.prepare()
            // A freshly prepared player can start directly, so the stopped mark is cleared.
            this.isStopped = false
        } catch (e: Exception) {
            toast(R.string.text_cant_play_audio)
            // Nothing is loaded, so no control call can reach the unprepared player.
            this.currentAudioUri = null
        }
    }

    /**
     * Every client receives the same binder object, so all clients control the one player.
     */
    override fun onBind(intent: Intent): IBinder {
        this@AudioPlayerServiceBind.thereIsAnyBinder = true
        return binder
    }

    /**
     * Stops the service at once if nothing is registered; otherwise playback continues and
     * completion stops it later. The superclass result requests no onRebind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        this@AudioPlayerServiceBind.thereIsAnyBinder = false
        if (this@AudioPlayerServiceBind.currentAudioUri == null) {
            this.stopSelf()
        }
        return super.onUnbind(intent)
    }

    /**
     * Guards each control call. Example: with A registered, pause(B) throws IllegalStateException
     * and A keeps playing.
     */
    private fun checkUri(audioUri: Uri) {
        if (audioUri != this.currentAudioUri)
            throw IllegalStateException("You must play this audio first, then work with it.")
    }

    /**
     * Stores the URI under the class-specific key and returns the same bundle.
     */
    private fun putDataToBundle(bundle: Bundle, audioUri: Uri) =
        bundle.also {
            it.putParcelable(INTENT_KEY__AUDIO_URI, audioUri)
        }

    /**
     * Reads the URI back; a missing entry throws instead of yielding null.
     */
    private fun getDataFromBundle(bundle: Bundle) =
        bundle.getParcelable<Uri>(INTENT_KEY__AUDIO_URI)
            ?: throw IllegalArgumentException("Audio Uri can't be null.")

    private val binder = AudioPlayerBinder()

    /**
     * Client API; each method reads and writes the enclosing service's state directly, on the
     * caller's thread.
     */
    inner class AudioPlayerBinder() : Binder() {

        fun getPlayingAudioUri() =
            this@AudioPlayerServiceBind.currentAudioUri

        // Registering the URI that is already loaded keeps the source and position and just adds
        // another listener. Example: with A loaded, register(B) stops A, which notifies A's
        // listeners, then clears them and prepares B.
        fun registerAudioToPlay(
            audioUri: Uri,
            playNow: Boolean,
            listener: AudioPlaybackListener
        ): Boolean {
            if (this@AudioPlayerServiceBind.currentAudioUri == null
                || this@AudioPlayerServiceBind.currentAudioUri != audioUri
            ) {
                // The old URI is stopped first so that its listeners get onStop before the list is
                // cleared.
                this@AudioPlayerServiceBind.currentAudioUri?.let { currentAudioUri ->
                    this.stop(currentAudioUri)
                }
                this@AudioPlayerServiceBind.listeners.clear()
                this@AudioPlayerServiceBind.currentAudioUri = audioUri
                // prepare() blocks the calling thread until the source is ready; on failure a
                // toast is shown and currentAudioUri is cleared again.
                this@AudioPlayerServiceBind.prepareMediaPlayerWithNewUri(this@AudioPlayerServiceBind.currentAudioUri!!)
            }
            // Registering again for the same URI can add the same listener twice; removeListener
            // then takes out one copy.
            this@AudioPlayerServiceBind.listeners.add(listener)
            if (playNow) {
                // Here currentAudioUri equals audioUri, so play() passes its URI check; it is null,
                // and nothing plays, when the source could not be prepared.
                this@AudioPlayerServiceBind.currentAudioUri?.let { audioToPlay -> this.play(audioToPlay) }
            }
            // False when the source could not be prepared; a toast reports that too.
            return this@AudioPlayerServiceBind.currentAudioUri != null
        }

        // Does nothing unless audioUri is the registered one. Otherwise it stops playback, drops
        // the listeners and clears the URI, after which onUnbind may stop the service.
        fun unregisterAudio(audioUri: Uri) {
            if (this@AudioPlayerServiceBind.currentAudioUri == audioUri) {
                this@AudioPlayerServiceBind.currentAudioUri?.let { currentAudioUri ->
                    this.stop(currentAudioUri)
                }
                this@AudioPlayerServiceBind.listeners.clear()
                this@AudioPlayerServiceBind.currentAudioUri = null
            }
        }

        fun unregisterAllAudio() {
            if (this.getPlayingAudioUri() != null) {
                this.unregisterAudio(this.getPlayingAudioUri()!!)
            }
        }

        // ArrayList.remove matches with equals and removes only the first occurrence.
        fun removeListener(listener: AudioPlaybackListener) {
            this@AudioPlayerServiceBind.listeners.remove(listener)
        }

        fun removeAllListeners() {
            this@AudioPlayerServiceBind.listeners.clear()
        }

        // True only for the registered URI while the player reports playing; a paused or stopped
        // player, or a different URI, gives false.
        fun checkIsPlaying(audioUri: Uri): Boolean =
            if (this@AudioPlayerServiceBind.currentAudioUri == audioUri && this@AudioPlayerServiceBind.mediaPlayer.isPlaying)
                true
            else
                false

        // Resumes from the current position when paused and restarts the position observer so that
        // updates continue.
        fun play(audioUri: Uri) {
            this@AudioPlayerServiceBind.checkUri(audioUri)
            // After stop() the player starts again from the beginning once prepared anew.
            if (this@AudioPlayerServiceBind.isStopped) {
                this@AudioPlayerServiceBind.mediaPlayer.prepare()
                this@AudioPlayerServiceBind.isStopped = false
            }
            this@AudioPlayerServiceBind.mediaPlayer.seekTo(this@AudioPlayerServiceBind.mediaPlayer.currentPosition)
            this@AudioPlayerServiceBind.mediaPlayer.start()
            // runNewThread interrupts any observer thread still running, so repeated play calls
            // leave one observer.
            this@AudioPlayerServiceBind.observerForCurrentPosition?.runNewThread()
        }

        // The observer stops before the pause, so no position update follows onPause; listeners
        // receive the position where playback halted.
        fun pause(audioUri: Uri) {
            this@AudioPlayerServiceBind.checkUri(audioUri)
            this@AudioPlayerServiceBind.observerForCurrentPosition?.stop()
            this@AudioPlayerServiceBind.mediaPlayer.pause()
            for (listener in this@AudioPlayerServiceBind.listeners) {
                listener.onPause(
                    this@AudioPlayerServiceBind.currentAudioUri!!,
                    this@AudioPlayerServiceBind.mediaPlayer.currentPosition
                )
            }
        }

        // Chooses by checkIsPlaying, so a paused or stopped URI gets play(), whose checkUri still
        // rejects an unregistered URI.
        fun togglePlayPause(audioUri: Uri) {
            if (this.checkIsPlaying(audioUri)) {
                this.pause(audioUri)
            } else {
                this.play(audioUri)
            }
        }

        // Keeps the URI and listeners registered; isStopped makes the next play() prepare again
        // before starting.
        fun stop(audioUri: Uri) {
            this@AudioPlayerServiceBind.checkUri(audioUri)
            this@AudioPlayerServiceBind.observerForCurrentPosition?.stop()
            this@AudioPlayerServiceBind.mediaPlayer.stop()
            this@AudioPlayerServiceBind.isStopped = true
            for (listener in this@AudioPlayerServiceBind.listeners) {
                listener.onStop(this@AudioPlayerServiceBind.currentAudioUri!!)
            }
        }


        // The position is in milliseconds, as MediaPlayer.seekTo takes it. Listeners are not told
        // directly; while playing, the observer reports the new position on its next tick.
        fun seek(audioUri: Uri, position: Int) {
            this@AudioPlayerServiceBind.checkUri(audioUri)
            this@AudioPlayerServiceBind.mediaPlayer.seekTo(position)
        }
    }

    /**
     * Polls the player from a background thread and hands each reading to the main looper.
     */
    private inner class MediaObserver(val mp: MediaPlayer) : Runnable {
        /**
         * Atomic, so the loop on the observer thread sees a flag written by stop() on another
         * thread.
         */
        private val stop: AtomicBoolean = AtomicBoolean(false)
        private var thread: Thread? = null

        fun stop() {
            this.stop.set(true)
            this.thread?.interrupt()
            this.thread = null
        }

        /**
         * The thread runs this observer, so stop() ends it; a stopped observer can run again. A
         * thread still running it is interrupted first, so only one runs at a time.
         */
        fun runNewThread() =
            Thread(this).also {
                this.thread?.interrupt()
                this.stop.set(false)
                this.thread = it
                it.start()
            }

        /**
         * Posts one task per cycle. The task reports only while a URI is set and the player is
         * playing, so a paused player posts tasks that notify nobody. Exceptions inside the task
         * are caught, so a failed read does not reach the main thread.
         */
        override fun run() {
            while (!stop.get()) {
                uiHandler.post {
                    // Notify listeners of the current playback position
                    try {
                        if (mp != null
                            && this@AudioPlayerServiceBind.currentAudioUri != null
                            && mp.isPlaying
                        ) {
                            for (listener in this@AudioPlayerServiceBind.listeners) {
                                listener.onPlaybackPositionChanged(
                                    currentPosition = mp.currentPosition,
                                    duration = mp.duration,
                                    fileUri = this@AudioPlayerServiceBind.currentAudioUri!!
                                )
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }
                // Sleep for some times
                try {
                    // 200 ms between polls gives about five position updates per second.
                    Thread.sleep(200)
                } catch (ex: InterruptedException) {
                    // stop() interrupts the running thread, which ends here even if the observer
                    // has been run again since.
                    break
                }
            }
        }
    }

    /**
     * onPlaybackPositionChanged is posted to the main looper; onPause and onStop sent from binder
     * methods run on the thread that called the binder.
     */
    interface AudioPlaybackListener {
        fun onPause(fileUri: Uri, currentPosition: Int)
        fun onStop(fileUri: Uri)
        fun onPlaybackPositionChanged(currentPosition: Int, duration: Int, fileUri: Uri)
        fun onPrepared(fileUri: Uri)
    }

}
