/*
 * Lists announcements in a RecyclerView, one row per model with its image, title and text. Tapping
 * the row or its details link opens AnnouncementDetailsFragment through the given fragment
 * manager, with back stack. The current user id and a dialog are set up only when the adapter is
 * attached to a RecyclerView. The add, change and remove methods each pair a change to data with
 * the matching notify call, keeping the view in step with the list.
 */
package ir.eldeza.iranaservice.repairman.main.announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.RowAnnoncementBinding
import ir.eldeza.iranaservice.repairman.utils.Dialogs
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.loadImage

class AnnouncementsAdapter(
    var data: ArrayList<AnnouncementModel>,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder>() {

    private var sweetAlert: SweetAlertDialog? = null
    /**
     * Stays -1 until the adapter is attached. AnnouncementDetailsFragment throws in onCreate if it
     * receives -1.
     */
    private var currentUserId: Int = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val context: Context = recyclerView.context
        // A missing preference comes back empty here and maps to -1: "" becomes "-1", then -1.
        currentUserId = PreferencesManager.getString(context, "user_id")
            .ifEmpty { "-1" }
            .toInt()
        sweetAlert = Dialogs.newDialog(context)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowAnnoncementBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    fun addItem(model: AnnouncementModel) {
        data.add(model)
        notifyItemInserted(data.lastIndex)
        // After the append, the row that was last is rebound too. For example, growing from size 2
        // to 3 inserts index 2 and refreshes index 1.
        if (itemCount > 1)
            notifyItemChanged(data.lastIndex - 1)
    }

    /**
     * Searches by id, replaces only the first match, and does nothing if no item has that id.
     */
    fun changeItem(updatedModel: AnnouncementModel) {
        for ((i, item) in data.withIndex()) {
            if (item.id == updatedModel.id) {
                data[i] = updatedModel
                notifyItemChanged(i)
                break
            }
        }
    }

    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        // If the removed row was the last one, the new last row is rebound. For example, removing
        // position 2 from size 3 leaves itemCount 2, so index 1 refreshes. Removing the only row
        // leaves itemCount 0, which fails the guard, so index -1 is never notified.
        if (position == itemCount && itemCount >= 1)
            notifyItemChanged(position - 1)
    }

    fun removeAllItems() {
        // An empty list skips the notify call entirely.
        if (data.size > 0) {
            val removedCount = data.size
            data.clear()
            notifyItemRangeRemoved(0, removedCount)
        }
    }

    inner class ViewHolder(private var viewBinding: RowAnnoncementBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        private val context: Context get() = viewBinding.root.context

        /**
         * Binds a row view that was already inflated, rather than inflating a new one.
         */
        constructor(view: View) : this(RowAnnoncementBinding.bind(view))

        fun bind(model: AnnouncementModel) {
            viewBinding.imgImage.loadImage(model.file, placeHolderImage = R.drawable.ic_baseline_image_24,
                onErrorImage = R.drawable.ic_baseline_image_not_supported_24)
            viewBinding.tvTitle.text = model.title
            viewBinding.tvText.text = model.text
            viewBinding.tvShowDetails.setOnClickListener {
                Navigation.showFragment(
                    fragmentManager, AnnouncementDetailsFragment.newInstance(currentUserId, model.id), addToBackStack = true
                )
            }
            viewBinding.root.setOnClickListener {
                // A tap on the row runs the details link's listener, so both open the same
                // fragment.
                viewBinding.tvShowDetails.callOnClick()
            }
        }
    }

}
