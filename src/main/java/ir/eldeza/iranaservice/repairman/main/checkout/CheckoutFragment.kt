/*
 * Collects a checkout submission (a numeric request code, a money total and one factor picture),
 * validates it and sends it to the server. A user id argument is required. When a request code and
 * total are also passed, both fields are filled and locked; otherwise the code is typed by hand
 * and kept in preferences between visits. A submit flows through getInputs, validateInputs and
 * showInputsErrors, and only an error-free model reaches sendValuesToServer. After the server
 * confirms, the screen is either reset and recreated or closed with a fragment result, depending
 * on whether a request code was passed in.
 */
package ir.eldeza.iranaservice.repairman.main.checkout

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentCheckoutBinding
import ir.eldeza.iranaservice.repairman.databinding.LayoutRegisterSelfiePictureBinding
import ir.eldeza.iranaservice.repairman.main.requests_history.FRAGMENT_RESULT__REQUEST_DETAILS__REQUEST_CHANGED
import ir.eldeza.iranaservice.repairman.utils.ChoosePictureModelBottomSheet
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.Validator
import ir.eldeza.iranaservice.repairman.utils.custom_views.ThreeStateContainer
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentProgressRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.RequestsRetrofitService
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.disable
import ir.eldeza.iranaservice.repairman.utils.enable
import ir.eldeza.iranaservice.repairman.utils.setMaxLength
import ir.eldeza.iranaservice.repairman.utils.hideKeyboard
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.showSuccess
import ir.eldeza.iranaservice.repairman.utils.loadImage

import kotlin.text.trim

/**
 * The total is stored as a string and parsed back to Int in getInputs.
 */
private const val ARG_USER_ID = "user_id"
private const val ARG_REQUEST_CODE_1 = "arg_request_code_1"
private const val ARG_TOTAL_PRICE = "arg_total_price"

class CheckoutFragment : TaggedFragment() {

    /**
     * A snapshot of the form taken at submit time; only the first factor picture is part of it.
     */
    data class CheckoutInputsModel(
        val requestCode1: String,
        val total: Int,
        val factorPicture1Uri: Uri?,
    ) {
        /**
         * Holds one message per field, where empty means valid, so every failing field can be
         * shown at once.
         */
        data class ErrorModel(
            var requestCode1Error: String = "",
            var totalError: String = "",
            var factorPicture1UriError: String = "",
        ) {
            val noError: Boolean
                get() = requestCode1Error.isEmpty() &&
                        totalError.isEmpty() &&
                        factorPicture1UriError.isEmpty()
        }
    }

    companion object {

        /**
         * Opens the form for manual entry; requestCode1 stays null, which makes a successful
         * submit reset and recreate the screen.
         */
        @JvmStatic
        fun newInstance(userId: Int) =
            CheckoutFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                }
            }

        /**
         * Opens the form with code and total locked. For example, newInstance(5, "123", 250000)
         * stores the total as "250000", and a successful submit closes the screen with a result.
         */
        @JvmStatic
        fun newInstance(userId: Int, requestCode1: String, totalPrice: Int) =
            CheckoutFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                    putString(ARG_REQUEST_CODE_1, requestCode1)
                    putString(ARG_TOTAL_PRICE, totalPrice.toString())
                }
            }
    }

    private var userId = -1
    /**
     * Set by the picture chooser; it stays null until a file is picked, and null fails validation.
     */
    private var selectedFactorPicture1Uri: Uri? = null
    private var selectedFactorPicture2Uri: Uri? = null
    private var selectedFactorPicture3Uri: Uri? = null
    /**
     * Non-null only with the prefilled factory; it decides both the form mode in initViews and
     * what happens after a successful submit.
     */
    private var requestCode1: String? = null
    /**
     * Kept as text so it can go into the locked field directly and be parsed by getInputs.
     */
    private var totalPrice: String? = null

    private var _binding: FragmentCheckoutBinding? = null
    /**
     * Valid only between the inflate callback and onDestroyView; reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Request codes persisted through PreferencesManager; this screen only ever writes code1.
     */
    data class SavedCheckoutRequestCodesModel(
        var code1: String? = null,
        var code2: String? = null,
        var code3: String? = null,
    )

    /**
     * Loaded from preferences only in manual mode; the code watcher updates code1 on it and writes
     * it back.
     */
    private var savedCodes: SavedCheckoutRequestCodesModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            userId = getInt(ARG_USER_ID, -1)
            requestCode1 = getString(ARG_REQUEST_CODE_1)
            totalPrice = getString(ARG_TOTAL_PRICE)
            // Both factories put a user id, so -1 here means the fragment was built some other
            // way.
            if (userId == -1) throw IllegalStateException("You can't use this fragment this way.")
        }
    }

    /**
     * Binding and view setup wait for the inflate callback, because the layout view only exists
     * once it fires.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createViewAsync(
        layoutInflater, container, R.layout.fragment_checkout, true,
        onInflateFinishedListener = { mainView, _, _ ->
            _binding = FragmentCheckoutBinding.bind(mainView)
            initViews()
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view; clearInputs reads _binding so that it tolerates this state.
        _binding = null
    }

    private fun initViews() = binding.run {
        edtTotal.setNormalState(R.string.fragment_checkout__hint__total)
        // The prefilled branch below removes this separator again.
        edtTotal.addThousandSeparator()

        tscFactorPicture1.apply {
            // Reuses the selfie picture layout as the chooser shown inside the container.
            val view = inflateInnerView(R.layout.layout_register_selfie_picture)
            setInnerView(view, object : ThreeStateContainer.OnStateChangeListener {
                override fun onStateChanged(newState: ThreeStateContainer.State) {
                }
            })
            LayoutRegisterSelfiePictureBinding.bind(view).apply {
                btnChooseFile.setOnClickListener {
                    // Offers camera and documents. The picked Uri is stored for submit and shown
                    // in the preview, and the sheet closes after a pick.
                    ChoosePictureModelBottomSheet.create(requireActivity())
                        .setFileSelectionListener {
                            selectedFactorPicture1Uri = it
                            imgPreview.loadImage(it)
                        }
                        .addCameraOption()
                        .addDocumentsOption()
                        .dismissAfterFileSelected()
                        .show()
                }
                // Tapping the preview reopens the chooser, so a picture can be replaced.
                crdPreview.setOnClickListener {
                    btnChooseFile.callOnClick()
                }
            }
        }

        // Validation runs on every tap. Every field's message is passed on, empty ones included,
        // and only a clean result is sent.
        btnSubmit.setOnClickListener {
            it.hideKeyboard()
            val inputs = getInputs()
            validateInputs(inputs).apply {
                showInputsErrors(this)
                if (noError) sendValuesToServer(inputs)
            }
        }

        crdEmployerBankCard.apply {
            // Hides the card when none is stored; return@apply leaves only this block, so the form
            // setup below still runs.
            val bankCardModel = PreferencesManager.getEmployerBankCardModel()
            if (bankCardModel == null) {
                gone()
                return@apply
            } else {
                visible()
            }

            binding.tvEmployerBankCardNumber.text = bankCardModel.number
            binding.tvEmployerBankCardOwner.text = bankCardModel.ownerAndBankName

            // Copies rawNumber, not the dashed number shown in the label.
            binding.btnEmployerBankCardCopyCardNumber.setOnClickListener {
                Utils.copyTextToClipboard(
                    requireContext(),
                    bankCardModel.rawNumber,
                    R.string.fragment_checkout__card_number_copied,
                )
            }
            // A tap anywhere on the card copies the number too.
            setOnClickListener {
                binding.btnEmployerBankCardCopyCardNumber.callOnClick()
            }
        }

        // In prefilled mode both values come from arguments and the fields are locked; in manual
        // mode the code is typed and remembered.
        if (requestCode1 != null && totalPrice != null) {
            edtCode1.apply {
                setText(requestCode1)
                setGoodState("")
                disable()
            }
            edtTotal.apply {
                setText(totalPrice)
                removeThousandSeparator()
                underlyingEditText.setMaxLength(-1)
                // Shows the total followed by the money sign. This text is never parsed back,
                // because getInputs prefers totalPrice whenever it is set.
                setText("${binding.edtTotal.text} ${getString(R.string.text_money_sign)}")
                setGoodState("")
                disable()
            }
        } else {
            edtCode1.apply {
                enable()
                // Each change toggles a clear icon and saves the code into the stored model, so an
                // unfinished code survives leaving the screen.
                underlyingEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Empty text hides the icon and gives it a no-op listener. Otherwise the
                        // icon clears the field, which runs this watcher again with empty text.
                        if (s.isNullOrEmpty()) {
                            setEndIcon(null)
                            setOnEndIconClickListener { }
                        } else {
                            setEndIcon(R.drawable.ic_close_circle)
                            setOnEndIconClickListener {
                                setText(null)
                            }
                        }
                        // Updates code1 on the loaded model, then persists the whole model.
                        savedCodes?.code1 = s?.toString()
                        PreferencesManager.setSavedCheckoutRequestCodesModel(savedCodes)
                    }
                })
            }
            // The saved code is restored through setText, so the watcher above runs for it as
            // well.
            savedCodes = PreferencesManager.getSavedCheckoutRequestCodesModel().also {
                edtCode1.setText(it?.code1)
            }
        }
    }

    /**
     * In prefilled mode totalPrice, for example "250000", is parsed instead of the field. In
     * manual mode a field holding "1500" parses to 1500.
     */
    private fun getInputs() = CheckoutInputsModel(
        requestCode1 = binding.edtCode1.text.trim().toString(),
        // An empty total becomes -1 so that validation rejects it
        total = Integer.parseInt(
            totalPrice ?: binding.edtTotal.text.trim().toString().let { it.ifEmpty { "-1" } }
        ),
        factorPicture1Uri = selectedFactorPicture1Uri,
    )

    /**
     * Checks each field on its own so all problems are reported in one pass: the code must pass
     * validateDigits, the total must pass validateMoney, and a picture must be chosen.
     */
    private fun validateInputs(inputsModel: CheckoutInputsModel) =
        CheckoutInputsModel.ErrorModel().apply {
            if (!Validator.validateDigits(inputsModel.requestCode1)) {
                requestCode1Error =
                    getString(R.string.fragment_checkout__error__code_1)
            }

            if (!Validator.validateMoney(inputsModel.total)) {
                totalError = getString(R.string.fragment_checkout__error__total)
            }

            if (inputsModel.factorPicture1Uri == null) {
                factorPicture1UriError =
                    getString(R.string.fragment_checkout__error__factor_picture_1)
            }
        }

    /**
     * Gives each field its message, empty ones included, so every field reflects this validation.
     */
    private fun showInputsErrors(errorModel: CheckoutInputsModel.ErrorModel) = binding.run {
        tscFactorPicture1.showError(errorModel.factorPicture1UriError)
        edtTotal.showError(errorModel.totalError)
        edtCode1.showError(errorModel.requestCode1Error)
    }

    private fun sendValuesToServer(inputsModel: CheckoutInputsModel) {
        // Reads sweetAlert once; the later response callback uses this same reference, and both
        // calls are skipped when it is null.
        val sweetAlert = this.sweetAlert
        sweetAlert?.showLoading()

        // Sends the model with a listener tied to this fragment; upload progress is only logged.
        RequestsRetrofitService.checkoutRequests(
            requireContext(),
            inputsModel,
            object : FragmentProgressRequestListener<DefaultServerResponseModel>(
                this@CheckoutFragment
            ) {
                override fun onProgress(percentage: Int) {
                    Log.d(fragmentTag, "onProgress: $percentage")
                }

                override fun onStart(contentLength: Long) {
                }

                override fun onResponse(body: DefaultServerResponseModel) {
                    sweetAlert?.showSuccess(
                        body.message,
                        confirmClickListener = {
                            if (requestCode1 == null) {
                                // In manual mode the form is emptied, the stored codes are cleared
                                // and the fragment is recreated for another entry.
                                clearInputs()
                                Navigation.reCreateFragment(this@CheckoutFragment)
                            } else {
                                // In prefilled mode the opener is told that the request changed,
                                // then this screen closes.
                                activityFragmentManager.setFragmentResult(
                                    FRAGMENT_RESULT__REQUEST_DETAILS__REQUEST_CHANGED,
                                    bundleOf()
                                )
                                finishFragment()
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Uses _binding, so it does nothing once the view is gone. It also drops the stored codes and
     * reloads savedCodes from preferences.
     */
    private fun clearInputs() = _binding?.run {
        edtCode1.setText("")
        edtTotal.setText("")
        selectedFactorPicture1Uri = null
        selectedFactorPicture2Uri = null
        selectedFactorPicture3Uri = null
        PreferencesManager.setSavedCheckoutRequestCodesModel(null)
        savedCodes = PreferencesManager.getSavedCheckoutRequestCodesModel()
    }
}
