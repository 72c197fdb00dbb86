package errors

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A non-2xx answer of the server (see app.network.ForwardingCall). The error body is left unread
 * for the caller.
 */
class ApiException(response: Response<*>) : Exception("HTTP ${response.code()} ${response.message()}") {
    val code: Int = response.code()
    val errorBody: ResponseBody? = response.errorBody()
}

typealias ServerException = ApiException
