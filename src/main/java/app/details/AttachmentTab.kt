/*
 * Defines two tabs with string-resource labels, a set of every tab, and a composable label lookup.
 */
package app.details

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.EnumSet

internal enum class AttachmentTab(@StringRes val labelResId: Int) {
    PROPERTIES(2131820910),
    ATTACHMENTS(2131820909);

    /**
     * Equals ordinal: PROPERTIES is 0 and ATTACHMENTS is 1, so reordering the entries changes
     * both.
     */
    val index: Int = ordinal

    companion object {

        val ALL_TABS: EnumSet<AttachmentTab> = EnumSet.allOf(AttachmentTab::class.java)

        /** The tab's label. */
        @Composable
        fun getResource(tab: AttachmentTab): String = stringResource(tab.labelResId)
    }
}
