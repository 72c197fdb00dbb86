// SCAFFOLD (never lands on main): skeleton of the real FullScreenPhotoFragment
package app.fullscreenphoto

class FullScreenPhotoFragment : androidx.fragment.app.Fragment()
