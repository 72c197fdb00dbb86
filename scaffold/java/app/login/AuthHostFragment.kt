// SCAFFOLD (never lands on main): skeleton of the real AuthHostFragment
package app.login

class AuthHostFragment : androidx.fragment.app.Fragment()
