package app.welcome

import androidx.fragment.app.Fragment
import com.fendefen.infield.R

/**
 * The sign-in host's welcome screen: shown instead of the login form when the session is still valid,
 * and when the user leaves the login form (back returns to it).
 */
class WelcomeFragment : Fragment(R.layout.fragment_welcome)
