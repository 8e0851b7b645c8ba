/*
 * Runs a three-page form that either registers a new user or edits an existing profile, and shows
 * one page at a time with step indicators. Moving forward validates the page being left, and the
 * back press steps back without validating. The final button validates page 3, merges the three
 * page models into a ProfileModel and sends it to either the register call or the edit-profile
 * call. Edit mode comes from a user id in the arguments: it loads the profile first and locks the
 * mobile field. Register mode starts by loading provinces. Each province selection then loads that
 * province's cities.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ali.uneversaldatetools.date.DateConverter
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import ir.hamsaa.persiandatepicker.util.PersianDateParser
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.FragmentRegisterBinding
import ir.eldeza.iranaservice.repairman.databinding.LayoutRegisterSelfiePictureBinding
import ir.eldeza.iranaservice.repairman.main.others.profile.ProfileModel
import ir.eldeza.iranaservice.repairman.main.profile.MarryStatusModel
import ir.eldeza.iranaservice.repairman.main.requests.CityModel
import ir.eldeza.iranaservice.repairman.main.requests.ProvinceModel
import ir.eldeza.iranaservice.repairman.utils.ChoosePictureModelBottomSheet
import ir.eldeza.iranaservice.repairman.utils.RandomUtil
import ir.eldeza.iranaservice.repairman.utils.TaggedFragment
import ir.eldeza.iranaservice.repairman.utils.Validator
import ir.eldeza.iranaservice.repairman.utils.disable
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.hideKeyboard
import ir.eldeza.iranaservice.repairman.utils.loadImage
import ir.eldeza.iranaservice.repairman.utils.showLoading
import ir.eldeza.iranaservice.repairman.utils.toast
import ir.eldeza.iranaservice.repairman.utils.toRegularString
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.AuthRetrofitService
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.ProfileRetrofitService
import ir.eldeza.iranaservice.repairman.utils.retrofit.services.RequestsRetrofitService
import java.util.Calendar

class RegisterFragment : TaggedFragment() {

    companion object {
        /**
         * Register mode: with no arguments, onCreate leaves userId at -1, so isEditUser is false
         * throughout.
         */
        @JvmStatic
        fun newInstance() = RegisterFragment().apply {
            // onCreate treats null arguments as register mode, so no bundle is attached here.
            arguments = null
        }

        /**
         * Edit mode. Example: newInstanceForEdit(42) stores 42 under "user_id", onCreate reads it
         * back and isEditUser becomes true. -1 is the register-mode sentinel, so it throws here
         * before the fragment is ever attached, and onCreate rejects it again.
         */
        @JvmStatic
        fun newInstanceForEdit(userId: Int) = RegisterFragment().apply {
            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
            arguments = Bundle().apply {
                // This key must match the one read in onCreate.
                putInt("user_id", userId)
            }
        }
    }

    /**
     * Bound inside the createViewAsync callback and set to null in onDestroyView. The binding
     * getter dereferences it with !!, so any use before the view exists or after it is destroyed
     * throws NullPointerException.
     */
    internal var _binding: FragmentRegisterBinding? = null
    private val binding get() = _binding!!

    /**
     * -1 means register mode. Any other value is the profile being edited and is copied into
     * ProfileModel.id when saving, so in register mode the sent id is -1.
     */
    private var userId = -1

    /**
     * Drives every register/edit difference shown here: the final button label, the disabled
     * mobile field, the first server request, waiving both picture requirements, and which
     * endpoint receives the save.
     */
    internal val isEditUser get() = userId != -1

    /**
     * Stays -1 until initViews calls showPage(1, false), then holds 1, 2 or 3. It only changes
     * when a page switch actually happens. showPage validates the page stored here before leaving
     * it, so it must always be the page on screen.
     */
    private var currentPage = -1

    /**
     * When true, onBackPress returns false at once, whatever page is showing.
     */
    internal var exitAfterSaveProfile = false
    /**
     * Both picture URIs stay null until a picture is chosen. getValuesFromPage copies them into
     * the page models, and sendValuesToServer also passes them as separate arguments next to the
     * URL strings in the ProfileModel.
     */
    internal var selectedSelfiePictureUri: Uri? = null
    internal var selectedNationalCardPictureUri: Uri? = null

    /**
     * Written only by the province spinner listener: true for an ordinary selection, false for the
     * one selection that follows firstTimeProvinceChangedBySystem being true.
     */
    internal var provinceChangedByUser = false
    /**
     * When true, the next province selection is treated as made by the system. The listener then
     * clears both this flag and provinceChangedByUser instead of marking a user change.
     */
    internal var firstTimeProvinceChangedBySystem = false
    internal var currentUserProvinceModel: ProvinceModel? = null
    internal var currentUserCityModel: CityModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means edit mode. A bundle without "user_id", or with -1, makes getInt
        // fall back to or return -1 and throws, so an edit screen never silently runs as a
        // registration.
        if (arguments != null) {
            userId = arguments!!.getInt("user_id", -1)
            if (userId == -1)
                throw IllegalStateException("You can't use this fragment this way.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated through createViewAsync. The binding and every listener are set
        // up only inside its callback, so initViews must not be called or relied on before that
        // callback runs.
        return createViewAsync(
            layoutInflater, container, R.layout.fragment_register, false
        ) { mainView, alternativeId, alternativeResourceLayout ->
            _binding = FragmentRegisterBinding.bind(mainView)

            initViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views; after this, anything that reads binding throws.
        _binding = null
    }

    /**
     * Returns true when the press was consumed by stepping back one page without validation, and
     * false to let the caller handle it. Example: on page 3 a press shows page 2 and returns true,
     * while on page 1, or before any page is set (-1), it returns false.
     */
    override fun onBackPress(): Boolean {
        if (exitAfterSaveProfile)
            return false
        return when (currentPage) {
            1 -> {
                false
            }
            2 -> {
                showPage(1, false)
                true
            }
            3 -> {
                showPage(2, false)
                true
            }
            else -> {
                false
            }
        }
    }

    //region Init Views
    private fun initViews() = with(binding) {
        // The back arrow goes through the activity's back handling rather than calling onBackPress
        // here directly.
        imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // There is no page to validate yet (currentPage is -1), so page 1 is shown with validation
        // off; this also sets currentPage to 1.
        showPage(1, false)
        // Forward buttons use the default validation, so showPage only moves on when the page
        // being left has no errors.
        layout1.btnNext.setOnClickListener {
            showPage(2)
        }
        layout2.btnNext.setOnClickListener {
            showPage(3)
        }
        // Same button for both modes, labelled as profile edit or as entering the system.
        layout3.btnEnterToSystem.text =
            getString(if (isEditUser) R.string.layout_register_3__edit_profile else R.string.layout_register_3__enter_to_system)
        layout3.btnEnterToSystem.setOnClickListener {
            // Pages 1 and 2 are only read here, not revalidated. Page 3 can only be reached
            // through the next buttons, which validate page 1 and then page 2 on the way,
            // including after stepping back to edit them.
            val page1ValuesModel = getValuesFromPage(1) as Page1ValuesModel
            val page2ValuesModel = getValuesFromPage(2) as Page2ValuesModel
            val page3ValuesModel = getValuesFromPage(3) as Page3ValuesModel
            // Only page 3 is checked at this point. Its errors are shown either way, and the
            // request is sent only when every page-3 message is empty.
            val page3ErrorModel = validateInputs(
                3, getValuesFromPage(3) as Page3ValuesModel
            ) as Page3ValuesModel.ErrorModel
            showInputsErrors(3, page3ErrorModel)
            if (page3ErrorModel.noError) {
                // noError guarantees province and city are non-null, which the mapper's !! on both
                // relies on.
                sendValuesToServer(
                    getProfileModelFromPagesModels(
                        page1ValuesModel, page2ValuesModel, page3ValuesModel
                    )
                )
            }
        }

        // The picker opens on the date already in the field, or on today's date converted to the
        // Jalali calendar when the field is blank.
        layout1.tvBirthdate.setOnClickListener {
            var year = -1
            var month = -1
            var day = -1

            val currentText = layout1.tvBirthdate.text
            if (currentText.isNotBlank()) {
                // Non-blank field text is parsed as a Persian date split on "/", and its year,
                // month and day seed the picker.
                val currentBirthDate = PersianDateParser(currentText, "/").persianDate
                year = currentBirthDate.persianYear
                month = currentBirthDate.persianMonth
                day = currentBirthDate.persianDay
            } else {
                // Calendar.MONTH is zero-based, so + 1 is added before conversion; for example
                // Calendar month 0 is passed as month 1.
                val calendar = Calendar.getInstance()
                val currentJalaliDate = DateConverter.GregorianToJalali(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                year = currentJalaliDate.year
                month = currentJalaliDate.month
                day = currentJalaliDate.day
            }

            // Built as a bottom sheet with OK, cancel and a visible today button, a minimum year
            // of 1300, and the initial date worked out above.
            val picker = PersianDatePickerDialog(requireContext())
                .setPositiveButtonString(getString(R.string.text_ok))
                .setNegativeButton(getString(R.string.text_cancel))
                .setTodayButton(getString(R.string.text_today))
                .setTodayButtonVisible(true)
                .setMaxYear(-1)
                .setMinYear(1300)
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setInitDate(year, month, day)
                .setListener(object : PersianPickerListener {
                    override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                        // The chosen date replaces the field text, which is what the next click
                        // and getValuesFromPage read back.
                        layout1.tvBirthdate.text = persianPickerDate.toRegularString()
                    }

                    // Dismissing without a choice leaves the field as it was.
                    override fun onDismissed() = Unit
                })
            picker.show()
        }

        // Items come from MilitaryServiceStateModel.getAllStates. Page-1 validation only checks
        // that one of them is selected.
        layout1.spnMilitaryServiceState.setItems(*MilitaryServiceStateModel.getAllStates(requireContext()).toTypedArray())

        // Both picture containers reuse the selfie-picture layout. The inner view is inflated,
        // attached to the container together with a state listener, and then bound so its button
        // and preview can be reached.
        val nationalCardPictureContainerInnerView = layout1.tscNationalCardPicture.inflateInnerView(R.layout.layout_register_selfie_picture)
        layout1.tscNationalCardPicture.setInnerView(nationalCardPictureContainerInnerView, NationalCardStateListener())
        val nationalCardPictureContainerBinding = LayoutRegisterSelfiePictureBinding.bind(nationalCardPictureContainerInnerView)
        // The chooser offers camera and documents and closes once a file is picked. The pick is
        // handed to NationalCardPictureSelected along with this fragment and the container's
        // binding.
        nationalCardPictureContainerBinding.btnChooseFile.setOnClickListener {
            ChoosePictureModelBottomSheet
                .create(requireActivity())
                .setFileSelectionListener(NationalCardPictureSelected(this@RegisterFragment, nationalCardPictureContainerBinding))
                .addCameraOption()
                .addDocumentsOption()
                .dismissAfterFileSelected()
                .show()
        }
        // Tapping the preview card does exactly what the choose button does.
        nationalCardPictureContainerBinding.crdPreview.setOnClickListener {
            nationalCardPictureContainerBinding.btnChooseFile.callOnClick()
        }

        // Same setup as the national card, here for the page-2 selfie container with its own
        // listeners.
        val selfiePictureContainerInnerView = layout2.tscSelfiePicture.inflateInnerView(R.layout.layout_register_selfie_picture)
        layout2.tscSelfiePicture.setInnerView(selfiePictureContainerInnerView, SelfieStateListener())
        val selfiePictureContainerBinding = LayoutRegisterSelfiePictureBinding.bind(selfiePictureContainerInnerView)
        selfiePictureContainerBinding.btnChooseFile.setOnClickListener {
            ChoosePictureModelBottomSheet
                .create(requireActivity())
                .setFileSelectionListener(SelfiePictureSelected(this@RegisterFragment, selfiePictureContainerBinding))
                .addCameraOption()
                .addDocumentsOption()
                .dismissAfterFileSelected()
                .show()
        }
        selfiePictureContainerBinding.crdPreview.setOnClickListener {
            selfiePictureContainerBinding.btnChooseFile.callOnClick()
        }

        // Every selection, whether made by the system or the user, loads that province's cities
        // from the server. Only the value left in provinceChangedByUser differs.
        layout3.spnProvince.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The first selection is made while filling the list, not by the user
                if (firstTimeProvinceChangedBySystem) {
                    firstTimeProvinceChangedBySystem = false
                    provinceChangedByUser = false
                } else {
                    provinceChangedByUser = true
                }
                // The selected item is cast to ProvinceModel, so the spinner must hold only
                // ProvinceModel items or this throws ClassCastException.
                getCitiesOfProvinceFromServer((parent.getItemAtPosition(position) as ProvinceModel).id)
            }

            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        })

        // Gives the mobile field its normal, error-free state with the phone hint.
        layout1.edtMobile.setNormalState(R.string.fragment_register__page1__hint__phone)
        // Edit mode locks the mobile number and fetches the profile first. Register mode goes
        // straight to the province list.
        if (isEditUser) {
            layout1.edtMobile.disable()
            getProfileFromServer()
        } else {
            getProvincesFromServer()
        }
    }

    private fun setFakeData() {
        val randomValue = (1..1000).random()
        with(binding) {
            with(layout1) {
                edtName.setText("name $randomValue")
                edtFamily.setText("family $randomValue")
                tvBirthdate.setText(RandomUtil.randomPersianDate())
                edtNationalCode.setText(RandomUtil.randomNumbers(10))
                edtBirthPlace.setText("birth place $randomValue")
                edtMobile.setText(RandomUtil.randomPhone())
                edtAddress.setText("address $randomValue")
                spnMilitaryServiceState.setSelectedItem(MilitaryServiceStateModel.getAllStates(requireContext())[0])
                rdbMarryStateSingle.isChecked = true
            }
            with(layout2) {
                edtEducationGrade.setText("edu grade $randomValue")
                edtEducationField.setText("field $randomValue")
                edtWorkCompanyName.setText("company name $randomValue")
                edtWorkGrade.setText("work grade $randomValue")
                edtWorkReceivedHistory.setText("received history $randomValue")
                edtWorkDurationOfEmployment.setText("duration $randomValue")
                edtWorkTelephonePhone.setText(RandomUtil.randomPhone("035"))
                edtWorkChangeReason.setText("reason $randomValue")
            }
        }
    }
    //endregion

    //region Server Requests
    private fun getProfileFromServer() {
        // Each server request shows the loading dialog when sweetAlert exists and hands this
        // fragment to a listener object for the response.
        sweetAlert?.showLoading()
        ProfileRetrofitService.getProfile(ProfileListener(this))
    }

    /**
     * Internal, unlike the other two requests, so code outside this class in the same module can
     * call it.
     */
    internal fun getProvincesFromServer() {
        sweetAlert?.showLoading()
        RequestsRetrofitService.getAllProvinces(ProvincesListener(this))
    }

    /**
     * Called on every province spinner selection with the selected province's id.
     */
    private fun getCitiesOfProvinceFromServer(provinceId: Int) {
        sweetAlert?.showLoading()
        RequestsRetrofitService.getCitiesOfProvince(provinceId, CitiesOfProvinceListener(this))
    }
    //endregion

    //region Page Functionality
    private fun showPage(pageNumber: Int, validateCurrentPageInputsBeforeChangePage: Boolean = true) {
        // With validation off, the page always changes. With validation on, changePage starts
        // false and is decided by the current page's error model. Example: showPage(2) from page 1
        // with an empty name field fills in the name error, keeps page 1 visible, toasts, and
        // leaves currentPage at 1.
        var changePage = !validateCurrentPageInputsBeforeChangePage
        when (pageNumber) {
            1 -> {
                with(binding) {
                    layout1.root.visible()
                    layout2.root.gone()
                    layout3.root.gone()

                    setPageActive(tvStep1Icon, tvStep1Text)
                    setPageDisable(tvStep2Icon, tvStep2Text)
                    setPageDisable(tvStep3Icon, tvStep3Text)
                }
            }
            2 -> {
                // The cast assumes the page being left is page 1. Validated moves to page 2 come
                // only from page 1's next button; the back press returns from page 3 without
                // validation.
                if (validateCurrentPageInputsBeforeChangePage) {
                    val currentPageModel =
                        getValuesFromPage(currentPage) as Page1ValuesModel
                    val errorModel =
                        validateInputs(currentPage, currentPageModel) as Page1ValuesModel.ErrorModel
                    showInputsErrors(currentPage, errorModel)
                    changePage = errorModel.noError
                    if (!changePage)
                        toast(R.string.text_complete_required_fields)
                }
                if (changePage) {
                    with(binding) {
                        layout1.root.gone()
                        layout2.root.visible()
                        layout3.root.gone()

                        setPageDisable(tvStep1Icon, tvStep1Text)
                        setPageActive(tvStep2Icon, tvStep2Text)
                        setPageDisable(tvStep3Icon, tvStep3Text)
                    }
                }
            }
            3 -> {
                // Same as page 2, except the page being left must be page 2, which only page 2's
                // next button leads from.
                if (validateCurrentPageInputsBeforeChangePage) {
                    val currentPageModel =
                        getValuesFromPage(currentPage) as Page2ValuesModel
                    val errorModel =
                        validateInputs(currentPage, currentPageModel) as Page2ValuesModel.ErrorModel
                    showInputsErrors(currentPage, errorModel)
                    changePage = errorModel.noError
                    if (!changePage)
                        toast(R.string.text_complete_required_fields)
                }
                if (changePage) {
                    with(binding) {
                        layout1.root.gone()
                        layout2.root.gone()
                        layout3.root.visible()

                        setPageDisable(tvStep1Icon, tvStep1Text)
                        setPageDisable(tvStep2Icon, tvStep2Text)
                        setPageActive(tvStep3Icon, tvStep3Text)
                    }
                }
            }
            else -> {
                // Only pages 1 to 3 exist; any other number throws.
                throw IllegalArgumentException("We don't have this page number, page number must be 1 or 2 or 3.")
            }
        }
        // currentPage and the keyboard change only when the page actually changed, so a failed
        // validation leaves both as they were.
        if (changePage) {
            currentPage = pageNumber
            hideKeyboard()
        }
    }

    /**
     * The active step gets menu_active as its icon background tint and label text colour.
     */
    private fun setPageActive(tvIcon: TextView, tvText: TextView) {
        val newColor = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources, R.color.menu_active, null
            )
        )
        tvIcon.backgroundTintList = newColor
        tvText.setTextColor(newColor)
    }

    /**
     * Inactive steps use text_input in the same two places, so exactly one step stands out after
     * each showPage.
     */
    private fun setPageDisable(tvIcon: TextView, tvText: TextView) {
        val newColor = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources, R.color.text_input, null
            )
        )
        tvIcon.backgroundTintList = newColor
        tvText.setTextColor(newColor)
    }

    private fun setArrowActive(imgArrow: ImageView) {
        val newColor = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources, R.color.menu_active, null
            )
        )
        imgArrow.imageTintList = newColor
    }

    private fun setArrowDisable(imgArrow: ImageView) {
        val newColor = ColorStateList.valueOf(
            ResourcesCompat.getColor(resources, R.color.text_input, null)
        )
        imgArrow.imageTintList = newColor
    }

    /**
     * Fills a page's views from its values model, the reverse of getValuesFromPage. The model must
     * be of the class for that page number, or the cast throws ClassCastException.
     */
    internal fun setValuesToPage(pageNumber: Int, pageValuesModel: Any?) {
        when (pageNumber) {
            1 -> {
                val page1ValuesModel = pageValuesModel as Page1ValuesModel
                with(binding.layout1) {
                    edtName.setText(page1ValuesModel.name)
                    edtFamily.setText(page1ValuesModel.family)
                    tvBirthdate.setText(page1ValuesModel.birthDate)
                    edtNationalCode.setText(page1ValuesModel.nationalCode)
                    edtBirthPlace.setText(page1ValuesModel.birthLocation)
                    edtMobile.setText(page1ValuesModel.mobile)
                    edtAddress.setText(page1ValuesModel.address)
                    // Throws NullPointerException if militaryServiceState is null.
                    spnMilitaryServiceState.setSelectedItem(page1ValuesModel.militaryServiceState!!)
                    // A marryStatus that is null or matches neither constant leaves both radio
                    // buttons as they were.
                    when (page1ValuesModel.marryStatus) {
                        MarryStatusModel.STATE_NOT_MARRIED -> {
                            rdbMarryStateSingle.isChecked = true
                        }
                        MarryStatusModel.STATE_MARRIED -> {
                            rdbMarryStateMarried.isChecked = true
                        }
                    }
                    // Only loads a preview when a URI exists. selectedNationalCardPictureUri is
                    // not set here, so in edit mode getValuesFromPage still returns a null
                    // picture, and validation passes only because isEditUser waives it.
                    val innerView = tscNationalCardPicture.innerView!!
                    // This local name shadows the fragment's binding inside the block.
                    val binding = LayoutRegisterSelfiePictureBinding.bind(innerView)
                    if (page1ValuesModel.nationalCardPictureUri != null)
                        binding.imgPreview.loadImage(page1ValuesModel.nationalCardPictureUri)
                }
            }
            2 -> {
                val page2ValuesModel = pageValuesModel as Page2ValuesModel
                with(binding.layout2) {
                    edtEducationGrade.setText(page2ValuesModel.educationGrade)
                    edtEducationField.setText(page2ValuesModel.educationField)
                    edtWorkCompanyName.setText(page2ValuesModel.lastWorkCompanyName)
                    edtWorkGrade.setText(page2ValuesModel.lastWorkGrade)
                    edtWorkReceivedHistory.setText(page2ValuesModel.lastWorkReceivedHistory)
                    edtWorkDurationOfEmployment.setText(page2ValuesModel.lastWorkDurationOfEmployment)
                    edtWorkTelephonePhone.setText(page2ValuesModel.lastWorkTelephone)
                    edtWorkChangeReason.setText(page2ValuesModel.lastWorkChangeReason)
                    // As on page 1, the selfie preview is loaded but selectedSelfiePictureUri is
                    // left unchanged.
                    val innerView = tscSelfiePicture.innerView!!
                    val binding = LayoutRegisterSelfiePictureBinding.bind(innerView)
                    if (page2ValuesModel.profilePictureUri != null)
                        binding.imgPreview.loadImage(page2ValuesModel.profilePictureUri)
                }
            }
            3 -> {
                val page3ValuesModel = pageValuesModel as Page3ValuesModel
                with(binding.layout3) {
                    // A null province or city leaves that spinner's selection as it was.
                    if (page3ValuesModel.province != null) spnProvince.setSelectedItem(page3ValuesModel.province)
                    if (page3ValuesModel.city != null) spnCity.setSelectedItem(page3ValuesModel.city)
                }
            }
            else -> {
                throw IllegalArgumentException("We don't have this page number, page number must be 1 or 2 or 3.")
            }
        }
    }

    /**
     * Reads a page's current widget values into that page's model. The return type is Any?, so
     * each caller casts it to the model class for the page number it passed.
     */
    private fun getValuesFromPage(pageNumber: Int): Any? {
        return when (pageNumber) {
            1 -> {
                // as? turns an empty selection, or a non-model item, into null, which validation
                // reports as a missing military service state.
                val militaryServiceState = binding.layout1.spnMilitaryServiceState.selectedItem as? MilitaryServiceStateModel
                // Text fields are always strings, possibly empty. marryStatus is null when neither
                // radio button is checked, and the picture comes from the selected-URI field, not
                // from the preview view.
                Page1ValuesModel(
                    name = binding.layout1.edtName.text,
                    family = binding.layout1.edtFamily.text,
                    birthDate = binding.layout1.tvBirthdate.text,
                    nationalCode = binding.layout1.edtNationalCode.text,
                    birthLocation = binding.layout1.edtBirthPlace.text,
                    mobile = binding.layout1.edtMobile.text,
                    address = binding.layout1.edtAddress.text,
                    militaryServiceState = militaryServiceState,
                    marryStatus = if (binding.layout1.rdbMarryStateSingle.isChecked) MarryStatusModel.STATE_NOT_MARRIED else if (binding.layout1.rdbMarryStateMarried.isChecked) MarryStatusModel.STATE_MARRIED else null,
                    nationalCardPictureUri = selectedNationalCardPictureUri
                )
            }
            2 -> {
                Page2ValuesModel(
                    educationGrade = binding.layout2.edtEducationGrade.text,
                    educationField = binding.layout2.edtEducationField.text,
                    lastWorkCompanyName = binding.layout2.edtWorkCompanyName.text,
                    lastWorkGrade = binding.layout2.edtWorkGrade.text,
                    lastWorkReceivedHistory = binding.layout2.edtWorkReceivedHistory.text,
                    lastWorkDurationOfEmployment = binding.layout2.edtWorkDurationOfEmployment.text,
                    lastWorkTelephone = binding.layout2.edtWorkTelephonePhone.text,
                    lastWorkChangeReason = binding.layout2.edtWorkChangeReason.text,
                    profilePictureUri = selectedSelfiePictureUri
                )
            }
            3 -> {
                // As on page 1, a missing or mistyped selection becomes null, and page-3
                // validation reports it.
                val province = binding.layout3.spnProvince.selectedItem as? ProvinceModel
                val city = binding.layout3.spnCity.selectedItem as? CityModel
                Page3ValuesModel(
                    province = province,
                    city = city
                )
            }
            else -> {
                throw IllegalArgumentException("We don't have this page number, page number must be 1 or 2 or 3.")
            }
        }
    }

    /**
     * Builds an error model for the page with every message empty, then writes a message for each
     * failed check, so noError is true only if all stay empty. Example: on page 3 with a province
     * but no city, only cityError is filled and noError is false.
     */
    private fun validateInputs(pageNumber: Int, pageValuesModel: Any?): Any? {
        val errorModel = when (pageNumber) {
            1 -> {
                Page1ValuesModel.ErrorModel(
                    nameError = "",
                    familyError = "",
                    birthDateError = "",
                    nationalCodeError = "",
                    birthLocationError = "",
                    mobileError = "",
                    addressError = "",
                    militaryServiceStateError = "",
                    marryStatusError = "",
                    nationalCardPictureUriError = ""
                )
            }
            2 -> {
                Page2ValuesModel.ErrorModel(
                    educationGradeError = "",
                    educationFieldError = "",
                    lastWorkCompanyNameError = "",
                    lastWorkGradeError = "",
                    lastWorkReceivedHistoryError = "",
                    lastWorkDurationOfEmploymentError = "",
                    lastWorkTelephoneError = "",
                    lastWorkChangeReasonError = "",
                    profilePictureUriError = ""
                )
            }
            3 -> {
                Page3ValuesModel.ErrorModel(
                    provinceError = "",
                    cityError = ""
                )
            }
            else -> {
                null!!
            }
        }
        // Each check sets at most one message per field. Fields without a check keep their empty
        // message.
        when (pageNumber) {
            1 -> {
                errorModel as Page1ValuesModel.ErrorModel
                pageValuesModel as Page1ValuesModel
                if (!Validator.validateName(pageValuesModel.name)) {
                    errorModel.nameError = getString(R.string.fragment_register__page1__error__name)
                }
                if (!Validator.validateFamily(pageValuesModel.family)) {
                    errorModel.familyError = getString(R.string.fragment_register__page1__error__family)
                }
                if (!Validator.validateBirthday(pageValuesModel.birthDate)) {
                    errorModel.birthDateError = getString(R.string.fragment_register__page1__error__birth_date)
                }
                if (!Validator.validateNationalCode(pageValuesModel.nationalCode)) {
                    errorModel.nationalCodeError = getString(R.string.fragment_register__page1__error__national_code)
                }
                // Birth location is checked with validateAddress, the same rule as the address
                // field below.
                if (!Validator.validateAddress(pageValuesModel.birthLocation)) {
                    errorModel.birthLocationError = getString(R.string.fragment_register__page1__error__birth_location)
                }
                if (!Validator.validateMobile(pageValuesModel.mobile)) {
                    errorModel.mobileError = getString(R.string.fragment_register__page1__error__phone)
                }
                if (!Validator.validateAddress(pageValuesModel.address)) {
                    errorModel.addressError = getString(R.string.fragment_register__page1__error__address)
                }
                if (pageValuesModel.militaryServiceState == null) {
                    errorModel.militaryServiceStateError = getString(R.string.fragment_register__page1__error__military_service_state)
                }
                if (pageValuesModel.marryStatus == null) {
                    errorModel.marryStatusError = getString(R.string.fragment_register__page1__error__marry_status)
                }
                // The national card picture is required only when registering; in edit mode a null
                // URI passes.
                if (pageValuesModel.nationalCardPictureUri == null && !isEditUser) {
                    errorModel.nationalCardPictureUriError = getString(R.string.fragment_register__page1__error__national_card_picture_uri)
                }
            }
            2 -> {
                errorModel as Page2ValuesModel.ErrorModel
                pageValuesModel as Page2ValuesModel
                // Page 2 checks only education grade, education field and the selfie. The
                // last-work fields are never given an error, so they may be left blank.
                if (!Validator.validateNormalText(pageValuesModel.educationGrade)) {
                    errorModel.educationGradeError = getString(R.string.fragment_register__page2__error__education_grade)
                }
                if (!Validator.validateNormalText(pageValuesModel.educationField)) {
                    errorModel.educationFieldError = getString(R.string.fragment_register__page2__error__education_field)
                }
                // Like the national card, the selfie is required only when registering.
                if (pageValuesModel.profilePictureUri == null && !isEditUser) {
                    errorModel.profilePictureUriError = getString(R.string.fragment_register__page2__error__profile_picture_uri)
                }
            }
            3 -> {
                errorModel as Page3ValuesModel.ErrorModel
                pageValuesModel as Page3ValuesModel
                // Both spinners must have a selection; a null from getValuesFromPage means none
                // was made.
                if (pageValuesModel.province == null) {
                    errorModel.provinceError = getString(R.string.fragment_register__page3__error__province)
                }
                if (pageValuesModel.city == null) {
                    errorModel.cityError = getString(R.string.fragment_register__page3__error__city)
                }
            }
        }
        return errorModel
    }

    /**
     * Passes every message to its widget, empty ones included, so each call overwrites whatever
     * error a field showed before. The cast fixes the model class to the page number.
     */
    private fun showInputsErrors(pageNumber: Int, errorModel: Any?) {
        with(binding) {
            when (pageNumber) {
                1 -> {
                    errorModel as Page1ValuesModel.ErrorModel
                    with(layout1) {
                        // The marry-status error label is visible only while its message is
                        // non-blank, and focus then moves to the single option.
                        tvMarryStatusError.text = errorModel.marryStatusError
                        tvMarryStatusError.visibility =
                            if (errorModel.marryStatusError.isNotBlank()) View.VISIBLE else View.GONE
                        if (errorModel.marryStatusError.isNotBlank()) {
                            rdbMarryStateSingle.requestFocus()
                        }

                        spnMilitaryServiceState.showError(errorModel.militaryServiceStateError)

                        // Page-1 fields receive their messages from the bottom of the page upward.
                        edtAddress.showError(errorModel.addressError)
                        edtMobile.showError(errorModel.mobileError)
                        edtBirthPlace.showError(errorModel.birthLocationError)
                        edtNationalCode.showError(errorModel.nationalCodeError)
                        tvBirthdate.showError(errorModel.birthDateError)
                        edtFamily.showError(errorModel.familyError)
                        edtName.showError(errorModel.nameError)

                        tscNationalCardPicture.showError(errorModel.nationalCardPictureUriError)
                    }
                }
                2 -> {
                    errorModel as Page2ValuesModel.ErrorModel
                    with(layout2) {
                        // Page 2 follows the same bottom-up order, starting with the picture
                        // container.
                        tscSelfiePicture.showError(errorModel.profilePictureUriError)

                        edtWorkChangeReason.showError(errorModel.lastWorkChangeReasonError)
                        edtWorkTelephonePhone.showError(errorModel.lastWorkTelephoneError)
                        edtWorkDurationOfEmployment.showError(errorModel.lastWorkDurationOfEmploymentError)
                        edtWorkReceivedHistory.showError(errorModel.lastWorkReceivedHistoryError)
                        edtWorkGrade.showError(errorModel.lastWorkGradeError)
                        edtWorkCompanyName.showError(errorModel.lastWorkCompanyNameError)
                        edtEducationField.showError(errorModel.educationFieldError)
                        edtEducationGrade.showError(errorModel.educationGradeError)
                    }
                }
                3 -> {
                    errorModel as Page3ValuesModel.ErrorModel
                    with(layout3) {
                        // City is set before province, again bottom-up.
                        spnCity.showError(errorModel.cityError)
                        spnProvince.showError(errorModel.provinceError)
                    }
                }
            }
        }
    }

    /**
     * Snapshot of page 1. Text fields are non-null strings, while military state, marry status and
     * the picture URI are null when nothing was chosen.
     */
    internal data class Page1ValuesModel(
        val name: String,
        val family: String,
        val birthDate: String,
        val nationalCode: String,
        val birthLocation: String,
        val mobile: String,
        val address: String,
        val militaryServiceState: MilitaryServiceStateModel?,
        val marryStatus: Int?,
        val nationalCardPictureUri: Uri?
    ) {
        /**
         * Properties are var so validateInputs can write messages into an instance created with
         * every message empty.
         */
        data class ErrorModel(
            var nameError: String,
            var familyError: String,
            var birthDateError: String,
            var nationalCodeError: String,
            var birthLocationError: String,
            var mobileError: String,
            var addressError: String,

            var militaryServiceStateError: String,
            var marryStatusError: String,
            var nationalCardPictureUriError: String
        ) {
            /**
             * A field counts as failing only when its message is non-empty; with isEmpty, even a
             * whitespace-only message would block.
             */
            val noError: Boolean get() =
                nameError.isEmpty() &&
                familyError.isEmpty() &&
                birthDateError.isEmpty() &&
                nationalCodeError.isEmpty() &&
                birthLocationError.isEmpty() &&
                mobileError.isEmpty() &&
                addressError.isEmpty() &&
                militaryServiceStateError.isEmpty() &&
                marryStatusError.isEmpty() &&
                nationalCardPictureUriError.isEmpty()
        }

        companion object {
            /**
             * Maps a loaded profile to page-1 values. The military code is asserted non-null and
             * looked up with the context, and the picture path becomes a URI only when present.
             */
            fun getFromProfileModel(context: Context, profileModel: ProfileModel): Page1ValuesModel {
                return Page1ValuesModel(
                    name = profileModel.name,
                    family = profileModel.family,
                    birthDate = profileModel.birthDate,
                    nationalCode = profileModel.nationalCode,
                    birthLocation = profileModel.birthLocation,
                    mobile = profileModel.mobile,
                    address = profileModel.address,
                    militaryServiceState = MilitaryServiceStateModel.getByCode(context, profileModel.militaryServiceStateCode!!),
                    marryStatus = profileModel.marryStatusCode,
                    nationalCardPictureUri = profileModel.nationalCardPictureFullPath?.let { Uri.parse(it) }
                )
            }
        }
    }

    /**
     * Snapshot of page 2. Only the selfie URI is nullable, and it is null when no new picture was
     * chosen.
     */
    internal data class Page2ValuesModel(
        val educationGrade: String,
        val educationField: String,
        val lastWorkCompanyName: String,
        val lastWorkGrade: String,
        val lastWorkReceivedHistory: String,
        val lastWorkDurationOfEmployment: String,
        val lastWorkTelephone: String,
        val lastWorkChangeReason: String,
        val profilePictureUri: Uri?
    ) {
        /**
         * Filled the same way as page 1's error model; validateInputs only ever writes its
         * education and picture messages.
         */
        data class ErrorModel(
            var educationGradeError: String,
            var educationFieldError: String,
            var lastWorkCompanyNameError: String,
            var lastWorkGradeError: String,
            var lastWorkReceivedHistoryError: String,
            var lastWorkDurationOfEmploymentError: String,
            var lastWorkTelephoneError: String,
            var lastWorkChangeReasonError: String,
            var profilePictureUriError: String
        ) {
            /**
             * True only when all nine messages are empty.
             */
            val noError: Boolean get() =
                educationGradeError.isEmpty() &&
                educationFieldError.isEmpty() &&
                lastWorkCompanyNameError.isEmpty() &&
                lastWorkGradeError.isEmpty() &&
                lastWorkReceivedHistoryError.isEmpty() &&
                lastWorkDurationOfEmploymentError.isEmpty() &&
                lastWorkTelephoneError.isEmpty() &&
                lastWorkChangeReasonError.isEmpty() &&
                profilePictureUriError.isEmpty()
        }

        companion object {
            /**
             * Null last-work values become empty strings to fit the non-null properties. Education
             * grade and field are copied as they are, and the selfie path becomes a URI only when
             * present.
             */
            fun getFromProfileModel(profileModel: ProfileModel): Page2ValuesModel {
                return Page2ValuesModel(
                    educationGrade = profileModel.educationGrade,
                    educationField = profileModel.educationField,
                    lastWorkCompanyName = profileModel.lastWorkCompanyName ?: "",
                    lastWorkGrade = profileModel.lastWorkGrade ?: "",
                    lastWorkReceivedHistory = profileModel.lastWorkReceivedHistory ?: "",
                    lastWorkDurationOfEmployment = profileModel.lastWorkDurationOfEmployment ?: "",
                    lastWorkTelephone = profileModel.lastWorkTelephone ?: "",
                    lastWorkChangeReason = profileModel.lastWorkChangeReason ?: "",
                    profilePictureUri = profileModel.profilePictureFullPath?.let { Uri.parse(it) }
                )
            }
        }
    }

    /**
     * Both fields are null until the spinners have a selection; the mapper requires both after
     * validation.
     */
    private data class Page3ValuesModel(
        val province: ProvinceModel?,
        val city: CityModel?
    ) {
        data class ErrorModel(
            var provinceError: String,
            var cityError: String
        ) {
            /**
             * True only when both province and city messages are empty.
             */
            val noError: Boolean get() =
                provinceError.isEmpty() &&
                cityError.isEmpty()
        }

        companion object {
            /**
             * Copies the profile's province and city unchanged; setValuesToPage skips either one
             * that is null.
             */
            fun getFromProfileModel(profileModel: ProfileModel): Page3ValuesModel {
                return Page3ValuesModel(
                    province = profileModel.province,
                    city = profileModel.city
                )
            }
        }
    }
    //endregion

    //region Mapper Functions
    private fun getProfileModelFromPagesModels(
        page1Model: Page1ValuesModel,
        page2Model: Page2ValuesModel,
        page3Model: Page3ValuesModel
    ) = ProfileModel(
        id = userId,
        name = page1Model.name,
        family = page1Model.family,
        birthDate = page1Model.birthDate,
        nationalCode = page1Model.nationalCode,
        birthLocation = page1Model.birthLocation,
        mobile = page1Model.mobile,
        address = page1Model.address,
        militaryServiceStateCode = page1Model.militaryServiceState?.code,
        marryStatusCode = page1Model.marryStatus,
        nationalCardPictureUrl = page1Model.nationalCardPictureUri?.toString(),
        educationGrade = page2Model.educationGrade,
        educationField = page2Model.educationField,
        lastWorkCompanyName = page2Model.lastWorkCompanyName,
        lastWorkGrade = page2Model.lastWorkGrade,
        lastWorkReceivedHistory = page2Model.lastWorkReceivedHistory,
        lastWorkDurationOfEmployment = page2Model.lastWorkDurationOfEmployment,
        lastWorkTelephone = page2Model.lastWorkTelephone,
        lastWorkChangeReason = page2Model.lastWorkChangeReason,
        profilePictureUrl = page2Model.profilePictureUri?.toString(),
        province = page3Model.province!!,
        city = page3Model.city!!
    )
    //endregion

    //region Profile Request and Manipulation functions
    private fun sendValuesToServer(profileModel: ProfileModel) {
        // Edit mode calls editProfile with SaveProfileListener, and register mode calls register
        // with UserNotActivatedListener. Both receive the same profile model and the two selected
        // picture URIs, which are still null for pictures not picked in this session.
        if (isEditUser) {
            sweetAlert?.showLoading()
            ProfileRetrofitService.editProfile(
                requireContext(),
                profileModel,
                selectedSelfiePictureUri,
                selectedNationalCardPictureUri,
                SaveProfileListener(this)
            )
        } else {
            sweetAlert?.showLoading()
            // The model's id here is -1, taken from userId in register mode.
            AuthRetrofitService.register(
                requireContext(),
                profileModel,
                selectedSelfiePictureUri,
                selectedNationalCardPictureUri,
                UserNotActivatedListener(this)
            )
        }
    }
    //endregion
}
