/*
 * Parcelable company choice: either none with a null id, or one company carrying its id.
 */
package projects.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CompanySelection(open val id: String?) : Parcelable {

    @Parcelize
    object NoCompanySelection : CompanySelection(null)

    @Parcelize
    data class Company(override val id: String) : CompanySelection(id)
}
