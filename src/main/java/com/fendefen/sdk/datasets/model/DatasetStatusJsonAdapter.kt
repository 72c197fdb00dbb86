/*
 * Reads and writes a DatasetStatus as its bare JSON string, keeping any value as read.
 */
package com.fendefen.sdk.datasets.model

import com.fendefen.sdk.common.adapters.StringValueJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNUSED_PARAMETER")
class DatasetStatusJsonAdapter(moshi: Moshi) :
    StringValueJsonAdapter<DatasetStatus>("DatasetStatus", ::DatasetStatus, DatasetStatus::value)
