/*
 * Base dialog fragment that inflates a data-bound layout, shares the activity-scoped MainViewModel
 * and shows toasts one at a time. onCreate fetches mainViewModel from the host activity.
 * onCreateView inflates getLayoutId() into binding without attaching it to the container, and
 * onViewCreated hands off to initData. binding is set to null in onDestroyView, so it is non-null
 * only between view creation and view destruction.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import app.util.MainThreads
import com.video.free.videodownloader.ui.main.MainViewModel

abstract class BaseBindingFragment<B : ViewDataBinding> : BaseLayoutDialogFragment() {

    var binding: B? = null
    private var toast: Toast? = null

    lateinit var mainViewModel: MainViewModel

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding?.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData(savedInstanceState)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    protected fun showToast(message: String) {

        if (toast == null) {
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            // A later message cancels the current toast and shows the new one after a delay of 600
            // through MainThreads. The delayed block reads toast when it runs, so if another call
            // has replaced it by then, the newer toast is shown.
            toast?.cancel()
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            MainThreads.runOnMainDelayed(600) {
                toast?.show()
            }
        }
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initData(savedInstanceState: Bundle?)
}
