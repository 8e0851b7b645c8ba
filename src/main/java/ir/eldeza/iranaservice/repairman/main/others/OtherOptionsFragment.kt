/*
 * Shows a list of further options, profile and blog, each of which opens its screen for the user
 * id passed in the arguments. getOptionItems builds models whose click lambdas call showFragment,
 * and the adapter attaches those lambdas to the rows. The binding exists only between the inflate
 * callback and onDestroyView.
 */
package ir.eldeza.iranaservice.repairman.main.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentOtherOptionsBinding
import ir.eldeza.iranaservice.repairman.main.others.blog.BlogFragment
import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileFragment
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment

class OtherOptionsFragment : TaggedFragment() {
	private var userId = -1

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A bundle without the user id makes the fragment refuse to start.
		arguments?.let {
			userId = it.getInt(ARG_USER_ID, -1)
			if (userId == -1) {
				throw IllegalStateException("You can't use this fragment this way.")
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? =
		createViewAsync(
			layoutInflater,
			container,
			R.layout.fragment_other_options,
			true
		) { mainView, _, _ ->
			_binding = FragmentOtherOptionsBinding.bind(mainView)
			// Runs here because the binding has just been set.
			initViews()
		}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	private fun initViews() {
		binding.rvItems.adapter = OtherOptionsItemsAdapter(getOptionItems(), activityFragmentManager)
	}

	/**
	 * Adds the screen to the back stack, so back returns to this list.
	 */
	private fun showFragment(fragment: TaggedFragment) {
		Navigation.showFragment(
			activityFragmentManager,
			fragment,
			addToBackStack = true
		)
	}

	/**
	 * The lambdas read userId only when clicked, by which time onCreate has set it.
	 */
	private fun getOptionItems() = listOf(
		OtherOptionsItemModel(
			R.string.fragment_other_options__profile,
			R.drawable.ic_frame
		) {
			showFragment(ProfileFragment.newInstance(userId))
		},
		OtherOptionsItemModel(
			R.string.fragment_other_options__blog,
			R.drawable.ic_message_edit
		) {
			showFragment(BlogFragment.newInstance(userId))
		}
	)

	private var _binding: FragmentOtherOptionsBinding? = null
	private val binding
		get() = _binding!!

	/**
	 * onClickAction receives the tapped row view; the current items ignore it.
	 */
	data class OtherOptionsItemModel(
		val nameResource: Int,
		val iconResource: Int,
		val onClickAction: (View) -> Unit
	)

	companion object {
		@JvmStatic
		fun newInstance(userId: Int) = OtherOptionsFragment().apply {
			arguments = bundleOf(ARG_USER_ID to userId)
		}
	}
}

/**
 * Private to this file, so it does not clash with the same-named constant in the checkout file;
 * both hold the same key.
 */
private const val ARG_USER_ID = "user_id"
