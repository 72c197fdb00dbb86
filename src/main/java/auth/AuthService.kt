/*
 * Declares the Retrofit endpoints for tokens: getting, refreshing, exchanging and revoking them,
 * and describing login params. Each one is a suspending POST that sends its request object as the
 * JSON body.
 */
package auth

import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.DescribeLoginParamsRequest
import com.fendefen.sdk.auth.model.DescribeLoginParamsResponse
import com.fendefen.sdk.auth.model.ExchangeTokenRequest
import com.fendefen.sdk.auth.model.GetTokenRequest
import com.fendefen.sdk.auth.model.RefreshTokenRequest
import com.fendefen.sdk.auth.model.RevokeTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {
    @POST("auth/get-token")
    suspend fun getToken(@Body request: GetTokenRequest): AuthenticationToken

    @POST("auth/refresh-token")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): AuthenticationToken

    @POST("auth/exchange-token")
    suspend fun exchangeToken(@Body request: ExchangeTokenRequest): AuthenticationToken

    /**
     * Returns Unit, so no response model is decoded for a revoke.
     */
    @POST("auth/revoke-token")
    suspend fun revokeToken(@Body request: RevokeTokenRequest)

    @POST("auth/describe-login-params")
    suspend fun describeLoginParams(@Body request: DescribeLoginParamsRequest): DescribeLoginParamsResponse
}
