/*
 * Back action that pops the navigation back stack only when consumeFilterReset returns false.
 */
package app.company

class SearchBackAction(private val receiver: SearchFragment) : () -> Unit {
    override fun invoke() {
        if (!receiver.viewModel.consumeFilterReset())
            receiver.navigationController.navController.popBackStack()
    }
}
