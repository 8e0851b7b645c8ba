/*
 * Confirms a login code for the phone number given as a fragment argument, then saves the session
 * and opens the main screen. The phone is read once in onCreate, and the view binding exists only
 * between onCreateView and onDestroyView. Pressing login reads the code, checks it, shows any
 * error on the input, and calls the confirm service only when the code is valid. The resend button
 * asks the auth service for a new code for the same number. A response with role 2 gets an error
 * dialog instead of a login; any other role is stored in preferences before MainFragment is shown.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentConfirmCodeBinding
import ir.eldeza.iranaservice.repairman.main.MainFragment
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Validator
import ir.eldeza.iranaservice.repairman.utils.hideKeyboard
import ir.eldeza.iranaservice.repairman.utils.showError
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.showSuccess
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.ConfirmationCodeResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.LoginResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AuthRetrofitService

private const val ARG_PHONE = "phone"

class ConfirmCodeFragment : TaggedFragment() {
    private var _binding: FragmentConfirmCodeBinding? = null
    /**
     * The !! throws if the binding is used before inflate or after onDestroyView sets it to null,
     * so click handlers must only run while the view exists.
     */
    private val binding get() = _binding!!
    private var mobile: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mobile = it.getString(ARG_PHONE, "")
        }
        // A missing bundle or a blank phone fails at creation, the same rule newInstance applies,
        // so every later request sends a non-blank mobile.
        if (mobile.isBlank())
            throw IllegalStateException("You can't use this fragment this way.")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed views; anything that reads binding
        // after this point will throw.
        _binding = null
    }

    private fun initViews() {
        // Called with false here and with true only in the role-2 error path, just before going
        // back.
        setBackAllowed(false)
        binding.imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        //btnLogin Click
        binding.btnLogin.setOnClickListener {
            it.hideKeyboard()
            //get user inputs
            val values = getInputs()
            //validate user inputs
            val errorModel = validateInputs(values)
            //show user inputs errors
            showInputsErrors(errorModel)
            //if form is valid then
            if (errorModel.noError) {
                //send values to server
                sendValuesToServer(values)
            }
        }

        //btnResendCode Click
        binding.btnResendCode.setOnClickListener {
            sweetAlert?.showLoading()
            AuthRetrofitService.getLoginCode(
                mobile,
                object : FragmentRequestListener<LoginResponseModel>(this) {
                    override fun onResponse(body: LoginResponseModel) {
                        // A success message is shown only when the server sends one; else the loader
                        // closes.
                        body.message?.let { msg ->
                            sweetAlert?.showSuccess(msg)
                        } ?: sweetAlert?.dismiss()
                    }
                })
        }
    }

    ///get entered data from inputs
    private fun getInputs() = ConfirmationCodeInputsModel(
        binding.edtCode.text.trim().toString()
    )

    //check inputs validation
    private fun validateInputs(values: ConfirmationCodeInputsModel): ConfirmationCodeInputsModel.ErrorModel {
        // The error starts as an empty string, which noError counts as valid; each failed check
        // overwrites it. For example, a code that Validator rejects gets the resource message,
        // noError becomes false, and no request is sent.
        val errors = ConfirmationCodeInputsModel.ErrorModel("")

        //check confirmation code input
        if (!Validator.validateConfirmationCode(values.confirmCode)) {
            errors.confirmCodeError =
                getString(R.string.fragment_confirmation_code__error__confirmation_code)
        }

        return errors
    }

    //show input errors on error model
    private fun showInputsErrors(errors: ConfirmationCodeInputsModel.ErrorModel) {
        binding.edtCode.apply {
            // This runs on every press, including when the message is empty, so the field always
            // shows the result of the latest check.
            showError(errors.confirmCodeError)
        }
    }

    //send user values to server and open the main page if there is no error
    private fun sendValuesToServer(values: ConfirmationCodeInputsModel) {
        //Sending user request to server
        sweetAlert?.showLoading()
        AuthRetrofitService.confirmCode(
            mobile,
            values.confirmCode,
            PreferencesManager.getString(requireContext(), "fcm_token"),
            object : FragmentRequestListener<ConfirmationCodeResponseModel>(this) {
                override fun onResponse(body: ConfirmationCodeResponseModel) {
                    sweetAlert?.dismiss()
                    // Role 2 is refused here: nothing is saved, and confirming the dialog turns
                    // back on and leaves this screen.
                    if (body.role == 2) {
                        sweetAlert?.showError(
                            R.string.fragment_auth__error__user_is_admin,
                            confirmClickListener = {
                                setBackAllowed(true)
                                requireActivity().onBackPressed()
                            }
                        )
                    } else {
                        val userId = body.userId
                        // Keys and values are matched by position, so the two arrays must keep the
                        // same order and length; user id and role are stored as text.
                        PreferencesManager.setStrings(
                            requireContext(),
                            arrayOf("user_id", "token", "role", "user_phone"),
                            arrayOf(
                                userId.toString(),
                                body.token,
                                body.role.toString(),
                                mobile
                            ),
                            true
                        )

                        // MainFragment is shown without a back stack entry, and only after that
                        // are the other fragments removed, so back cannot return to this screen.
                        Navigation.showFragment(
                            requireActivity(),
                            MainFragment.newInstance(userId),
                            addToBackStack = false
                        )
                        Navigation.removeAllFragmentsExcludeCurrentFragment(requireActivity())
                    }
                }
            }
        )
    }


    companion object {

        @JvmStatic
        fun newInstance(phone: String): ConfirmCodeFragment {
            // A blank phone is rejected before the fragment is built; the phone is stored under
            // ARG_PHONE, which onCreate reads back.
            if (phone.isBlank())
                throw IllegalStateException("You can't use this fragment this way.")
            return ConfirmCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                }
            }
        }
    }

    data class ConfirmationCodeInputsModel(
        val confirmCode: String
    ) {
        data class ErrorModel(
            var confirmCodeError: String
        ) {
            /**
             * True only for an exactly empty string; a message of just spaces would still count as
             * an error.
             */
            val noError: Boolean
                get() {
                    return confirmCodeError.isEmpty()
                }
        }
    }
}
