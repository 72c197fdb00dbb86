/*
 * Converts SearchMissionsRequest to and from JSON with keys "filter", "limit", "page" and
 * "fields", using adapters looked up once from the given Moshi. Reading fills locals and tracks in
 * a bit mask whether "fields" appeared. It then calls the primary constructor, or, when "fields"
 * was missing, Kotlin's defaults constructor found by reflection and cached in constructorRef.
 * Either path throws if filter, limit or page is absent. Writing emits all four keys in that
 * order.
 */
package com.fendefen.sdk.missions.model

import com.fendefen.sdk.common.Fields
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchMissionsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchMissionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "limit", "page",
      "fields")

  private val filterMissionsAdapter: JsonAdapter<FilterMissions> =
      moshi.adapter(FilterMissions::class.java, emptySet(), "filter")

  /**
   * One primitive Int adapter serves both limit and page.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "limit")

  private val nullableFieldsAdapter: JsonAdapter<Fields?> = moshi.adapter(Fields::class.java,
      emptySet(), "fields")

  @Volatile
  private var constructorRef: Constructor<SearchMissionsRequest>? = null

  override fun fromJson(reader: JsonReader): SearchMissionsRequest {
    var filter: FilterMissions? = null
    var limit: Int? = null
    var page: Int? = null
    var fields: Fields? = null
    reader.beginObject()
    // Each bit stands for one constructor parameter, and -1 starts with every parameter marked as
    // defaulted.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filter =
            filterMissionsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("filter", "filter", reader)
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        2 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        3 -> {
          fields = nullableFieldsAdapter.fromJson(reader)
          // Clears bit 3, the position of fields, so
          // {"filter":…,"limit":10,"page":1,"fields":null} takes the direct path with fields null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff7.toInt()) {
      return SearchMissionsRequest(
          filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
          limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
          page = page ?: throw Util.missingProperty("page", "page", reader),
          fields = fields
      )
    } else {
      // Reads the volatile field once so that the null check and the later use see the same value.
      val localConstructorRef = constructorRef
      val constructor: Constructor<SearchMissionsRequest>
      if (localConstructorRef == null) {
        constructor = SearchMissionsRequest::class.java.getDeclaredConstructor(
            FilterMissions::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Fields::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      } else {
        constructor = localConstructorRef
      }
      // The required values are checked before the call, so the defaults constructor only ever
      // substitutes the default for fields; the trailing null fills the marker parameter.
      return constructor.newInstance(filter ?: throw Util.missingProperty("filter", "filter",
          reader), limit ?: throw Util.missingProperty("limit", "limit", reader), page ?:
          throw Util.missingProperty("page", "page", reader), fields, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchMissionsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filterMissionsAdapter.toJson(writer, value.filter)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("fields")
    // When fields is null, whether the key appears depends on the writer's serializeNulls setting.
    nullableFieldsAdapter.toJson(writer, value.fields)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SearchMissionsRequest").append(')')
  }
}
