/*
 * Coroutine exception handler for search work that only logs the uncaught exception after a fixed
 * prefix. It registers under CoroutineExceptionHandler.Key, so it can be added to a coroutine
 * context.
 */
package search.ui

import logging.AppLogger
import com.video.free.videodownloader.ui.main.search.SearchViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SearchExceptionHandler(searchVM: SearchViewModel?) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    public override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.logger.log("jdoe " + exception)
    }
}
