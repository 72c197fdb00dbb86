package server

import android.os.Looper
import com.fendefen.sdk.common.adapters.BoundingBoxJsonAdapter
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration
import java.util.Date

/** Retrofit on the started server stand-in, signed in as [user] (the app's SdkServices is not built yet). */
fun AppServer.signedIn(user: String = "u-ana"): Retrofit {
    access["t-$user"] = user to Long.MAX_VALUE
    val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(MapboxGeoJsonAdapter()).add(BoundingBoxJsonAdapter()).build()
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer t-$user").build())
    }.build()
    return Retrofit.Builder().baseUrl(start()).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
}

/** Runs the main looper (and Compose's frames) until [done] holds (the server answers on OkHttp's threads). */
fun idleUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
