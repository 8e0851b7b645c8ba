/*
 * Acts as a no-argument function that, on every call, builds a new AudioPlaybackListenerImpl
 * around the same audio chat row binding.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemAudioBinding
import ir.eldeza.iranaservice.repairman.utils.audio_player.AudioPlayerServiceBind

internal class AudioPlaybackListenerFactory(private val binding: LayoutChatItemAudioBinding) :
    () -> AudioPlayerServiceBind.AudioPlaybackListener {
    override fun invoke(): AudioPlayerServiceBind.AudioPlaybackListener {
        return AudioPlaybackListenerImpl(binding)
    }
}
