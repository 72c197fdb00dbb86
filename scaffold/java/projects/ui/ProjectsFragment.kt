// SCAFFOLD (never lands on main): skeleton of the real ProjectsFragment
package projects.ui

class ProjectsFragment : androidx.fragment.app.Fragment()
