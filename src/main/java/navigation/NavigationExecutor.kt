package navigation

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import app.login.AuthHostFragment
import com.fendefen.infield.R
import navigation.NavigationCommand.ClearBackStackCommand
import navigation.NavigationCommand.ReturnCommand

/**
 * Runs NavigationCommands against the fragment manager: Return pops, ClearBackStack resets to
 * AuthHostFragment, and every other command replaces the nav_host_fragment container.
 */
class NavigationExecutor(navController: FragmentManager) {

    val navController: FragmentManager = navController

    @SuppressLint("CommitTransaction")
    fun navigate(navigationCommand: NavigationCommand) {
        // if the target is return, then navigate back
        if (navigationCommand is ReturnCommand) {
            navController.popBackStack()
            return
        }

        // If the back stack is to be cleared and AuthHostFragment shown
        if (navigationCommand is ClearBackStackCommand) {
            val authFragment = navController.findFragmentById(R.id.nav_host_fragment)

            // If the AuthHostFragment is not already shown, then clear the back stack
            if (authFragment !is AuthHostFragment) {
                // Create a new AuthHostFragment
                val newAuthFragment = AuthHostFragment()

                // Clear the back stack
                val chop = navController.backStackEntryCount
                if (chop > 0) {
                    // The oldest entry is the pop target.
                    val index = navController.getBackStackEntryAt(0)
                    navController.popBackStack(
                        index.id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }

                // Show the new AuthHostFragment without adding it to the back stack
                val t = navController.beginTransaction()
                // This transaction is not added to the back stack, so pressing back cannot return
                // past AuthHostFragment.
                t.replace(R.id.nav_host_fragment, newAuthFragment, null)
                t.commit()
            }

            // Return here to avoid adding the AuthHostFragment to the back stack
            return
        }

        // Replace the current fragment with the target fragment
        val fragment = navigationCommand.createFragment()

        navController.apply {
            val fragmentTransaction = beginTransaction()

            // Add the transaction to the back stack
            if (navigationCommand.addToBackStack) {
                // Fails fast rather than silently dropping the back-stack entry.
                fragmentTransaction.addToBackStack(null)
            }

            fragmentTransaction.replace(R.id.nav_host_fragment, fragment, null)
            fragmentTransaction.commit()
        }
    }
}
