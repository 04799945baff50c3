package app.listener

/**
 * What a list adapter tells the screen that shows it: a row tapped, selected or deselected in
 * select mode, the list changed, and the list became empty or not empty. Each screen overrides
 * only the calls it needs.
 */
interface AdapterCallback {
    fun onItemClick(item: Any?) {}
    fun onItemSelected(item: Any?) {}
    fun onItemDeselected(item: Any?) {}
    fun onListChanged(list: List<*>) {}
    fun onEmpty() {}
    fun onNotEmpty() {}
}
