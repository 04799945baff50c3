package collections

/**
 * Read-only iterator over the items of an [IndexedCollection], in index order.
 */
public fun <T> IndexedCollection<T>.iterator(): Iterator<T> = object : Iterator<T> {
    private var index = 0

    // Size is re-read on every call, so changes during iteration are seen.
    override fun hasNext(): Boolean = index < size()
    override fun next(): T = itemAt(index++)
}
