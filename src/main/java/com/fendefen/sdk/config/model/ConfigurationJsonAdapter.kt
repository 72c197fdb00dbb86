/*
 * Converts Configuration to and from JSON and honours the default value of ssoEnabled. fromJson
 * records in a bit mask whether ssoEnabled appeared. It then calls either the primary constructor
 * or a defaults constructor, found by reflection, that fills in the missing default; that
 * constructor is looked up once and cached in constructorRef. currentDomain is required, ssoURL
 * may be null or absent, and toJson always writes all three keys.
 */
package com.fendefen.sdk.config.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssoEnabled", "ssoURL",
      "currentDomain")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "ssoEnabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ssoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "currentDomain")

  @Volatile
  private var constructorRef: Constructor<Configuration>? = null

  override fun fromJson(reader: JsonReader): Configuration {
    var ssoEnabled: Boolean? = false
    var ssoUrl: String? = null
    var currentDomain: String? = null
    // Bit 0 stays set while ssoEnabled is absent and must take its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ssoEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoEnabled",
              "ssoEnabled", reader)
          // Bit 0 is cleared only after a non-null value was stored, so mask0 goes from -1 to -2
          // when ssoEnabled is present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> ssoUrl = nullableStringAdapter.fromJson(reader)
        2 -> currentDomain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentDomain", "currentDomain",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"ssoEnabled":true,"currentDomain":"a"} leaves mask0 at -2 and takes this direct
    // path. {"currentDomain":"a"} keeps mask0 at -1 and goes to the else branch, where the
    // defaults constructor makes ssoEnabled false.
    if (mask0 == 0xfffffffe.toInt()) {
      return Configuration(
          ssoEnabled = ssoEnabled as Boolean,
          ssoUrl = ssoUrl,
          currentDomain = currentDomain ?: throw Util.missingProperty("currentDomain",
              "currentDomain", reader)
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing values
      val localConstructor: Constructor<Configuration> = this.constructorRef
          ?: Configuration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to replace with their defaults; with bit 0
      // set, the ssoEnabled value passed in is ignored. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          ssoEnabled,
          ssoUrl,
          currentDomain ?: throw Util.missingProperty("currentDomain", "currentDomain", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssoEnabled")
    booleanAdapter.toJson(writer, value.ssoEnabled)
    writer.name("ssoURL")
    nullableStringAdapter.toJson(writer, value.ssoUrl)
    writer.name("currentDomain")
    stringAdapter.toJson(writer, value.currentDomain)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Configuration").append(')') }
}
