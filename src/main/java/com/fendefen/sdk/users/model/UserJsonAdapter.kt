/*
 * Converts User to and from JSON with keys _id, companies, profile, displayName and email.
 * fromJson records in an int bit mask which of the two defaulted parameters, companies and
 * displayName, appeared. When both did it calls the constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection so the absent ones take User's
 * declared defaults. That constructor is looked up once and cached. toJson writes all five keys in
 * a fixed order.
 */
package com.fendefen.sdk.users.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * companies is parameter 1 and displayName parameter 3 of the User constructor, matching the
     * bits cleared in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "companies", "profile", "displayName", "email")
    /**
     * Non-null string adapter reused for id, profile and displayName.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val companiesAdapter: JsonAdapter<List<UserCompany>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserCompany::class.java),
            emptySet(),
            "companies"
        )
    private val emailAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Set on first use of the reflective path; volatile so other threads see the cached
     * constructor once written.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun fromJson(reader: JsonReader): User {
        // Starts with every bit set, meaning each defaulted parameter would take its default; a
        // bit is cleared once its value is read.
        var mask = -1
        var id: String? = null
        var companies: List<UserCompany>? = null
        var profile: String? = null
        var displayName: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "_id", reader
                )
                1 -> {
                    companies = companiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("companies", "companies", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> profile = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profile", "profile", reader)
                3 -> {
                    displayName = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayName", "displayName", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // email uses the nullable adapter and has no default, so absent and null both
                    // give null without touching the mask.
                    email = emailAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties present: call the primary constructor directly.
        return if (mask == 0xfffffff5.toInt()) {
            // The mask check proves companies and displayName were assigned non-null values, so
            // the casts below cannot fail.
            User(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                companies = companies as List<UserCompany>,
                profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
                displayName = displayName as String,
                email = email
            )
        } else {
            // Use the synthetic defaults constructor so absent properties get their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: User::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // Absent companies or displayName are passed as null here; the set bits in mask tell
            // the synthetic constructor to substitute defaults, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "_id", reader),
                companies,
                profile ?: throw Util.missingProperty("profile", "profile", reader),
                displayName,
                email,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        idAdapter.toJson(writer, value.id)
        writer.name("companies")
        companiesAdapter.toJson(writer, value.companies)
        writer.name("profile")
        idAdapter.toJson(writer, value.profile)
        writer.name("displayName")
        idAdapter.toJson(writer, value.displayName)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * 26 is the exact length of GeneratedJsonAdapter(User).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }
}
