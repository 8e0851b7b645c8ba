/*
 * Shows the details of one service request fetched from the server by id and offers the repairman
 * the accept, finish and checkout actions that the request allows. The first fetch starts once the
 * view is bound; every server response stores the model, fills the detail rows and then sets up
 * the three action buttons. Each button setup recomputes the bottom bar's visibility. Other
 * screens can post the request-changed result on the activity's fragment manager, which triggers a
 * quiet reload and a history-changed result. All code that runs after a callback goes through the
 * nullable binding, so a response that arrives after the view is destroyed changes nothing.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentRequestDetailsBinding
import ir.eldeza.iranaservice.repairman.databinding.LayoutProfileSelfiePictureBinding
import ir.eldeza.iranaservice.repairman.main.checkout.CheckoutFragment
import ir.eldeza.iranaservice.repairman.main.requests.FRAGMENT_RESULT__REQUESTS__REQUEST_STATUS_CHANGED
import ir.eldeza.iranaservice.repairman.utils.FullZoomImageViewFragment
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer
import ir.eldeza.iranaservice.repairman.utils.formatAsPrice
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.loadImage
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.showWarning
import ir.eldeza.iranaservice.repairman.utils.toast
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.RequestsRetrofitService
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestDetailsResponseModel

/**
 * Bundle key for the request id; newInstance always writes it, and onCreate reads it back with -1
 * as the missing value.
 */
private const val ARG_REQUEST_ID = "request_id"
/**
 * Result key that other screens post on the activity's fragment manager to make this screen reload
 * its request.
 */
public const val FRAGMENT_RESULT__REQUEST_DETAILS__REQUEST_CHANGED = "fragment_result__request_details__request_changed"

class RequestDetailsFragment : TaggedFragment() {

    private var _binding: FragmentRequestDetailsBinding? = null
    /**
     * Throws while no view exists. Only code that runs while the view is known to exist uses it;
     * callbacks use _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Read from the "user_id" preference in onCreate. An empty preference becomes -1. It is passed
     * on to the finish and checkout screens.
     */
    private var userId: Int = -1

    private var requestId: Int = -1
    /**
     * Assigned only in a server response. It is read by the finish and checkout click listeners,
     * which are attached after that assignment in the same response.
     */
    lateinit var requestModel: RequestModel

    companion object {
        @JvmStatic
        fun newInstance(requestId: Int): RequestDetailsFragment {
            val fragment = RequestDetailsFragment()
            val args = Bundle()
            args.putInt(ARG_REQUEST_ID, requestId)
            fragment.arguments = args
            return fragment
        }
    }

    // <editor-fold desc="View Initialization">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            requestId = it.getInt(ARG_REQUEST_ID, -1)
            // -1 means the argument is absent or was passed as -1, so the fragment cannot load
            // anything.
            if (requestId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
            userId = PreferencesManager.getString(requireContext(), "user_id")
                .ifEmpty { "-1" }.toInt()
        }
        // The listener is registered with this fragment as lifecycle owner, so it is tied to the
        // fragment's lifecycle rather than the activity's.
        activityFragmentManager.setFragmentResultListener(
            FRAGMENT_RESULT__REQUEST_DETAILS__REQUEST_CHANGED,
            this
        ) { _, _ ->
            if (_binding != null) {
                // Reloads without the loading dialog. The second call tells this fragment's parent
                // manager that the request changed, so the history list can refresh in turn.
                getRequestDetailsFromServer(false)
                setFragmentResult(FRAGMENT_RESULT__REQUESTS_HISTORY__REQUEST_CHANGED, bundleOf())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The callback binds the inflated view before initViews, which relies on the non-null
        // binding. It then starts the first fetch with the loading dialog shown.
        return createViewAsync(layoutInflater, container, R.layout.fragment_request_details, false) { view, _, _ ->
            _binding = FragmentRequestDetailsBinding.bind(view)
            initViews()
            getRequestDetailsFromServer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that late server responses and fragment results, which check _binding, skip
        // their UI work.
        _binding = null
    }

    private fun initViews() {
        binding.imgBack.setOnClickListener {
            finishFragment()
        }
    }

    /**
     * Called after each fetch with the model's flag. The click listener is attached only when the
     * button is shown. Confirming the warning dialog runs acceptRequest; cancelling does nothing.
     */
    internal fun initAcceptRejectOptions(shouldShow: Boolean) {
        _binding?.apply {
            btnAccept.visibility = if (shouldShow) View.VISIBLE else View.GONE

            if (shouldShow)
                btnAccept.setOnClickListener {
                    sweetAlert?.showWarning(
                        R.string.fragment_request_details__warning__accept_request,
                        cancelClickListener = {},
                        cancelText = R.string.text_cancel,
                        confirmClickListener = {
                            acceptRequest()
                        },
                        confirmText = R.string.text_confirm
                    )
                }

            handleBottomLayoutVisibility()
        }
    }

    /**
     * Opens FinishRequestFragment on the back stack for this user and the loaded request's id.
     */
    internal fun initFinishRequestOptions(shouldShow: Boolean) {
        _binding?.apply {
            btnFinishRequest.visibility = if (shouldShow) View.VISIBLE else View.GONE

            if (shouldShow)
                btnFinishRequest.setOnClickListener {
                    Navigation.showFragment(activityFragmentManager, FinishRequestFragment.newInstance(userId, requestModel.id), addToBackStack = true)
                }

            handleBottomLayoutVisibility()
        }
    }

    internal fun initCheckoutRequestOptions(shouldShow: Boolean) {
        _binding?.apply {
            btnCheckoutRequest.visibility = if (shouldShow) View.VISIBLE else View.GONE

            if (shouldShow)
                btnCheckoutRequest.setOnClickListener {
                    // Gathers one message line for each required value that is missing. For
                    // example, a null code and a null commission50Percent give two lines; the
                    // trailing newline is trimmed and both lines are shown in one toast, and
                    // navigation stops.
                    val errorStringBuilder = StringBuilder()
                    if (requestModel.code == null) {
                        errorStringBuilder.append(requireContext().getString(R.string.fragment_request_details__error__request_code_is_null))
                        errorStringBuilder.append('\n')
                    }
                    if (requestModel.commission50Percent == null) {
                        errorStringBuilder.append(requireContext().getString(R.string.fragment_request_details__error__request_commission_50percent_is_null))
                        errorStringBuilder.append('\n')
                    }
                    errorStringBuilder.trim().let {
                        if (it.isNotEmpty()) {
                            toast(it.toString())
                            return@setOnClickListener
                        }
                    }

                    // Both values are non-null here, because either missing value returns early
                    // above.
                    Navigation.showFragment(activityFragmentManager, CheckoutFragment.newInstance(userId, requestModel.code!!, requestModel.commission50Percent!!), addToBackStack = true)
                }

            handleBottomLayoutVisibility()
        }
    }

    /**
     * The bottom bar is shown when at least one of the three buttons is visible, and its shadow
     * follows the bar. For example, accept GONE, finish VISIBLE and checkout GONE gives a visible
     * bar. Each init method calls this, so after all three calls have run it reflects the final
     * state.
     */
    private fun handleBottomLayoutVisibility() = _binding?.apply {
        llAcceptReject.visibility =
            if (btnAccept.visibility == View.VISIBLE ||
                btnFinishRequest.visibility == View.VISIBLE ||
                btnCheckoutRequest.visibility == View.VISIBLE)
                    View.VISIBLE
            else View.GONE
        shadowAcceptReject.visibility = if (llAcceptReject.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
    // </editor-fold>

    // <editor-fold desc="showRequestDetails">
    internal fun showRequestDetails(requestModel: RequestModel) {
        _binding?.apply {

            dtvRequestCode.apply {
                visibility = if (requestModel.canRepairmanSeeRequestCode)
                    View.VISIBLE else View.GONE

                setSecondText(requestModel.code ?: "---")

                // Without a code, the copy icon and both click actions are removed. With a code,
                // tapping the row does the same as tapping the icon, which copies the code to the
                // clipboard.
                if (requestModel.code == null) {
                    setEndIcon(null)
                    setOnEndIconClickListener { }
                    setOnClickListener(null)
                } else {
                    setEndIcon(R.drawable.ic_copy)
                    setOnEndIconClickListener {
                        Utils.copyTextToClipboard(requireContext(), requestModel.code!!)
                    }
                    setOnClickListener {
                        callOnEndIconClick()
                    }
                }
            }

            dtvCustomerName.setSecondText(requestModel.customerFullName)

            // The dialer action is attached whether or not the row is visible; the row's
            // visibility depends only on canRepairmanSeeCustomerPhones.
            dtvPhone.apply {
                visibility = if (requestModel.canRepairmanSeeCustomerPhones)
                    View.VISIBLE
                else
                    View.GONE
                setSecondText(requestModel.mobile)
                setOnEndIconClickListener {
                    Utils.openPhoneWithDialer(requireContext(), requestModel.mobile)
                }
                setOnClickListener {
                    callOnEndIconClick()
                }
            }

            dtvPhone2.apply {
                visibility = if (requestModel.canRepairmanSeeCustomerPhones)
                    View.VISIBLE
                else
                    View.GONE

                setSecondText(requestModel.mobile2 ?: "---")

                // The icon and actions are set only for a non-null second number; otherwise the
                // row just shows "---".
                if (requestModel.mobile2 != null) {
                    setEndIcon(R.drawable.ic_call_active)
                    setOnEndIconClickListener {
                        Utils.openPhoneWithDialer(requireContext(), requestModel.mobile2)
                    }
                    setOnClickListener {
                        callOnEndIconClick()
                    }
                }
            }

            dtvProvince.setSecondText(requestModel.province.name)

            dtvAddress.setSecondText(requestModel.address)

            dtvDeviceType.setSecondText(requestModel.deviceType)

            dtvDeviceBrand.setSecondText(requestModel.deviceBrand)

            dtvDeviceBug.setSecondText(requestModel.deviceBug)

            dtvReferralTime.setSecondText(requestModel.referralTime)

            dtvDescription.setSecondText(requestModel.description)

            dtvStatus.apply {
                setSecondText(requestModel.getStatusString(requireContext()))

                setSecondTextColorRes(requestModel.statusColorResource)

                //? Add a bottom margin unless the request is accepted and its work process is no longer running
                val params = layoutParams as LinearLayout.LayoutParams
                // For example, status ACCEPTED_BY_REPAIRMAN with work process FINISHED gives
                // margin 0, while the same status with RUNNING, or any other status, gives
                // margin_bottom.
                params.bottomMargin = if (requestModel.status != RequestStatuses.ACCEPTED_BY_REPAIRMAN || requestModel.workProcessStatuses == RequestWorkProcessStatuses.RUNNING)
                    resources.getDimensionPixelOffset(R.dimen.margin_bottom) else 0

                // The params are assigned back so that the margin change is applied to the view.
                layoutParams = params
            }

            if (requestModel.isRequestFinished) {
                val defaultString = getString(R.string.text_not_defined)

                // FINISHED shows the money and tools rows and hides the cancel reason. CANCELED
                // hides those rows and the factor picture and shows the cancel reason. Any other
                // work-process status leaves these rows untouched.
                when(requestModel.workProcessStatuses) {
                    RequestWorkProcessStatuses.FINISHED -> {
                        dtvEarningSum.apply {
                            visible()
                            setSecondText(requestModel.earningSum?.formatAsPrice() ?: defaultString)
                        }
                        dtvToolsCost.apply {
                            visible()
                            setSecondText(requestModel.toolsCost?.formatAsPrice() ?: defaultString)
                        }
                        dtvToolsDetails.apply {
                            visible()
                            setSecondText(requestModel.toolsDetails ?: defaultString)
                        }
                        dtvCommission.apply {
                            visible()
                            setSecondText(requestModel.commission?.formatAsPrice() ?: defaultString)
                        }
                        dtvCommission50Percent.apply {
                            visible()
                            setSecondText(requestModel.commission50Percent?.formatAsPrice() ?: defaultString)
                        }
                        dtvCancelReason.gone()

                        // The factor picture block appears only when the repairman has requested
                        // checkout. It inflates the picture layout into the three-state container
                        // with a listener that does nothing.
                        if (requestModel.checkoutRequestedByRepairman) {
                            tscFactorPicture.apply {
                                visible()
                                val innerView = inflateInnerView(R.layout.layout_profile_selfie_picture)
                                setInnerView(innerView, object : ThreeStateContainer.OnStateChangeListener {
                                    override fun onStateChanged(newState: ThreeStateContainer.State) {
                                    }
                                })

                                val factorPictureUrl = requestModel.factorPictureUrl
                                // This local binding shadows the fragment's binding inside the
                                // block and refers only to the inflated picture layout.
                                val binding = LayoutProfileSelfiePictureBinding.bind(innerView)
                                binding.apply {
                                    tvTitle.setText(R.string.fragment_request_details__factor_picture)
                                    imgPreview.apply {
                                        // Without a URL, a "not supported" drawable is loaded in
                                        // place of the picture, and tapping shows a toast. With a
                                        // URL, tapping opens the zoom viewer using this view's
                                        // transition name for the shared-element transition.
                                        loadImage(factorPictureUrl ?: R.drawable.ic_baseline_image_not_supported_24, placeHolderImage = R.drawable.img_loading_icon)
                                        setOnClickListener {
                                            if (factorPictureUrl == null)
                                                toast(R.string.text_no_picture)
                                            else {
                                                this.transitionName = "small_image_factor"
                                                FullZoomImageViewFragment.newInstance(Uri.parse(factorPictureUrl))
                                                    .navigate(activityFragmentManager, this)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    RequestWorkProcessStatuses.CANCELED -> {
                        dtvEarningSum.gone()
                        dtvToolsCost.gone()
                        dtvToolsDetails.gone()
                        dtvCommission.gone()
                        dtvCommission50Percent.gone()
                        tscFactorPicture.gone()
                        dtvCancelReason.apply {
                            visible()
                            setSecondText(requestModel.cancelReason ?: defaultString)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Loads the request by requestId. The default shows the loading dialog; the quiet reload after
     * a fragment result passes false.
     */
    private fun getRequestDetailsFromServer(shouldShowLoading: Boolean = true) {
        if (shouldShowLoading)
            sweetAlert?.showLoading()
        RequestsRetrofitService.getRequestDetails(requestId, object : FragmentRequestListener<RequestDetailsResponseModel>(this) {
            override fun onResponse(body: RequestDetailsResponseModel) {
                // Dismisses the dialog whether or not this call showed it.
                sweetAlert?.dismiss()
                // Called before the model is stored and shown, so the referral time row displays
                // the result of this conversion.
                body.request.convertReferralTimeToJalali()
                requestModel = body.request
                showRequestDetails(requestModel)
                // The three init calls run after showRequestDetails, and each one re-evaluates the
                // bottom bar.
                initAcceptRejectOptions(requestModel.canRepairmanAcceptRequest)
                initFinishRequestOptions(requestModel.canRepairmanFinishRequest)
                initCheckoutRequestOptions(requestModel.canRepairmanCheckoutRequest)
            }
        })
    }

    /**
     * After a successful accept, it tells both the requests list and the history list, through the
     * activity's fragment manager, that something changed. It then reloads with the loading
     * dialog, so the buttons follow the request's new flags.
     */
    internal fun acceptRequest() {
        sweetAlert?.showLoading()
        RequestsRetrofitService.acceptRequest(requestId, object : FragmentRequestListener<DefaultServerResponseModel>(this) {
            override fun onResponse(body: DefaultServerResponseModel) {
                activityFragmentManager.setFragmentResult(FRAGMENT_RESULT__REQUESTS__REQUEST_STATUS_CHANGED, bundleOf())
                activityFragmentManager.setFragmentResult(FRAGMENT_RESULT__REQUESTS_HISTORY__REQUEST_CHANGED, bundleOf())
                getRequestDetailsFromServer()
            }
        })
    }
    // </editor-fold>
}
