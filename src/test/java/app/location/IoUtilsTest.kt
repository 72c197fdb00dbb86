/*
 * Checks the Fragment extension hasPermissions under Robolectric. A view-less Fragment is hosted
 * in a started FragmentActivity, and only coarse location is granted on the shadow application.
 * The check must hold when any one of the asked permissions is granted, and fail when none of them
 * is.
 */
package app.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IoUtilsTest {
    @Test fun hasPermissionsIsTrueWhenAnyOneIsGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it has a host before hasPermissions runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)

        assertTrue(fragment.hasPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)))
        assertFalse(fragment.hasPermissions(arrayOf(ACCESS_FINE_LOCATION)))
    }
}
