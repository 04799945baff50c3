/*
 * Exceptions that reach this coroutine exception handler are written to the app logger with a
 * "devlog" prefix and go no further.
 */
package app.main.tasks

import com.video.free.videodownloader.ui.main.MainViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger

/**
 * Keyed as CoroutineExceptionHandler, so putting it in a coroutine context makes coroutines there
 * report to it.
 */
class UpdateCollectionNameErrorHandler(model: MainViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.logger.log("devlog $exception")
    }
}
