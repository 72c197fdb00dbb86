/*
 * Hosts a Compose screen inside a Fragment under the app theme, with a view model that Koin builds
 * from the fragment's collection and feature id arguments.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.compose.runtime.currentComposer
import androidx.fragment.compose.content
import app.theme.AppTheme
import navigation.BackPressHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageVectorPropertiesFragment : Fragment(), BackPressHandler {
    /**
     * Lazy, so arguments are read on first access, which must happen after the fragment's
     * arguments are set.
     */
    val viewModel: EditVectorPropertiesViewModel by viewModel(parameters = CollectionFeatureIdsProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        AppTheme {
            BackHandlerContent(this@ManageVectorPropertiesFragment).invoke(currentComposer, 0)
        }
    }


    /**
     * Asks the view model to recompute whether it can save, then returns true to report the back
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        viewModel.updateCanSave()
        return true
    }
}
