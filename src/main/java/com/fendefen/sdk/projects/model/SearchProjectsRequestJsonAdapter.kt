/*
 * Converts SearchProjectsRequest to and from JSON with the keys "filter", "limit", "page" and
 * "fields". The filter is handled by the FilterProjects adapter, and both counts by Moshi's Int
 * adapter. fromJson tracks in a bit mask whether "fields" was present. If it was, the plain
 * constructor is called directly. If not, Kotlin's default-argument constructor is called through
 * reflection so the declared default applies, and that constructor is cached in a volatile field.
 * toJson writes all four keys.
 */
package com.fendefen.sdk.projects.model

import com.fendefen.sdk.common.Fields
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class has been generated because an [JsonClass] has been put on the target class
 */
internal class SearchProjectsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchProjectsRequest>() {
  public override fun toString(): String = "GeneratedJsonAdapter(SearchProjectsRequest)"

  private val options: JsonReader.Options = JsonReader.Options.of("filter", "limit", "page",
      "fields")

  private val filterAdapter: JsonAdapter<FilterProjects> = moshi.adapter(FilterProjects::class.java,
      emptySet(), "filter")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "limit")

  private val fieldsAdapter: JsonAdapter<Fields> = moshi.adapter(Fields::class.java, emptySet(),
      "fields")

  // Cached synthetic constructor that applies the default value of "fields"
  @Volatile
  private var constructorRef: Constructor<SearchProjectsRequest>? = null

  public override fun fromJson(reader: JsonReader): SearchProjectsRequest {
    var filter: FilterProjects? = null
    var limit: Int? = null
    var page: Int? = null
    var fields: Fields? = null
    // Every bit starts set, which means "use the default". Only bit 3, for the fourth parameter
    // fields, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter", "filter",
            reader)
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        2 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        3 -> {
          // An explicit "fields": null still clears the bit below, so null is passed on rather
          // than the default.
          fields = fieldsAdapter.fromJson(reader)
          // Clear the default bit of "fields"
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: once "fields" is read, mask0 becomes -1 and not 8, which is -9. That equals this
    // test, so the plain constructor runs with whatever fields held.
    if (mask0 == (1 shl 3).inv()) {
      return SearchProjectsRequest(
          filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
          limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
          page = page ?: throw Util.missingProperty("page", "page", reader),
          fields = fields
      )
    } else {
      // Two threads may both look up the constructor before either stores it. Each gets an equal
      // constructor, and the last write remains.
      val localConstructor: Constructor<SearchProjectsRequest> = this.constructorRef
          ?: SearchProjectsRequest::class.java.getDeclaredConstructor(FilterProjects::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Fields::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // After fields come two extra arguments. The first is the mask, whose set bit 3 makes the
      // default-argument constructor use the default for fields. The second is the null marker
      // that this signature requires.
      return localConstructor.newInstance(
          filter ?: throw Util.missingProperty("filter", "filter", reader),
          limit ?: throw Util.missingProperty("limit", "limit", reader),
          page ?: throw Util.missingProperty("page", "page", reader),
          fields,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SearchProjectsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filterAdapter.toJson(writer, value.filter)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value.fields)
    writer.endObject()
  }
}
