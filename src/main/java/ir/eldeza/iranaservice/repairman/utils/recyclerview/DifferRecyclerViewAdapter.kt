package ir.eldeza.iranaservice.repairman.utils.recyclerview

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class DifferRecyclerViewAdapter<VH: RecyclerView.ViewHolder, T>
(diffCallback: DiffUtil.ItemCallback<T>):
    RecyclerView.Adapter<VH>() {
    /**
     * The differ sends diff results straight to this adapter's notify methods. Item counts and
     * bindings must therefore be read from currentList to stay consistent.
     */
    private val differ: AsyncListDiffer<T> = AsyncListDiffer(this, diffCallback)

    val currentList: List<T> get() = differ.currentList

    /**
     * The list last submitted. Its diff may still be pending, so currentList can be older than it.
     */
    private var submittedList: List<T> = emptyList()

    /**
     * Edits use a fresh copy because AsyncListDiffer skips a list that is the same instance as the
     * current one. The copy is of the last submitted list, so an edit made before an earlier
     * edit's diff is applied keeps that earlier edit.
     */
    fun getCurrentListAsMutable(): MutableList<T> = submittedList.toMutableList()

    /**
     * currentList reflects the submitted list only after the background diff has been applied.
     */
    fun submitList(list: List<T>) {
        submittedList = list
        differ.submitList(list)
    }

    fun addToList(item: T) {
        val currentListAsMutable = getCurrentListAsMutable()

        currentListAsMutable.add(item)
        submitList(currentListAsMutable)
    }

    fun addToList(index: Int, item: T) {
        val currentListAsMutable = getCurrentListAsMutable()

        // index must be in 0..size.
        currentListAsMutable.add(index, item)
        submitList(currentListAsMutable)
    }

    fun removeFromList(item: T) {
        val currentListAsMutable = getCurrentListAsMutable()

        // This removes only the first equal item. A missing item still triggers a submit.
        currentListAsMutable.remove(item)
        submitList(currentListAsMutable)
    }

    fun removeFromList(index: Int) {
        val currentListAsMutable = getCurrentListAsMutable()

        // index must be in 0 until size.
        currentListAsMutable.removeAt(index)
        submitList(currentListAsMutable)
    }

    fun changeInList(index: Int, item: T) {
        val currentListAsMutable = getCurrentListAsMutable()

        currentListAsMutable[index] = item
        submitList(currentListAsMutable)
    }

    fun clearList() {
        val currentListAsMutable = getCurrentListAsMutable()

        currentListAsMutable.clear()
        submitList(currentListAsMutable)
    }
}
