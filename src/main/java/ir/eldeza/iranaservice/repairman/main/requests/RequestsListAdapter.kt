/*
 * Binds RequestModel items into list rows showing province, device type and referral time, and
 * opens RequestDetailsFragment for the item's id from the row or its image view. The last row gets
 * a separate background from Utils and hides its divider. onBindViewHolder decides this by
 * comparing the position with data.lastIndex. The user id comes from PreferencesManager when the
 * adapter is attached and is passed into every bind, so attachment must come first.
 */
package ir.eldeza.iranaservice.repairman.main.requests

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.databinding.RowNewRequestListBinding
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestDetailsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.Utils

class RequestsListAdapter(var data: List<RequestModel>, private val fragmentManager: FragmentManager) : RecyclerView.Adapter<RequestsListAdapter.ViewHolder>() {

    /**
     * Assigned only in onAttachedToRecyclerView; as a lateinit, reading it before attachment
     * throws.
     */
    private lateinit var currentUserId: String

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        currentUserId = PreferencesManager.getString(recyclerView.context, "user_id")
    }

    /**
     * Declared inner, so each holder keeps a reference to its enclosing adapter instance.
     */
    inner class ViewHolder(var viewBinding: RowNewRequestListBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        constructor(view: View) : this(RowNewRequestListBinding.bind(view))

        private fun getContext() = viewBinding.root.context

        fun bind(model: RequestModel, fragmentManager: FragmentManager, currentUserId: String, isLastItem: Boolean) {
            with(viewBinding) {
                tvProvince.text = model.province.name
                tvDeviceType.text = model.deviceType
                tvReferralTime.text = model.referralTime
                imgShowDetails.setOnClickListener {
                    Navigation.showFragment(fragmentManager, RequestDetailsFragment.newInstance(model.id), addToBackStack = true)
                }
                root.setOnClickListener {
                    // A tap on the row is forwarded to the image view's click, so both lead to the
                    // same details screen.
                    imgShowDetails.callOnClick()
                }
                // Background and divider are set on every bind because recycled holders move
                // between positions. Without this, a holder once bound as the last row would keep
                // that look elsewhere. Example: with 3 items, position 2 gets the last-item
                // background and no divider, while positions 0 and 1 get the normal background.
                llParent.background = if (isLastItem) Utils.getNewRecyclerViewLastItemBackground(getContext()) else Utils.getNewRecyclerViewItemBackground(getContext())
                divider.visibility = if (isLastItem) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowNewRequestListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The last-item flag is computed only at bind time. With an empty list, lastIndex is -1
        // and no position is bound.
        holder.bind(item, fragmentManager, currentUserId, position == data.lastIndex)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
