/*
 * Adapts a SortedList to Iterable so it works in for loops and collection extensions.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList

internal class ListIterable<T>(private val list: SortedList<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> {
        return RecyclerListIterator(list)
    }
}
