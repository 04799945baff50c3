/*
 * Implements list size and removal by index by working directly on the fields of the d_2 object
 * the list is cast to. removeAt takes one of three paths: an index equal to v_2.j of the deque,
 * index 0, or any other slot, where it shifts the elements on one side of the removed slot.
 */
package app.util.deque

import ah.v_2
import cg.b_2
import app.util.deque.d_2
import app.util.deque.e_2
import java.util.AbstractList
import java.util.NoSuchElementException

/** An abstract list whose removal and size work on the backing [d_2] deque. */
abstract class DequeList<E> : AbstractList<E>(), b_2 {
    final override val size: Int
        get() = (this as d_2<*>).c

    final override fun removeAt(index: Int): E {
        val deque = this as d_2<*>
        val size = deque.c
        // Valid indexes run from 0 to c minus 1: with c = 4, index 3 passes and index 4 throws.
        val result: Any? = if (index < 0 || index >= size) { // to handle exception when index < 0
            throw IndexOutOfBoundsException("index: $index, size: $size")
        } else if (index == v_2.j(deque)) {
            deque.o()
        } else if (index == 0) {
            if (deque.isEmpty()) {
                throw NoSuchElementException("ArrayDeque is empty.")
            }
            // The front slot at a is read, cleared and a is advanced through j, so no other
            // element moves.
            val elements = deque.b
            val head = deque.a
            val first = elements[head]
            elements[head] = null
            deque.a = deque.j(head)
            deque.c--
            first
        } else {
            val elements = deque.b
            val head = deque.a
            val actualIndex = deque.n(head + index)
            // Find out the shortest distance to move the element, and move it.
            val removed = elements[actualIndex]
            // Picks the side with fewer elements to move: with c = 10, index 3 is below 5 and
            // shifts the front part, while index 7 shifts the back part.
            if (index < (deque.c shr 1)) {
                if (actualIndex >= head) {
                    e_2.d(elements, elements, head + 1, head, actualIndex)
                } else {
                    e_2.d(elements, elements, 1, 0, actualIndex)
                    elements[0] = elements[elements.size - 1]
                    e_2.d(elements, elements, head + 1, head, elements.size - 1)
                }
                elements[head] = null
                deque.a = deque.j(head)
            } else {
                val lastIndexToMove = deque.n(head + (v_2.j(deque)))
                // Here the back run wraps past the array end, so it is moved in two parts with
                // slot 0 carried into the last array slot.
                if (actualIndex > lastIndexToMove) {
                    e_2.d(elements, elements, actualIndex, actualIndex + 1, elements.size)
                    elements[elements.size - 1] = elements[0]
                    e_2.d(elements, elements, 0, 1, lastIndexToMove + 1)
                } else {
                    e_2.d(elements, elements, actualIndex, actualIndex + 1, lastIndexToMove + 1)
                }
                elements[lastIndexToMove] = null
            }
            // Both middle paths decrement c only after the vacated slot has been nulled.
            deque.c--
            removed
        }
        @Suppress("UNCHECKED_CAST")
        return result as E
    }
}
