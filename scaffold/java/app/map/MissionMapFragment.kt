// SCAFFOLD (never lands on main): skeleton of the real MissionMapFragment
package app.map

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

class MissionMapFragment : Fragment() {
    @Parcelize
    data class ProjectParam(val id: String, val name: String, val companyId: String) : Parcelable
}
