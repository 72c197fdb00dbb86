/*
 * Claims only methods whose raw return type is Call and adapts them with a ThrowableCallAdapter
 * for the body type. Returning null lets Retrofit try other factories, and a raw Call fails fast.
 */
package app.network

import common.ThrowableCallAdapter
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

public class ResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        val cls = getRawType(returnType)
        if (Call::class.java != cls)
            return null
        if (returnType !is ParameterizedType)
            throw IllegalStateException("Call must have generic type (e.g. Call<ResponseBody>)")
        // Upper bound of the first type argument, so Call<out Foo> yields Foo.
        val valueType = getParameterUpperBound(0, returnType)!!
        return ThrowableCallAdapter(valueType)
    }

}
