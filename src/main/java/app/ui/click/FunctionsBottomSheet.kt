/*
 * Builds a bottom sheet of up to five action rows plus a cancel row for one item, relabelling,
 * disabling or hiding rows depending on whether the item is a CollectionItem, a VideoCollection or
 * a Download. onCreateView inflates the layout and assembles the binding by hand, failing fast if
 * any row or divider is missing. onViewCreated then reads that binding, so it relies on
 * onCreateView having run first. Each row's tap goes to a listener object that receives this
 * sheet, and through it the model, item and callback. showToast keeps one Toast reference so a new
 * message replaces the previous one.
 */
package app.ui.click

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.ui.main.MainViewModel
import app.ui.binding.BottomSheetFunctionsBinding
import app.ui.common.RenameClickListener
import app.ui.listeners.CollectionItemClickListener
import app.ui.listeners.DetailActionClickListener
import app.util.MainThreads

/**
 * T is unconstrained: an item of any type other than the three handled keeps every row as the
 * layout defines it, with listeners still attached.
 */
class FunctionsBottomSheet<T>(
    val model: MainViewModel?,
    val item: T,
    val callback: Callback,
) : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetFunctionsBinding
    var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_functions, container, false)

        // Looks up a required child view and fails with the id's resource name when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <V : View> findRequired(id: Int): V =
            ViewBindings.findChildViewById<V>(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Looked up only to check that it exists; the result is discarded and not passed to the
        // binding.
        findRequired<LinearLayout>(R.id.ll_main)
        val tvCancel = findRequired<TextView>(R.id.tv_cancel)
        val tvFunction1 = findRequired<TextView>(R.id.tv_function1)
        val tvFunction2 = findRequired<TextView>(R.id.tv_function2)
        val tvFunction3 = findRequired<TextView>(R.id.tv_function3)
        val tvFunction4 = findRequired<TextView>(R.id.tv_function4)
        val tvFunction5 = findRequired<TextView>(R.id.tv_function5)
        val viewDivider1 = findRequired<View>(R.id.view_divider1)
        val viewDivider2 = findRequired<View>(R.id.view_divider2)
        val viewDivider3 = findRequired<View>(R.id.view_divider3)

        // Assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = BottomSheetFunctionsBinding(
            root,
            tvCancel,
            tvFunction1,
            tvFunction2,
            tvFunction3,
            tvFunction4,
            tvFunction5,
            viewDivider1,
            viewDivider2,
            viewDivider3
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (item) {
            is CollectionItem -> {
                // States other than these four leave row 1 with its layout text and enabled. While
                // downloading or paused, the row is disabled, drawn with a top-rounded grey
                // background and half-transparent black text.
                when (item.videoState) {
                    "DOWNLOAD_ERROR", "NOT_DOWNLOAD" -> {
                        binding.tvFunction1.text = getString(R.string.download_video)
                    }
                    "DOWNLOADING", "DOWNLOAD_PAUSE" -> {
                        binding.tvFunction1.apply {
                            background = ResourcesCompat.getDrawable(this@FunctionsBottomSheet.resources, R.drawable.bg_solid_color_f3f3f7_radius_top_left_top_right_12dp, null)
                            isEnabled = false
                            setTextColor(Color.parseColor("#80000000"))
                            text = getString(R.string.downloading)
                        }
                    }
                }
                binding.tvFunction2.apply {
                    text = when {
                        item.url.contains("tiktok.com") -> getString(R.string.open_on_tiktok)
                        item.url.contains("https://www.facebook.com/")
                                || item.url.contains("https://fb.") -> getString(R.string.open_on_facebook)
                        item.url.contains("instagram.com") -> getString(R.string.open_on_instagram)

                        else -> getString(R.string.open_on_browser)
                    }
                }
            }

            is VideoCollection -> {
                binding.tvFunction1.apply {
                    text = getString(R.string.delete_collection)
                    setTextColor(Color.parseColor("#F94646"))
                }
                binding.tvFunction2.apply {
                    text = getString(R.string.select)
                    // A collection with zero items gets its Select row disabled and greyed out.
                    if (item.itemsCount == 0) {
                        isEnabled = false
                        setTextColor(Color.parseColor("#80000000"))
                    }
                }
                // Only row 3 and its divider are hidden here; rows 1, 2, 4 and 5 stay visible.
                binding.apply {
                    tvFunction3.visibility = View.GONE
                    viewDivider3.visibility = View.GONE
                    tvFunction4.apply {
                        text = getString(R.string.rename_collection)
                        setTextColor(Color.parseColor("#177AFF"))
                    }
                }
            }

            is Download -> {
                // Any mediaType other than exactly "video", including null, is labelled as audio.
                val type = if (item.mediaType == "video") getString(R.string.video2)
                else getString(R.string.audio)
                // A failed download shows retry on row 1 and delete on row 4, hiding rows 2 and 3.
                // Every other state hides rows 1 to 4 and their dividers, leaving only the delete
                // label on row 5.
                if (item.videoState == "DOWNLOAD_ERROR") {
                    binding.apply {
                        tvFunction1.text = getString(R.string.retry_download, type)
                        tvFunction2.visibility = View.GONE
                        viewDivider2.visibility = View.GONE
                        tvFunction3.visibility = View.GONE
                        viewDivider3.visibility = View.GONE
                        tvFunction4.text = getString(R.string.delete) + " " + type
                    }
                } else {
                    binding.apply {
                        tvFunction1.visibility = View.GONE
                        viewDivider1.visibility = View.GONE
                        tvFunction2.visibility = View.GONE
                        viewDivider2.visibility = View.GONE
                        tvFunction3.visibility = View.GONE
                        viewDivider3.visibility = View.GONE
                        tvFunction4.visibility = View.GONE
                        tvFunction5.text = getString(R.string.delete) + " " + type
                        // Row 5 is made visible explicitly, so the layout may keep it hidden by
                        // default.
                        tvFunction5.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Listeners are attached to every row regardless of visibility; rows set to GONE simply
        // cannot be tapped.
        binding.apply {
            tvFunction1.setOnClickListener(CollectionItemClickListener(this@FunctionsBottomSheet, 2))
            tvFunction2.setOnClickListener(DetailActionClickListener(this@FunctionsBottomSheet, 2))
            tvFunction3.setOnClickListener(CollectionCopyClickListener(this@FunctionsBottomSheet, 0))
            tvFunction4.setOnClickListener(RenameClickListener(this@FunctionsBottomSheet, 1))
            tvFunction5.setOnClickListener(DeleteClickListener(this@FunctionsBottomSheet))
            tvCancel.setOnClickListener { dismiss() }
        }
    }

    /**
     * The first call shows the toast at once. Later calls cancel the current toast and show the
     * new one 600 ms later on the main thread. requireContext throws if the sheet is not attached.
     */
    fun showToast(text: String) {
        if (toast == null) {
            toast = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
            toast = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT)
            MainThreads.runOnMainDelayed(600) { toast?.show() }
        }
    }

    /**
     * Every hook defaults to a no-op, so callers override only the actions their item type can
     * trigger.
     */
    abstract class Callback {
        open fun onDownload() {}

        open fun onOpen() {}

        open fun onDeleteDownload() {}

        open fun onSelect() {}

        open fun onRename() {}

        open fun onDelete(collectionItem: CollectionItem) {
        }
    }
}
