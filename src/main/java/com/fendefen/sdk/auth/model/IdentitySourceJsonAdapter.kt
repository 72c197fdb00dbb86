/*
 * Reads and writes an IdentitySource as its bare string, such as "external", through
 * StringValueJsonAdapter.
 */
package com.fendefen.sdk.auth.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class IdentitySourceJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<IdentitySource>("IdentitySource", ::IdentitySource, IdentitySource::value)
