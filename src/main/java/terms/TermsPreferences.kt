package terms

import android.content.SharedPreferences

/**
 * The terms-and-conditions state: `tac_last_version_accepted` holds the accepted version.
 */
class TermsPreferences(val preferences: SharedPreferences)
