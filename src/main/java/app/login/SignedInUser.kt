package app.login

import com.fendefen.sdk.users.model.User

/** The signed-in user, as the login saves it through SessionTokenRepository.saveUser. */
class SignedInUser : UserListener {
    var user: User? = null
        private set

    override fun setUser(user: User) {
        this.user = user
    }
}
