package param

import android.content.Context
import androidx.lifecycle.ViewModel
import template.TemplateRepository
import user.UserSession

// The parameter screen's types as app/di/ImportDefinition and ParamDefinition name them; no job reaches them.
class ParameterStore(val context: Context)

class ParameterArgs

class ParameterViewModel(val args: ParameterArgs, val templates: TemplateRepository, val session: UserSession) : ViewModel()
