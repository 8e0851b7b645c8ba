package ir.eldeza.iranaservice.repairman.utils.retrofit

/**
 * "ano" and "messages" each serve two constants, and the requests are told apart in AppApi by
 * method or query.
 */
object RequestUrls {

    /**
     * The system property "repairman.server", when set, chooses the server; for example
     * -Drepairman.server=http://127.0.0.1:8080/test/.
     */
    private val SERVER_SETTING: String? = System.getProperty("repairman.server")

    /**
     * Every URL below appends directly to DOMAIN, so it must end with "/".
     */
    val DOMAIN = SERVER_SETTING ?: "https://example-app.example/test/"

    val BLOG_FULL_URL = if (SERVER_SETTING != null) "${DOMAIN}blog/" else "https://example-site.example/blog/"

    /**
     * A Retrofit base URL must end with "/". The request paths below have no leading slash, so
     * they resolve under api/.
     */
    val BASE_URL_FOR_API = "${DOMAIN}api/"

    /**
     * The file bases have no trailing slash, so callers add "/" before a file name.
     */
    val BASE_URL_FOR_GET_FILES = "${DOMAIN}files/user" // User related files

    val BASE_URL_FOR_GET_CHECKOUT_FILES = "${DOMAIN}files/clear"

    val BASE_URL_FOR_GET_ANNOUNCEMENT_FILES = "${DOMAIN}files/ano"

    val BASE_URL_FOR_GET_CHAT_FILES = "${DOMAIN}files/chats"


    /* ++++++++++++++++++++++++ requests URLs ++++++++++++++++++++++++ */

    // > login
    const val LOGIN = "login"

    // > confirm login code
    const val CHECK_CONFIRMATION_CODE = "check-code"

    // > register
    const val REGISTER = "register"

    // > get and edit profile
    const val GET_AND_EDIT_PROFILE = "profile"

    // > check for update
    const val CHECK_UPDATE_AVAILABLE = "update"

    // > check general app related stuff
    const val CHECK = "check"

    // > get list of requests
    const val GET_LIST_OF_REQUESTS = "list"

    // > get all provinces or cities of a province
    const val GET_ALL_PROVINCES__OR__CITIES_OF_PROVINCE = "cities"

    // > get details of a request
    const val GET_DETAILS_OF_REQUEST = "detail"

    // > accept / reject a request
    const val ACCEPT_REJECT_REQUEST = "accept"

    // > finish a request
    const val FINISH_REQUEST = "end-request"

    // > checkout requests
    const val CHECKOUT_REQUESTS = "clear"

    // > get all announcements
    const val GET_ALL_ANNOUNCEMENTS = "ano"

    // > get announcement details
    const val GET_ANNOUNCEMENT_DETAILS = "ano"

    // > get all chat messages
    const val GET_ALL_CHAT_MESSAGES = "messages"

    // > get requests history
    const val GET_REQUESTS_HISTORY = "my-list"

    // > send chat message
    const val SEND_CHAT_MESSAGE = "messages"

    // > remove chat message
    const val REMOVE_CHAT_MESSAGE = "message-delete"
}
