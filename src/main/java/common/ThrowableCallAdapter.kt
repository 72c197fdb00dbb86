package common

import app.network.ForwardingCall
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/** Hands out calls whose non-2xx answers fail with errors.ApiException. */
internal class ThrowableCallAdapter(private val responseType: Type) : CallAdapter<Any, Call<Any>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any>): Call<Any> = ForwardingCall(call)
}
