// SCAFFOLD (never lands on main): skeleton of the real CreateEditAnnotationFragment
package annotation.edit

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

class CreateEditAnnotationFragment : Fragment() {
    sealed class Params : Parcelable {
        @Parcelize
        class GeometryParams(val geometryJson: String, val uri: String?) : Params()
        @Parcelize
        class AnnotationParams(val annotationId: String) : Params()
    }
    lateinit var projectId: String
    lateinit var missionId: String
    lateinit var params: Params
}
