/*
 * Mirrors audio player service events onto one chat audio item. Position ticks update both time
 * labels and the seek bar and show the pause icon. Pause swaps back to the play icon. Stop shows
 * the play icon, sets the position label to zero and moves the seek bar back to zero.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.net.Uri
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemAudioBinding
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.loadIcon
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind

class IndividualMeAudioPlaybackListener(private val binding: LayoutChatItemAudioBinding) :
    AudioPlayerServiceBind.AudioPlaybackListener {
    override fun onPlaybackPositionChanged(currentPosition: Int, duration: Int, fileUri: Uri) {
        binding.apply {
            tvDuration.text = Converter.convertMillisecondToNormalTimeFormat(duration.toLong())
            // Max is set before progress on every tick, so a position of 30000 with a duration of
            // 90000 lies inside the seek bar range.
            seek.max = duration
            imgPlayPause.loadIcon(R.drawable.ic_pause)
            tvCurrentPosition.text =
                Converter.convertMillisecondToNormalTimeFormat(currentPosition.toLong())
            seek.progress = currentPosition
        }
    }

    override fun onPrepared(fileUri: Uri) {

    }

    override fun onPause(fileUri: Uri, currentPosition: Int) {
        binding.imgPlayPause.loadIcon(R.drawable.ic_play)
    }

    override fun onStop(fileUri: Uri) {
        binding.imgPlayPause.setImageResource(R.drawable.ic_play)
        binding.tvCurrentPosition.text = Converter.convertMillisecondToNormalTimeFormat(0)
        binding.seek.progress = 0
    }
}
