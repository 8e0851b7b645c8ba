/*
 * Entry screen with two buttons that send the user on to login or to registration. The binding is
 * created in onCreateView, wired through initViews in onViewCreated and cleared in onDestroyView,
 * so each new view gets its own click listeners.
 */
package ir.eldeza.iranaservice.repairman.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.eldeza.iranaservice.repairman.auth.AuthFragment
import ir.eldeza.iranaservice.repairman.auth.RegisterFragment
import ir.eldeza.iranaservice.repairman.databinding.FragmentStartBinding
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import kotlin.jvm.JvmStatic

class StartFragment : TaggedFragment() {

    private var _binding: FragmentStartBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment object
        // itself may still be kept.
        _binding = null
    }

    private fun initViews() {
        binding.apply {
            btnLogin.setOnClickListener {
                // Both buttons show a fresh fragment through the host activity and ask for it to
                // be added to the back stack.
                Navigation.showFragment(requireActivity(), AuthFragment.newInstance(), addToBackStack = true)
            }
            btnRegister.setOnClickListener {
                Navigation.showFragment(requireActivity(), RegisterFragment.newInstance(), addToBackStack = true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            StartFragment()
                .apply {
                    arguments = Bundle().apply {

                    }
                }
    }
}
