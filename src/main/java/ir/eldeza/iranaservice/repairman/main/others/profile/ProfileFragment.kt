/*
 * Shows one user's profile read-only and reloads it after editing. newInstance stores the user id
 * in the arguments, and onCreate reads it back and registers a result listener. onCreateView
 * inflates the layout asynchronously, binds the views and fetches the profile, which flows through
 * getProfileFromServer into setProfileValues. The edit button opens RegisterFragment in edit mode;
 * when a result is posted under the edited key, the profile is fetched again. The binding is valid
 * only between view creation and onDestroyView, so the response path checks it before touching
 * views.
 */
package ir.eldeza.iranaservice.repairman.main.others.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.auth.MilitaryServiceStateModel
import ir.eldeza.iranaservice.repairman.auth.RegisterFragment
import ir.eldeza.iranaservice.repairman.databinding.FragmentProfileBinding
import ir.eldeza.iranaservice.repairman.databinding.LayoutProfileSelfiePictureBinding
import ir.eldeza.iranaservice.repairman.main.profile.MarryStatusModel
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer
import ir.eldeza.iranaservice.repairman.utils.loadImage
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ProfileResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.ProfileRetrofitService
import ir.eldeza.iranaservice.repairman.utils.showLoading

private const val ARG_USER_ID = "user_id"
/**
 * Posting any result under this key on the activity's supportFragmentManager makes this fragment
 * fetch the profile again.
 */
const val FRAGMENT_RESULT__PROFILE__PROFILE_EDITED = "profile_edited"

class ProfileFragment : TaggedFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: Int): ProfileFragment {
            // -1 means no id, matching the default read back in onCreate, so it is rejected before
            // the fragment is built.
            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")

            return ProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                }
            }
        }
    }
    /**
     * Stays -1 if arguments are null, because the check in onCreate only runs when arguments
     * exist.
     */
    private var userId = -1

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if used before the createViewAsync callback binds the view or after onDestroyView
     * clears it.
     */
    private val binding: FragmentProfileBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getInt(ARG_USER_ID, -1)
            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
        }

        // Reload the profile once it has been edited
        requireActivity().supportFragmentManager.setFragmentResultListener(
            FRAGMENT_RESULT__PROFILE__PROFILE_EDITED, this) { _, _ ->
            getProfileFromServer()
        }

    }

    /**
     * initViews must run before getProfileFromServer, since setProfileValues reads the inner views
     * that initViews installs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createViewAsync(
        layoutInflater, container,
        R.layout.fragment_profile, false
    ) { mainView, _, _ ->
        _binding = FragmentProfileBinding.bind(mainView)
        initViews()

        getProfileFromServer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets a server response that arrives late see that the view is gone.
        _binding = null
    }

    private fun initViews(){
        binding.apply {
            imgBack.setOnClickListener { finishFragment() }

            tscSelfiePicture.apply {
                // Both containers inflate the same selfie layout; the national card one differs
                // only by the title it is given below.
                val inflated = inflateInnerView(R.layout.layout_profile_selfie_picture)
                setInnerView(inflated, object: ThreeStateContainer.OnStateChangeListener {
                    override fun onStateChanged(newState: ThreeStateContainer.State) {
                    }
                })
            }

            tscNationalCardPicture.apply {
                val inflated = inflateInnerView(R.layout.layout_profile_selfie_picture)
                setInnerView(inflated, object: ThreeStateContainer.OnStateChangeListener {
                    override fun onStateChanged(newState: ThreeStateContainer.State) {
                    }
                })
                // innerView was set by setInnerView just above, so the non-null assertion depends
                // on this order.
                LayoutProfileSelfiePictureBinding.bind(innerView!!).tvTitle
                    .setText(R.string.fragment_profile__national_card_picture)
            }

            btnEditProfile.setOnClickListener {
                // The edit screen goes on the back stack, so going back returns here, and an edit
                // result triggers a reload.
                Navigation.showFragment(
                    requireActivity().supportFragmentManager,
                    RegisterFragment.newInstanceForEdit(userId),
                    addToBackStack = true
                )
            }
        }
    }

    private fun getProfileFromServer() {
        // If sweetAlert is null, no loading dialog appears, but the request is still sent.
        sweetAlert?.showLoading()

        ProfileRetrofitService.getProfile(object :
            FragmentRequestListener<ProfileResponseModel>(this) {
            override fun onResponse(body: ProfileResponseModel) {
                sweetAlert?.dismiss()
                // The dialog is dismissed first so it does not stay on screen when the view was
                // destroyed while the request was in flight.
                if (_binding == null) return

                // Copies the response's picture base URL onto the user model before it is
                // displayed.
                body.user.baseUrlForPictures = body.baseUrlForPictures
                setProfileValues(body.user)
            }
        })
    }

    fun setProfileValues(user: ProfileModel){
        _binding?.let {
            it.dtvName.secondText = user.name
            it.dtvFamily.secondText = user.family
            it.dtvBirthDate.secondText = user.birthDate
            it.dtvNationalCode.secondText = user.nationalCode
            it.dtvBirthLocation.secondText = user.birthLocation
            // An unknown code leaves the field null.
            it.dtvMilitaryServiceState.secondText = user.militaryServiceStateCode?.let {
                MilitaryServiceStateModel.getByCode(requireContext(), it)?.name
            }
            it.dtvPhone.secondText = user.mobile
            it.dtvAddress.secondText = user.address
            // Only a non-null code equal to STATE_MARRIED shows married; a null code or any other
            // code shows not married.
            it.dtvMarryState.setSecondText(
                if (user.marryStatusCode != null && user.marryStatusCode == MarryStatusModel.STATE_MARRIED)
                    R.string.text_married
                else R.string.text_not_married
            )
            it.dtvEducationGrade.secondText = user.educationGrade
            it.dtvEducationField.secondText = user.educationField
            // Last work fields are nullable and shown as empty text when absent, while the
            // education fields are passed through unchanged.
            it.dtvWorkCompanyName.secondText = user.lastWorkCompanyName ?: ""
            it.dtvWorkGrade.secondText = user.lastWorkGrade ?: ""
            it.dtvWorkReceivedHistory.secondText = user.lastWorkReceivedHistory ?: ""
            it.dtvWorkDurationOfEmployment.secondText = user.lastWorkDurationOfEmployment ?: ""
            it.dtvWorkTelephonePhone.secondText = user.lastWorkTelephone ?: ""
            it.dtvWorkChangeReason.secondText = user.lastWorkChangeReason ?: ""

            // When a picture path is null, the default account circle drawable is loaded instead.
            LayoutProfileSelfiePictureBinding.bind(it.tscSelfiePicture.innerView!!).imgPreview
                .loadImage(user.profilePictureFullPath ?: R.drawable.ic_baseline_account_circle_80)
            LayoutProfileSelfiePictureBinding.bind(it.tscNationalCardPicture.innerView!!).imgPreview
                .loadImage(
                    user.nationalCardPictureFullPath ?: R.drawable.ic_baseline_account_circle_80)

            // province and city are read without null checks, unlike the last work fields above.
            it.dtvProvince.secondText = user.province.name
            it.dtvCity.secondText = user.city.name
        }
    }
}
