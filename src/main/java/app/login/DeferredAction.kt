package app.login

import app.company.CompanySelectionViewModel
import auth.sso.LogoutSsoUseCase
import navigation.NavigationCommand
import projects.ui.CompanySelection

// Zero-argument callback running one of two actions, selected by kind
class DeferredAction(val kind: Int, val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 casts owner to SessionDelegate and returns a new LogoutSsoUseCase. Any other kind
        // casts owner to CompanySelectionViewModel, navigates, and returns Unit.
        return when (kind) {
            0 -> {
                // An owner of the wrong type throws ClassCastException.
                val cache = owner as SessionDelegate
                val ssoStorage = cache.storeSource.value
                LogoutSsoUseCase(ssoStorage, cache.timeSource.authApi)
            }
            else -> {
                val vm = owner as CompanySelectionViewModel
                val command = NavigationCommand.SelectCompanyCommand(CompanySelection.NoCompanySelection)
                vm.companyRepository.navigate(command)
                Unit
            }
        }
    }
}
