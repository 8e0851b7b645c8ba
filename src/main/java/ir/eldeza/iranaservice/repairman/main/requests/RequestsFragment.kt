/*
 * Loads requests from the server, sorts them newest first, narrows them by a search box and shows
 * them as a list or a two-column grid. newInstance stores the user id in the arguments, and
 * onCreate reads it back and registers a result listener that fetches the list again without a
 * loading dialog. After the layout is inflated asynchronously, initViews wires the search watcher
 * and the mode toggles, then the first fetch runs. allRequests holds the server list and
 * filteredRequests the shown subset, while the isGrid/isList pair decides which adapter type is
 * built and refreshed.
 */
package ir.eldeza.iranaservice.repairman.main.requests

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentRequestsBinding
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.dpToPx
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestsListResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.RequestsRetrofitService
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RequestsFragment : TaggedFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: Int): RequestsFragment {
            return RequestsFragment().apply {
                // -1 is the value onCreate treats as "no user", so it is rejected here before any
                // arguments are stored.
                if (userId == -1) {
                    throw IllegalStateException("You can't use this fragment this way.")
                }
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                }
            }
        }
    }

    var _binding: FragmentRequestsBinding? = null
    /**
     * Throws between onDestroyView and the next bind, so paths that can run after the view is gone
     * check _binding instead.
     */
    private val binding get() = _binding!!

    // vars
    private var userId = -1
    var allRequests = ArrayList<RequestModel>()
    var filteredRequests = ArrayList<RequestModel>()
    var currentSearchFilter: String? = null
    // grid and list modes are mutually exclusive
    private var isGrid = false
        set(value) {
            field = value
            if (isList != !value)
                isList = !value
        }
    var isList = true
        set(value) {
            field = value
            if (isGrid != !value)
                isGrid = !value
        }

    // override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // data from arguments
        arguments?.let {
            // A missing key falls back to -1 and fails the same check; with no arguments bundle at
            // all the check is skipped.
            userId = it.getInt(ARG_USER_ID, -1)
            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
        }
        // Registered on the activity's fragment manager with this fragment as lifecycle owner; the
        // refetch passes false so no loading dialog appears.
        requireActivity().supportFragmentManager.setFragmentResultListener(FRAGMENT_RESULT__REQUESTS__REQUEST_STATUS_CHANGED, this) { key, bundle ->
            getRequestsListFromServer(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The callback runs once the layout is inflated, and binding must be set there before
        // initViews and the fetch touch views.
        return createViewAsync(layoutInflater, container, R.layout.fragment_requests, false) { view, _, _ ->
            _binding = FragmentRequestsBinding.bind(view)
            initViews()
            getRequestsListFromServer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returning true consumes the press, so the first back press clears a non-blank search and
     * only a later one reaches the default handling.
     */
    override fun onBackPress(): Boolean {
        // clear the search if it's not blank
        return if (currentSearchFilter.isNullOrBlank()) {
            super.onBackPress()
        } else {
            _binding?.edtSearch?.apply {
                setText("")
                clearFocus()
            }
            true
        }
    }

    // init functions
    private fun initViews() {
        // Captured by the watcher, so each new edit cancels the filter launch from the previous
        // edit if it has not run yet.
        var searchJob: Job? = null
        binding.apply {
            edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    searchJob?.cancel()
                    searchJob = MainScope().launch {
                        currentSearchFilter = s?.toString()
                        filterRequests()
                    }
                }
            })
            crdShowGrid.setOnClickListener {
                showRequestsAsGrid()
            }
            crdShowList.setOnClickListener {
                showRequestsAsList()
            }

            // Re-applies the remembered mode on every view creation, so the adapter type, margins
            // and icons match isList and isGrid.
            if (isList)
                crdShowList.callOnClick()
            else
                crdShowGrid.callOnClick()
        }
    }

    /**
     * A new adapter is built on each call; the default argument is the filteredRequests instance
     * itself, so later in-place changes to it show after notifyDataSetChanged.
     */
    private fun showRequestsAsGrid(requests: List<RequestModel> = filteredRequests) {
        if (_binding == null)
            return

        isGrid = true
        val adapter = RequestsGridAdapter(requests, requireActivity().supportFragmentManager)
        val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        binding.apply {
            imgShowList.setImageResource(R.drawable.ic_textalign_justifycenter)
            imgShowGrid.setImageResource(R.drawable.ic_category_active)
            rvRequestsList.adapter = adapter
            rvRequestsList.layoutManager = layoutManager
            rvRequestsList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 8.dpToPx
                marginEnd = 20.dpToPx
                marginStart = 20.dpToPx
            }
            llRequestsListHeader.gone()
        }
    }

    /**
     * Mirror of grid mode: no top margin, 24dp side margins and the column header shown.
     */
    private fun showRequestsAsList(requests: List<RequestModel> = filteredRequests) {
        if (_binding == null)
            return

        isList = true
        val adapter = RequestsListAdapter(requests, requireActivity().supportFragmentManager)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.apply {
            imgShowList.setImageResource(R.drawable.ic_textalign_justifycenter_active)
            imgShowGrid.setImageResource(R.drawable.ic_category)
            rvRequestsList.adapter = adapter
            rvRequestsList.layoutManager = layoutManager
            rvRequestsList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
                marginEnd = 24.dpToPx
                marginStart = 24.dpToPx
            }
            llRequestsListHeader.visible()
        }
    }

    // helper functions
    private fun filterRequests(searchFilter: String? = currentSearchFilter) {
        // Rebuilt from allRequests each time, so removing search text brings back every request.
        filteredRequests.clear()
        filteredRequests.addAll(allRequests)
        if (searchFilter == null)
            // A null filter returns before updateRequestsList, so the adapter is not notified
            // here.
            return
        // remove requests that do not match the search filter
        filteredRequests.removeAll(allRequests.filter {
            !(
                    it.deviceType.contains(searchFilter) ||
                            it.deviceBug.contains(searchFilter) ||
                            it.referralTime.contains(searchFilter)
                    )
        })

        updateRequestsList()
    }

    private fun updateRequestsList(newRequests: List<RequestModel> = filteredRequests) {
        // Only an adapter of the type that matches the current mode is refreshed; a failed cast
        // leaves the list as it is.
        _binding?.let { binding ->
            if (isList) {
                val adapter = binding.rvRequestsList?.adapter as? RequestsListAdapter
                adapter?.apply {
                    data = newRequests
                    notifyDataSetChanged()
                }
            } else if (isGrid) {
                val adapter = binding.rvRequestsList?.adapter as? RequestsGridAdapter
                adapter?.apply {
                    data = newRequests
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun getRequestsListFromServer(showLoading: Boolean = true) {
        if (showLoading)
            sweetAlert?.showLoading()

        RequestsRetrofitService.getAllRequests(object : FragmentRequestListener<RequestsListResponseModel>(this@RequestsFragment) {
            override fun onResponse(body: RequestsListResponseModel) {
                // dismiss the loading spinner
                sweetAlert?.dismiss()

                // The deleted check runs before the blocked check, and both stop before any view
                // work.
                if (body.user?.isDeleted == true) {
                    showDeathDialog(
                        getString(R.string.fragment_auth__error__user_deleted_title),
                        getString(R.string.fragment_auth__error__user_deleted)
                    )
                    return
                } else if (body.user?.isBlocked == true) {
                    showDeathDialog(
                        getString(R.string.fragment_auth__error__user_blocked_title),
                        getString(R.string.fragment_auth__error__user_blocked)
                    )
                    return
                }

                // The view may have been destroyed while the request was in flight.
                if (_binding == null)
                    return

                // sort the list by date, newest first
                allRequests = body.requests?.apply {
                    if (size > 1)
                        sortWith { o1, o2 -> compareValues(o2.createdAt, o1.createdAt) }
                } ?: ArrayList()
                // filter the requests
                filteredRequests.clear()
                // Filled before the conversion below, but both lists hold the same objects, so
                // converted times show in both.
                filteredRequests.addAll(allRequests)

                // convert the referral times to jalali format
                allRequests.forEach {
                    // A failed conversion skips only that item; the loop goes on and the item
                    // stays in the list.
                    try {
                        it.convertReferralTimeToJalali()
                    } catch (e: Exception) {
                        // do nothing
                    }
                }

                // Rebuilds the adapter for the current mode so it binds to the fresh
                // filteredRequests.
                if (isList)
                    showRequestsAsList()
                else showRequestsAsGrid()

                // Re-applies the current search text, so a refetch keeps what the user typed.
                filterRequests()
            }
        })
    }
}

/**
 * Argument key shared by newInstance and onCreate.
 */
private const val ARG_USER_ID = "user_id"
/**
 * Result key that onCreate listens for on the activity's fragment manager.
 */
const val FRAGMENT_RESULT__REQUESTS__REQUEST_STATUS_CHANGED = "request_status_changed"
