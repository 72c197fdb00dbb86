// SCAFFOLD (never lands on main): skeleton of the real ManageVectorPropertiesFragment
package app.picker

class ManageVectorPropertiesFragment : androidx.fragment.app.Fragment()
