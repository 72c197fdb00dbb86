package app.company;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

// Collects the view model's state and renders the company selection screen.
public final class SearchScreen implements Function2 {
    public final SearchFragment host;

    public SearchScreen(SearchFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SearchFragment fragment = host;
            StateFlow uiStates = fragment.getViewModel().getUiState();
            // collectAsState keeps the latest value in a remembered state; later passes reuse it.
            EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
            State state = SnapshotStateKt.collectAsState(uiStates, context, composer, 0, 0);
            // Each callback is bound to the view model, the fragment or the session.
            CompanySelectionScreenKt.CompanySelectionScaffold((CompanySelectionState) state.getValue(),
                    new FilterSaveFunction(fragment.getViewModel()),
                    new SetTrueAction(fragment.getViewModel()),
                    new SearchBackAction(fragment),
                    new StartCoroutineAction(fragment.getViewModel()),
                    new InvokeHandlerAction(fragment.getService()),
                    composer,
                    0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
