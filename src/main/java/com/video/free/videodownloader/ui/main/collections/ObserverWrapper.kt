package com.video.free.videodownloader.ui.main.collections

import androidx.lifecycle.w_2
import bg.f_2
import qf.a_2

class ObserverWrapper<T>(private val function: Function1<T, Unit>) :
    w_2<T>, f_2 {

    override fun b(t: T) {
        function.invoke(t)
    }

    /**
     * Equality and hashCode depend only on the wrapped function, so two wrappers of one lambda
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is w_2<*> && other is f_2) {
            function == other.a()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun a(): a_2<*> {
        return function
    }
}
