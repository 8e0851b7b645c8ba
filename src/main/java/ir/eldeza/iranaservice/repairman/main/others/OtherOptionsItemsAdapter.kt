/*
 * Displays option models as rows, each with an icon and a name, and runs the model's action when a
 * row is tapped. The user id is read from preferences when the adapter is attached and is passed
 * into each bind along with a last-item flag.
 */
package ir.eldeza.iranaservice.repairman.main.others

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.databinding.RowOtherOptionsItemListBinding
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.loadIcon

class OtherOptionsItemsAdapter(
	var data: List<OtherOptionsFragment.OtherOptionsItemModel>,
	private val fragmentManager: FragmentManager
) :
	RecyclerView.Adapter<OtherOptionsItemsAdapter.ViewHolder>() {
	private lateinit var currentUserId: String

	/**
	 * RecyclerView calls this from setAdapter before any binding, so currentUserId is set by the
	 * time onBindViewHolder reads it.
	 */
	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		currentUserId = PreferencesManager.getString(recyclerView.context, "user_id")
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
		ViewHolder(
			RowOtherOptionsItemListBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val model = data[position]
		// The flag is true only for the final row, for example position 1 of a two-item list.
		holder.bind(model, fragmentManager, currentUserId, position == data.lastIndex)
	}

	override fun getItemCount(): Int = data.size

	class ViewHolder(var viewBinding: RowOtherOptionsItemListBinding) :
		RecyclerView.ViewHolder(viewBinding.root) {

		/**
		 * Wraps an already inflated row view by binding to it.
		 */
		constructor(view: View) : this(RowOtherOptionsItemListBinding.bind(view))

		fun bind(
			model: OtherOptionsFragment.OtherOptionsItemModel,
			fragmentManager: FragmentManager,
			currentUserId: String,
			isLastItem: Boolean
		) {
			viewBinding.apply {
				imgIcon.loadIcon(model.iconResource)
				tvShowDetails.setText(model.nameResource)
				// Forwards the tapped view, matching the model's (View) -> Unit action.
				root.setOnClickListener { model.onClickAction(it) }
			}
		}
	}
}
