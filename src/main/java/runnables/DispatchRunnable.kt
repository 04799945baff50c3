package runnables

import androidx.media3.common.y_2
import app.ui.audio.AudioListFragment
import bc.s_2
import runnables.p
import com.google.android.gms.tasks.TaskCompletionSource
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.ui.main.MainActivity
import ya.j_2

// Runs one of several small tasks, chosen by [kind], on the captured target and argument.
class DispatchRunnable(private val target: Any?, private val argument: Any?, private val kind: Int) :
    Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as p.a_2<*>).b.b(this.argument as y_2)
            }
            1 -> {
                val runnable: Runnable = this.target as Runnable
                val errorHandler: j_2.b_2 = this.argument as j_2.b_2
                // Exceptions thrown by the runnable go to the error handler instead of the calling
                // thread; Errors are not caught and still propagate.
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    (errorHandler as j_2.a).b(exception)
                }
            }
            2 -> {
                val callable: s_2 = this.target as s_2
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
                // The task source is completed once, either with the callable's result or with the
                // exception it threw.
                try {
                    taskCompletionSource.setResult(callable.b())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                // Every kind outside 0 to 2 reaches this branch.
                val audioListFragment = target as AudioListFragment
                val myEvent = argument as MyEvent

                (audioListFragment.m() as MainActivity).playAudio(
                    audioListFragment.d0(), myEvent.valueString
                )

                // With no adapter, playback still starts but no row is marked as playing.
                audioListFragment.adapter?.apply {
                    // Gives -1 when no download has this saved URI; if several match, the first
                    // one wins.
                    val index = downloads.indexOfFirst { it.uriFileSaved == myEvent.valueString }
                    if (index != -1) {
                        playingPosition = index
                        downloads[index].setPlaying(true)
                        // Both arguments are equal here because playingPosition was just set to
                        // index.
                        updatePlayingItems(index, playingPosition)
                    }
                }
            }
        }
    }
}
