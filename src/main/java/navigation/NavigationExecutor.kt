package navigation

import android.annotation.SuppressLint
import app.login.AuthHostFragment
import fragment.FragmentManager
import fragment.FragmentManagerHost
import fragment.FragmentTransaction
import navigation.NavigationCommand.ClearBackStackCommand
import navigation.NavigationCommand.ReturnCommand

/**
 * Runs NavigationCommands against the fragment manager: Return pops, ClearBackStack resets to
 * AuthHostFragment, and every other command replaces the nav_graph container.
 */
class NavigationExecutor(navController: FragmentManagerHost) {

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
            val authFragment = navController.findFragmentById(R.id.nav_graph)

            // If the AuthHostFragment is not already shown, then clear the back stack
            if (authFragment !is AuthHostFragment) {
                // Create a new AuthHostFragment
                val newAuthFragment = AuthHostFragment()

                // Clear the back stack
                val chop = navController.backStack.size + (if (navController.transitioningEntry != null) 1 else 0)
                if (chop > 0) {
                    val index =
                        if (navController.backStack.size == 0) {
                            // This branch needs transitioningEntry to be non-null. That holds
                            // here, because chop > 0 with an empty back stack means an entry is in
                            // transition.
                            navController.transitioningEntry ?: throw IndexOutOfBoundsException()
                        } else {
                            // The oldest entry is the pop target.
                            navController.backStack[0]
                        }
                    navController.popBackStackTo(
                        index.id,
                        false
                    )
                }

                // Show the new AuthHostFragment without adding it to the back stack
                val t = FragmentTransaction(navController)
                // This transaction is not added to the back stack, so pressing back cannot return
                // past AuthHostFragment.
                t.replace(R.id.nav_graph, newAuthFragment, null)
                t.commitInternal(false)
            }

            // Return here to avoid adding the AuthHostFragment to the back stack
            return
        }

        // Replace the current fragment with the target fragment
        val fragment = navigationCommand.createFragment()

        navController.apply {
            val fragmentTransaction = FragmentTransaction(this)

            // Add the transaction to the back stack
            if (navigationCommand.addToBackStack) {
                // Fails fast rather than silently dropping the back-stack entry.
                if (!fragmentTransaction.allowAddToBackStack) {
                    throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                }
                fragmentTransaction.addToBackStack = true
                fragmentTransaction.name = null
            }

            fragmentTransaction.replace(R.id.nav_graph, fragment, null)
            fragmentTransaction.commitInternal(false)
        }
    }
}
