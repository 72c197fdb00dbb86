// SCAFFOLD (never lands on main): skeleton of the real SearchFragment
package app.company

class SearchFragment : androidx.fragment.app.Fragment()
