/*
 * Shows the details of one announcement. onCreate reads the user id and announcement id from the
 * arguments, onCreateView inflates the binding, and onViewCreated wires the back button and then
 * requests the details. A loading dialog stays up while the request runs. The response fills the
 * header, image, title and text, then dismisses the dialog. The binding exists only between
 * onCreateView and onDestroyView, so the response writes to views only while it is set. The
 * request listener also gets one callback that re-runs the request and one that closes the
 * fragment.
 */
package ir.eldeza.iranaservice.repairman.main.announcements

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentAnnouncementDetailsBinding
import ir.eldeza.iranaservice.repairman.utils.FullZoomImageViewFragment
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.loadImage
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRepeatingRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAnnouncementDetailsResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AnnouncementsRetrofitService
import ir.eldeza.iranaservice.repairman.utils.showLoading

private const val ARG_USER_ID = "arg_user_id"
private const val ARG_ANNOUNCEMENT_ID = "arg_announcement_id"

class AnnouncementDetailsFragment : TaggedFragment() {

    private var _binding: FragmentAnnouncementDetailsBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * -1 means "not supplied", and onCreate rejects it.
     */
    private var userId: Int = -1
    private var announcementId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments bundle is null, this check is skipped and both ids stay -1. A bundle
        // that lacks either key makes getInt return -1, which throws.
        arguments?.let {
            userId = it.getInt(ARG_USER_ID, -1)
            announcementId = it.getInt(ARG_ANNOUNCEMENT_ID, -1)
            if (userId == -1 || announcementId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnnouncementDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        getAnnouncementDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initViews() {
        binding.imgBack.setOnClickListener { finishFragment() }
    }

    private fun getAnnouncementDetails() {
        sweetAlert?.showLoading()
        AnnouncementsRetrofitService.getAnnouncementDetails(announcementId, object : FragmentRepeatingRequestListener<GetAnnouncementDetailsResponseModel>(this,
            { getAnnouncementDetails() }, { finishFragment() }) {
            override fun onResponse(body: GetAnnouncementDetailsResponseModel) {
                // The response can arrive after onDestroyView has cleared _binding. Reading
                // _binding here, instead of binding, avoids the throw, and the dialog is still
                // dismissed below.
                _binding?.let {
                    with(body.announcement) {
                        it.tvAnnouncementId.text = getString(
                            R.string.fragment_announcement_details__title, id, createdAtInJalali
                        )
                        it.imgImage.loadImage(file,
                            placeHolderImage = R.drawable.ic_baseline_image_24,
                            onErrorImage = R.drawable.ic_baseline_image_not_supported_24)
                        it.imgImage.setOnClickListener { _ ->
                            it.imgImage.transitionName = "small_image_announcement_${id}"
                            // file is already the full URL built by AnnouncementModel's getter, so
                            // it is parsed as is.
                            FullZoomImageViewFragment.newInstance(Uri.parse(file)).navigate(activityFragmentManager,
                                it.imgImage)
                        }
                        it.tvTitle.text = title
                        it.tvText.text = text
                    }
                }
                sweetAlert?.dismiss()
            }
        })
    }

    companion object {
        /**
         * Use this factory so the arguments that onCreate checks are present.
         */
        @JvmStatic
        fun newInstance(userId: Int, announcementId: Int) =
            AnnouncementDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                    putInt(ARG_ANNOUNCEMENT_ID, announcementId)
                }
            }
    }
}
