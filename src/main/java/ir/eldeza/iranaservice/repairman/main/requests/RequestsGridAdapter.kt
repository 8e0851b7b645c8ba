/*
 * Shows RequestModel items as grid cells, each with the province name, device type and referral
 * time, and opens RequestDetailsFragment for the item's id, added to the back stack. The user id
 * is read from PreferencesManager when the adapter is attached to its RecyclerView and is then
 * handed to every bind call, so attachment has to happen before any binding.
 */
package ir.eldeza.iranaservice.repairman.main.requests

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.databinding.RowNewRequestGridBinding
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestDetailsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager

class RequestsGridAdapter(var data: List<RequestModel>, private val fragmentManager: FragmentManager) : RecyclerView.Adapter<RequestsGridAdapter.ViewHolder>() {

    /**
     * Assigned only in onAttachedToRecyclerView; as a lateinit, it throws if onBindViewHolder runs
     * before the adapter is attached.
     */
    private lateinit var currentUserId: String

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        currentUserId = PreferencesManager.getString(recyclerView.context, "user_id")
    }

    class ViewHolder(var viewBinding: RowNewRequestGridBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Builds the holder from an already inflated row view by binding it with the same
         * generated binding class.
         */
        constructor(view: View) : this(RowNewRequestGridBinding.bind(view))

        fun bind(model: RequestModel, fragmentManager: FragmentManager, currentUserId: String) {
            with(viewBinding) {
                tvProvince.text = model.province.name
                tvDeviceType.text = model.deviceType
                tvReferralTime.text = model.referralTime
                btnShowDetails.setOnClickListener {
                    Navigation.showFragment(fragmentManager, RequestDetailsFragment.newInstance(model.id), addToBackStack = true)
                }
                // Tapping anywhere on the cell replays the button's click, so both paths share one
                // navigation action and one target id.
                root.setOnClickListener {
                    btnShowDetails.callOnClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowNewRequestGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below data.size because getItemCount reads the size of the current list.
        val item = data[position]
        holder.bind(item, fragmentManager, currentUserId)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
