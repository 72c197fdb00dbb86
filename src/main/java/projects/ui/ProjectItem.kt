package projects.ui

import app.ui.PaddingSpec

/** A row of the projects list. */
data class ProjectItem(val id: String, val name: String, val companyId: String, val padding: PaddingSpec)
