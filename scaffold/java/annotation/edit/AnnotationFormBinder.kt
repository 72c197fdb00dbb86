// SCAFFOLD (never lands on main): skeleton of the real AnnotationFormBinder (members map-edit calls)
package annotation.edit

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class AnnotationFormBinder {
    val adapter: ListAdapter<Any, RecyclerView.ViewHolder> get() = TODO()
}
