/*
 * Shows one image URI full screen, fading in with a shared-element transition from a thumbnail.
 * newInstance stores the URI in the arguments, and onCreate reads it back and sets up both
 * transitions. onViewCreated postpones the enter transition, and Glide's listener resumes it once
 * the image loads or fails, so the animation starts with the image in place. navigate hands this
 * fragment and the thumbnail-to-transition-name pair to Navigation.showFragment. The view binding
 * lives only from onCreateView to onDestroyView.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentFullZoomImageViewBinding
import java.util.concurrent.TimeUnit

private const val ARG_URI = "arg_uri"

/**
 * A simple [Fragment] subclass.
 * Use the [FullZoomImageViewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FullZoomImageViewFragment : TaggedFragment() {
    /**
     * Set only in onCreate from the ARG_URI argument, which newInstance supplies.
     */
    private lateinit var uri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // An argument bundle without a URI under ARG_URI throws IllegalStateException here
            // rather than failing later inside Glide.
            uri = it.getParcelable(ARG_URI) ?: throw IllegalStateException(
                "You should pass a not-null Uri object."
            )
        }

        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.shared_image)
    }

    private var _binding: FragmentFullZoomImageViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentFullZoomImageViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The transition waits for the Glide callbacks below to call
        // startPostponedEnterTransition, or for two seconds if neither does.
        postponeEnterTransition(2, TimeUnit.SECONDS)

        initViews()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the views be collected while the fragment instance itself may
        // be kept.
        _binding = null
    }

    private fun initViews(): Unit = with(binding) {

        Glide
            .with(this@FullZoomImageViewFragment)
            .load(uri).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    // On failure the not-found message is shown and the transition is still
                    // started, so the screen does not stay blank until the timeout.
                    with(this@FullZoomImageViewFragment) {

                        toast(R.string.text__error__picture_not_found)
                        startPostponedEnterTransition()

                    }
                    // Returning false lets Glide go on to set the error drawable on the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    with(this@FullZoomImageViewFragment) {

                        startPostponedEnterTransition()

                    }
                    // Returning false lets Glide put the loaded drawable into imageView itself.
                    return false
                }
            }).error(R.drawable.ic_baseline_image_not_supported_24)
            .placeholder(R.drawable.ic_baseline_image_24)
            .into(imageView)

    }


    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param uri To full zoom.
         * @return A new instance of fragment FullZoomImageViewFragment.
         */
        @JvmStatic
        fun newInstance(uri: Uri) =
            FullZoomImageViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_URI, uri)
                }
            }
    }


    /**
     * Call after newInstance. The thumbnail passed here is paired with the same transition name
     * string that the full-screen image's shared element should carry.
     */
    fun navigate(
        fragmentManager: FragmentManager,
        sharedImageView: ImageView
    ) {

        Navigation.showFragment(
            fragmentManager = fragmentManager,
            fragmentToShow = this,
            sharedElements = hashMapOf(
                sharedImageView to sharedImageView.context.getString(R.string.view_transition__full_zoom_image)
            )
        )

    }

}
