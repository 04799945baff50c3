/*
 * Iterates an array in order through a public cursor field that callers can read or reset.
 */
package bg

class ArrayIterator<T>(@JvmField val array: Array<T>) : Iterator<T> {

    @JvmField
    var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that a failed next leaves index equal to size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
