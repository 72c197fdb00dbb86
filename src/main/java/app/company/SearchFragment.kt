package app.company

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.compose.AppTheme
import navigation.BackPressHandler
import com.fendefen.infield.MainActivity
import composable.ComposableLambda
import composable.ComposableLambdas
import composeview.FragmentComposeView
import extras.MutableViewModelExtras
import fragment.BaseFragment
import injection.ScopeLookup
import navigation.NavigationExecutor
import runtime.FrameSink
import session.SessionManager
import viewmodel.ViewModelResolver

/**
 * Screen for the company selection action.
 */
class SearchFragment : BaseFragment(), BackPressHandler {

    /**
     * Assigned in onAttach, so reading it before attach throws.
     */
    lateinit var navigationController: NavigationExecutor

    // Resolves the view model from this fragment's store and dependency scope.
    val viewModel: CompanySelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The owner is this fragment, so the view model lives as long as its store.
        val ownerProducer: () -> BaseFragment = { this }
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        ViewModelResolver.resolve(
            CompanySelectionViewModel::class,
            viewModelStore,
            getDefaultViewModelExtras() as MutableViewModelExtras,
            ScopeLookup.scopeOf(this),
            null
        )
    }

    /**
     * Resolved once, on first access, from this fragment's dependency scope.
     */
    val service: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ScopeLookup.scopeOf(this).get(SessionManager::class, null, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws if any activity other than MainActivity hosts the fragment.
        navigationController = (requireActivity() as MainActivity).navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val content: (FrameSink, Int) -> Unit = { composer, changed ->
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                AppTheme.wrap(ComposableLambdas.remember(composer, -1906124792, SearchScreenContent(this)), composer, 6)
            }
        }
        return FragmentComposeView.create(this, ComposableLambda(288074343, true, content))
    }

    /**
     * Returns whether a filter reset used up the back press.
     */
    override fun onBackPressed(): Boolean = viewModel.consumeFilterReset()
}
