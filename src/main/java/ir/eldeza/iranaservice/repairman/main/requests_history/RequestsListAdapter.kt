/*
 * Shows a list of repair requests, one row per RequestModel, and opens a details screen for the
 * tapped request. Once attached to a RecyclerView, the adapter reads the user id. It then hands
 * each row its model, the fragment manager and whether it is the final row. Callers can use
 * changeItem to swap in a newer copy of one request by id.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.databinding.RowRequestListBinding
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.Utils

class RequestsListAdapter(
    var data: ArrayList<RequestModel>,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RequestsListAdapter.ViewHolder>() {

    /**
     * Set only in onAttachedToRecyclerView, and onBindViewHolder reads it, so binding before the
     * adapter is attached throws for an uninitialized lateinit property.
     */
    private lateinit var currentUserId: String

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        currentUserId = PreferencesManager.getString(recyclerView.context, "user_id")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowRequestListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        // The last-row flag is worked out on each bind. With three items only position 2 gets
        // true, which picks the last-item background and hides the divider.
        holder.bind(model, fragmentManager, currentUserId, position == data.lastIndex)
    }

    override fun getItemCount() = data.size

    /**
     * Replaces the item with the same id as [updatedModel] and refreshes its row.
     */
    fun changeItem(updatedModel: RequestModel) {
        // Only the first row with a matching id is replaced. Because forEachIndexed is inline, the
        // return exits changeItem itself. With no match nothing changes and no row is refreshed.
        data.forEachIndexed { index, model ->
            if (model.id == updatedModel.id) {
                data[index] = updatedModel
                notifyItemChanged(index)
                return
            }
        }
    }

    inner class ViewHolder(
        var viewBinding: RowRequestListBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        constructor(view: View) : this(RowRequestListBinding.bind(view))

        private val context get() = viewBinding.root.context

        fun bind(
            model: RequestModel,
            fragmentManager: FragmentManager,
            currentUserId: String,
            isLastItem: Boolean
        ) {
            viewBinding.apply {
                tvCustomer.text = model.customerFullName
                tvDeviceType.text = model.deviceType
                tvDeviceBug.text = model.deviceBug

                viewStatusIndicator.backgroundTintList =
                    model.getStatusColorStateList(context)

                imgShowDetails.setOnClickListener {
                    Navigation.showFragment(
                        fragmentManager,
                        RequestDetailsFragment.newInstance(model.id),
                        addToBackStack = true
                    )
                }

                // A tap anywhere on the row runs the details icon's listener, so both open the
                // same screen.
                root.setOnClickListener {
                    imgShowDetails.callOnClick()
                }

                llParent.background =
                    if (isLastItem)
                        Utils.getNewRecyclerViewLastItemBackground(context)
                    else
                        Utils.getNewRecyclerViewItemBackground(context)

                divider.visibility = if (!isLastItem) View.VISIBLE else View.GONE
            }
        }
    }

}
