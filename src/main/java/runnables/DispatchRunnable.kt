package runnables

import app.ui.audio.AudioListFragment
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.ui.main.MainActivity

// Runs a small task, chosen by [kind], on the captured target and argument: the audio list plays
// the file a notification named.
class DispatchRunnable(private val target: Any?, private val argument: Any?, private val kind: Int) :
    Runnable {
    override fun run() {
        when (this.kind) {
            else -> {
                val audioListFragment = target as AudioListFragment
                val myEvent = argument as MyEvent

                (audioListFragment.activity as MainActivity).playAudio(
                    audioListFragment.requireContext(), myEvent.valueString
                )

                // With no adapter, playback still starts but no row is marked as playing.
                audioListFragment.adapter?.apply {
                    // Gives -1 when no download has this saved URI; if several match, the first
                    // one wins.
                    val index = downloads.indexOfFirst { it.uriFileSaved == myEvent.valueString }
                    if (index != -1) {
                        playingPosition = index
                        downloads[index].isPlaying = true
                        // Both arguments are equal here because playingPosition was just set to
                        // index.
                        notifyItemChanged(index, playingPosition)
                    }
                }
            }
        }
    }
}
