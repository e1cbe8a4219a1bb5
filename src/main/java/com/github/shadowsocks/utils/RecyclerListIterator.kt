/*
 * Walks a SortedList by index from 0, rereading its size on each hasNext, so removals during
 * iteration shorten the walk.
 */
package com.github.shadowsocks.utils

import androidx.recyclerview.widget.SortedList
import java.util.NoSuchElementException

internal class RecyclerListIterator<T>(private val list: SortedList<T>) : Iterator<T> {
        private var index = 0

        override fun hasNext(): Boolean {
            return index < list.size()
        }

        override fun next(): T {
            if (!hasNext()) throw NoSuchElementException()

            return list.get(index++)
        }
    }
