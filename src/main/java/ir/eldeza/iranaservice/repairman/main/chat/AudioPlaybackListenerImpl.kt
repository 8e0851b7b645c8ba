/*
 * Mirrors audio player callbacks onto one audio chat row. Position updates fill the time labels
 * and seek bar and show the pause icon, pause and stop switch back to the play icon, and stop also
 * rewinds the shown position to zero.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.net.Uri
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemAudioBinding
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.loadIcon
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind

class AudioPlaybackListenerImpl(
    private val binding: LayoutChatItemAudioBinding,
) : AudioPlayerServiceBind.AudioPlaybackListener {

    /**
     * Leaves the row unchanged, so nothing moves until the first position update.
     */
    override fun onPrepared(fileUri: Uri) {
    }


    /**
     * Runs on every tick, so the duration and max are rewritten each time, and max is set before
     * progress so the progress fits its range.
     */
    override fun onPlaybackPositionChanged(currentPosition: Int, duration: Int, fileUri: Uri) {
        binding.tvDuration.text = Converter.convertMillisecondToNormalTimeFormat(duration.toLong())
        binding.seek.max = duration
        binding.imgPlayPause.loadIcon(R.drawable.ic_pause)
        binding.tvCurrentPosition.text = Converter.convertMillisecondToNormalTimeFormat(currentPosition.toLong())
        binding.seek.progress = currentPosition
    }

    override fun onPause(fileUri: Uri, currentPosition: Int) {
        binding.imgPlayPause.loadIcon(R.drawable.ic_play)
    }

    override fun onStop(fileUri: Uri) {
        binding.imgPlayPause.setImageResource(R.drawable.ic_play)
        binding.tvCurrentPosition.text = Converter.convertMillisecondToNormalTimeFormat(0L)
        binding.seek.progress = 0
    }

}
