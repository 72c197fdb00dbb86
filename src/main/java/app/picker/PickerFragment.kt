/*
 * Hosts the Compose property editor in a fragment and handles the system back press. Back with
 * unsaved changes raises `isSaving`, the same flag SaveOrConfirmFunction sets, instead of leaving.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.compose.runtime.currentComposer
import androidx.fragment.compose.content
import app.map.DispatchingSupplier
import navigation.NavigationCommand
import navigation.BackPressHandler
import app.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Fragment hosting the Compose screen for managing the properties of a vector collection.
 */
class EditVectorPropertiesFragment : Fragment(), BackPressHandler {

    /**
     * The Koin parameters come from DispatchingSupplier(3, this). The cast to ParametersHolder
     * throws if it returns anything else.
     */
    val viewModel: ManageVectorPropertiesViewModel by viewModel {
        DispatchingSupplier(3, this).invoke() as ParametersHolder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose tree is wrapped in AppTheme so the editor uses the app's theme.
        return content {
            AppTheme {
                VectorEditorContent(this@EditVectorPropertiesFragment).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * Both branches return true, so this handler always consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.hasChanges) {
            viewModel.isSaving.value = true
        } else {
            viewModel.router.commands.tryEmit(NavigationCommand.ReturnCommand)
        }
        return true
    }
}
