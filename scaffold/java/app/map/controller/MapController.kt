// SCAFFOLD (never lands on main)
package app.map.controller

class MapController
