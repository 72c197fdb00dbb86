/*
 * Shows each ProjectItem as a TextView holding its name; ListAdapter diffs each submitted list
 * with Diff and rebinds only the rows that changed.
 */
package projects.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendefen.infield.R

/** The projects list; a click on a row hands its item to [onClick]. */
class ProjectsAdapter(private val onClick: (ProjectItem) -> Unit) :
    ListAdapter<ProjectItem, ProjectsAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_project, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.name
        /**
         * The listener is set again on every bind, so a recycled row hands over the item it now
         * shows.
         */
        holder.text.setOnClickListener { onClick(item) }
    }

    object Diff : DiffUtil.ItemCallback<ProjectItem>() {
        /**
         * The same id means the same row; areContentsTheSame then compares all fields, padding
         * included, through data-class equality.
         */
        override fun areItemsTheSame(oldItem: ProjectItem, newItem: ProjectItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ProjectItem, newItem: ProjectItem) = oldItem == newItem
    }
}
