package event

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events. An observer hears only the values set after it started observing,
 * so a value is not replayed when a view is recreated, and the null that callers post to clear an
 * event reaches no observer. Every active observer hears each value.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    @MainThread
    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val startVersion = version
        super.observe(owner) { value ->
            if (version > startVersion && value != null) observer.onChanged(value)
        }
    }
}
