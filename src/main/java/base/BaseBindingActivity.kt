/*
 * Base activity whose onCreate sets the subclass layout as the content view through data binding,
 * then gets the activity-scoped view model of getViewModelClass().
 */
package base

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseBindingActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {
    protected lateinit var binding: B
    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        viewModel = ViewModelProvider(this)[getViewModelClass()]

        // initData runs before initViews, and both run only after binding and viewModel have been
        // assigned.
        initData(savedInstanceState)
        initViews()
    }

    abstract fun getLayoutId(): Int
    abstract fun getViewModelClass(): Class<VM>
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initViews()
}
