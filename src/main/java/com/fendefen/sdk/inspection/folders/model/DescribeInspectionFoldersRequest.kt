/*
 * Request body whose string list Moshi maps to the JSON key inspection_folders.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeInspectionFoldersRequest(
    @Json(name = "inspection_folders")
    val inspectionFolders: List<String>
)
