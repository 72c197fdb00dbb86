package app.company

import com.google.android.gms.internal.measurement.CoroutinesHelper
import coroutine.ViewModelStores

class StartCoroutineAction(private val receiver: CompanySelectionViewModel) : () -> Unit {
    override fun invoke() {
        // Each call starts a new refresh in the view model's scope.
        CoroutinesHelper.launch(ViewModelStores.scopeOf(receiver), null, null, RefreshCompaniesTask(receiver, null), 3)
    }
}
