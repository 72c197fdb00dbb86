// SCAFFOLD (never lands on main): skeleton (no area yet)
package app.photos

class PhotoRepository
