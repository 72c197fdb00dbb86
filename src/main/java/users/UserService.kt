package users

import com.fendefen.sdk.users.model.DescribeUserRequest
import com.fendefen.sdk.users.model.User
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {
    /** A null user in the request describes the signed-in user. */
    @POST("uisrv/describe-user")
    suspend fun describeUser(@Body request: DescribeUserRequest): User
}

typealias UsersApi = UserService
