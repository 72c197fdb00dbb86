/*
 * Converts RefreshTokenRequest to and from a JSON object with the keys client_id, client_secret,
 * refresh_token and grant_type. One shared String adapter reads and writes all four. Reading puts
 * each key's value into a nullable local and skips unknown keys. A bit mask records whether
 * grant_type was seen: if it was, the plain constructor is called; otherwise a reflective
 * constructor that also takes the mask is used, so the class's own default for grant_type applies.
 * That reflective constructor is looked up once and cached in constructorRef, and writing always
 * emits all four keys in a fixed order.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RefreshTokenRequest].
 */
internal class RefreshTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenRequest>() {

    /**
     * The order of these names fixes the indexes that selectName returns and that the when
     * branches in fromJson match: 0 client_id, 1 client_secret, 2 refresh_token, 3 grant_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret",
        "refresh_token", "grant_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "client_id")

    @Volatile
    private var constructorRef: Constructor<RefreshTokenRequest>? = null

    /**
     * Capacity 41 is the exact length: 21 chars of "GeneratedJsonAdapter(" plus 19 of
     * "RefreshTokenRequest" plus 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("RefreshTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        var client_id0: String? = null
        var client_secret0: String? = null
        var refresh_token0: String? = null
        var grant_type0: String? = null

        // All 32 bits start set; a cleared bit marks a parameter supplied explicitly, and only bit
        // 3, for grant_type, is ever cleared because the other three parameters have no defaults
        // and are required.
        var mask0 = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    client_id0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
                        "client_id", reader)
                }

                1 -> {
                    client_secret0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_secret",
                        "client_secret", reader)
                }

                2 -> {
                    refresh_token0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token",
                        "refresh_token", reader)
                }

                3 -> {
                    grant_type0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grant_type",
                        "grant_type", reader)
                    // 0xffff_ffff and 0xffff_fff7 gives 0xffff_fff7, clearing bit 3; a repeated
                    // grant_type key clears it again with no further change, while its later value
                    // replaces the earlier one.
                    mask0 = mask0 and 0xffff_fff7.toInt()
                }

                -1 -> {
                    // selectName returns -1 for names not in options; skipping both the name and
                    // its value lets extra keys pass without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xffff_fff7 means grant_type was read, so the direct constructor gets every
        // value and unset required fields throw missingProperty. For example,
        // {"client_id":"a","client_secret":"b","refresh_token":"c"} leaves the mask at 0xffff_ffff
        // and takes the else branch.
        return if (mask0 == 0xffff_fff7.toInt()) {
            RefreshTokenRequest(
                clientId = client_id0 ?: throw Util.missingProperty("client_id", "client_id", reader),
                clientSecret = client_secret0 ?: throw Util.missingProperty("client_secret", "client_secret", reader),
                refreshToken = refresh_token0 ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
                grantType = grant_type0 as String
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<RefreshTokenRequest> = constructorRef ?:
                RefreshTokenRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // After the four values come the mask, whose still-set bit 3 makes the constructor use
            // its default for grant_type instead of the null passed, and a null for the marker
            // slot that the synthetic constructor's signature requires.
            localConstructor.newInstance(
                client_id0 ?: throw Util.missingProperty("client_id", "client_id", reader),
                client_secret0 ?: throw Util.missingProperty("client_secret", "client_secret", reader),
                refresh_token0 ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
                grant_type0,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws here rather than writing JSON null; all four keys are written every
     * time, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value_.clientSecret)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value_.grantType)
        writer.endObject()
    }
}
