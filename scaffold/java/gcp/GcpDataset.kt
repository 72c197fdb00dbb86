// SCAFFOLD (never lands on main)
package gcp

class GcpDataset(val id: String)
