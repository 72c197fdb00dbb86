/*
 * Keeps users fetched through usersClient in a concurrent map keyed by user id. Later lookups are
 * served from that map.
 */
package user

import app.state.StateHolder
import com.fendefen.sdk.users.model.User
import java.util.concurrent.ConcurrentHashMap

class UserRepository(val usersClient: StateHolder) {

    // key = User ID
    private val usersCache = ConcurrentHashMap<String, User>()

    suspend fun getUser(id: String): User {
        // On a cache miss, the user is fetched and stored under the id it returns. Two misses at
        // the same time both fetch, and the later store wins.
        return usersCache[id] ?: usersClient.describeUser(id).also {
            usersCache[it.id] = it
        }
    }
}
