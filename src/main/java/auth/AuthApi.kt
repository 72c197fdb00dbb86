package auth

import com.fendefen.sdk.auth.model.DescribeLoginParamsRequest

/** The app's OAuth client and its token endpoints (on the client without token refresh). */
class AuthApi(val api: AuthService) {
    val clientId: String = "infield-mobile"
    val clientSecret: String = "infield-mobile-secret"

    val loginParams = LoginParams()

    inner class LoginParams {
        suspend fun describe(request: DescribeLoginParamsRequest) = api.describeLoginParams(request)
    }
}

typealias AuthConfig = AuthApi
