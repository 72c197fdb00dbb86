/*
 * Reads and writes a CommentTargetType as its bare JSON string; the Moshi argument goes unused.
 */
package com.fendefen.sdk.comments.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class CommentTargetTypeJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<CommentTargetType>("CommentTargetType", ::CommentTargetType, CommentTargetType::value)
