/*
 * Base view model whose onCleared is final and does nothing.
 */
package base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    final override fun onCleared() {}
}
