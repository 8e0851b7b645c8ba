/*
 * Lets a repairman close a service request either as finished, with earnings, tools cost and tools
 * details, or as canceled, with a reason. Checking a status radio button sets finishStatus and
 * shows only that status's fields. Submit reads the inputs for that status, validates them, shows
 * per-field errors, and asks for confirmation before posting to the server. On success it shows
 * the server message, publishes a fragment result and closes itself. binding is only usable
 * between onCreateView and onDestroyView.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentFinishRequestBinding
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Validator
import ir.eldeza.iranaservice.repairman.utils.hideKeyboard
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.showSuccess
import ir.eldeza.iranaservice.repairman.utils.showWarning
import ir.eldeza.iranaservice.repairman.utils.toast
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRepeatingRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.RequestsRetrofitService

/**
 * Argument keys; newInstance writes both and onCreate reads them back.
 */
private const val ARG_REQUEST_ID = "request_id"
private const val ARG_REPAIRMAN_ID = "repairman_id"

class FinishRequestFragment : TaggedFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: Int, requestId: Int): FinishRequestFragment {
            // userId is stored under the repairman key, so it becomes repairmanId in onCreate.
            return FinishRequestFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REPAIRMAN_ID, userId)
                    putInt(ARG_REQUEST_ID, requestId)
                }
            }
        }
    }

    //binding
    private var _binding: FragmentFinishRequestBinding? = null
    /**
     * Throws if touched before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    //params
    private var repairmanId: Int = -1
    /**
     * -1 marks an id that was not supplied.
     */
    private var requestId: Int = -1

    /**
     * Stays null until a status radio button is checked; getInputs and validateInputs branch on
     * it.
     */
    private var finishStatus :FinishStatuses? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //getting params
        arguments?.let {
            repairmanId = it.getInt(ARG_REPAIRMAN_ID, -1)
            requestId = it.getInt(ARG_REQUEST_ID, -1)
            // Throws if either id is missing. If arguments is null the whole block is skipped and
            // both ids stay -1.
            if (repairmanId == -1 || requestId == -1) throw IllegalStateException("You can't use this fragment this way.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFinishRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding views that no longer exist.
        _binding = null
    }

    private fun initViews() {
        with(binding) {
            //finish status check changed listeners
            rdbFinishStatusFinished.setOnCheckedChangeListener { checkbox, isChecked ->
                if (isChecked) {
                    showHideRequestFinishedViews(isChecked)
                    showHideRequestCanceledViews(!isChecked)
                    btnSubmit.isVisible = true
                    finishStatus = FinishStatuses.FINISHED

                    // Clears errors left on fields from an earlier submit.
                    removeInputsErrors()
                }
            }
            rdbFinishStatusCanceled.setOnCheckedChangeListener { checkbox, isChecked ->
                if (isChecked) {
                    showHideRequestFinishedViews(!isChecked)
                    showHideRequestCanceledViews(isChecked)
                    btnSubmit.isVisible = true
                    finishStatus = FinishStatuses.CANCELED

                    removeInputsErrors()
                }
            }

            btnSubmit.setOnClickListener {
                it.hideKeyboard()

                val inputs = getInputs()
                val errors = validateInputs(inputs)
                showInputsErrors(errors)

                // Any non-empty error message stops the submit here, after the errors are shown.
                if (!errors.noError) return@setOnClickListener

                // If sweetAlert is null no dialog appears and nothing is sent. Confirm sends the
                // inputs read at click time, not re-read ones.
                sweetAlert?.showWarning(
                    R.string.fragment_finish_request__warning__submit,
                    cancelClickListener = {},
                    cancelText = R.string.text_cancel,
                    confirmClickListener = {
                        sendValuesToServer(inputs)
                    },
                    confirmText = R.string.text_confirm
                )
            }

            // Sets up formatting and the money hint on both money fields once, when the view is
            // built.
            edtEarningSum.addThousandSeparator()
            edtToolsCost.addThousandSeparator()
            edtEarningSum.setNormalState(R.string.fragment_finish_request__money_hint)
            edtToolsCost.setNormalState(R.string.fragment_finish_request__money_hint)
        }
    }

    /**
     * Toggles the three finished-only fields together; show false hides them.
     */
    private fun showHideRequestFinishedViews(show: Boolean) {
        _binding?.apply {
            edtEarningSum.isVisible = show
            edtToolsCost.isVisible = show
            edtToolsDetails.isVisible = show
        }
    }

    private fun showHideRequestCanceledViews(show: Boolean) {
        _binding?.apply {
            edtCancelReason.isVisible = show
        }
    }

    /**
     * empty money inputs are returned as -1
     */
    private fun getInputs() : FinishRequestInputsModel {
        // Builds the model from only the fields of the chosen status; the other status's fields
        // are null.
        when (finishStatus) {
            null -> {
                return FinishRequestInputsModel(
                    null, null, null, null, null
                )
            }

            FinishStatuses.FINISHED -> {
                return with(binding) {
                    FinishRequestInputsModel(
                        finishStatus =  finishStatus,
                        earningSum = edtEarningSum.text.toString().trim().let {
                            // A blank field becomes -1, so blank and typed amounts both reach
                            // Validator.validateMoney as an Int.
                            Integer.parseInt(it.ifEmpty { "-1" })
                        },
                        toolsCost = edtToolsCost.text.toString().trim().let {
                            Integer.parseInt(it.ifEmpty { "-1" })
                        },
                        toolsDetails = edtToolsDetails.text.toString().trim(),
                        cancelReason = null
                    )
                }
            }

            // Only the cancel reason is read; money and tools fields are ignored even if they hold
            // text.
            FinishStatuses.CANCELED -> {
                return with(binding) {
                    FinishRequestInputsModel(
                        finishStatus =  finishStatus,
                        earningSum = null,
                        toolsCost = null,
                        toolsDetails = null,
                        cancelReason = edtCancelReason.text.toString().trim()
                    )
                }
            }
        }
    }

    private fun validateInputs(inputs: FinishRequestInputsModel): FinishRequestInputsModel.ErrorModel {
        val errorModel: FinishRequestInputsModel.ErrorModel = FinishRequestInputsModel.ErrorModel()

        // The null case only shows a toast and sets no field error.
        when (inputs.finishStatus) {
            null -> {
                toast(R.string.fragment_finish_request__error__finish_status)
            }

            FinishStatuses.FINISHED -> {
                // The non-null assertions hold because getInputs always fills both money fields
                // for FINISHED.
                if (!Validator.validateMoney(inputs.earningSum!!)) errorModel.earningSumError = getString(R.string.fragment_finish_request__error__earning_sum)
                if (!Validator.validateMoney(inputs.toolsCost!!)) errorModel.toolsCostError = getString(R.string.fragment_finish_request__error__tools_cost)
                if (inputs.toolsDetails.isNullOrEmpty()) errorModel.toolsDetailsError = getString(R.string.fragment_finish_request__error__tools_details)
            }

            FinishStatuses.CANCELED -> {
                // cancelReason is never null for CANCELED, since getInputs always reads it from
                // the field.
                if (!Validator.validateNormalText(inputs.cancelReason!!))
                    errorModel.cancelReasonError = getString(R.string.fragment_finish_request__error__cancel_reason)
            }
        }

        return errorModel
    }

    /**
     * Every field is given its message, empty ones included, so each submit overwrites the
     * previous state of all four fields.
     */
    private fun showInputsErrors(errorModel: FinishRequestInputsModel.ErrorModel) {
        with(binding) {
            edtToolsDetails.showError(errorModel.toolsDetailsError)
            edtToolsCost.showError(errorModel.toolsCostError)
            edtEarningSum.showError(errorModel.earningSumError)
            edtCancelReason.showError(errorModel.cancelReasonError)
        }
    }

    /**
     * Money fields get their hint back; the text fields use setNormalState with no hint.
     */
    private fun removeInputsErrors() {
        with(binding) {
            edtEarningSum.setNormalState(R.string.fragment_finish_request__money_hint)
            edtToolsCost.setNormalState(R.string.fragment_finish_request__money_hint)
            edtToolsDetails.setNormalState()
            edtCancelReason.setNormalState()
        }
    }

    //region server
    fun sendValuesToServer(inputs: FinishRequestInputsModel) {
        // The loading dialog is shown before the call and replaced by the success dialog in
        // onResponse.
        sweetAlert?.showLoading()

        RequestsRetrofitService.finishRequest(
            requestId,
            inputs,
            object : FragmentRepeatingRequestListener<DefaultServerResponseModel>(this@FinishRequestFragment, {
                // This lambda re-sends the same inputs, so a repeated request posts identical
                // values.
                sendValuesToServer(inputs)
            }) {
                override fun onResponse(body: DefaultServerResponseModel) {
                    sweetAlert?.showSuccess(body.message)

                    // An empty bundle under this key tells the listener on the activity's fragment
                    // manager that the request changed.
                    activityFragmentManager.setFragmentResult(
                        FRAGMENT_RESULT__REQUEST_DETAILS__REQUEST_CHANGED,
                        bundleOf()
                    )

                    // Runs only after a response, so the fragment stays open if the request does
                    // not succeed.
                    finishFragment()
                }
            }
        )
    }
    //endregion

    //region internal classes
    enum class FinishStatuses(val value: Int) {
        /**
         * Each status carries an Int value, 1 for FINISHED and 2 for CANCELED.
         */
        FINISHED(1), CANCELED(2)
    }

    /**
     * Holds one submit's values. For FINISHED, cancelReason is null; for CANCELED, the three
     * finish fields are null; all are null when no status is chosen.
     */
    data class FinishRequestInputsModel(
        val finishStatus: FinishStatuses?,
        val earningSum: Int?,
        val toolsCost: Int?,
        val toolsDetails: String?,
        val cancelReason: String?
    ) {
        data class ErrorModel(
            var earningSumError: String = "",
            var toolsCostError: String = "",
            var toolsDetailsError: String = "",
            var cancelReasonError: String = ""
        ) {
            /**
             * True only when all four messages are empty, e.g. one tools cost error makes it
             * false.
             */
            val noError: Boolean
                get() = earningSumError.isEmpty() && toolsCostError.isEmpty() && toolsDetailsError.isEmpty() && cancelReasonError.isEmpty()
        }
    }
    //endregion
}
