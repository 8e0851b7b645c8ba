package ir.eldeza.iranaservice.repairman.utils.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Passing the callback through AsyncDifferConfig means the list diff is computed off the main
 * thread before the adapter is notified.
 */
abstract class AsyncListAdapter<T, VH: RecyclerView.ViewHolder>
(diffCallback: DiffUtil.ItemCallback<T>):
    ListAdapter<T, VH>(
        AsyncDifferConfig.Builder(diffCallback).build()
    ) {

    /**
     * The list last submitted. Its diff may still be pending, so currentList can be older than it.
     */
    var submittedList: List<T> = emptyList()
        private set

    override fun submitList(list: List<T>?) {
        submittedList = list ?: emptyList()
        super.submitList(list)
    }

    override fun submitList(list: List<T>?, commitCallback: Runnable?) {
        submittedList = list ?: emptyList()
        super.submitList(list, commitCallback)
    }
}
