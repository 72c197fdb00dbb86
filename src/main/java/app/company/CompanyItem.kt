package app.company

import app.ui.PaddingSpec
import app.ui.TextResolver

/**
 * Holds the different properties to describe a company.
 *
 * @param id Identifier of the company.
 * @param name Company name.
 * @param itemPosition Position of the item in the list.
 * @param onClicked Action on company click.
 */
data class CompanyItem(
    val id: String,
    val name: TextResolver,
    val itemPosition: PaddingSpec,
    val onClicked: () -> Any?
)
