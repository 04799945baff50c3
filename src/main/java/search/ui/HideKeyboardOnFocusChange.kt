/*
 * Hides the soft keyboard for the search fragment's root window whenever the watched view loses
 * focus; gaining focus does nothing.
 */
package search.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class HideKeyboardOnFocusChange(private val fragment: SearchFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val root = fragment.binding.root
            val context = root.context
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager!!.hideSoftInputFromWindow(root.getWindowToken(), 0)
        }
    }
}
