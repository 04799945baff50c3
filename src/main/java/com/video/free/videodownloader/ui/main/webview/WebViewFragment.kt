package com.video.free.videodownloader.ui.main.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebFragmentBinding
import app.ui.listeners.NavigationClickListener
import app.util.ViewUtils
import base.BaseBindingViewModelFragment
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.MainViewModel

/**
 * Shows the privacy policy in the app's own web view, with a progress bar while the page loads;
 * back returns to the settings screen.
 */
class WebViewFragment : BaseBindingViewModelFragment<WebFragmentBinding, MainViewModel>() {
    override val layoutId = R.layout.fragment_web_view
    override val viewModelClass = MainViewModel::class.java

    override fun initData() {
        binding.titleView.text = getString(R.string.privacy_policy)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Pages open here rather than in a browser.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                ViewUtils.show(binding.loadProgress)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                ViewUtils.hide(binding.loadProgress)
            }
        }
        binding.webView.loadUrl(getString(R.string.privacy_policy_url))
    }

    override fun setupViews() {
        // Any type above 2 is the web view's back button.
        binding.backButton.setOnClickListener(NavigationClickListener(this, 3))
    }

    override fun setupListeners() {}

    override fun observeData() {}
}
