package download

class RollingWindow {

    companion object {
        private const val WINDOW_SIZE = 5

        /**
         * Linear weights, newest heaviest: for values a, b, c (c newest), sumOfWeights = 6, result
         * = a*1/6 + b*2/6 + c*3/6.
         */
        fun weightedSum(window: RollingWindow): Double {

            val valueCountToInclude = window.size()

            if (valueCountToInclude < 1) {
                throw (IllegalArgumentException("inclusionCount cannot be less than 1."))
            }

            if (valueCountToInclude > window.size()) {
                throw (IllegalArgumentException("inclusionCount cannot be greater than the inserted value count."))
            }

            var weightedSum = 0.0
            var sumOfWeights = 0.0

            // Sum 1..n, so the weights add up to 1.
            for (weightPosition in 1..valueCountToInclude) {
                sumOfWeights += weightPosition
            }

            // index of the newest value
            val newestIndex = window.tail
            // index of the oldest included value
            val oldestIndex = newestIndex - (valueCountToInclude - 1)
            var weight = valueCountToInclude

            // assign weights to values starting from the newest
            for (rollingPosition in newestIndex downTo oldestIndex) {
                weightedSum += window.buffer[rollingPosition] * (weight / sumOfWeights)
                weight--
            }

            return weightedSum
        }
    }

    /**
     * Live values sit contiguously from head to tail; both start at -1 until the first add.
     */
    var buffer = DoubleArray(16)
    var head: Int = -1
    var tail: Int = -1

    fun add(value: Double) {

        /**
         * When the window is full, drop the oldest value by advancing the head,
         * so the window holds WINDOW_SIZE values after the insert.
         */
        if (size() == WINDOW_SIZE) {
            // Advanced before the copy below, so the dropped value is not moved.
            head++
        }

        /**
         * When the tail reaches the last slot of the array,
         * move the live values to the start of a new array of the same size.
         */
        if (tail == buffer.size - 1) {
            val temp = DoubleArray(buffer.size)
            val size = size()
            buffer.copyInto(temp, 0, head, head + size)
            buffer = temp
            head = 0
            // Example: head 11, tail 15, full: head becomes 12, four values copied, tail 3, then 4
            // after the increment.
            tail = size - 1
        }

        tail++

        if (tail == 0) {
            head = tail
        }

        buffer[tail] = value
    }

    fun size(): Int {
        // Nothing added yet: head and tail are both still -1.
        if (tail == -1) return 0
        return tail - head + 1
    }
}
