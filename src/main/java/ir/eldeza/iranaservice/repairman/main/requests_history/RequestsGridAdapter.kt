/*
 * Shows repair requests as grid rows with customer name, device type and fault text, and opens a
 * details fragment for a row's id when the row or its button is tapped. The user id is read from
 * preferences when the adapter is attached to a RecyclerView, and onBindViewHolder passes it to
 * every bind. changeItem swaps one entry by id and redraws only that row.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import ir.eldeza.iranaservice.repairman.databinding.RowRequestGridBinding
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager

class RequestsGridAdapter(
    var data: ArrayList<RequestModel>,
    private val fragmentManager: FragmentManager
): RecyclerView.Adapter<RequestsGridAdapter.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUserId: String

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        currentUserId = PreferencesManager.getString(recyclerView.context, "user_id")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = RowRequestGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val requestModel = data[position]
        holder.bind(requestModel, fragmentManager, currentUserId)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Scans in order and replaces only the first entry with a matching id; with no match, nothing
     * changes and nothing is redrawn. Example: ids [5, 7, 9] and updated id 7 replace index 1 and
     * call notifyItemChanged(1).
     */
    fun changeItem(updatedModel: RequestModel) {
        for(index in data.indices)
            if(data[index].id == updatedModel.id) {
                data[index] = updatedModel
                notifyItemChanged(index)
                return
            }
    }

    class ViewHolder: RecyclerView.ViewHolder {
        var viewBinding: RowRequestGridBinding

        constructor(viewBinding: RowRequestGridBinding): super(viewBinding.root) {
            this.viewBinding = viewBinding
        }

        /**
         * Wraps an already inflated row view by binding to it.
         */
        constructor(view: View): this(RowRequestGridBinding.bind(view))

        fun bind(model: RequestModel, fragmentManager: FragmentManager, currentUserId: String) {
            viewBinding.apply {
                tvCustomer.text = model.customerFullName
                tvDeviceType.text = model.deviceType
                tvDeviceBug.text = model.deviceBug

                // The listener captures this model's id, so rebinding a recycled holder points it
                // at the new row.
                btnShowDetails.setOnClickListener {
                    Navigation.showFragment(fragmentManager, RequestDetailsFragment.newInstance(model.id), addToBackStack = true)
                }

                // Tapping anywhere on the row opens the details as well
                root.setOnClickListener {
                    // callOnClick runs the button's listener directly, without pressed state or
                    // click sound.
                    btnShowDetails.callOnClick()
                }
            }
        }
    }
}
