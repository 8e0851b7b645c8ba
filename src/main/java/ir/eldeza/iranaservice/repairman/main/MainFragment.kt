/*
 * Gates the main screen behind two server checks and then hosts the bottom-navigation tabs. When
 * the view is created, it first asks whether the user for the stored phone is deleted or blocked.
 * If neither, it stores the returned card and checks for an app update. Only after that passes (or
 * the user skips an optional update) does initViews wire the tabs, the chat button and the
 * notification service. Each tab swap replaces the single child fragment in one container, and a
 * pending new-requests notification is cleared as soon as the view exists.
 */
package ir.eldeza.iranaservice.repairman.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentMainBinding
import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementsFragment
import ir.eldeza.iranaservice.repairman.main.chat.ChatActivity
import ir.eldeza.iranaservice.repairman.main.others.OtherOptionsFragment
import ir.eldeza.iranaservice.repairman.main.requests.RequestsFragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestsHistoryFragment
import ir.eldeza.iranaservice.repairman.utils.Navigation
import ir.eldeza.iranaservice.repairman.utils.NotificationHelper
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.fcm.NotificationReceivingService
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRepeatingRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.FragmentRequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUpdateAvailableResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckUserStatusResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AppUpdateRetrofitService
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AuthRetrofitService
import ir.eldeza.iranaservice.repairman.utils.setScreenTouchable
import ir.eldeza.iranaservice.repairman.utils.showError
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.showWarning
import retrofit2.Call

/**
 * Bundle keys shared by newInstance and onCreate; both must use the same constants for the
 * arguments to round-trip.
 */
private const val ARG_USER_ID = "user_id"
private const val ARG_SELECTED_BOTTOM_NAV_ITEM_ID = "arg_selected_bottom_nav_item_id"

class MainFragment : TaggedFragment() {

    companion object {

        /**
         * Tab opened when the caller passes no selection.
         */
        private val defaultSelectedBottomNavItemId = R.id.menu_bottom_announcements

        @JvmStatic
        fun newInstance(userId: Int, selectedBottomNavItemId: Int = defaultSelectedBottomNavItemId) =
            MainFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_USER_ID, userId)
                    putInt(ARG_SELECTED_BOTTOM_NAV_ITEM_ID, selectedBottomNavItemId)
                }
            }
    }

    /**
     * -1 marks a missing user id. onCreate throws on it, but only when an arguments bundle is
     * present.
     */
    private var userId: Int = -1
    private var selectedBottomNavItemId: Int = defaultSelectedBottomNavItemId

    private var _binding: FragmentMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window fails on
     * the !! with a NullPointerException.
     */
    private val binding: FragmentMainBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            userId = it.getInt(ARG_USER_ID, -1)
            selectedBottomNavItemId = it.getInt(ARG_SELECTED_BOTTOM_NAV_ITEM_ID, defaultSelectedBottomNavItemId)

            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both calls start at once: the status check runs asynchronously, while the notification is
     * cleared without waiting for it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        checkUserStatus()
        cancelNewRequestsNotification()
    }

    /**
     * Runs only after the status and update checks succeed, or after the user dismisses an
     * optional update, so no tab is shown before then.
     */
    private fun initViews() {
        binding.apply {

            // Each selection builds a fresh tab fragment for userId, and any other item id throws.
            // Showing it without the back stack means Back leaves the screen rather than stepping
            // through earlier tabs. The inherited childFragments list is reset to hold just the
            // current tab.
            bottomNav.setOnItemSelectedListener { item ->
                val fragment: TaggedFragment = when (item.itemId) {
                    R.id.menu_bottom_announcements -> AnnouncementsFragment.newInstance(
                        userId
                    )
                    R.id.menu_bottom_nav_other_options -> OtherOptionsFragment.newInstance(userId)
                    R.id.menu_bottom_nav_requests -> RequestsFragment.newInstance(userId)
                    R.id.menu_bottom_nav_requests_history -> RequestsHistoryFragment.newInstance(
                        userId
                    )
                    else -> throw NullPointerException()
                }
                Navigation.showFragment(
                    childFragmentManager,
                    fragment,
                    R.id.main_child_fragment_container_view,
                    addToBackStack = false,
                )
                childFragments.apply {
                    clear()
                    add(fragment)
                }
                true
            }

            // Assigning selectedItemId performs the menu action, which fires the selected listener
            // above and loads the first tab. The reselect listener is attached after this step. If
            // it were attached first, a starting id equal to the already-checked item would be
            // treated as a reselect and no fragment would load.
            bottomNav.selectedItemId = selectedBottomNavItemId
            // Tapping the current tab again does nothing, so its fragment is not rebuilt.
            bottomNav.setOnItemReselectedListener {
                return@setOnItemReselectedListener
            }

            btnStartChat.setOnClickListener {
                ChatActivity.start(requireContext(), userId, false)
            }
        }
    }

    /**
     * The notification id is kept as a string, and an empty value means none is pending. A
     * non-numeric value would make toInt throw. The key is removed whether or not a notification
     * was cancelled.
     */
    private fun cancelNewRequestsNotification() {
        val newRequestNotificationIdKey = "shared_notification_id__notification_receiving_service__new_requests"
        val notificationId = PreferencesManager.getString(requireContext(), newRequestNotificationIdKey)
        if (notificationId.isNotEmpty())
            NotificationHelper.cancelNotification(requireContext(), notificationId.toInt())
        PreferencesManager.removeString(requireContext(), newRequestNotificationIdKey, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    // region Checking User Status
    private fun checkUserStatus() {
        // The phone number read from preferences is the only identifier sent for the status check.
        val userPhone = PreferencesManager.getString(requireContext(), "user_phone")
        // Touch is blocked while the request runs, and each of the three callbacks below restores
        // it first.
        requireActivity().setScreenTouchable(false)
        sweetAlert?.showLoading()
        AuthRetrofitService.checkUserStatus(
            userPhone,
            object : FragmentRequestListener<CheckUserStatusResponseModel>(this@MainFragment) {

                override fun onResponse(body: CheckUserStatusResponseModel) {

                    requireActivity().setScreenTouchable()
                    // Deleted is checked before blocked, so a user flagged as both gets the
                    // deleted message. A null user passes both checks, because null == true is
                    // false, and falls through to the else branch.
                    if (body.user?.isDeleted == true) {
                        val title = requireContext().getString(R.string.fragment_auth__error__user_deleted_title)
                        val message = requireContext().getString(R.string.fragment_auth__error__user_deleted)
                        showDeathDialog(title, message)
                    } else if (body.user?.isBlocked == true) {
                        val title = requireContext().getString(R.string.fragment_auth__error__user_blocked_title)
                        val message = requireContext().getString(R.string.fragment_auth__error__user_blocked)
                        showDeathDialog(title, message)
                    } else {
                        // Store employer bank card
                        PreferencesManager.setEmployerBankCardModel(body.card)

                        // The update check starts only after a user who is neither deleted nor
                        // blocked has been confirmed, chaining the startup sequence.
                        checkUpdateIsAvailable()
                    }
                }

                // Server and network failures are handled the same way: touch is restored and the
                // user chooses between retrying and quitting.
                override fun onServerError(response: DefaultServerResponseModel) {
                    super.onServerError(response)
                    requireActivity().setScreenTouchable()
                    showRetryCheckUserStatusDialog()
                }

                override fun onNetworkError(
                    t: Throwable,
                    call: Call<CheckUserStatusResponseModel>
                ) {
                    super.onNetworkError(t, call)
                    requireActivity().setScreenTouchable()
                    showRetryCheckUserStatusDialog()
                }
            }
        )
    }

    /**
     * Retry restarts the whole status check, including the loading state. Quit finishes the
     * hosting activity.
     */
    private fun showRetryCheckUserStatusDialog() {
        this@MainFragment.sweetAlert?.showError(
            R.string.fragment_main__error__cannot_get_user_status,
            cancelClickListener = {
                requireActivity().finish()
            },
            cancelText = R.string.text_quit,
            confirmClickListener = {
                checkUserStatus()
            },
            confirmText = R.string.text_retry
        )
    }
    // endregion

    // region Check Update
    private fun checkUpdateIsAvailable() {
        // This method passes itself as the retry action on error and finishFragment as the give-up
        // action, so FragmentRepeatingRequestListener can loop or end the screen.
        sweetAlert?.showLoading()
        AppUpdateRetrofitService.checkUpdateAvailable(
            object : FragmentRepeatingRequestListener<CheckUpdateAvailableResponseModel>(
                this@MainFragment,
                repeatingLambdaOnError = ::checkUpdateIsAvailable,
                dieLambdaOnError = ::finishFragment
            ) {
                override fun onResponse(body: CheckUpdateAvailableResponseModel) {
                    if (body.updateNeeded) {
                        // When updateNeeded is true, updateLink must be non-null, or the !! throws
                        // here.
                        val updateLink = body.updateLink!!
                        // The required flag decides between the forced and optional update
                        // dialogs.
                        if (body.required)
                            showUpdateAlert(true, updateLink)
                        else
                            showUpdateAlert(false, updateLink)
                    } else {
                        // With no update needed, the loader is dismissed and startup continues
                        // exactly as in the optional dialog's continue button.
                        sweetAlert?.dismiss()
                        initViews()
                        NotificationReceivingService.start(requireContext())
                    }
                }
            }
        )
    }

    /**
     * In forced mode, both buttons call finishAffinity, so the app cannot be used without leaving
     * to update. In optional mode, continue runs the same setup as the no-update path, while
     * update opens the link and closes the app.
     */
    private fun showUpdateAlert(
        forced: Boolean,
        updateLink: String
    ) {
        if (forced) {
            sweetAlert?.showError(
                R.string.text_force_update_app,
                cancelClickListener = {
                    requireActivity().finishAffinity()
                },
                cancelText = R.string.text_exit_app,
                confirmClickListener = {
                    Utils.openUrlInBrowser(requireContext(), updateLink)
                    requireActivity().finishAffinity()
                },
                confirmText = R.string.text_update_app
            )
        } else {
            sweetAlert?.showWarning(
                R.string.text_update_available_app,
                cancelClickListener = {
                    initViews()
                    NotificationReceivingService.start(requireContext())
                },
                cancelText = R.string.text_continue,
                confirmClickListener = {
                    sweetAlert?.dismiss()
                    Utils.openUrlInBrowser(requireContext(), updateLink)
                    requireActivity().finishAffinity()
                },
                confirmText = R.string.text_update_app
            )
        }
    }
    // endregion
}
