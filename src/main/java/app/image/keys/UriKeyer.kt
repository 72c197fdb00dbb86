package app.image.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.keys.Keyer
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // A resource can differ between light and dark mode,
            // so the night mode bits of the UI mode are part of the cache key.
            data.toString() +
                '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other schemes key on the URI string alone, so one cached entry serves both light and
            // dark mode.
            data.toString()
        }
    }
}
