/*
 * Holds the screen's fixed composable lambdas as object properties: the top bar, the table header,
 * button labels, the back icon and a sample preview. Each lambda is created once, and the same
 * instance is handed out on every access. Passing one as a parameter therefore gives Compose an
 * unchanged reference across recompositions. Text comes from string resources, some looked up by
 * generated R names and some by raw integer ids.
 */
package app.picker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.TextResolver
import app.ui.attachments.HeaderText
import app.ui.attachments.PaddedText
import com.fendefen.infield.R
import vector.domain.PropertyType

object ScreenSingletons {
    val topBar: @Composable () -> Unit =
        @Composable {
            PaddedText(stringResource(R.string.edit_vector_properties))
        }

    val propertiesTableBlock: @Composable () -> Unit =
        @Composable {
            HeaderText(stringResource(2131820729))
        }

    /**
     * The RowScope receiver lets this be passed straight in as a Button's content.
     */
    val button: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.save),
            )
        }

    /**
     * Table header: SummaryRow followed by a divider, stacked in a column.
     */
    val tableHeader: @Composable () -> Unit =
        @Composable {
            Column {
                SummaryRow()
                Divider()
            }
        }

    /**
     * Wraps tableHeader in a Surface, which paints a background so rows scrolling under a sticky
     * header don't show through it.
     */
    val stickyHeaderRow: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Surface(content = tableHeader)
        }

    /**
     * Sample screen body with fifteen rows, one of them with a very long key, and an idle status.
     * It passes four do-nothing callbacks and an add form whose field is empty, shows an error
     * text and has INTEGER chosen. Two more callbacks ignore their input.
     */
    val screenBodyPreview: @Composable () -> Unit =
        @Composable {
            // Arguments are positional, so their order must match ContentScaffold's parameter
            // list.
            ContentScaffold(
                listOf(
                    PropertyRowState("name", PropertyType.STRING),
                    PropertyRowState("integer", PropertyType.INTEGER),
                    PropertyRowState("row", PropertyType.INTEGER),
                    PropertyRowState("this is a very very very veryyyy very really really long long attribute name", PropertyType.STRING),
                    PropertyRowState("anotherString1", PropertyType.STRING),
                    PropertyRowState("anotherString2", PropertyType.STRING),
                    PropertyRowState("anotherString3", PropertyType.STRING),
                    PropertyRowState("anotherString4", PropertyType.STRING),
                    PropertyRowState("anotherString5", PropertyType.STRING),
                    PropertyRowState("anotherString6", PropertyType.STRING),
                    PropertyRowState("anotherString7", PropertyType.STRING),
                    PropertyRowState("anotherString8", PropertyType.STRING),
                    PropertyRowState("anotherString9", PropertyType.STRING),
                    PropertyRowState("anotherString10", PropertyType.STRING),
                    PropertyRowState("anotherString11", PropertyType.STRING),
                ),
                ManageVectorPropertiesState.Status.Idle,
                {},
                {},
                {},
                {},
                AddPropertyFormState(
                    propertyText = PropertyField("", TextResolver.Simple("This is an error text")),
                    propertyType = PropertyType.INTEGER,
                ),
                NoOpStringFunction(),
                { _ -> },
            )
        }

    /**
     * Uses the auto-mirrored arrow, so it flips direction in right-to-left layouts.
     */
    val iconReturnBack: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
            )
        }

    val addButton: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(2131820728),
            )
        }

    val saveButton: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(2131820734),
            )
        }

    /**
     * Unlike the button labels above, this has no RowScope receiver, so it fits slots that take a
     * plain composable.
     */
    val cancelButtonComposable: @Composable () -> Unit =
        @Composable {
            Text(stringResource(2131820735))
        }
}
