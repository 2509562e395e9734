package com.eltetor.code.android.tool.datatype

/** A MutableList over [list] that calls [listener] with the list after each change made through it. */
class MutableListDelegate<T>(
    private val list: MutableList<T>,
    private val listener: (Result<List<T>>) -> Unit,
) : MutableList<T> by list {
    /**
     * Only add, addAll, remove and clear notify; set, removeAt and iterator removal change list
     * silently.
     */
    override fun add(element: T) = list.add(element).also { changed() }

    override fun addAll(elements: Collection<T>) = list.addAll(elements).also { changed() }

    /**
     * Notifies even when no element was removed.
     */
    override fun remove(element: T) = list.remove(element).also { changed() }

    override fun clear() = list.clear().also { changed() }

    /**
     * Hands over the live list, not a copy.
     */
    private fun changed() = listener(Result.success(list))
}
