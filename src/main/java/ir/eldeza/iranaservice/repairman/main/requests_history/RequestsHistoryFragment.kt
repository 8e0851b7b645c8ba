/*
 * Shows a user's repair request history: it fetches the list from the server, sorts it newest
 * first and shows it in a RecyclerView as either a one-column list or a two-column grid.
 * allRequests holds the server list, and filteredRequests is rebuilt from it on each filter pass
 * and feeds the adapter for the current mode. A load runs once the view is inflated and again
 * whenever the request-changed fragment result arrives. Each load rebuilds the adapter before
 * re-applying the current filters. Typing in the search box re-filters without contacting the
 * server, and back first clears a non-blank search before leaving the screen.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentRequestsListBinding
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.dpToPx
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.toArrayList
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.RequestsListResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.RequestsRetrofitService
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Bundle key for the user id; -1 is the value that marks the id as absent.
 */
private const val ARG_USER_ID = "user_id"

/**
 * Fragment result key that other screens send on the activity's fragment manager to make this list
 * reload.
 */
const val FRAGMENT_RESULT__REQUESTS_HISTORY__REQUEST_CHANGED =
    "fragment_result__requests_history__request_changed"

class RequestsHistoryFragment : TaggedFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: Int) =
                RequestsHistoryFragment().apply {
                    // Rejects -1 because onCreate treats that value as a missing id and would
                    // throw there anyway.
                    if (userId == -1)
                        throw IllegalStateException("You can't use this fragment this way.")

                    arguments = Bundle().apply {
                        putInt(ARG_USER_ID, userId)
                    }
                }
    }

    private var _binding: FragmentRequestsListBinding? = null
    private val binding get() = _binding!!


    private var userId = -1
    /**
     * Full server list, replaced on each load; filteredRequests is the subset that passes the
     * current filters and is what the adapters are filled from.
     */
    var allRequests = ArrayList<RequestModel>()
    var filteredRequests = ArrayList<RequestModel>()

    private var adapter: RecyclerView.Adapter<*>? = null

    // isList and isGrid are kept mutually exclusive
    private var isList = true
    private var isGrid = false
    /**
     * Example: with isList true, setGrid(true) sets isGrid, finds both flags true and calls
     * setList(false); that sets isList to false, the flags now differ and the recursion stops.
     */
    private fun setGrid(value: Boolean) {
        isGrid = value
        if (isList == isGrid) setList(!isGrid)
    }

    private fun setList(value: Boolean) {
        isList = value
        if (isGrid == isList) setGrid(!isList)
    }

    private var currentStatusFilter: RequestStatuses? = null
    var currentSearchFilter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A Bundle without the key also yields -1 and throws; when arguments is null nothing
            // is read and userId stays -1.
            userId = it.getInt(ARG_USER_ID, -1)
            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
        }

        // Define listeners
        activityFragmentManager.apply {
            // The result reloads the list without the loading dialog. Any exception from the
            // reload is swallowed. "request_status_changed" belongs to RequestsFragment (a manager
            // keeps one listener per key), so its sender sets this key as well.
            setFragmentResultListener(FRAGMENT_RESULT__REQUESTS_HISTORY__REQUEST_CHANGED, this@RequestsHistoryFragment, FragmentResultListener { requestKey, bundle ->
                try {
                    getRequestsListFromServer(false)
                } catch (ignored: Exception) {
                }
            })
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The lambda runs once the layout is inflated: it binds the view, applies the initial view
        // mode while the list is still empty, and starts the first load with the loading dialog.
        return createViewAsync(
                layoutInflater,
                container,
                R.layout.fragment_requests_list,
                false
        ) { contentView, _, _ ->
            _binding = FragmentRequestsListBinding.bind(contentView)

            initViews()

            getRequestsListFromServer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that callbacks arriving after the view is gone see a null binding and return
        // early.
        _binding = null
    }

    override fun onBackPress(): Boolean {
        // A non-blank search consumes back: clearing the text fires the watcher, which sets the
        // filter to an empty string that matches every request.
        return if (currentSearchFilter.isNullOrBlank()) {
            super.onBackPress()
        } else {
            _binding?.edtSearch?.setText("")
            _binding?.edtSearch?.clearFocus()
            true
        }
    }

    private fun initViews() {
        var searchJob: Job? = null
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each change cancels the previous job; since the launch is dispatched onto the
                // main thread, a job that hasn't started yet is dropped, so several edits within
                // one main-loop pass filter only once.
                searchJob?.cancel()
                searchJob = MainScope().launch {
                    currentSearchFilter = s?.toString()
                    filterRequests()
                }
            }

        })
        binding.crdShowGrid.setOnClickListener { showRequestsAsGrid() }
        binding.crdShowList.setOnClickListener { showRequestsAsList() }
        // Clicking in code runs the same setup as a user tap, building the adapter for the stored
        // mode.
        if (isList) {
            binding.crdShowList.callOnClick()
        } else {
            binding.crdShowGrid.callOnClick()
        }
    }

    private fun changeRequestModel(model: RequestModel) {
        if (isList) {
            (adapter as? RequestsListAdapter)?.changeItem(model)
        } else if (isGrid) {
            (adapter as? RequestsGridAdapter)?.changeItem(model)
        }
    }

    /**
     * Each switch builds a new adapter and layout manager instead of reusing the old ones.
     */
    private fun showRequestsAsGrid(requests: List<RequestModel> = filteredRequests) {
        if (_binding == null) return
        setGrid(true)

        adapter = RequestsGridAdapter(requests.toArrayList(), requireActivity().supportFragmentManager)
        val layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)

        binding.apply {
            imgShowList.setImageResource(R.drawable.ic_textalign_justifycenter)
            imgShowGrid.setImageResource(R.drawable.ic_category_active)

            rvRequestsList.adapter = adapter
            rvRequestsList.layoutManager = layoutManager

            // The grid uses an 8dp top margin and 20dp sides and hides the column header, whereas
            // the list uses no top margin and 24dp sides and shows the header.
            rvRequestsList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 8.dpToPx
                marginEnd = 20.dpToPx
                marginStart = 20.dpToPx
            }

            llRequestsListHeader.gone()
        }
    }

    private fun showRequestsAsList(requests: List<RequestModel> = filteredRequests) {
        if (_binding == null) return
        setList(true)

        adapter = RequestsListAdapter(requests.toArrayList(), activityFragmentManager)
        val layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
        )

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


    /**
     * Starts from a full copy of allRequests, removes requests that fail the search, then removes
     * those whose status differs from the status filter, so a request must pass both. With neither
     * filter set it returns before updateRequestsList, leaving what the adapter shows to the
     * caller.
     */
    private fun filterRequests(
            statusFilter: RequestStatuses? = currentStatusFilter,
            searchFilter: String? = currentSearchFilter
    ) {
        filteredRequests.clear()
        filteredRequests.addAll(allRequests)

        if (statusFilter == null && searchFilter == null) return

        searchFilter?.also {
            filteredRequests.removeAll(
                    allRequests.filter {
                        // A request stays when the search text occurs in its customer name, device
                        // type or device bug. String.contains is case-sensitive, so "frig" keeps a
                        // device type of "Refrigerator" but "Frig" does not, and an empty string
                        // matches everything.
                        !(it.customerFullName.contains(searchFilter) || it.deviceType.contains(
                                searchFilter
                        ) || it.deviceBug.contains(searchFilter))
                    }
            )
        }

        statusFilter?.also {
            filteredRequests.removeAll(
                    filteredRequests.filter {
                        it.status != statusFilter
                    }
            )
        }

        updateRequestsList()
    }

    /**
     * The adapter gets the new data and a full refresh only when its type matches the current
     * mode; otherwise the cast yields null and nothing changes.
     */
    private fun updateRequestsList(newRequests: List<RequestModel> = filteredRequests) {
        if (_binding == null) return
        if (isList) {
            val listAdapter = (adapter as? RequestsListAdapter)
            listAdapter?.apply {
                data = newRequests.toArrayList()
                notifyDataSetChanged()
            }
        } else if (isGrid) {
            val gridAdapter = (adapter as? RequestsGridAdapter)
            gridAdapter?.apply {
                data = newRequests.toArrayList()
                notifyDataSetChanged()
            }
        }
    }

    private fun getRequestsListFromServer(withLoading: Boolean = true) {
        // Reloads triggered by the fragment result pass false, so they refresh without the dialog.
        if (withLoading) sweetAlert?.apply { showLoading() }
        RequestsRetrofitService.getHistory(object : FragmentRequestListener<RequestsListResponseModel>(this) {
            override fun onResponse(body: RequestsListResponseModel) {
                // Dismissed before the binding check so the dialog is closed even when the view
                // was destroyed while the request was in flight.
                sweetAlert?.dismiss()
                if (_binding == null) return
                // A null list from the server becomes an empty one.
                allRequests = body.requests
                        ?: arrayListOf()
                allRequests.apply {
                    // Newest first by createdAt.
                    if (size > 1) sortByDescending {
                        it.createdAt
                    }
                }
                filteredRequests.clear()
                filteredRequests.addAll(allRequests)

                // Rebuilding the adapter here shows the full list; filterRequests then narrows it
                // to the current search and status.
                if (isList) {
                    showRequestsAsList()
                } else {
                    showRequestsAsGrid()
                }

                filterRequests()
            }
        })
    }
}
