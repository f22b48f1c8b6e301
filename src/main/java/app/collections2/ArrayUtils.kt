/*
 * Holds shared empty arrays and binary searches over the sorted leading part of int and long
 * arrays.
 */
package app.collections2

object ArrayUtils {
    val EMPTY_INTS = intArrayOf()
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Searches only the first length elements, which must be in ascending order; it returns the
     * index of a match or the complement of the insertion point.
     */
    fun binarySearchInt(array: IntArray, length: Int, key: Int): Int {
        var low = 0
        var high = length - 1
        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low + high overflows.
            val mid  = (low + high) ushr 1
            when { // Search for key via binary search
                array[mid] <  key -> low  = mid+1
                array[mid] >  key -> high = mid-1
                else              -> return  mid
            }
        }

        // For [1, 3, 5] and key 4, low ends at 2 and the result is -3; applying inv to it gives
        // back 2.
        return low.inv()
    }

    /**
     * Same search and return rule as binarySearchInt, for long keys.
     */
    fun binarySearchLong(array: LongArray, length: Int, key: Long): Int {
        var low = 0
        var high = length - 1
        while (low <= high) {
            val mid  = (low + high) ushr 1
            when { // Search for key via binary search
                array[mid] <  key -> low  = mid+1
                array[mid] >  key -> high = mid-1
                else              -> return  mid
            }
        }

        return low.inv()
    }
}
