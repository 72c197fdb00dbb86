package com.fendefen.sdk.comments.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CommentJsonTest {
    private val moshi = appMoshi

    @Test fun readsACommentAndItsTarget() {
        val adapter = moshi.adapter(Comment::class.java)
        val comment = adapter.fromJson("""{"_id":"c1","body":"Rust","attachments":null,"creation_user":"u","x":1}""")!!
        assertEquals(Comment("c1", "Rust", null, "u", null), comment)
        assertEquals("""{"_id":"c1","body":"Rust","attachments":null,"creation_user":"u","creation_date":null}""",
            adapter.serializeNulls().toJson(comment))
        val target = moshi.adapter(CommentTarget::class.java)
        assertEquals("""{"type":"annotation","id":"a1"}""", target.toJson(target.fromJson("""{"type":"annotation","id":"a1"}""")))
    }

    @Test(expected = JsonDataException::class)
    fun missingTargetTypeIsRefused() {
        moshi.adapter(CommentTarget::class.java).fromJson("""{"id":"a1"}""")
    }
}
