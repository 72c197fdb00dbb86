package app.ui

import android.Manifest

/** The location permissions the map asks for; either one is enough (see hasPermissions). */
val CHECK_PERMISSIONS_SINGLE_CHOICE = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)
