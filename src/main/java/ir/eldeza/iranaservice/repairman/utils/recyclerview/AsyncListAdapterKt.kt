@file:JvmName("AsyncListAdapterKt")

package ir.eldeza.iranaservice.repairman.utils.recyclerview

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.getCurrentListAsMutable(): MutableList<T> {
    // This returns a copy because currentList is read-only. A copy is also needed because
    // resubmitting the same list instance to the differ is ignored. An AsyncListAdapter's list
    // still waiting for its diff is copied instead, so an edit before the diff is applied keeps
    // the earlier edit.
    @Suppress("UNCHECKED_CAST")
    return ((this as? AsyncListAdapter<T, VH>)?.submittedList ?: currentList).toMutableList()
}

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.addToList(item: T) {
    val currentListAsMutable = getCurrentListAsMutable()

    currentListAsMutable.add(item)
    // The adapter changes only after the diff finishes, so currentList shows the old contents
    // until then; the next edit builds on the submitted list.
    submitList(currentListAsMutable)
}

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.addToList(index: Int, item: T) {
    val currentListAsMutable = getCurrentListAsMutable()

    // index must be in 0..size, otherwise IndexOutOfBoundsException is thrown.
    currentListAsMutable.add(index, item)
    submitList(currentListAsMutable)
}

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.removeFromList(item: T) {
    val currentListAsMutable = getCurrentListAsMutable()

    // This drops only the first equal item. If no item matches, the unchanged copy is still
    // submitted.
    currentListAsMutable.remove(item)
    submitList(currentListAsMutable)
}

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.removeFromList(index: Int) {
    val currentListAsMutable = getCurrentListAsMutable()

    // index must be in 0 until size.
    currentListAsMutable.removeAt(index)
    submitList(currentListAsMutable)
}

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.changeInList(index: Int, item: T) {
    val currentListAsMutable = getCurrentListAsMutable()

    currentListAsMutable[index] = item
    submitList(currentListAsMutable)
}

fun <T, VH: RecyclerView.ViewHolder> ListAdapter<T, VH>.clearList() {
    val currentListAsMutable = getCurrentListAsMutable()

    // Submitting an empty list removes every row.
    currentListAsMutable.clear()
    submitList(currentListAsMutable)
}
