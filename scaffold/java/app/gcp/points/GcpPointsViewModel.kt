// SCAFFOLD (never lands on main): skeleton (no area yet)
package app.gcp.points

class GcpPointsViewModel(vararg dependencies: Any?)
