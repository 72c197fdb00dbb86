package app.mission.selection

import app.network.SdkServices
import app.sdk.client.SdkServicesClient
import app.storage.EncryptedSdkStorage
import org.koin.core.scope.Scope

// Kind 0 gives the list key of a mission item, kinds 1 and 2 are Koin single definitions.
class KoinDefinition(private val kind: Int) : (Any, Any) -> Any {
    /**
     * Casts depend on kind: 0 needs second to be a MissionItem, and any other kind needs first to
     * be a Scope.
     */
    override fun invoke(first: Any, second: Any): Any {
        when (kind) {
            0 -> {
                return (second as MissionItem).id
            }
            1 -> return EncryptedSdkStorage(first as Scope)
            else -> return SdkServicesClient(
                (first as Scope).get<SdkServices>().mapApi
            )
        }
    }
}
