/*
 * Loads the Configuration with a POST that sends no request body.
 */
package config

import com.fendefen.sdk.config.model.Configuration
import retrofit2.http.POST

interface ConfigService {
    @POST("uisrv/describe-configuration")
    suspend fun getConfiguration(): Configuration
}
