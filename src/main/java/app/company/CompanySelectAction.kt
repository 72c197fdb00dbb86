/*
 * Click handler for one company row: when invoked, it wraps that company's id in a company
 * selection and dispatches a select-company navigation command through the view model's
 * dispatcher.
 */
package app.company

import com.fendefen.sdk.users.model.UserCompany
import navigation.NavigationCommand
import projects.ui.CompanySelection

class CompanySelectAction(
    private val viewModel: CompanySelectionViewModel,
    private val company: UserCompany
) : () -> Unit {
    override fun invoke() {
        val companyId = CompanySelection.Company(company.id)
        val selectCommand = NavigationCommand.SelectCompanyCommand(companyId)
        viewModel.companyRepository.dispatch(selectCommand)
    }
}
