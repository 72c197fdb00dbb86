/*
 * Converts DescribeLayerByOriginRequest to and from JSON with optional "collection" and
 * "annotation" string keys. fromJson records in a bit mask which keys appeared, so that absent
 * ones take their Kotlin defaults. The reflective constructor needed for that case is cached
 * across calls. toJson writes both keys in a fixed order.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DescribeLayerByOriginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescribeLayerByOriginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("collection", "annotation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "collection")

  @Volatile
  private var constructorCache: Constructor<DescribeLayerByOriginRequest>? = null

  override fun fromJson(reader: JsonReader): DescribeLayerByOriginRequest {
    var collection: String? = null
    var annotation: String? = null
    // Every bit starts set. Bit 0 is cleared when collection is read and bit 1 when annotation is
    // read, even if the value read is null.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          collection = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          annotation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared, so every parameter was supplied and the plain
    // constructor is enough.
    return if (mask0 == 0xfffffffc.toInt()) {
      DescribeLayerByOriginRequest(
          collection = collection,
          annotation = annotation
      )
    } else {
      // Otherwise the defaults constructor is used. For example, with only collection present the
      // mask is 0xfffffffe, and annotation takes its default. Two threads racing on the volatile
      // cache at worst repeat the lookup.
      val localConstructor: Constructor<DescribeLayerByOriginRequest> =
          this.constructorCache ?:
          DescribeLayerByOriginRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorCache = it }
      localConstructor.newInstance(
          collection,
          annotation,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DescribeLayerByOriginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection")
    stringAdapter.toJson(writer, value.collection)
    writer.name("annotation")
    stringAdapter.toJson(writer, value.annotation)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DescribeLayerByOriginRequest").append(')') }
}
