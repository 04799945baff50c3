/*
 * Shows a bottom sheet that offers up to three download choices: best, second and audio-only. Each
 * choice is a map from a label to its file-size text. The caller passes the maps to setOptions
 * before the view is built. onViewCreated then fills the three radio rows, hides any row whose
 * label or size is "null", checks the first visible row in the order best, second, audio, and
 * attaches listeners. Across recreation, each map is saved as one "key***value" string and rebuilt
 * on restore.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BottomSheetDownloadOptionsBinding
import app.ui.listeners.ContentClickListener
import app.ui.listeners.DownloadButtonClickListener
import logging.AppLogger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.MainViewModel

class DownloadOptionsSheet : BottomSheetDialogFragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetDownloadOptionsBinding
    /**
     * Each of these maps runs from a label to its size text; an empty map leaves its row as the
     * layout defines it.
     */
    var bestOptions: Map<String, String> = emptyMap()
    var secondOptions: Map<String, String> = emptyMap()
    var audioOptions: Map<String, String> = emptyMap()
    lateinit var mainViewModel: MainViewModel

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so the sheet shares the activity's
        // MainViewModel instance.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireDialog throws IllegalStateException when the sheet has no dialog.
        requireDialog()
        binding = BottomSheetDownloadOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Each entry is stored as "key***value"
    override  fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for ((key, value) in bestOptions) {
            // For example, {"720p" to "12 MB"} is stored as "720p***12 MB". The key stays the
            // same, so with several entries each put replaces the last, and only the final entry
            // iterated is kept.
            outState.putString("BEST_OPTION_MAP", "$key***$value")
        }
        for ((key, value) in secondOptions) {
            outState.putString("SECOND_OPTION_MAP", "$key***$value")
        }
        for ((key, value) in audioOptions) {
            outState.putString("AUDIO_OPTION_MAP", "$key***$value")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            try {
                // A missing key makes getString return null, and the !! throws; the catch below
                // then keeps this map and any later ones as they were.
                val firstEntry = savedInstanceState.getString("BEST_OPTION_MAP")!!.split("***")
                val firstKey = firstEntry[0]
                // split treats "***" literally, so a label or size that itself contains "***" is
                // cut at its first occurrence.
                val firstValue = firstEntry[1]
                bestOptions = mapOf(Pair(firstKey, firstValue))
                val secondEntry = savedInstanceState.getString("SECOND_OPTION_MAP")!!.split("***")
                val secondKey = secondEntry[0]
                val secondValue = secondEntry[1]
                secondOptions = mapOf(Pair(secondKey, secondValue))
                val thirdEntry = savedInstanceState.getString("AUDIO_OPTION_MAP")!!.split("***")
                val thirdKey = thirdEntry[0]
                val thirdValue = thirdEntry[1]
                audioOptions = mapOf(Pair(thirdKey, thirdValue))
            } catch (ex: Exception) {
                // The failure is only logged, and the rows are still filled from the current maps.
                AppLogger.log("jdoe $ex")
            }
        }

        // An option whose key or value is the text "null" is hidden
        for ((key, fileSize) in audioOptions) {
            if (key == "null" || fileSize == "null") {
                binding.clRb3.visibility = View.GONE
            } else {
                binding.rbAudioOnly.text = key
                binding.tvAudioOptionFileSize.text = fileSize
            }
        }

        // The second option fills row clRb1 with the same rules.
        for ((key, fileSize) in secondOptions) {
            if (key == "null" || fileSize == "null") {
                binding.clRb1.visibility = View.GONE
            } else {
                binding.rbHighDefinition.text = key
                binding.tvVideoOption1FileSize.text = fileSize
            }
        }

        // The best option fills row clRb2 with the same rules.
        for ((key, fileSize) in bestOptions) {
            if (key == "null" || fileSize == "null") {
                binding.clRb2.visibility = View.GONE
            } else {
                binding.rbFullHighDefinition.text = key
                binding.tvVideoOption2FileSize.text = fileSize
            }
        }

        // Rows are picked in the order best, second, audio, and if none is still VISIBLE, no
        // button is checked.
        if (binding.clRb2.visibility == View.VISIBLE) {
            binding.rbFullHighDefinition.isChecked = true
        } else if (binding.clRb1.visibility == View.VISIBLE) {
            binding.rbHighDefinition.isChecked = true
        } else if (binding.clRb3.visibility == View.VISIBLE) {
            binding.rbAudioOnly.isChecked = true
        }

        // Cancel and download taps go to shared listener classes with action codes 2 and 1.
        binding.btnCancel.setOnClickListener(ContentClickListener(this, 2))
        binding.btnDownload.setOnClickListener(DownloadButtonClickListener(this, 1))
        binding.rbAudioOnly.setOnCheckedChangeListener(AudioOnlyCheckedListener(this))
        binding.rbHighDefinition.setOnCheckedChangeListener(HighDefinitionCheckedListener(this))
        binding.rbFullHighDefinition.setOnCheckedChangeListener(FullHighDefinitionCheckedListener(this))
    }

    /**
     * Only onViewCreated reads these maps, so calls made after the view exists do not refresh the
     * rows.
     */
    fun setOptions(
        bestOptions: Map<String, String>,
        secondOptions: Map<String, String>,
        audioOptions: Map<String, String>
    ) {
        this.bestOptions = bestOptions
        this.audioOptions = audioOptions
        this.secondOptions = secondOptions
    }
}
