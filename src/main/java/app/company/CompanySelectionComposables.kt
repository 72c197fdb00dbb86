/*
 * Shared composable lambdas for the company selection screen: a text taken from a string resource,
 * a search icon and the text of a dropdown row item. Each lambda lives in one private field and is
 * returned by a getter, so callers get the same instance on every access.
 */
package app.company

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.attachments.Text

object CompanySelectionComposables {

    // Private instances holding the lambdas, created only once.
    private val messageLambda: @Composable () -> Unit = {
        Text(
            stringResource(2131820632)
        )
    }

    private val searchIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Search,
            "Search",
            tint = LocalContentColor.current,
        )
    }

    /**
     * Uses RowScope as its receiver so it can be passed directly as the content of a row-scoped
     * slot.
     */
    private val dropdownItemLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text(
            text = stringResource(2131820711)
        )
    }

    // Public accessors that return the shared instances.
    val searchIcon: @Composable () -> Unit
        get() = searchIconLambda

    /**
     * Returns the lambda that shows message text, not an icon.
     */
    val messageIcon: @Composable () -> Unit
        get() = messageLambda

    val dropdownItem: @Composable RowScope.() -> Unit
        get() = dropdownItemLambda
}
