package ir.eldeza.iranaservice.repairman.utils.retrofit

import android.content.Context
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
	/**
	 * Base URL of the API
	 */
	private val BASE_URL = RequestUrls.BASE_URL_FOR_API
	
	/**
	 * The buffer size to use while sending files for upload
	 */
	private const val SEND_BUFFER_SIZE_FOR_UPLOAD_FILES_IN_BYTES = 16 * 1024
	
	/**
	 * The object to [synchronized] calls to, so that multiple threads don't create multiple
	 * instances of [RETROFIT] and to make [RETROFIT] thread-safe without having to
	 * [synchronized] it multiple times.
	 */
	private val LOCK_RETROFIT_CREATION = Any()
	
	/**
	 * The object to [synchronized] calls to, so that multiple threads don't create multiple
	 * instances of [HTTP_CLIENT] and to make [HTTP_CLIENT] thread-safe
	 * without having to [synchronized] it multiple times.
	 */
	private val LOCK_OK_HTTP_CLIENT_CREATION = Any()
	
	/**
	 * The object to [synchronized] calls to, so that multiple threads don't create multiple
	 * instances of [UPLOAD_HTTP_CLIENT] and to make [UPLOAD_HTTP_CLIENT] thread-safe
	 * without having to [synchronized] it multiple times.
	 */
	private val LOCK_UPLOAD_OK_HTTP_CLIENT_CREATION = Any()
	
	/**
	 * The object to [synchronized] calls to, so that multiple threads don't create multiple
	 * instances of [DOWNLOAD_HTTP_CLIENT] and to make [DOWNLOAD_HTTP_CLIENT] thread-safe
	 * without having to [synchronized] it multiple times.
	 */
	private val LOCK_DOWNLOAD_OK_HTTP_CLIENT_CREATION = Any()
	
	/**
	 * An instance of [Retrofit]
	 */
	private var RETROFIT: Retrofit? = null
	
	/**
	 * An instance of [OkHttpClient]
	 */
	private var HTTP_CLIENT: OkHttpClient? = null
	
	/**
	 * Instance of [OkHttpClient] used for Uploading Files
	 */
	private var UPLOAD_HTTP_CLIENT: OkHttpClient? = null
	
	/**
	 * Instance of [OkHttpClient] used for Downloading Files
	 */
	private var DOWNLOAD_HTTP_CLIENT: OkHttpClient? = null
	
	/**
	 * A function to provide the singleton instance of [Retrofit] created according to
	 * the parameters set using [createSingletonInstance]
	 */
	private fun getRetrofit(context: Context? = null): Retrofit {
		// The unlocked read serves the common case. The second read inside the lock ensures only
		// one thread builds the instance.
		return RETROFIT ?: synchronized(LOCK_RETROFIT_CREATION) {
			RETROFIT ?: run {
				// A Context is required only when nothing has been built yet, because the token
				// lookup in newOkHttpClientBuilder needs it.
				val newContext = context ?: throw IllegalStateException(
					"${::RETROFIT.name} is null. Use ${::createSingletonInstance.name}(Context)" +
							"method to create an instance first, or pass a non-null Context" +
							"to create a new instance using this method."
				)
				
				// This call also stores the result in RETROFIT through setSingletonInstance.
				createSingletonInstance(newContext)
			}
		}
	}
	
	/**
	 * Returns a new instance of [Retrofit] according to the parameters set
	 */
	fun createNewInstance(okHttpClient: OkHttpClient): Retrofit =
		Retrofit.Builder().apply {
			addConverterFactory(GsonConverterFactory.create())
			
			client(okHttpClient)
			// Retrofit requires the base URL to end with "/". Relative endpoint paths then resolve
			// under "test/api/".
			baseUrl(BASE_URL)
		}.build()
	
	/**
	 * This replaces the shared instance, and every later getRetrofit call returns it.
	 */
	fun setSingletonInstance(retrofit: Retrofit) {
		RETROFIT = retrofit
	}
	
	fun createSingletonInstance(context: Context): Retrofit =
		createNewInstance(getOkHttpClientForRegularRequests(context))
			.also {
				setSingletonInstance(it)
			}
	
	/**
	 * The default [OkHttpClient] to make requests with.
	 */
	private fun getDefaultOkHttpClient(context: Context? = null): OkHttpClient =
		HTTP_CLIENT ?: synchronized(LOCK_OK_HTTP_CLIENT_CREATION) {
			// This is the same double-checked creation as getRetrofit. Once built, the client is
			// reused and any context passed later is ignored.
			HTTP_CLIENT ?: run {
				context ?: throw IllegalStateException(
					"${::HTTP_CLIENT.name} is null. Pass a non-null Context" +
							"to create a new instance using this method."
				)
				
				newOkHttpClientBuilder(context).run {
					socketFactory(SocketFactory.getDefault())
					// Writing, reading and connecting each get their own 10-second limit.
					writeTimeout(10, TimeUnit.SECONDS)
					readTimeout(10, TimeUnit.SECONDS)
					connectTimeout(10, TimeUnit.SECONDS)
					
					build()
				}.also {
					HTTP_CLIENT = it
				}
			}
		}
	
	/**
	 * The default [OkHttpClient] to upload files with.
	 */
	private fun getUploadOkHttpClient(context: Context? = null): OkHttpClient =
		UPLOAD_HTTP_CLIENT ?: synchronized(LOCK_UPLOAD_OK_HTTP_CLIENT_CREATION) {
			UPLOAD_HTTP_CLIENT ?: run {
				context ?: throw IllegalStateException(
					"${::UPLOAD_HTTP_CLIENT.name} is null. Pass a non-null Context" +
							"to create a new instance using this method."
				)
				
				newOkHttpClientBuilder(context).run {
					// The upload socket factory gets a 16 * 1024 = 16384-byte buffer size.
					socketFactory(RestrictedSocketFactory(SEND_BUFFER_SIZE_FOR_UPLOAD_FILES_IN_BYTES))
					// Two-minute limits leave room for large request bodies.
					writeTimeout(2, TimeUnit.MINUTES)
					readTimeout(2, TimeUnit.MINUTES)
					connectTimeout(2, TimeUnit.MINUTES)
					
					build()
				}.also {
					UPLOAD_HTTP_CLIENT = it
				}
			}
		}
	
	/**
	 * The default [OkHttpClient] to download files with.
	 */
	private fun getDownloadOkHttpClient(
		progressCallback: RequestProgressCallback,
		context: Context? = null
	): OkHttpClient {
		// Intercept requests by itself to exchange responses with responses that have the
		// ResponseBody replaced with our custom one
		val interceptor = Interceptor {
			// The body is wrapped so that reads report to progressCallback. A null body stays
			// null.
			it.proceed(it.request()).run {
				newBuilder().apply {
					// Replace the ResponseBody
					body(
						body()?.run {
							ProgressResponseBody(this, progressCallback)
						}
					)
				}.build()
			}
		}
		
		// The cached client is copied rather than rebuilt, so the copy shares its dispatcher and
		// connection pool. Its last interceptor, the progress one, is replaced by the one bound to
		// this call's callback; the header interceptor before it stays.
		return DOWNLOAD_HTTP_CLIENT?.run {
			newBuilder().apply {
				interceptors().run {
					removeAt(lastIndex)
					add(interceptor)
				}
			}.build()
		} ?: synchronized(LOCK_DOWNLOAD_OK_HTTP_CLIENT_CREATION) {
			DOWNLOAD_HTTP_CLIENT?.run {
				newBuilder().apply {
					interceptors().run {
						removeAt(lastIndex)
						add(interceptor)
					}
				}.build()
			} ?: run {
				context ?: throw IllegalStateException(
					"${::DOWNLOAD_HTTP_CLIENT.name} is null. Pass a non-null Context" +
							"to create a new instance using this method."
				)
				
				newOkHttpClientBuilder(context).run {
					socketFactory(SocketFactory.getDefault())
					// In OkHttp, 0 means no write timeout.
					writeTimeout(0, TimeUnit.SECONDS)
					readTimeout(5, TimeUnit.MINUTES)
					connectTimeout(20, TimeUnit.SECONDS)
					addInterceptor(interceptor)
					
					build()
				}.also {
					// The cached client keeps the first caller's interceptor. Later callers get
					// copies with their own.
					DOWNLOAD_HTTP_CLIENT = it
				}
			}
		}
	}
	
	private fun newOkHttpClientBuilder(context: Context): OkHttpClient.Builder =
		OkHttpClient.Builder().apply {
			// Every request from these clients gets both headers. header() replaces any existing
			// value rather than appending.
			addInterceptor {
				val originalRequest = it.request()
				
				it.proceed(originalRequest.newBuilder().apply {
					header("Accept", "application/json")
					// The token is read from preferences on each request, so a new token takes
					// effect without rebuilding the clients.
					header("Authorization", "Bearer ${PreferencesManager.getString(context, "token")}")
				}.run {
					build()
				})
			}
		}
	
	/**
	 * A function to provide the [OkHttpClient] to be used for regular requests
	 * (for the most part except upload and/or download (if any) requests).
	 *
	 * Returns the default [OkHttpClient] created by [getDefaultOkHttpClient]
	 */
	private fun getOkHttpClientForRegularRequests(context: Context? = null): OkHttpClient =
		getDefaultOkHttpClient(context)
	
	/**
	 * A function to provide the [OkHttpClient] to be used for upload requests
	 * (if any) of the most part except regular and/or download (if any) requests
	 *
	 * Returns the [OkHttpClient] created by [getUploadOkHttpClient]
	 */
	private fun getOkHttpClientForUploadFiles(context: Context): OkHttpClient =
		getUploadOkHttpClient(context)
	
	/**
	 * A function to provide the [OkHttpClient] to be used for download requests
	 * (if any) for the most part except regular and/or upload (if any) requests
	 *
	 * Returns the [OkHttpClient] created by [getDownloadOkHttpClient]
	 */
	private fun getOkHttpClientForDownloadFiles(
		context: Context,
		progressCallback: RequestProgressCallback
	): OkHttpClient = getDownloadOkHttpClient(progressCallback, context)
	
	/**
	 * Cancels all HTTP requests queued up and executing through the [OkHttpClient] instances
	 * provided by [getOkHttpClientForRegularRequests], [getOkHttpClientForUploadFiles]
	 * and [getOkHttpClientForDownloadFiles]
	 */
	fun cancelAllRequests() {
		cancelAllRegularRequests()
		cancelAllUploadRequests()
		cancelAllDownloadRequests()
	}
	
	/**
	 * Cancels all HTTP requests queued up and executing through the [OkHttpClient] instances
	 * provided by [getOkHttpClientForRegularRequests] for the most part
	 */
	fun cancelAllRegularRequests() {
		// A null client means none was created, so there is nothing to cancel.
		HTTP_CLIENT?.dispatcher()?.cancelAll()
	}
	
	/**
	 * Cancels all HTTP requests queued up and executing through the [OkHttpClient] instances
	 * provided by [getOkHttpClientForUploadFiles] for the most part
	 */
	fun cancelAllUploadRequests() {
		UPLOAD_HTTP_CLIENT?.dispatcher()?.cancelAll()
	}
	
	/**
	 * Cancels all HTTP requests queued up and executing through the [OkHttpClient] instances
	 * provided by [getOkHttpClientForDownloadFiles] for the most part
	 */
	fun cancelAllDownloadRequests() {
		// Copies made in getDownloadOkHttpClient share this dispatcher, so their calls are
		// cancelled too.
		DOWNLOAD_HTTP_CLIENT?.dispatcher()?.cancelAll()
	}
	
	/**
	 * Returns an [AppApi] implementation to be used for regular requests
	 */
	fun getRequestsInterface(context: Context? = null): AppApi = getRetrofit(context).newBuilder()
		.client(getOkHttpClientForRegularRequests(context))
		.build().create(AppApi::class.java)
	
	/**
	 * A function to provide the implementation of the interface which contains the methods
	 * used as a bridge to perform the actual HTTP requests.
	 *
	 * Returns an [AppApi] implementation to be used for upload requests
	 */
	fun getRequestsInterfaceForUploadFiles(context: Context): AppApi =
		getRetrofit(context).newBuilder()
			.client(getOkHttpClientForUploadFiles(context))
			.build().create(AppApi::class.java)
	
	/**
	 * A function to provide the implementation of the interface which contains the methods
	 * used as a bridge to perform the actual HTTP requests.
	 *
	 * @param progressCallback The callback for download progress and handling some events
	 * according to the download status
	 *
	 * Returns an [AppApi] implementation to be used for download requests
	 */
	fun getRequestsInterfaceForDownloadFiles(
		context: Context,
		progressCallback: RequestProgressCallback
	): AppApi = getRetrofit(context).newBuilder()
		.client(getOkHttpClientForDownloadFiles(context, progressCallback))
		.build().create(AppApi::class.java)
	
	/**
	 * Function to get header entry as the `Authorization` with value `Bearer`.
	 *
	 * @param context to access [PreferencesManager.getString] in order to get the token string.
	 */
	fun getAuthorizationHeaderEntry(context: Context): Pair<String, String> =
		Pair("Authorization", "Bearer ${PreferencesManager.getString(context, "token")}")
}
