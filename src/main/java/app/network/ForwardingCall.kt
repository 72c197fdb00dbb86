/*
 * Wraps a Retrofit call so that an asynchronous non-2xx response reaches the callback's onFailure
 * as an ApiException instead of onResponse. All other Call methods go straight to the delegate, so
 * execute is unchanged. clone wraps the cloned delegate again, so the conversion carries over to
 * retries.
 */
package app.network

import errors.ApiException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ForwardingCall<T: Any>(
    private val delegate: Call<T>
) : Call<T> by delegate {

    override fun enqueue(callback: Callback<T>) {
        delegate.enqueue(
            ForwardingCallback(
                delegate = callback))
    }

    override fun clone(): Call<T> {
        return ForwardingCall(
            delegate = delegate.clone())
    }

    private class ForwardingCallback<T: Any>(
        private val delegate: Callback<T>
    ) : Callback<T> {

        override fun onFailure(call: Call<T>, t: Throwable) {
            delegate.onFailure(call, t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // isSuccessful means a 200–299 code; for example, a 404 goes to onFailure wrapped in
            // ApiException(response).
            val successful = response.isSuccessful
            if (successful)
                delegate.onResponse(call, response)
            else
                delegate.onFailure(call, ApiException(response))
        }
    }
}
