// SCAFFOLD (never lands on main): skeleton of the real MapViewModel (members map-edit calls)
package app.map

import androidx.lifecycle.ViewModel
import app.map2.MapEditController

class MapViewModel : ViewModel() {
    val mapState = MapEditController.StateHolder()
}
