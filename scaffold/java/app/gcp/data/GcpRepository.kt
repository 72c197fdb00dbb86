// SCAFFOLD (never lands on main): skeleton (no area yet)
package app.gcp.data

class GcpRepository
