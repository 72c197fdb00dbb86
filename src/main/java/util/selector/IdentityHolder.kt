/*
 * Holds a shared selector returning its IdentityHolder argument unchanged.
 */
package util.selector

internal interface IdentityHolder {
    companion object IdentityConstants {
        private object IdentitySelector : (IdentityHolder) -> IdentityHolder {
            override fun invoke(it: IdentityHolder) = it
        }
        /**
         * Exposes the private singleton as a plain function type.
         */
        val identitySelector: (IdentityHolder) -> IdentityHolder = IdentitySelector
    }
}
