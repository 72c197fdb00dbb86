/*
 * Hosts the company search screen as a Compose view inside a fragment. onAttach takes the
 * navigator from the hosting MainActivity, and this must happen before SearchBackAction or
 * anything else reads navigationController. onCreateView draws SearchScreen under AppTheme.
 */
package app.company

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.AppTheme
import com.fendefen.infield.MainActivity
import navigation.BackPressHandler
import navigation.NavigationExecutor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionManager

/**
 * Screen for the company selection action.
 */
class SearchFragment : Fragment(), BackPressHandler {

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: NavigationExecutor

    // Resolves the view model from this fragment's store and dependency scope.
    val viewModel: CompanySelectionViewModel by viewModel()

    val service: SessionManager by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        navigationController = (requireActivity() as MainActivity).navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // SearchScreen is built with this fragment and invoked directly with the current
            // composer and 0 as its changed bits.
            setContent { AppTheme { SearchScreen(this@SearchFragment).invoke(currentComposer, 0) } }
        }
    }

    /**
     * Returns exactly what consumeFilterReset returns, so this runs the same check as
     * SearchBackAction but does not pop the back stack itself.
     */
    override fun onBackPressed(): Boolean = viewModel.consumeFilterReset()
}
