/*
 * Shows the blog page in a WebView and drives the shared sweetAlert dialog around each navigation:
 * a loader while a page loads, and a blocking error with back and retry actions when the page
 * itself fails. The WebView client keeps one flag per navigation so that a failed page leaves its
 * error dialog up instead of having it closed by the finish callback. The order of use is
 * newInstance, then onCreate reads the id, then the view is inflated, configured and loaded. Back
 * presses first walk the web history before handing off to the base class.
 */
package ir.eldeza.iranaservice.repairman.main.others.blog

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentBlogBinding
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.showError
import ir.eldeza.iranaservice.repairman.utils.showLoading
import kotlin.jvm.JvmStatic
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls

private const val ARG_USER_ID = "user_id"

class BlogFragment : TaggedFragment() {

    private var _binding: FragmentBlogBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so code that can run outside
     * that window reads _binding instead.
     */
    private val binding get() = _binding!!

    private var userId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only checked when arguments exist: newInstance(-1) fails here, while a fragment made
            // without arguments keeps -1 and passes.
            userId = it.getInt(ARG_USER_ID, -1)
            if (userId == -1)
                error("You can't use this fragment this way.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBlogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        loadBlog()
    }

    override fun onBackPress(): Boolean {
        // Returns true only after stepping back inside the page history; on the first page it
        // defers to the base class.
        _binding?.webView?.let { webView ->
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }

        return super.onBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the WebView is not held past the view's life.
        _binding = null
    }

    private fun initViews() {
        binding.webView.apply {

            webViewClient = object : WebViewClient() {

                // Reset at each page start so that an error on one navigation does not affect the
                // next.
                var anErrorOccurred = false
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    anErrorOccurred = false
                    // The loader opens on every navigation and closes in onPageFinished, unless the
                    // page's error dialog has taken its place.
                    sweetAlert?.showLoading()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (!anErrorOccurred) sweetAlert?.dismiss()
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Only the page itself counts; a missing image or icon on it does not.
                    if (request?.isForMainFrame != true) return
                    anErrorOccurred = true
                    // WebResourceError.getDescription needs API 23, so older devices get the
                    // generic text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        showDeadError(error?.description?.toString() ?: context.getString(R.string.text_something_wrong_check_internet))
                    else
                        showDeadError(context.getString(R.string.text_something_wrong_check_internet))
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    if (request?.isForMainFrame != true) return
                    anErrorOccurred = true
                    // The message is the bare status code, so a 404 page shows "404".
                    showDeadError(errorResponse?.statusCode?.toString() ?: context.getString(R.string.text_something_wrong_check_internet))
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // The base handler cancels the load; the flag keeps the later finish callback
                    // from hiding the error.
                    anErrorOccurred = true
                    super.onReceivedSslError(view, handler, error)
                    showDeadError(context.getString(R.string.text_something_wrong_check_internet))
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // http and https links fall to the default, which lets this WebView load them
                    // itself.
                    if (request?.url?.toString() != null && URLUtil.isNetworkUrl(request.url.toString()))
                        return super.shouldOverrideUrlLoading(view, request)
                    else
                        when (request?.url?.scheme) {
                            // Phone links are handed to an app that can dial
                            "tel" -> {
                                val intent = Intent(Intent.ACTION_VIEW, request.url)
                                // With no app able to take the link, the code falls through to the
                                // default handling below.
                                if (intent.resolveActivity(context.packageManager) != null) {
                                    startActivity(intent)
                                    return true
                                }
                            }
                        }

                    // Any other non-network scheme, such as a mailto link, also reaches the
                    // default here.
                    return super.shouldOverrideUrlLoading(view, request)
                }

            }

            webChromeClient = WebChromeClient()

            // JavaScript is on; zoom works by pinch, with the on-screen zoom buttons hidden.
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
        }
    }

    private fun loadBlog() {
        // Uses _binding so a retry pressed after the view is gone does nothing.
        _binding?.webView?.loadUrl(RequestUrls.BLOG_FULL_URL)
    }

    private fun showDeadError(error : String) {

        // With no sweetAlert, nothing is shown and the failed page stays as it is.
        sweetAlert?.let {
            it.showError(error, false, {
                // Back closes the fragment, while retry loads the blog URL again, which restarts
                // the loader through onPageStarted.
                finishFragment()
            }, getString(R.string.text_back), {
                loadBlog()
            }, getString(R.string.text_retry))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(userId: Int) =
            BlogFragment().apply {
                // The id travels in the arguments bundle, which onCreate reads back under the same
                // key.
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                }
            }
    }
}
