// SCAFFOLD (never lands on main): skeleton of the real MissionMapFragment
package app.map

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.map2.MapEditController
import com.mapbox.maps.Style
import kotlinx.parcelize.Parcelize

class MissionMapFragment : Fragment() {
    @Parcelize
    data class ProjectParam(val id: String, val name: String, val companyId: String) : Parcelable

    val viewModel: MapViewModel get() = TODO()
    lateinit var editGeometryController: MapEditController
    var style: Style? = null
}
