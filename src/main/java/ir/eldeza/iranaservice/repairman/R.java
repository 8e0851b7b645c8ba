package ir.eldeza.iranaservice.repairman;

/**
 * class for R
 */
public final class R {
    /**
     * Private constructor; this class only holds resource constants.
     */
    private R() {
    }

    public static final class attr {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private attr() {
        }

        public static final int adjustEndIconColorWhenStateChanged = 2130772007;

        public static final int adjustStartIconColorWhenStateChanged = 2130772008;

        public static final int badColor = 2130772045;

        public static final int cornerRadius = 2130772266;

        public static final int disableModeBackgroundColor = 2130772306;

        public static final int disableModeBorderColor = 2130772307;

        public static final int disableModeRippleColor = 2130772308;

        public static final int disableModeTextColor = 2130772309;

        public static final int enableModeBackgroundColor = 2130772350;

        public static final int enableModeBorderColor = 2130772351;

        public static final int enableModeRippleColor = 2130772352;

        public static final int enableModeTextColor = 2130772353;

        public static final int endIcon = 2130772354;

        public static final int endIconTint = 2130772359;

        public static final int firstMaxLength = 2130772402;

        public static final int firstText = 2130772403;

        public static final int firstTextColor = 2130772404;

        public static final int goodColor = 2130772455;

        public static final int hint = 2130772469;

        public static final int hintColor = 2130772471;

        public static final int hintTextColor = 2130772474;

        public static final int label = 2130772542;

        public static final int labelBackgroundColor = 2130772543;

        public static final int maxLength = 2130772699;

        public static final int normalColor = 2130772765;

        public static final int secondMaxLength = 2130772852;

        public static final int secondText = 2130772853;

        public static final int secondTextColor = 2130772854;

        public static final int spinnerDropDownTextColor = 2130772891;

        public static final int spinnerHint = 2130772892;

        public static final int spinnerHintTextColor = 2130772893;

        public static final int spinnerSelectionTextColor = 2130772894;

        public static final int startIcon = 2130772905;

        public static final int startIconTint = 2130772909;

        public static final int text = 2130772976;

        public static final int textColor = 2130773020;

        public static final int textHorizontalGravity = 2130773025;

        public static final int tsc_currentState = 2130773109;
    }

    /**
     * class for color
     */
    public static final class color {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private color() {
        }

        public static final int bad = 2131099681;

        public static final int black = 2131099682;

        public static final int black_10 = 2131099683;

        public static final int black_30 = 2131099684;

        public static final int black_60 = 2131099685;

        public static final int blue = 2131099686;

        public static final int border_input_bad = 2131099689;

        public static final int border_input_good = 2131099690;

        public static final int border_input_normal = 2131099691;

        public static final int bottom_nav_back = 2131099692;

        public static final int bottom_nav_ripple = 2131099693;

        public static final int bottom_sheet_back = 2131099694;

        public static final int bottom_sheet_handle = 2131099695;

        public static final int button_back_active = 2131099702;

        public static final int button_back_disable = 2131099703;

        public static final int button_text = 2131099706;

        public static final int colorAccent = 2131099713;

        public static final int colorPrimary = 2131099714;

        public static final int colorPrimaryDark = 2131099715;

        public static final int good = 2131099770;

        public static final int good_2 = 2131099771;

        public static final int gray = 2131099772;

        public static final int gray_10 = 2131099773;

        public static final int gray_20 = 2131099774;

        public static final int gray_3 = 2131099775;

        public static final int gray_30 = 2131099776;

        public static final int gray_60 = 2131099777;

        public static final int green = 2131099780;

        public static final int hint = 2131099783;

        public static final int ic_launcher_icon_background = 2131099784;

        public static final int icon = 2131099785;

        public static final int icon_active = 2131099786;

        public static final int icon_bottom_nav = 2131099787;

        public static final int icon_input = 2131099788;

        public static final int main = 2131100104;

        public static final int main_60 = 2131100105;

        public static final int main_back_color = 2131100106;

        public static final int main_back_color_60 = 2131100107;

        public static final int main_back_color_80 = 2131100108;

        public static final int main_for_fucking_motion_layout = 2131100115;

        public static final int menu_active = 2131100227;

        public static final int menu_back_color = 2131100228;

        public static final int menu_disable = 2131100229;

        public static final int multi_state_switch__box_background = 2131100283;

        public static final int multi_state_switch__box_border = 2131100284;

        public static final int multi_state_switch__disable_mode_background = 2131100285;

        public static final int multi_state_switch__disable_mode_border = 2131100286;

        public static final int multi_state_switch__disable_mode_ripple = 2131100287;

        public static final int multi_state_switch__disable_mode_text = 2131100288;

        public static final int multi_state_switch__enable_mode_background = 2131100289;

        public static final int multi_state_switch__enable_mode_border = 2131100290;

        public static final int multi_state_switch__enable_mode_ripple = 2131100291;

        public static final int multi_state_switch__enable_mode_text = 2131100292;

        public static final int normal = 2131100293;

        public static final int onWhite = 2131100297;

        public static final int onWhite_60 = 2131100298;

        public static final int orange = 2131100299;

        public static final int purple_200 = 2131100309;

        public static final int purple_500 = 2131100310;

        public static final int purple_700 = 2131100311;

        public static final int red = 2131100313;

        public static final int ripple = 2131100316;

        public static final int ripple_light = 2131100317;

        public static final int ripple_os_default = 2131100320;

        public static final int selector__view_three_state_edit_text__text_color = 2131100325;

        public static final int selector_bottom_nav_text_and_icon = 2131100326;

        public static final int selector_filled_button_back = 2131100327;

        public static final int selector_filled_button_back__accept_request = 2131100328;

        public static final int selector_filled_button_back__reject_request = 2131100329;

        public static final int selector_filled_button_text = 2131100330;

        public static final int selector_outlined_button_back = 2131100331;

        public static final int selector_outlined_button_text = 2131100332;

        public static final int selector_texted_button_back = 2131100333;

        public static final int selector_texted_button_text = 2131100334;

        public static final int teal_200 = 2131100344;

        public static final int teal_700 = 2131100345;

        public static final int text_input = 2131100351;

        public static final int text_input_text = 2131100352;

        public static final int text_input_title = 2131100353;

        public static final int white = 2131100360;

        public static final int white_40 = 2131100361;

        public static final int white_60 = 2131100362;
    }

    /**
     * class for dimen
     */
    public static final class dimen {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private dimen() {
        }

        public static final int back_button_size = 2131165268;

        public static final int bottom_nav_height = 2131165270;

        public static final int bottom_nav_icon_size = 2131165271;

        public static final int bottom_padding_including_bottom_nav = 2131165272;

        public static final int button_height = 2131165273;

        public static final int corner_1 = 2131165288;

        public static final int icon_image_view_height = 2131165353;

        public static final int icon_image_view_width = 2131165354;

        public static final int margin_between = 2131165516;

        public static final int margin_between_half = 2131165517;

        public static final int margin_between_x2 = 2131165518;

        public static final int margin_between_x4 = 2131165519;

        public static final int margin_bottom = 2131165520;

        public static final int margin_horizontal = 2131165521;

        public static final int margin_left = 2131165522;

        public static final int margin_right = 2131165523;

        public static final int margin_top = 2131165524;

        public static final int margin_vertical = 2131165525;

        public static final int padding_bottom_recycler_view = 2131165774;

        public static final int padding_default = 2131165775;

        public static final int padding_default_half = 2131165776;

        public static final int padding_default_x2 = 2131165777;

        public static final int padding_end_recycler_view = 2131165778;

        public static final int padding_horizontal = 2131165779;

        public static final int padding_horizontal_recycler_view = 2131165780;

        public static final int padding_start_recycler_view = 2131165781;

        public static final int padding_top = 2131165782;

        public static final int padding_top_recycler_view = 2131165783;

        public static final int padding_vertical_recycler_view = 2131165784;

        public static final int radios_bottom_nav = 2131165786;

        public static final int radios_button_back = 2131165787;

        public static final int radios_input_back = 2131165788;

        public static final int request_status_indicator_size = 2131165789;

        public static final int text_big = 2131165807;

        public static final int text_medium = 2131165808;

        public static final int text_small = 2131165809;

        public static final int text_very_big = 2131165810;

        public static final int text_very_very_big = 2131165811;

        public static final int view_pager_indicator_size = 2131165820;
    }

    /**
     * class for drawable
     */
    public static final class drawable {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private drawable() {
        }

        public static final int chat_bubble_me_nine_patch = 2131230820;

        public static final int chat_bubble_other_people_nine_patch = 2131230821;

        public static final int circle_default = 2131230823;

        public static final int gif_disable_battery_optimization = 2131230834;

        public static final int gif_loading = 2131230835;

        public static final int grd_drop_shadow_down = 2131230837;

        public static final int grd_drop_shadow_down_2 = 2131230838;

        public static final int grd_drop_shadow_right = 2131230839;

        public static final int grd_drop_shadow_up = 2131230840;

        public static final int ic_arrow_down = 2131230842;

        public static final int ic_arrow_left_1 = 2131230843;

        public static final int ic_arrow_register = 2131230844;

        public static final int ic_arrow_right = 2131230845;

        public static final int ic_attach_circle = 2131230846;

        public static final int ic_back = 2131230847;

        public static final int ic_baseline_account_circle_80 = 2131230848;

        public static final int ic_baseline_close_24 = 2131230849;

        public static final int ic_baseline_image_24 = 2131230850;

        public static final int ic_baseline_image_not_supported_24 = 2131230851;

        public static final int ic_bill = 2131230852;

        public static final int ic_bill_active = 2131230853;

        public static final int ic_book = 2131230855;

        public static final int ic_book_active = 2131230856;

        public static final int ic_box = 2131230857;

        public static final int ic_buildings = 2131230858;

        public static final int ic_buildings_active = 2131230859;

        public static final int ic_calendar = 2131230860;

        public static final int ic_calendar_active = 2131230861;

        public static final int ic_call = 2131230862;

        public static final int ic_call_active = 2131230863;

        public static final int ic_camera = 2131230864;

        public static final int ic_cards = 2131230865;

        public static final int ic_cards_active = 2131230866;

        public static final int ic_category = 2131230867;

        public static final int ic_category_active = 2131230868;

        public static final int ic_clipboard_tick = 2131230870;

        public static final int ic_clock = 2131230871;

        public static final int ic_clock_active = 2131230872;

        public static final int ic_close_circle = 2131230874;

        public static final int ic_copy = 2131230875;

        public static final int ic_cpu = 2131230876;

        public static final int ic_cpu_active = 2131230877;

        public static final int ic_device_message = 2131230878;

        public static final int ic_document_download = 2131230879;

        public static final int ic_document_text = 2131230880;

        public static final int ic_document_text_active = 2131230881;

        public static final int ic_document_upload = 2131230882;

        public static final int ic_filter = 2131230883;

        public static final int ic_folder_open = 2131230884;

        public static final int ic_folder_open_active = 2131230885;

        public static final int ic_frame = 2131230886;

        public static final int ic_frame_active = 2131230887;

        public static final int ic_home = 2131230888;

        public static final int ic_home_active = 2131230889;

        public static final int ic_launcher_background = 2131230891;

        public static final int ic_launcher_foreground = 2131230892;

        public static final int ic_lifebuoy = 2131230893;

        public static final int ic_lifebuoy_active = 2131230894;

        public static final int ic_link = 2131230895;

        public static final int ic_link_active = 2131230896;

        public static final int ic_location = 2131230897;

        public static final int ic_location_active = 2131230898;

        public static final int ic_map = 2131230902;

        public static final int ic_map_active = 2131230903;

        public static final int ic_map_full = 2131230904;

        public static final int ic_map_full_active = 2131230905;

        public static final int ic_menu_board = 2131230906;

        public static final int ic_menu_board_active = 2131230907;

        public static final int ic_message_edit = 2131230908;

        public static final int ic_message_question = 2131230909;

        public static final int ic_message_question_active = 2131230910;

        public static final int ic_microphone_2 = 2131230912;

        public static final int ic_microphone_2_white = 2131230913;

        public static final int ic_mobile = 2131230914;

        public static final int ic_mobile_active = 2131230915;

        public static final int ic_moneys = 2131230916;

        public static final int ic_new_request = 2131230921;

        public static final int ic_new_request_active = 2131230922;

        public static final int ic_note = 2131230923;

        public static final int ic_note_active = 2131230924;

        public static final int ic_notification = 2131230925;

        public static final int ic_paperclip = 2131230926;

        public static final int ic_pause = 2131230927;

        public static final int ic_people_active = 2131230928;

        public static final int ic_picture_frame = 2131230929;

        public static final int ic_play = 2131230930;

        public static final int ic_receipt_2_1 = 2131230931;

        public static final int ic_receipt_discount = 2131230932;

        public static final int ic_receipt_disscount = 2131230933;

        public static final int ic_receipt_edit = 2131230934;

        public static final int ic_receipt_edit_active = 2131230935;

        public static final int ic_receipt_search = 2131230936;

        public static final int ic_receipt_text = 2131230937;

        public static final int ic_request_list = 2131230940;

        public static final int ic_request_list_active = 2131230941;

        public static final int ic_search = 2131230942;

        public static final int ic_send = 2131230943;

        public static final int ic_setting = 2131230945;

        public static final int ic_setting_2 = 2131230946;

        public static final int ic_tag_2 = 2131230947;

        public static final int ic_teacher = 2131230948;

        public static final int ic_teacher_active = 2131230949;

        public static final int ic_textalign_justifycenter = 2131230950;

        public static final int ic_textalign_justifycenter_active = 2131230951;

        public static final int ic_timer = 2131230952;

        public static final int ic_timer_active = 2131230953;

        public static final int ic_user_edit = 2131230954;

        public static final int ic_user_edit_active = 2131230955;

        public static final int ic_wallet_minus = 2131230956;

        public static final int ic_wallet_minus_active = 2131230957;

        public static final int ic_wallet_money = 2131230958;

        public static final int ic_warning = 2131230959;

        public static final int ic_warning_active = 2131230960;

        public static final int img_auth_back = 2131230961;

        public static final int img_chat_background_unsplash = 2131230962;

        public static final int img_confirm_code_back = 2131230963;

        public static final int img_loading_icon = 2131230964;

        public static final int img_sample_1 = 2131230965;

        public static final int img_sample_2 = 2131230966;

        public static final int img_sample_3 = 2131230967;

        public static final int img_sample_4 = 2131230968;

        public static final int img_sample_5 = 2131230969;

        public static final int img_start_back = 2131230970;

        public static final int img_start_ellipsize_1 = 2131230971;

        public static final int logo = 2131230979;

        public static final int profile_pic_sample_man_1 = 2131231021;

        public static final int profile_pic_sample_man_2 = 2131231022;

        public static final int profile_pic_sample_man_3 = 2131231023;

        public static final int profile_pic_sample_man_4 = 2131231024;

        public static final int profile_pic_sample_man_5 = 2131231025;

        public static final int profile_pic_sample_woman_1 = 2131231026;

        public static final int profile_pic_sample_woman_2 = 2131231027;

        public static final int profile_pic_sample_woman_3 = 2131231028;

        public static final int rect_bottom_nav_back = 2131231029;

        public static final int rect_bottom_sheet_back = 2131231030;

        public static final int rect_bottom_sheet_handle = 2131231031;

        public static final int rect_button_back_active = 2131231032;

        public static final int rect_button_back_disable = 2131231033;

        public static final int rect_default = 2131231034;

        public static final int rect_default_outlined = 2131231035;

        public static final int rect_register_steps_textview_back = 2131231036;

        public static final int rect_requests_list_header = 2131231037;

        public static final int rect_requests_list_items = 2131231038;

        public static final int rect_view_multi_state_switch = 2131231039;

        public static final int rect_view_state_edit_text__normal = 2131231040;

        public static final int ripple_back_button = 2131231042;

        public static final int ripple_requests_list_items = 2131231043;

        public static final int selector_bottom_nav_item_back = 2131231044;

        public static final int selector_button_test = 2131231045;

        public static final int selector_spinner_back = 2131231046;
    }

    /**
     * class for font
     */
    public static final class font {

        private font() {
        }

        public static final int iran_yekan_mobile__bold = 2131296256;

        public static final int iran_yekan_mobile__light = 2131296257;

        public static final int iran_yekan_mobile__regular = 2131296258;
    }

    /**
     * class for id
     */
    public static final class id {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private id() {
        }

        public static final int appbar = 2131361877;

        public static final int audio_record_view = 2131361881;

        public static final int bad = 2131361886;

        public static final int barrier_bottom = 2131361888;

        public static final int barrier_bottom_1 = 2131361889;

        public static final int barrier_bottom_2 = 2131361890;

        public static final int barrier_end_1 = 2131361891;

        public static final int barrier_end_2 = 2131361892;

        public static final int barrier_for_text = 2131361893;

        public static final int barrier_for_timestamp = 2131361894;

        public static final int barrier_send_interaction = 2131361895;

        public static final int barrier_start_1 = 2131361896;

        public static final int barrier_start_2 = 2131361897;

        public static final int bottom_nav = 2131361904;

        public static final int btn_accept = 2131361909;

        public static final int btn_checkout_request = 2131361910;

        public static final int btn_choose_file = 2131361911;

        public static final int btn_edit_profile = 2131361914;

        public static final int btn_employer_bank_card_copy_card_number = 2131361915;

        public static final int btn_enter_to_system = 2131361916;

        public static final int btn_finish_request = 2131361917;

        public static final int btn_login = 2131361918;

        public static final int btn_next = 2131361919;

        public static final int btn_register = 2131361920;

        public static final int btn_resend_code = 2131361921;

        public static final int btn_send_code = 2131361922;

        public static final int btn_set_filter = 2131361923;

        public static final int btn_show_details = 2131361924;

        public static final int btn_start_chat = 2131361925;

        public static final int btn_submit = 2131361926;

        public static final int center = 2131361936;

        public static final int click_zone_view = 2131361952;

        public static final int cons_box = 2131361960;

        public static final int cons_main_parent = 2131361961;

        public static final int cons_open_camera = 2131361962;

        public static final int cons_open_documents = 2131361963;

        public static final int cons_send_interaction = 2131361964;

        public static final int crd_attachment = 2131361975;

        public static final int crd_employer_bank_card = 2131361976;

        public static final int crd_icon = 2131361977;

        public static final int crd_image = 2131361978;

        public static final int crd_preview = 2131361979;

        public static final int crd_profile_image = 2131361980;

        public static final int crd_search = 2131361981;

        public static final int crd_send = 2131361982;

        public static final int crd_show_grid = 2131361983;

        public static final int crd_show_list = 2131361984;

        public static final int crd_voice = 2131361985;

        public static final int divider = 2131362017;

        public static final int dtv_address = 2131362027;

        public static final int dtv_birth_date = 2131362028;

        public static final int dtv_birth_location = 2131362029;

        public static final int dtv_cancel_reason = 2131362030;

        public static final int dtv_city = 2131362031;

        public static final int dtv_commission = 2131362032;

        public static final int dtv_commission_50_percent = 2131362033;

        public static final int dtv_customer_name = 2131362034;

        public static final int dtv_description = 2131362035;

        public static final int dtv_device_brand = 2131362036;

        public static final int dtv_device_bug = 2131362037;

        public static final int dtv_device_type = 2131362038;

        public static final int dtv_earning_sum = 2131362039;

        public static final int dtv_education_field = 2131362040;

        public static final int dtv_education_grade = 2131362041;

        public static final int dtv_family = 2131362042;

        public static final int dtv_marry_state = 2131362043;

        public static final int dtv_military_service_state = 2131362044;

        public static final int dtv_name = 2131362045;

        public static final int dtv_national_code = 2131362046;

        public static final int dtv_phone = 2131362047;

        public static final int dtv_phone_2 = 2131362048;

        public static final int dtv_province = 2131362049;

        public static final int dtv_referral_time = 2131362050;

        public static final int dtv_request_code = 2131362051;

        public static final int dtv_status = 2131362052;

        public static final int dtv_tools_cost = 2131362053;

        public static final int dtv_tools_details = 2131362054;

        public static final int dtv_work_change_reason = 2131362055;

        public static final int dtv_work_company_name = 2131362056;

        public static final int dtv_work_duration_of_employment = 2131362057;

        public static final int dtv_work_grade = 2131362058;

        public static final int dtv_work_received_history = 2131362059;

        public static final int dtv_work_telephone_phone = 2131362060;

        public static final int edt_address = 2131362066;

        public static final int edt_birth_place = 2131362067;

        public static final int edt_cancel_reason = 2131362068;

        public static final int edt_code = 2131362069;

        public static final int edt_code_1 = 2131362070;

        public static final int edt_earning_sum = 2131362071;

        public static final int edt_education_field = 2131362072;

        public static final int edt_education_grade = 2131362073;

        public static final int edt_family = 2131362074;

        public static final int edt_mobile = 2131362075;

        public static final int edt_name = 2131362076;

        public static final int edt_national_code = 2131362077;

        public static final int edt_new_chat_text = 2131362078;

        public static final int edt_phone = 2131362079;

        public static final int edt_search = 2131362080;

        public static final int edt_text = 2131362081;

        public static final int edt_tools_cost = 2131362082;

        public static final int edt_tools_details = 2131362083;

        public static final int edt_total = 2131362084;

        public static final int edt_work_change_reason = 2131362085;

        public static final int edt_work_company_name = 2131362086;

        public static final int edt_work_duration_of_employment = 2131362087;

        public static final int edt_work_grade = 2131362088;

        public static final int edt_work_received_history = 2131362089;

        public static final int edt_work_telephone_phone = 2131362090;

        public static final int end = 2131362092;

        public static final int fragment_container_view = 2131362112;

        public static final int gif_image_view = 2131362117;

        public static final int good = 2131362120;

        public static final int guideline_70_vertical = 2131362128;

        public static final int image_view = 2131362141;

        public static final int imgPlayPause = 2131362142;

        public static final int img_arrow_step_1_to_2 = 2131362143;

        public static final int img_arrow_step_2_to_3 = 2131362144;

        public static final int img_attachment = 2131362145;

        public static final int img_back = 2131362146;

        public static final int img_chat_background = 2131362149;

        public static final int img_close = 2131362150;

        public static final int img_ellipsize_1 = 2131362151;

        public static final int img_ellipsize_2 = 2131362152;

        public static final int img_end_icon = 2131362153;

        public static final int img_icon = 2131362154;

        public static final int img_image = 2131362155;

        public static final int img_logo = 2131362156;

        public static final int img_open_camera = 2131362157;

        public static final int img_open_documents = 2131362158;

        public static final int img_picture = 2131362159;

        public static final int img_preview = 2131362160;

        public static final int img_profile_image = 2131362161;

        public static final int img_send = 2131362162;

        public static final int img_show_details = 2131362163;

        public static final int img_show_grid = 2131362164;

        public static final int img_show_list = 2131362165;

        public static final int img_start_icon = 2131362166;

        public static final int inner_parent = 2131362170;

        public static final int layout_1 = 2131362183;

        public static final int layout_2 = 2131362184;

        public static final int layout_3 = 2131362185;

        public static final int layout_chat_file = 2131362186;

        public static final int layout_chat_item_audio = 2131362187;

        public static final int left = 2131362188;

        public static final int linearLayout = 2131362194;

        public static final int ll_accept_reject = 2131362201;

        public static final int ll_parent = 2131362202;

        public static final int ll_requests_list_header = 2131362203;

        public static final int menu_bottom_announcements = 2131362231;

        public static final int menu_bottom_nav_other_options = 2131362232;

        public static final int menu_bottom_nav_requests = 2131362233;

        public static final int menu_bottom_nav_requests_history = 2131362234;

        public static final int menu_search = 2131362235;

        public static final int normal = 2131362286;

        public static final int parent = 2131362300;

        public static final int playPause = 2131362310;

        public static final int progress_circular = 2131362315;

        public static final int rdb_finish_status__canceled = 2131362320;

        public static final int rdb_finish_status__finished = 2131362321;

        public static final int rdb_marry_state_married = 2131362322;

        public static final int rdb_marry_state_single = 2131362323;

        public static final int rdg_finish_status = 2131362324;

        public static final int rdg_marry_status = 2131362325;

        public static final int right = 2131362331;

        public static final int rv_items = 2131362337;

        public static final int rv_list = 2131362338;

        public static final int rv_messages = 2131362339;

        public static final int rv_pictures = 2131362340;

        public static final int rv_requests_list = 2131362341;

        public static final int seek = 2131362362;

        public static final int shadow_accept_reject = 2131362366;

        public static final int spinner = 2131362387;

        public static final int spn_city = 2131362390;

        public static final int spn_military_service_state = 2131362391;

        public static final int spn_province = 2131362392;

        public static final int start = 2131362401;

        public static final int toolbar = 2131362462;

        public static final int tsc_factor_picture = 2131362474;

        public static final int tsc_factor_picture_1 = 2131362475;

        public static final int tsc_national_card_picture = 2131362476;

        public static final int tsc_selfie_picture = 2131362477;

        public static final int tv = 2131362478;

        public static final int tv_announcement_id = 2131362479;

        public static final int tv_birthdate = 2131362480;

        public static final int tv_current_position = 2131362481;

        public static final int tv_customer = 2131362482;

        public static final int tv_date_time = 2131362483;

        public static final int tv_description = 2131362484;

        public static final int tv_device_bug = 2131362485;

        public static final int tv_device_bug_title = 2131362486;

        public static final int tv_device_type = 2131362487;

        public static final int tv_device_type_title = 2131362488;

        public static final int tv_duration = 2131362489;

        public static final int tv_employer_bank_card_number = 2131362490;

        public static final int tv_employer_bank_card_owner = 2131362491;

        public static final int tv_employer_bank_card_title = 2131362492;

        public static final int tv_empty_chat = 2131362493;

        public static final int tv_finish_status_error = 2131362494;

        public static final int tv_first = 2131362495;

        public static final int tv_go_to_register = 2131362496;

        public static final int tv_go_to_register_title = 2131362497;

        public static final int tv_label = 2131362498;

        public static final int tv_marry_status_error = 2131362499;

        public static final int tv_open_camera = 2131362500;

        public static final int tv_open_documents = 2131362501;

        public static final int tv_permission_needed = 2131362502;

        public static final int tv_province = 2131362503;

        public static final int tv_referral_time = 2131362504;

        public static final int tv_repairman_title = 2131362505;

        public static final int tv_second = 2131362506;

        public static final int tv_sending_status = 2131362507;

        public static final int tv_show_details = 2131362508;

        public static final int tv_state_text = 2131362509;

        public static final int tv_step_1_icon = 2131362510;

        public static final int tv_step_1_text = 2131362511;

        public static final int tv_step_2_icon = 2131362512;

        public static final int tv_step_2_text = 2131362513;

        public static final int tv_step_3_icon = 2131362514;

        public static final int tv_step_3_text = 2131362515;

        public static final int tv_text = 2131362516;

        public static final int tv_timestamp = 2131362517;

        public static final int tv_title = 2131362518;

        public static final int tv_title_1 = 2131362519;

        public static final int tv_user_name = 2131362520;

        public static final int tv_welcome = 2131362521;

        public static final int view_status_indicator = 2131362529;

        public static final int web_view = 2131362537;

        public static final int main_child_fragment_container_view = 2131362205;
    }

    /**
     * class for integer
     */
    public static final class integer {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private integer() {
        }

        public static final int limit_price = 2131427337;

        public static final int limit_price_with_separator = 2131427338;

        public static final int limit_request_code = 2131427339;
    }

    /**
     * class for layout
     */
    public static final class layout {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private layout() {
        }

        public static final int activity_chat = 2131558428;

        public static final int activity_main = 2131558429;

        public static final int alert_choose_picture = 2131558430;

        public static final int alert_guide_disable_battery_optimization = 2131558432;

        public static final int alert_request_filter = 2131558433;

        public static final int fragment_announcement_details = 2131558452;

        public static final int fragment_announcements = 2131558453;

        public static final int fragment_auth = 2131558454;

        public static final int fragment_blog = 2131558455;

        public static final int fragment_chat = 2131558456;

        public static final int fragment_checkout = 2131558457;

        public static final int fragment_confirm_code = 2131558458;

        public static final int fragment_finish_request = 2131558459;

        public static final int fragment_full_zoom_image_view = 2131558460;

        public static final int fragment_main = 2131558461;

        public static final int fragment_other_options = 2131558462;

        public static final int fragment_profile = 2131558463;

        public static final int fragment_register = 2131558464;

        public static final int fragment_request_details = 2131558465;

        public static final int fragment_requests = 2131558466;

        public static final int fragment_requests_list = 2131558467;

        public static final int fragment_start = 2131558468;

        public static final int layout_chat_item_audio = 2131558475;

        public static final int layout_chat_item_file = 2131558476;

        public static final int layout_empty_fragment = 2131558477;

        public static final int layout_profile_selfie_picture = 2131558478;

        public static final int layout_register_1 = 2131558479;

        public static final int layout_register_2 = 2131558480;

        public static final int layout_register_3 = 2131558481;

        public static final int layout_register_selfie_picture = 2131558482;

        public static final int row_annoncement = 2131558544;

        public static final int row_chat_item_individual_me = 2131558545;

        public static final int row_chat_item_individual_other_people = 2131558546;

        public static final int row_choose_picture = 2131558547;

        public static final int row_new_request__grid = 2131558548;

        public static final int row_new_request__list = 2131558549;

        public static final int row_other_options_item = 2131558550;

        public static final int row_other_options_item__list = 2131558551;

        public static final int row_request__grid = 2131558552;

        public static final int row_request__list = 2131558553;

        public static final int view_multi_state_switch = 2131558577;

        public static final int view_multi_state_switch_item = 2131558578;

        public static final int view_three_state_container = 2131558580;

        public static final int view_three_state_double_text_view = 2131558581;

        public static final int view_three_state_edit_text = 2131558582;

        public static final int view_three_state_spinner = 2131558583;

        public static final int view_three_state_spinner_text_view = 2131558584;

        public static final int view_three_state_text_view = 2131558585;
    }

    /**
     * class for menu
     */
    public static final class menu {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private menu() {
        }

        public static final int menu_bottom_nav = 2131623938;

        public static final int menu_search_only = 2131623939;
    }

    /**
     * class for mipmap
     */
    public static final class mipmap {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private mipmap() {
        }

        public static final int ic_launcher = 2131689472;

        public static final int ic_launcher_icon = 2131689473;

        public static final int ic_launcher_icon_foreground = 2131689474;

        public static final int ic_launcher_icon_round = 2131689475;

        public static final int ic_launcher_round = 2131689476;
    }

    /**
     * class for string
     */
    public static final class string {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private string() {
        }

        public static final int alert_choose_picture__read_external_storage_permission_needed_not_granted = 2131820573;

        public static final int alert_choose_picture__title = 2131820574;

        public static final int app_name = 2131820576;

        public static final int chat_list_adapter__last_message = 2131820584;

        public static final int content_description__back = 2131820587;

        public static final int fragment_announcement_details__title = 2131820596;

        public static final int fragment_announcements__title = 2131820597;

        public static final int fragment_auth__error__nationalCode = 2131820598;

        public static final int fragment_auth__error__password = 2131820599;

        public static final int fragment_auth__error__phone = 2131820600;

        public static final int fragment_auth__error__userType = 2131820601;

        public static final int fragment_auth__error__user_blocked = 2131820602;

        public static final int fragment_auth__error__user_blocked_title = 2131820603;

        public static final int fragment_auth__error__user_deleted = 2131820604;

        public static final int fragment_auth__error__user_deleted_title = 2131820605;

        public static final int fragment_auth__error__user_is_admin = 2131820606;

        public static final int fragment_auth__hint_nationalCode = 2131820607;

        public static final int fragment_auth__hint_password = 2131820608;

        public static final int fragment_auth__not_registered = 2131820609;

        public static final int fragment_auth__register = 2131820610;

        public static final int fragment_auth__text_login = 2131820611;

        public static final int fragment_auth__text_tv_guide = 2131820612;

        public static final int fragment_blog__title = 2131820613;

        public static final int fragment_chat__empty_chat = 2131820614;

        public static final int fragment_chat__error__empty_message = 2131820615;

        public static final int fragment_chat__hint_edt_new_chat_text = 2131820616;

        public static final int fragment_chat__title = 2131820617;

        public static final int fragment_checkout__card_number_copied = 2131820618;

        public static final int fragment_checkout__card_number_title = 2131820619;

        public static final int fragment_checkout__code_1 = 2131820620;

        public static final int fragment_checkout__code_2 = 2131820621;

        public static final int fragment_checkout__code_3 = 2131820622;

        public static final int fragment_checkout__error__code_1 = 2131820623;

        public static final int fragment_checkout__error__code_2 = 2131820624;

        public static final int fragment_checkout__error__code_3 = 2131820625;

        public static final int fragment_checkout__error__factor_picture_1 = 2131820626;

        public static final int fragment_checkout__error__factor_picture_2 = 2131820627;

        public static final int fragment_checkout__error__factor_picture_3 = 2131820628;

        public static final int fragment_checkout__error__total = 2131820629;

        public static final int fragment_checkout__factor_picture_1 = 2131820630;

        public static final int fragment_checkout__factor_picture_2 = 2131820631;

        public static final int fragment_checkout__factor_picture_3 = 2131820632;

        public static final int fragment_checkout__guide = 2131820633;

        public static final int fragment_checkout__hint__total = 2131820634;

        public static final int fragment_checkout__title = 2131820635;

        public static final int fragment_checkout__total = 2131820636;

        public static final int fragment_confirm_code__hint_received_code = 2131820637;

        public static final int fragment_confirmation_code__error__confirmation_code = 2131820638;

        public static final int fragment_confirmation_code__hint_edt_confirmation_code = 2131820639;

        public static final int fragment_confirmation_code__text_btn_login = 2131820640;

        public static final int fragment_confirmation_code__text_tv_edit_phone = 2131820641;

        public static final int fragment_confirmation_code__text_tv_entered_phone = 2131820642;

        public static final int fragment_confirmation_code__text_tv_guide = 2131820643;

        public static final int fragment_confirmation_code__text_tv_resend_code = 2131820644;

        public static final int fragment_edit_profile__error__birthday = 2131820645;

        public static final int fragment_edit_profile__error__fullName = 2131820646;

        public static final int fragment_edit_profile__error__height = 2131820647;

        public static final int fragment_edit_profile__error__mobile = 2131820648;

        public static final int fragment_edit_profile__error__nationalCode = 2131820649;

        public static final int fragment_edit_profile__error__weight = 2131820650;

        public static final int fragment_finish_request__cancel_reason = 2131820651;

        public static final int fragment_finish_request__commission = 2131820652;

        public static final int fragment_finish_request__earning_sum = 2131820653;

        public static final int fragment_finish_request__error__cancel_reason = 2131820654;

        public static final int fragment_finish_request__error__commission = 2131820655;

        public static final int fragment_finish_request__error__earning_sum = 2131820656;

        public static final int fragment_finish_request__error__finish_status = 2131820657;

        public static final int fragment_finish_request__error__tools_cost = 2131820658;

        public static final int fragment_finish_request__error__tools_details = 2131820659;

        public static final int fragment_finish_request__error__tools_less_than_earning_sum = 2131820660;

        public static final int fragment_finish_request__finish_status = 2131820661;

        public static final int fragment_finish_request__finish_status__canceled = 2131820662;

        public static final int fragment_finish_request__finish_status__finished = 2131820663;

        public static final int fragment_finish_request__money_hint = 2131820664;

        public static final int fragment_finish_request__title = 2131820665;

        public static final int fragment_finish_request__tools_cost = 2131820666;

        public static final int fragment_finish_request__tools_details = 2131820667;

        public static final int fragment_finish_request__warning__submit = 2131820668;

        public static final int fragment_home__cities_with_most_requests = 2131820669;

        public static final int fragment_home__requests_count = 2131820670;

        public static final int fragment_home__top_repairmen = 2131820671;

        public static final int fragment_main__error__cannot_get_user_status = 2131820672;

        public static final int fragment_main__error__cannot_get_user_status__title = 2131820673;

        public static final int fragment_new_request__error__address = 2131820674;

        public static final int fragment_new_request__error__city = 2131820675;

        public static final int fragment_new_request__error__device_brand = 2131820676;

        public static final int fragment_new_request__error__device_bug = 2131820677;

        public static final int fragment_new_request__error__device_type = 2131820678;

        public static final int fragment_new_request__error__full_name = 2131820679;

        public static final int fragment_new_request__error__phone = 2131820680;

        public static final int fragment_new_request__error__province = 2131820681;

        public static final int fragment_new_request__error__referral_time = 2131820682;

        public static final int fragment_new_request_title = 2131820683;

        public static final int fragment_other_options__blog = 2131820684;

        public static final int fragment_other_options__profile = 2131820685;

        public static final int fragment_other_options__title = 2131820686;

        public static final int fragment_profile__address = 2131820687;

        public static final int fragment_profile__birth_location = 2131820688;

        public static final int fragment_profile__birthdate = 2131820689;

        public static final int fragment_profile__city = 2131820690;

        public static final int fragment_profile__edit_profile = 2131820691;

        public static final int fragment_profile__education_field = 2131820692;

        public static final int fragment_profile__education_grade = 2131820693;

        public static final int fragment_profile__education_history_title = 2131820694;

        public static final int fragment_profile__family = 2131820695;

        public static final int fragment_profile__last_work__change_reason = 2131820696;

        public static final int fragment_profile__last_work__company_name = 2131820697;

        public static final int fragment_profile__last_work__duration_of_employment = 2131820698;

        public static final int fragment_profile__last_work__grade = 2131820699;

        public static final int fragment_profile__last_work__received_history = 2131820700;

        public static final int fragment_profile__last_work__telephone = 2131820701;

        public static final int fragment_profile__location_title = 2131820702;

        public static final int fragment_profile__marry_status = 2131820703;

        public static final int fragment_profile__military_service_state = 2131820704;

        public static final int fragment_profile__name = 2131820705;

        public static final int fragment_profile__national_card_picture = 2131820706;

        public static final int fragment_profile__national_code = 2131820707;

        public static final int fragment_profile__personal_info_title = 2131820708;

        public static final int fragment_profile__phone = 2131820709;

        public static final int fragment_profile__province = 2131820710;

        public static final int fragment_profile__selfie_picture = 2131820711;

        public static final int fragment_profile__title = 2131820712;

        public static final int fragment_profile__work_history_title = 2131820713;

        public static final int fragment_register__hint__user_not_activated = 2131820714;

        public static final int fragment_register__page1__error__address = 2131820715;

        public static final int fragment_register__page1__error__birth_date = 2131820716;

        public static final int fragment_register__page1__error__birth_location = 2131820717;

        public static final int fragment_register__page1__error__family = 2131820718;

        public static final int fragment_register__page1__error__marry_status = 2131820719;

        public static final int fragment_register__page1__error__military_service_state = 2131820720;

        public static final int fragment_register__page1__error__name = 2131820721;

        public static final int fragment_register__page1__error__national_card_picture_uri = 2131820722;

        public static final int fragment_register__page1__error__national_code = 2131820723;

        public static final int fragment_register__page1__error__phone = 2131820724;

        public static final int fragment_register__page1__hint__phone = 2131820725;

        public static final int fragment_register__page2__error__education_field = 2131820726;

        public static final int fragment_register__page2__error__education_grade = 2131820727;

        public static final int fragment_register__page2__error__last_work_change_reason = 2131820728;

        public static final int fragment_register__page2__error__last_work_duration_of_employment = 2131820729;

        public static final int fragment_register__page2__error__last_work_grade = 2131820730;

        public static final int fragment_register__page2__error__last_work_nompany_name = 2131820731;

        public static final int fragment_register__page2__error__last_work_received_history = 2131820732;

        public static final int fragment_register__page2__error__last_work_telephone = 2131820733;

        public static final int fragment_register__page2__error__profile_picture_uri = 2131820734;

        public static final int fragment_register__page3__error__city = 2131820735;

        public static final int fragment_register__page3__error__province = 2131820736;

        public static final int fragment_request_details__address = 2131820737;

        public static final int fragment_request_details__cancel_reason = 2131820738;

        public static final int fragment_request_details__city = 2131820739;

        public static final int fragment_request_details__commission = 2131820740;

        public static final int fragment_request_details__commission_50_percent = 2131820741;

        public static final int fragment_request_details__customer_name = 2131820742;

        public static final int fragment_request_details__description = 2131820743;

        public static final int fragment_request_details__device_brand = 2131820744;

        public static final int fragment_request_details__device_bug = 2131820745;

        public static final int fragment_request_details__device_type = 2131820746;

        public static final int fragment_request_details__earning_sum = 2131820747;

        public static final int fragment_request_details__error__request_code_is_null = 2131820748;

        public static final int fragment_request_details__error__request_commission_50percent_is_null = 2131820749;

        public static final int fragment_request_details__factor_picture = 2131820750;

        public static final int fragment_request_details__phone = 2131820751;

        public static final int fragment_request_details__phone_2 = 2131820752;

        public static final int fragment_request_details__province = 2131820753;

        public static final int fragment_request_details__referral_time = 2131820754;

        public static final int fragment_request_details__repairman_name = 2131820755;

        public static final int fragment_request_details__request_code = 2131820756;

        public static final int fragment_request_details__status = 2131820757;

        public static final int fragment_request_details__tools_cost = 2131820758;

        public static final int fragment_request_details__tools_details = 2131820759;

        public static final int fragment_request_details__warning__accept_request = 2131820760;

        public static final int fragment_requests__title = 2131820761;

        public static final int fragment_requests_history__title = 2131820762;

        public static final int fragment_requests_list__customer_name = 2131820763;

        public static final int fragment_start__start_text = 2131820764;

        public static final int hello_blank_fragment = 2131820765;

        public static final int layout_profile_trainer__trainer_full_name = 2131820770;

        public static final int layout_register_1__military_service_state = 2131820771;

        public static final int layout_register_1__title = 2131820772;

        public static final int layout_register_2__title = 2131820773;

        public static final int layout_register_2__work_change_reason = 2131820774;

        public static final int layout_register_3__edit_profile = 2131820775;

        public static final int layout_register_3__enter_to_system = 2131820776;

        public static final int layout_register_3__title = 2131820777;

        public static final int menu_search = 2131820823;

        public static final int notification_channel_description__notification_receiving_service__new_announcements = 2131820861;

        public static final int notification_channel_description__notification_receiving_service__new_messages = 2131820862;

        public static final int notification_channel_description__notification_receiving_service__new_requests = 2131820863;

        public static final int notification_channel_name__notification_receiving_service__new_announcements = 2131820864;

        public static final int notification_channel_name__notification_receiving_service__new_messages = 2131820865;

        public static final int notification_channel_name__notification_receiving_service__new_requests = 2131820866;

        public static final int notification_group_key__notification_receiving_service__new_messages = 2131820867;

        public static final int notification_text__new_announcements_exists = 2131820868;

        public static final int notification_text__new_announcements_exists_with_count = 2131820869;

        public static final int notification_text__new_messages_count = 2131820870;

        public static final int notification_text__new_messages_exists = 2131820871;

        public static final int notification_text__new_messages_exists_with_count = 2131820872;

        public static final int notification_text__new_messages_exists_with_count_and_contact_name = 2131820873;

        public static final int notification_text__new_requests_exists = 2131820874;

        public static final int notification_text__new_requests_exists_with_count = 2131820875;

        public static final int sample_date_short = 2131820881;

        public static final int sample_number_short = 2131820882;

        public static final int sample_text_long_en = 2131820883;

        public static final int sample_text_multiline_long_en = 2131820884;

        public static final int sample_text_short_en = 2131820885;

        public static final int sample_text_very_short_en = 2131820886;

        public static final int service__audio_player__description = 2131820889;

        public static final int service__download_files__description = 2131820890;

        public static final int service__get_notifications__description = 2131820891;

        public static final int service__get_notifications__error__battery_optimization_enabled = 2131820892;

        public static final int service__get_notifications__error__battery_optimization_enabled__title = 2131820893;

        public static final int service__get_notifications__guide = 2131820894;

        public static final int service__upload_files__description = 2131820895;

        public static final int text__error__picture_not_found = 2131820898;

        public static final int text_accept_request = 2131820899;

        public static final int text_address = 2131820900;

        public static final int text_admin = 2131820901;

        public static final int text_attachment = 2131820902;

        public static final int text_back = 2131820903;

        public static final int text_birth_date = 2131820904;

        public static final int text_birth_place = 2131820905;

        public static final int text_call = 2131820906;

        public static final int text_cancel = 2131820907;

        public static final int text_cant_get_data = 2131820908;

        public static final int text_cant_play_audio = 2131820909;

        public static final int text_cant_record_audio = 2131820910;

        public static final int text_change_picture = 2131820911;

        public static final int text_checkout = 2131820912;

        public static final int text_choose_city = 2131820913;

        public static final int text_choose_date = 2131820914;

        public static final int text_choose_file = 2131820915;

        public static final int text_city = 2131820916;

        public static final int text_company_name = 2131820917;

        public static final int text_complete_required_fields = 2131820918;

        public static final int text_confirm = 2131820919;

        public static final int text_continue = 2131820920;

        public static final int text_copied_successfully = 2131820921;

        public static final int text_copy = 2131820922;

        public static final int text_copy_failed = 2131820923;

        public static final int text_create_request = 2131820924;

        public static final int text_customer = 2131820925;

        public static final int text_date_time = 2131820926;

        public static final int text_description = 2131820927;

        public static final int text_details = 2131820928;

        public static final int text_device_brand = 2131820929;

        public static final int text_device_bug = 2131820930;

        public static final int text_device_type = 2131820931;

        public static final int text_do_not_ask_again = 2131820932;

        public static final int text_download_error = 2131820933;

        public static final int text_download_success = 2131820934;

        public static final int text_downloading = 2131820935;

        public static final int text_downloading_please_wait = 2131820936;

        public static final int text_downloading_with_percent = 2131820937;

        public static final int text_duration_of_employment = 2131820938;

        public static final int text_education_field = 2131820939;

        public static final int text_education_grade = 2131820940;

        public static final int text_exit_app = 2131820941;

        public static final int text_failed_uploading = 2131821067;

        public static final int text_family = 2131820942;

        public static final int text_fcm_not_available = 2131820943;

        public static final int text_file = 2131820944;

        public static final int text_filter = 2131820945;

        public static final int text_final_submit = 2131820946;

        public static final int text_finish_request = 2131820947;

        public static final int text_force_update_app = 2131820948;

        public static final int text_full_name = 2131820949;

        public static final int text_grade = 2131820950;

        public static final int text_guide = 2131820951;

        public static final int text_height = 2131820952;

        public static final int text_history = 2131820953;

        public static final int text_hold_to_record_release_to_send = 2131820954;

        public static final int text_login = 2131820955;

        public static final int text_married = 2131820956;

        public static final int text_military_service_state__not_went = 2131820957;

        public static final int text_military_service_state__went = 2131820958;

        public static final int text_mime_type_application = 2131820959;

        public static final int text_mime_type_audio = 2131820960;

        public static final int text_mime_type_example = 2131820961;

        public static final int text_mime_type_font = 2131820962;

        public static final int text_mime_type_image = 2131820963;

        public static final int text_mime_type_message = 2131820964;

        public static final int text_mime_type_model = 2131820965;

        public static final int text_mime_type_multipart = 2131820966;

        public static final int text_mime_type_text = 2131820967;

        public static final int text_mime_type_unknown = 2131820968;

        public static final int text_mime_type_video = 2131820969;

        public static final int text_money_sign = 2131820970;

        public static final int text_name = 2131820971;

        public static final int text_national_card_picture = 2131820972;

        public static final int text_national_code = 2131820973;

        public static final int text_next_step = 2131820974;

        public static final int text_no = 2131820975;

        public static final int text_no_internet_error_msg = 2131821068;

        public static final int text_no_picture = 2131820976;

        public static final int text_not_defined = 2131820977;

        public static final int text_not_married = 2131820978;

        public static final int text_number_1 = 2131820979;

        public static final int text_number_2 = 2131820980;

        public static final int text_number_3 = 2131820981;

        public static final int text_ok = 2131820982;

        public static final int text_open_camera = 2131820983;

        public static final int text_open_documents = 2131820984;

        public static final int text_open_settings = 2131820985;

        public static final int text_password = 2131820986;

        public static final int text_pay_error_profile_not_completed = 2131820987;

        public static final int text_pay_successful = 2131820988;

        public static final int text_pay_unsuccessful = 2131820989;

        public static final int text_percent_of = 2131820990;

        public static final int text_permission_needed = 2131820991;

        public static final int text_permission_needed__guide__camera_for_qr_code = 2131820992;

        public static final int text_permission_needed__guide__camera_for_qr_code_never_ask = 2131820993;

        public static final int text_permission_needed__guide__camera_for_take_picture = 2131820994;

        public static final int text_permission_needed__guide__external_storage = 2131820995;

        public static final int text_permission_needed__guide__external_storage_never_ask = 2131820996;

        public static final int text_permission_needed_click_to_grant = 2131820997;

        public static final int text_personal_info = 2131820998;

        public static final int text_phone = 2131820999;

        public static final int text_picture = 2131821000;

        public static final int text_picture_without_emoji = 2131821001;

        public static final int text_please_wait = 2131821002;

        public static final int text_press_back_to_exit = 2131821003;

        public static final int text_price = 2131821004;

        public static final int text_price_0 = 2131821005;

        public static final int text_province = 2131821006;

        public static final int text_quit = 2131821007;

        public static final int text_received_history = 2131821008;

        public static final int text_referral_time = 2131821009;

        public static final int text_register = 2131821010;

        public static final int text_reject_request = 2131821011;

        public static final int text_remove_failed = 2131821069;

        public static final int text_remove_message = 2131821012;

        public static final int text_remove_picture = 2131821013;

        public static final int text_repairman = 2131821014;

        public static final int text_request_no_content = 2131821070;

        public static final int text_request_status__accepted = 2131821015;

        public static final int text_request_status__canceled = 2131821016;

        public static final int text_request_status__checkedout = 2131821017;

        public static final int text_request_status__deleted = 2131821018;

        public static final int text_request_status__finished = 2131821019;

        public static final int text_request_status__finished__checkout_not_requested_by_repairman = 2131821020;

        public static final int text_request_status__finished__checkout_requested_by_repairman = 2131821021;

        public static final int text_request_status__reactivated = 2131821022;

        public static final int text_request_status__rejected = 2131821023;

        public static final int text_request_status__waiting = 2131821024;

        public static final int text_request_work_process_status__canceled = 2131821025;

        public static final int text_request_work_process_status__finished = 2131821026;

        public static final int text_request_work_process_status__running = 2131821027;

        public static final int text_resend_confirmation_code = 2131821028;

        public static final int text_retry = 2131821029;

        public static final int text_search = 2131821030;

        public static final int text_selfie_picture = 2131821031;

        public static final int text_send_confirmation_code = 2131821032;

        public static final int text_send_message = 2131821033;

        public static final int text_set_filter = 2131821034;

        public static final int text_show_details = 2131821035;

        public static final int text_slide_to_cancel = 2131821036;

        public static final int text_something_wrong = 2131821037;

        public static final int text_something_wrong_check_internet = 2131821038;

        public static final int text_sound = 2131821039;

        public static final int text_start = 2131821040;

        public static final int text_start_downloading = 2131821041;

        public static final int text_start_uploading = 2131821042;

        public static final int text_submit = 2131821043;

        public static final int text_telephone_number = 2131821044;

        public static final int text_text = 2131821045;

        public static final int text_timeout_error_msg = 2131821071;

        public static final int text_title = 2131821046;

        public static final int text_today = 2131821047;

        public static final int text_trainer = 2131821048;

        public static final int text_unavailable = 2131821049;

        public static final int text_unknown_error_msg = 2131821072;

        public static final int text_unsaved_changes = 2131821050;

        public static final int text_update_app = 2131821051;

        public static final int text_update_available_app = 2131821052;

        public static final int text_upload_error = 2131821053;

        public static final int text_upload_file_selected = 2131821054;

        public static final int text_upload_size_limit = 2131821055;

        public static final int text_upload_success = 2131821056;

        public static final int text_uploading = 2131821057;

        public static final int text_uploading_please_wait = 2131821058;

        public static final int text_uploading_with_percent = 2131821059;

        public static final int text_user = 2131821060;

        public static final int text_username = 2131821061;

        public static final int text_weight = 2131821062;

        public static final int text_yes = 2131821063;

        public static final int text_you_are_moving_to_payment = 2131821064;

        public static final int view_transition__full_zoom_image = 2131821066;
    }

    /**
     * class for style
     */
    public static final class style {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private style() {
        }

        public static final int BackButton = 2131886089;

        public static final int ButtonFilled = 2131886355;

        public static final int ButtonFilledNotElevated = 2131886356;

        public static final int ButtonOutlined = 2131886357;

        public static final int ButtonTexted = 2131886358;

        public static final int ButtonTextedWithBackground = 2131886359;

        public static final int ChipTextAppearance = 2131886363;

        public static final int CustomActionMenuButton = 2131886364;

        public static final int CustomAlertDialog = 2131886365;

        public static final int CustomDialogWindowMessage = 2131886366;

        public static final int CustomDialogWindowTitle = 2131886367;

        public static final int ImageViewIcon = 2131886369;

        public static final int ModalBottomSheetStyle = 2131886389;

        public static final int RequestStatusIndicator = 2131886404;

        public static final int SearchEditText = 2131886422;

        public static final int Theme_IranaServiceRepairman = 2131886601;
    }

    /**
     * class for styleable
     */
    public static final class styleable {

        private styleable() {
        }

        /**
         * Attributes that can be used with a MultiStateSwitch.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #MultiStateSwitch_disableModeBackgroundColor ir.eldeza.iranaservice.repairman:disableModeBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_disableModeBorderColor ir.eldeza.iranaservice.repairman:disableModeBorderColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_disableModeRippleColor ir.eldeza.iranaservice.repairman:disableModeRippleColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_disableModeTextColor ir.eldeza.iranaservice.repairman:disableModeTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_enableModeBackgroundColor ir.eldeza.iranaservice.repairman:enableModeBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_enableModeBorderColor ir.eldeza.iranaservice.repairman:enableModeBorderColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_enableModeRippleColor ir.eldeza.iranaservice.repairman:enableModeRippleColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MultiStateSwitch_enableModeTextColor ir.eldeza.iranaservice.repairman:enableModeTextColor}</code></td><td></td></tr>
         * </table> */
        public static final int[] MultiStateSwitch = {
                2130772306, 2130772307, 2130772308, 2130772309,
                2130772350, 2130772351, 2130772352, 2130772353
        };
        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#disableModeBackgroundColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:disableModeBackgroundColor
         */
        public static final int MultiStateSwitch_disableModeBackgroundColor = 0;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#disableModeBorderColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:disableModeBorderColor
         */
        public static final int MultiStateSwitch_disableModeBorderColor = 0x01;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#disableModeRippleColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:disableModeRippleColor
         */
        public static final int MultiStateSwitch_disableModeRippleColor = 0x02;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#disableModeTextColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:disableModeTextColor
         */
        public static final int MultiStateSwitch_disableModeTextColor = 0x03;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#enableModeBackgroundColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:enableModeBackgroundColor
         */
        public static final int MultiStateSwitch_enableModeBackgroundColor = 0x04;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#enableModeBorderColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:enableModeBorderColor
         */
        public static final int MultiStateSwitch_enableModeBorderColor = 0x05;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#enableModeRippleColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:enableModeRippleColor
         */
        public static final int MultiStateSwitch_enableModeRippleColor = 0x06;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#enableModeTextColor}
         * attribute's value can be found in the {@link #MultiStateSwitch} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:enableModeTextColor
         */
        public static final int MultiStateSwitch_enableModeTextColor = 0x07;

        /**
         * Attributes that can be used with a ThreeStateContainer.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ThreeStateContainer_adjustEndIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_adjustStartIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_badColor ir.eldeza.iranaservice.repairman:badColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_cornerRadius ir.eldeza.iranaservice.repairman:cornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_endIcon ir.eldeza.iranaservice.repairman:endIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_endIconTint ir.eldeza.iranaservice.repairman:endIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_goodColor ir.eldeza.iranaservice.repairman:goodColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_label ir.eldeza.iranaservice.repairman:label}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_labelBackgroundColor ir.eldeza.iranaservice.repairman:labelBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_normalColor ir.eldeza.iranaservice.repairman:normalColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_startIcon ir.eldeza.iranaservice.repairman:startIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_startIconTint ir.eldeza.iranaservice.repairman:startIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateContainer_tsc_currentState ir.eldeza.iranaservice.repairman:tsc_currentState}</code></td><td></td></tr>
         * </table> */
        public static final int[] ThreeStateContainer = {
                2130772007, 2130772008, 2130772045, 2130772266,
                2130772354, 2130772359, 2130772455, 2130772542,
                2130772543, 2130772765, 2130772905, 2130772909,
                2130773109
        };

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustEndIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged
         */
        public static final int ThreeStateContainer_adjustEndIconColorWhenStateChanged = 0;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustStartIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged
         */
        public static final int ThreeStateContainer_adjustStartIconColorWhenStateChanged = 1;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#badColor}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:badColor
         */
        public static final int ThreeStateContainer_badColor = 2;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#cornerRadius}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:cornerRadius
         */
        public static final int ThreeStateContainer_cornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIcon}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIcon
         */
        public static final int ThreeStateContainer_endIcon = 4;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIconTint}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIconTint
         */
        public static final int ThreeStateContainer_endIconTint = 5;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#goodColor}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:goodColor
         */
        public static final int ThreeStateContainer_goodColor = 6;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#label}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:label
         */
        public static final int ThreeStateContainer_label = 7;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#labelBackgroundColor}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:labelBackgroundColor
         */
        public static final int ThreeStateContainer_labelBackgroundColor = 8;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#normalColor}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:normalColor
         */
        public static final int ThreeStateContainer_normalColor = 9;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIcon}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIcon
         */
        public static final int ThreeStateContainer_startIcon = 10;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIconTint}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIconTint
         */
        public static final int ThreeStateContainer_startIconTint = 11;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#tsc_currentState}
         * attribute's value can be found in the {@link #ThreeStateContainer} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:tsc_currentState
         */
        public static final int ThreeStateContainer_tsc_currentState = 12;

        /**
         * Attributes that can be used with a ThreeStateDoubleTextView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_adjustEndIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_adjustStartIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_badColor ir.eldeza.iranaservice.repairman:badColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_cornerRadius ir.eldeza.iranaservice.repairman:cornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_endIcon ir.eldeza.iranaservice.repairman:endIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_endIconTint ir.eldeza.iranaservice.repairman:endIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_firstMaxLength ir.eldeza.iranaservice.repairman:firstMaxLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_firstText ir.eldeza.iranaservice.repairman:firstText}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_firstTextColor ir.eldeza.iranaservice.repairman:firstTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_goodColor ir.eldeza.iranaservice.repairman:goodColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_label ir.eldeza.iranaservice.repairman:label}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_labelBackgroundColor ir.eldeza.iranaservice.repairman:labelBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_normalColor ir.eldeza.iranaservice.repairman:normalColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_secondMaxLength ir.eldeza.iranaservice.repairman:secondMaxLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_secondText ir.eldeza.iranaservice.repairman:secondText}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_secondTextColor ir.eldeza.iranaservice.repairman:secondTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_startIcon ir.eldeza.iranaservice.repairman:startIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_startIconTint ir.eldeza.iranaservice.repairman:startIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateDoubleTextView_tsc_currentState ir.eldeza.iranaservice.repairman:tsc_currentState}</code></td><td></td></tr>
         * </table> */
        public static final int[] ThreeStateDoubleTextView = {
                2130772007, 2130772008, 2130772045, 2130772266,
                2130772354, 2130772359, 2130772402, 2130772403,
                2130772404, 2130772455, 2130772542, 2130772543,
                2130772765, 2130772852, 2130772853, 2130772854,
                2130772905, 2130772909, 2130773109
        };

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustEndIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged
         */
        public static final int ThreeStateDoubleTextView_adjustEndIconColorWhenStateChanged = 0;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustStartIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged
         */
        public static final int ThreeStateDoubleTextView_adjustStartIconColorWhenStateChanged = 1;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#badColor}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:badColor
         */
        public static final int ThreeStateDoubleTextView_badColor = 2;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#cornerRadius}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:cornerRadius
         */
        public static final int ThreeStateDoubleTextView_cornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIcon}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIcon
         */
        public static final int ThreeStateDoubleTextView_endIcon = 4;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIconTint}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIconTint
         */
        public static final int ThreeStateDoubleTextView_endIconTint = 5;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#firstMaxLength}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:firstMaxLength
         */
        public static final int ThreeStateDoubleTextView_firstMaxLength = 6;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#firstText}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:firstText
         */
        public static final int ThreeStateDoubleTextView_firstText = 7;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#firstTextColor}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:firstTextColor
         */
        public static final int ThreeStateDoubleTextView_firstTextColor = 8;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#goodColor}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:goodColor
         */
        public static final int ThreeStateDoubleTextView_goodColor = 9;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#label}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:label
         */
        public static final int ThreeStateDoubleTextView_label = 10;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#labelBackgroundColor}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:labelBackgroundColor
         */
        public static final int ThreeStateDoubleTextView_labelBackgroundColor = 11;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#normalColor}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:normalColor
         */
        public static final int ThreeStateDoubleTextView_normalColor = 12;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#secondMaxLength}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:secondMaxLength
         */
        public static final int ThreeStateDoubleTextView_secondMaxLength = 13;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#secondText}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:secondText
         */
        public static final int ThreeStateDoubleTextView_secondText = 14;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#secondTextColor}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:secondTextColor
         */
        public static final int ThreeStateDoubleTextView_secondTextColor = 15;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIcon}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIcon
         */
        public static final int ThreeStateDoubleTextView_startIcon = 16;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIconTint}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIconTint
         */
        public static final int ThreeStateDoubleTextView_startIconTint = 17;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#tsc_currentState}
         * attribute's value can be found in the {@link #ThreeStateDoubleTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:tsc_currentState
         */
        public static final int ThreeStateDoubleTextView_tsc_currentState = 18;

        /**
         * Attributes that can be used with a ThreeStateEditText.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ThreeStateEditText_adjustEndIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_adjustStartIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_android_inputType android:inputType}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_android_maxLength android:maxLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_android_textColor android:textColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_badColor ir.eldeza.iranaservice.repairman:badColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_cornerRadius ir.eldeza.iranaservice.repairman:cornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_endIcon ir.eldeza.iranaservice.repairman:endIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_endIconTint ir.eldeza.iranaservice.repairman:endIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_goodColor ir.eldeza.iranaservice.repairman:goodColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_hintTextColor ir.eldeza.iranaservice.repairman:hintTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_label ir.eldeza.iranaservice.repairman:label}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_labelBackgroundColor ir.eldeza.iranaservice.repairman:labelBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_normalColor ir.eldeza.iranaservice.repairman:normalColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_startIcon ir.eldeza.iranaservice.repairman:startIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_startIconTint ir.eldeza.iranaservice.repairman:startIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_textHorizontalGravity ir.eldeza.iranaservice.repairman:textHorizontalGravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateEditText_tsc_currentState ir.eldeza.iranaservice.repairman:tsc_currentState}</code></td><td></td></tr>
         * </table> */
        public static final int[] ThreeStateEditText = {
                16842904, 16843104, 16843296,
                2130772007, 2130772008, 2130772045, 2130772266,
                2130772354, 2130772359, 2130772455, 2130772474,
                2130772542, 2130772543, 2130772765, 2130772905,
                2130772909, 2130773025, 2130773109
        };

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustEndIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged
         */
        public static final int ThreeStateEditText_adjustEndIconColorWhenStateChanged = 3;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustStartIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged
         */
        public static final int ThreeStateEditText_adjustStartIconColorWhenStateChanged = 4;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#inputType}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name android:inputType
         */
        public static final int ThreeStateEditText_android_inputType = 2;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#maxLength}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name android:maxLength
         */
        public static final int ThreeStateEditText_android_maxLength = 1;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#textColor}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name android:textColor
         */
        public static final int ThreeStateEditText_android_textColor = 0;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#badColor}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:badColor
         */
        public static final int ThreeStateEditText_badColor = 5;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#cornerRadius}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:cornerRadius
         */
        public static final int ThreeStateEditText_cornerRadius = 6;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIcon}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIcon
         */
        public static final int ThreeStateEditText_endIcon = 7;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIconTint}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIconTint
         */
        public static final int ThreeStateEditText_endIconTint = 8;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#goodColor}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:goodColor
         */
        public static final int ThreeStateEditText_goodColor = 9;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#hintTextColor}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:hintTextColor
         */
        public static final int ThreeStateEditText_hintTextColor = 10;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#label}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:label
         */
        public static final int ThreeStateEditText_label = 11;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#labelBackgroundColor}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:labelBackgroundColor
         */
        public static final int ThreeStateEditText_labelBackgroundColor = 12;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#normalColor}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:normalColor
         */
        public static final int ThreeStateEditText_normalColor = 13;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIcon}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIcon
         */
        public static final int ThreeStateEditText_startIcon = 14;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIconTint}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIconTint
         */
        public static final int ThreeStateEditText_startIconTint = 15;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#textHorizontalGravity}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:textHorizontalGravity
         */
        public static final int ThreeStateEditText_textHorizontalGravity = 16;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#tsc_currentState}
         * attribute's value can be found in the {@link #ThreeStateEditText} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:tsc_currentState
         */
        public static final int ThreeStateEditText_tsc_currentState = 17;

        /**
         * Attributes that can be used with a ThreeStateSpinner.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_adjustEndIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_adjustStartIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_badColor ir.eldeza.iranaservice.repairman:badColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_cornerRadius ir.eldeza.iranaservice.repairman:cornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_endIcon ir.eldeza.iranaservice.repairman:endIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_endIconTint ir.eldeza.iranaservice.repairman:endIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_goodColor ir.eldeza.iranaservice.repairman:goodColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_label ir.eldeza.iranaservice.repairman:label}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_labelBackgroundColor ir.eldeza.iranaservice.repairman:labelBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_normalColor ir.eldeza.iranaservice.repairman:normalColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_spinnerDropDownTextColor ir.eldeza.iranaservice.repairman:spinnerDropDownTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_spinnerHint ir.eldeza.iranaservice.repairman:spinnerHint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_spinnerHintTextColor ir.eldeza.iranaservice.repairman:spinnerHintTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_spinnerSelectionTextColor ir.eldeza.iranaservice.repairman:spinnerSelectionTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_startIcon ir.eldeza.iranaservice.repairman:startIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_startIconTint ir.eldeza.iranaservice.repairman:startIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateSpinner_tsc_currentState ir.eldeza.iranaservice.repairman:tsc_currentState}</code></td><td></td></tr>
         * </table> */
        public static final int[] ThreeStateSpinner = {
                2130772007, 2130772008, 2130772045, 2130772266,
                2130772354, 2130772359, 2130772455, 2130772542,
                2130772543, 2130772765, 2130772891, 2130772892,
                2130772893, 2130772894, 2130772905, 2130772909,
                2130773109
        };

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustEndIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged
         */
        public static final int ThreeStateSpinner_adjustEndIconColorWhenStateChanged = 0;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustStartIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged
         */
        public static final int ThreeStateSpinner_adjustStartIconColorWhenStateChanged = 1;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#badColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:badColor
         */
        public static final int ThreeStateSpinner_badColor = 2;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#cornerRadius}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:cornerRadius
         */
        public static final int ThreeStateSpinner_cornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIcon}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIcon
         */
        public static final int ThreeStateSpinner_endIcon = 4;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIconTint}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIconTint
         */
        public static final int ThreeStateSpinner_endIconTint = 5;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#goodColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:goodColor
         */
        public static final int ThreeStateSpinner_goodColor = 6;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#label}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:label
         */
        public static final int ThreeStateSpinner_label = 7;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#labelBackgroundColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:labelBackgroundColor
         */
        public static final int ThreeStateSpinner_labelBackgroundColor = 8;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#normalColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:normalColor
         */
        public static final int ThreeStateSpinner_normalColor = 9;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#spinnerDropDownTextColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:spinnerDropDownTextColor
         */
        public static final int ThreeStateSpinner_spinnerDropDownTextColor = 10;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#spinnerHint}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:spinnerHint
         */
        public static final int ThreeStateSpinner_spinnerHint = 11;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#spinnerHintTextColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:spinnerHintTextColor
         */
        public static final int ThreeStateSpinner_spinnerHintTextColor = 12;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#spinnerSelectionTextColor}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:spinnerSelectionTextColor
         */
        public static final int ThreeStateSpinner_spinnerSelectionTextColor = 13;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIcon}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIcon
         */
        public static final int ThreeStateSpinner_startIcon = 14;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIconTint}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIconTint
         */
        public static final int ThreeStateSpinner_startIconTint = 15;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#tsc_currentState}
         * attribute's value can be found in the {@link #ThreeStateSpinner} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:tsc_currentState
         */
        public static final int ThreeStateSpinner_tsc_currentState = 16;

        /**
         * Attributes that can be used with a ThreeStateTextView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ThreeStateTextView_adjustEndIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_adjustStartIconColorWhenStateChanged ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_badColor ir.eldeza.iranaservice.repairman:badColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_cornerRadius ir.eldeza.iranaservice.repairman:cornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_endIcon ir.eldeza.iranaservice.repairman:endIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_endIconTint ir.eldeza.iranaservice.repairman:endIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_goodColor ir.eldeza.iranaservice.repairman:goodColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_hint ir.eldeza.iranaservice.repairman:hint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_hintColor ir.eldeza.iranaservice.repairman:hintColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_label ir.eldeza.iranaservice.repairman:label}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_labelBackgroundColor ir.eldeza.iranaservice.repairman:labelBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_maxLength ir.eldeza.iranaservice.repairman:maxLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_normalColor ir.eldeza.iranaservice.repairman:normalColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_startIcon ir.eldeza.iranaservice.repairman:startIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_startIconTint ir.eldeza.iranaservice.repairman:startIconTint}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_tsc_currentState ir.eldeza.iranaservice.repairman:tsc_currentState}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_text ir.eldeza.iranaservice.repairman:text}</code></td><td></td></tr>
         * <tr><td><code>{@link #ThreeStateTextView_textColor ir.eldeza.iranaservice.repairman:textColor}</code></td><td></td></tr>
         * </table> */
        public static final int[] ThreeStateTextView = {
                2130772007, 2130772008, 2130772045, 2130772266,
                2130772354, 2130772359, 2130772455, 2130772469,
                2130772471, 2130772542, 2130772543, 2130772699,
                2130772765, 2130772905, 2130772909, 2130772976,
                2130773020, 2130773109
        };

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustEndIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustEndIconColorWhenStateChanged
         */
        public static final int ThreeStateTextView_adjustEndIconColorWhenStateChanged = 0;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#adjustStartIconColorWhenStateChanged}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:adjustStartIconColorWhenStateChanged
         */
        public static final int ThreeStateTextView_adjustStartIconColorWhenStateChanged = 1;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#badColor}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:badColor
         */
        public static final int ThreeStateTextView_badColor = 2;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#cornerRadius}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:cornerRadius
         */
        public static final int ThreeStateTextView_cornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIcon}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIcon
         */
        public static final int ThreeStateTextView_endIcon = 4;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#endIconTint}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:endIconTint
         */
        public static final int ThreeStateTextView_endIconTint = 5;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#goodColor}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:goodColor
         */
        public static final int ThreeStateTextView_goodColor = 6;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#hint}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:hint
         */
        public static final int ThreeStateTextView_hint = 7;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#hintColor}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:hintColor
         */
        public static final int ThreeStateTextView_hintColor = 8;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#label}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:label
         */
        public static final int ThreeStateTextView_label = 9;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#labelBackgroundColor}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:labelBackgroundColor
         */
        public static final int ThreeStateTextView_labelBackgroundColor = 10;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#maxLength}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:maxLength
         */
        public static final int ThreeStateTextView_maxLength = 11;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#normalColor}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:normalColor
         */
        public static final int ThreeStateTextView_normalColor = 12;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIcon}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIcon
         */
        public static final int ThreeStateTextView_startIcon = 13;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#startIconTint}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:startIconTint
         */
        public static final int ThreeStateTextView_startIconTint = 14;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#text}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:text
         */
        public static final int ThreeStateTextView_text = 15;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#textColor}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:textColor
         */
        public static final int ThreeStateTextView_textColor = 16;

        /**
         * <p>This symbol is the offset where the {@link ir.eldeza.iranaservice.repairman.R.attr#tsc_currentState}
         * attribute's value can be found in the {@link #ThreeStateTextView} array.
         *
         *
         * @attr name ir.eldeza.iranaservice.repairman:tsc_currentState
         */
        public static final int ThreeStateTextView_tsc_currentState = 17;
    }

    /**
     * class for transition
     */
    public static final class transition {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private transition() {
        }

        public static final int fade = 2132017152;

        public static final int shared_image = 2132017153;
    }

    /**
     * class for xml
     */
    public static final class xml {
        /**
         * Private constructor; this class only holds resource constants.
         */
        private xml() {
        }

        public static final int network_security_config = 2132082688;

        public static final int provider_paths = 2132082689;
    }

}
