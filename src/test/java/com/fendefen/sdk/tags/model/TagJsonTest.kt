package com.fendefen.sdk.tags.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TagJsonTest {
    private val moshi = appMoshi

    @Test fun readsGroupsAndWritesRequests() {
        val response = moshi.adapter(SearchTagsResponse::class.java)
            .fromJson("""{"tagGroups":[{"tags":[{"_id":"t1","text":"rust","count":4}]}]}""")!!
        assertEquals(Tag("t1", "rust"), response.tagGroups[0].tags[0])
        assertNull(moshi.adapter(TagTarget::class.java).fromJson("""{"id":"a1","type":null}""")!!.type)
        assertEquals("""{"project_id":"p","text":"rust","target":{"id":"a1","type":"annotation"}}""",
            moshi.adapter(CreateTagRequest::class.java).toJson(CreateTagRequest("p", name = "rust", target = TagTarget("a1", "annotation"))))
    }

    @Test(expected = JsonDataException::class)
    fun missingTagIsRefused() {
        moshi.adapter(CreateTagResponse::class.java).fromJson("{}")
    }
}
