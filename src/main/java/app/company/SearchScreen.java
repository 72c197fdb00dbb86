package app.company;

import T.M_2;
import T.b1_2;
import T.d1_2;
import T.i0_2;
import T.k1_2;

import app.logout.LogoutHandler;

import q8.F_2;

// Collects the view model's state and renders the company selection screen.
public final class SearchScreen implements c8.p_2 {
    public final SearchFragment host;

    public SearchScreen(SearchFragment host) {
        this.host = host;
    }

    @Override
    public final Object l(Object composerArg, Object changedArg) {
        T.j composer = (T.j) composerArg;
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.s()) {
            composer.u();
        } else {
            SearchFragment fragment = host;
            F_2 uiStates = fragment.getViewModel().uiState;
            // These four composer.e calls are closed by the four composer.E calls below in reverse
            // order. Keep them balanced when adding or removing steps.
            composer.e(-1439883919);
            T7.h_2 context = T7.h_2.q;
            Object initialValue = uiStates.r.getValue();
            composer.e(-606625098);
            d1_2 producer = new d1_2(context, uiStates, null);
            composer.e(-1703169085);
            composer.e(-492369756);
            Object remembered = composer.g();
            // The state is created only when the slot holds the T.j.a_2.a marker, so later passes
            // reuse it and keep its value.
            if (remembered == T.j.a_2.a) {
                remembered = I5.p_2.i(initialValue, k1_2.a);
                composer.A(remembered);
            }
            composer.E();
            i0_2 state = (i0_2) remembered;
            M_2.c(uiStates, context, new b1_2(producer, state, null), composer);
            composer.E();
            composer.E();
            composer.E();
            // The strings name the bound view-model methods and their signatures. Keep them in
            // step when a method is renamed.
            CompanySelectionScreenKt.CompanySelectionScreen((UiState) state.getValue(),
                    new FilterSaveFunction(1, fragment.getViewModel(), CompanySelectionViewModel.class, "onFilter", "onFilter(Ljava/lang/String;)V", 0),
                    new SetTrueAction(0, fragment.getViewModel(), CompanySelectionViewModel.class, "onSearchClicked", "onSearchClicked()V", 0),
                    new BackClickAction(fragment),
                    new StartCoroutineAction(0, fragment.getViewModel(), CompanySelectionViewModel.class, "onRefresh", "onRefresh()V", 0),
                    new InvokeHandlerAction(0, (LogoutHandler) fragment.serviceDelegate.getValue(), LogoutHandler.class, "onLogoutClicked", "onLogoutClicked()V", 0),
                    composer,
                    8);
        }
        return P7.q_2.a;
    }
}
