/*
 * Shows a list of announcements for a user whose id must arrive through the arguments built by
 * newInstance. onCreate checks that id, onCreateView and onDestroyView create and clear the view
 * binding, and onViewCreated starts getAnnouncements. getAnnouncements shows a loading dialog and
 * requests all announcements through AnnouncementsRetrofitService. On success it fills rvList with
 * an AnnouncementsAdapter and then dismisses the dialog; on error the listener calls
 * getAnnouncements again, restarting the whole cycle.
 */
package ir.eldeza.iranaservice.repairman.main.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ir.eldeza.iranaservice.repairman.databinding.FragmentAnnouncementsBinding
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRepeatingRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAllAnnouncementsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AnnouncementsRetrofitService

private const val ARG_USER_ID = "arg_user_id"

class AnnouncementsFragment : TaggedFragment() {

    private var _binding: FragmentAnnouncementsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it while _binding is null throws
     * a NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!

    private var userId = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When no arguments bundle is set the check is skipped and userId stays -1.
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
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentAnnouncementsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()


        getAnnouncements()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding here is what lets onResponse see through its _binding null check
        // that the view is gone.
        _binding = null
    }


    private fun initViews() {
        binding
    }


    internal fun getAnnouncements() {
        sweetAlert?.showLoading()

        // Each error runs getAnnouncements again, which shows the loading dialog again and sends a
        // fresh request.
        val listener = object : FragmentRepeatingRequestListener<GetAllAnnouncementsResponseModel>(
            this@AnnouncementsFragment,
            repeatingLambdaOnError = {
                getAnnouncements()
            },
        ) {
            // A null announcements list gives an empty adapter; otherwise items are ordered by
            // createdAt, largest first, and copied into an ArrayList.
            override fun onResponse(body: GetAllAnnouncementsResponseModel) {
                // The view may already be destroyed when the response arrives
                _binding?.let { binding ->
                    binding.rvList.adapter = AnnouncementsAdapter(
                        ArrayList(
                            body.announcements?.sortedByDescending { item -> item.createdAt } ?: emptyList()
                        ),
                        activityFragmentManager,
                    )
                }

                sweetAlert?.dismiss()
            }
        }
        AnnouncementsRetrofitService.getAllAnnouncements(listener)
    }


    companion object {
        @JvmStatic
        fun newInstance(userId: Int) =
            AnnouncementsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                }
            }
    }
}
