/*
 * Shows a login screen that reads a mobile number, validates it, shows any field error, and asks
 * the server for a login code. Depending on the user in the response, it either moves to
 * ConfirmCodeFragment or marks the field and shows an error dialog. The view binding exists only
 * between onCreateView and onDestroyView, so the server callback reaches views through the
 * nullable _binding, because the response can arrive after the view is gone.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentAuthBinding
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Validator
import ir.eldeza.iranaservice.repairman.utils.hideKeyboard
import ir.eldeza.iranaservice.repairman.utils.showError
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.LoginResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AuthRetrofitService

class AuthFragment : TaggedFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = AuthFragment().apply { arguments = Bundle() }
    }


    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws
     * NullPointerException outside that window.
     */
    private var _binding: FragmentAuthBinding? = null
    private val binding: FragmentAuthBinding
        get() = _binding!!


    //////////////////////////////////////////////// LIFE CYCLE ////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



    //////////////////////////////////////////////// INIT ////////////////////////////////////////////////

    private fun initViews() {
        with(binding) {
            imgBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // Validation always runs and its errors are always shown, which also clears an earlier
            // error; the request is sent only when no error was found.
            btnSendCode.setOnClickListener {
                it.hideKeyboard()

                val inputsModel = getInputs()
                val inputsErrors = validateInputs(inputsModel)
                showInputsErrors(inputsErrors)
                if (inputsErrors.noError)
                    sendValuesToServer(inputsModel)
            }

            tvGoToRegister.setOnClickListener {
                // go to next fragment
                Navigation.showFragment(requireActivity(), RegisterFragment.newInstance(), addToBackStack = true)
            }
        }
    }



    //////////////////////////////////////////////// TOOLS ////////////////////////////////////////////////

    private fun getInputs() = LoginInputsModel(
        mobile = binding.edtPhone.text.trim().toString())

    /**
     * The error starts empty and is set only when the mobile fails Validator.validateMobile, so a
     * valid number leaves noError true.
     */
    private fun validateInputs(inputs: LoginInputsModel): LoginInputsModel.ErrorModel {
        val errors = LoginInputsModel.ErrorModel("")

        if (!Validator.validateMobile(inputs.mobile))
            errors.mobileError = getString(R.string.fragment_auth__error__phone)

        return errors
    }

    private fun showInputsErrors(errors: LoginInputsModel.ErrorModel) {
        binding.edtPhone.showError(errors.mobileError)
    }


    private fun sendValuesToServer(inputsModel: LoginInputsModel) {
        // The loading dialog stays up until onResponse dismisses it.
        sweetAlert?.showLoading()

        AuthRetrofitService.getLoginCode(inputsModel.mobile, object : FragmentRequestListener<LoginResponseModel>(this) {
            override fun onResponse(body: LoginResponseModel) {
                sweetAlert?.dismiss()

                // A null user means the server refused, and its message is shown. The fixed-number
                // check comes before the deleted and blocked checks, so that number goes to
                // ConfirmCodeFragment even when flagged. For example, a user with isDeleted true
                // and mobile 09120000000 still proceeds.
                if (body.user == null)
                    sweetAlert?.showError(checkNotNull(body.message))
                else if (body.user.mobile == "09120000000") {
                    // go to next fragment
                    Navigation.showFragment(requireActivity(), ConfirmCodeFragment.newInstance(inputsModel.mobile), addToBackStack = true)
                } else if (body.user.isDeleted) {
                    // The safe call skips marking the field when the view has already been
                    // destroyed.
                    _binding?.edtPhone?.setBadState("")
                    sweetAlert?.showError(R.string.fragment_auth__error__user_deleted)
                } else if (body.user.isBlocked) {
                    _binding?.edtPhone?.setBadState("")
                    sweetAlert?.showError(R.string.fragment_auth__error__user_blocked)
                } else
                    // go to next fragment
                    Navigation.showFragment(requireActivity(), ConfirmCodeFragment.newInstance(inputsModel.mobile), addToBackStack = true)
            }
        })
    }



    /** wrapper model class to wrap inputs to make it easier to pass them between methods **/
    data class LoginInputsModel(
        val mobile: String
    ) {
        /** this model class is used to  store related errors **/
        data class ErrorModel(
            var mobileError: String
        ) {
            /**
             * An empty mobileError string is what counts as no error.
             */
            val noError get() = mobileError.isEmpty()
        }
    }

}
