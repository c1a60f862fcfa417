package com.norreza.app.home.presentation

// Orders snapshot rows by their leading Int element.
class DeviceSnapshotComparator<T> : Comparator<List<Any?>> {
    override fun compare(o1: List<Any?>, o2: List<Any?>): Int {
        // Throws on an empty row or a non-Int leading element.
        val first = o1.first() as Int
        val second = o2.first() as Int
        return compareValues(first, second)
    }
}
