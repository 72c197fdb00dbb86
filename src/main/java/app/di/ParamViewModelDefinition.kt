/*
 * Creates ParameterViewModel from caller-supplied ParameterArgs plus the injected template
 * repository and user session.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import param.ParameterArgs
import param.ParameterViewModel
import template.TemplateRepository
import user.UserSession

val ParamDefinition = module {
    viewModel { (args: ParameterArgs) ->
        ParameterViewModel(args, get<TemplateRepository>(), get<UserSession>())
    }
}
