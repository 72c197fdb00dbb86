// SCAFFOLD (never lands on main): skeleton of the real EditVectorPropertiesFragment
package app.picker

class EditVectorPropertiesFragment : androidx.fragment.app.Fragment()
