/*
 * Shows the terms screen; tapping accept records version 1 as accepted in preferences, then clears
 * the navigation back stack.
 */
package app.terms

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.fendefen.infield.R
import navigation.EventDispatcher
import navigation.NavigationCommand
import org.koin.android.ext.android.inject
import terms.TermsPreferences

/**
 * First screen of a fresh install: accepting stores version 1 and moves on to sign-in.
 */
class TermsFragment : Fragment(R.layout.fragment_terms) {
    private val termsRepository: TermsPreferences by inject()
    private val eventDispatcher: EventDispatcher by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the layout lacks accept_button.
        view.findViewById<Button>(R.id.accept_button)!!.setOnClickListener {
            // apply writes asynchronously, so the navigation below goes ahead without waiting for
            // the write to reach disk.
            termsRepository.preferences.edit().putInt("tac_last_version_accepted", 1).apply()
            eventDispatcher.dispatch(NavigationCommand.ClearBackStackCommand.instance)
        }
    }
}
