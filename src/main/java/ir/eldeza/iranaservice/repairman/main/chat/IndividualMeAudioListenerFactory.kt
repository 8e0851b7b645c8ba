/*
 * Builds a fresh audio playback listener each time it is invoked, always tied to the one audio
 * item binding given at construction.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemAudioBinding

class IndividualMeAudioListenerFactory(private val binding: LayoutChatItemAudioBinding) :
    () -> IndividualMeAudioPlaybackListener {
    override fun invoke(): IndividualMeAudioPlaybackListener {
        return IndividualMeAudioPlaybackListener(binding)
    }
}
