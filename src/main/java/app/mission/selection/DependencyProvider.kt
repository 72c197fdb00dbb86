/*
 * Returns Koin parameters with the dialog's project_id for kind 0; for any other kind, it returns
 * EncryptedSsoAuthStateStorage built from the session delegate's context.
 */
package app.mission.selection

import auth.sso.EncryptedSsoAuthStateStorage
import app.login.SessionDelegate
import org.koin.core.parameter.parametersOf

class DependencyProvider(private val kind: Int, private val owner: Any) : () -> Any {

	override fun invoke(): Any {
		return when (kind) {
			0 -> parametersOf(
				(owner as MissionSelectionDialog).requireArguments()
					.getString("project_id"))
			else -> EncryptedSsoAuthStateStorage((owner as SessionDelegate).context)
		}
	}
}
