// SCAFFOLD (never lands on main): skeleton of map-layers' GcpViewModel
package app.colors

import androidx.lifecycle.MutableLiveData
import gcp.GcpDataset

class GcpViewModel(vararg dependencies: Any?) {
    val datasets = MutableLiveData<List<GcpDataset>>()
}
