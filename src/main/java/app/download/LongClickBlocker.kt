package app.download

import android.view.View

/**
 * Consumes long clicks, so a long press on a tab shows no tooltip.
 */
object LongClickBlocker : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = true
}
