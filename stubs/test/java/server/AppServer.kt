// Stand-in for the app's own server (its backend), which can't be had here: a small working
// replacement run on this machine by okhttp's MockWebServer. It answers every call the app makes
// (RPC style `POST service/verb-noun` with a JSON body, plus tags, tiles and images) from data it
// keeps in memory, seeded from server/seed.json; creating, renaming, deleting change what later
// calls return, a malformed email, a wrong password or an expired/revoked token is refused; a path
// a test puts in `failing` answers as a failing server (500).
// A run points the app at it with pointAppAt(the server preferences): ServerPreferences reads that URL.
package server

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class AppServer(seed: String = "server/seed.json") : Dispatcher() {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    val db: MutableMap<String, Any?> = json.fromJson(
        AppServer::class.java.classLoader!!.getResource(seed)!!.readText()) as MutableMap<String, Any?>
    /** Issued tokens: access token -> (user id, expiry in ms); refresh token -> user id. */
    val access = HashMap<String, Pair<String, Long>>()
    private val refresh = HashMap<String, String>()
    /** Uploaded files: dataset id -> bytes. */
    val files = HashMap<String, ByteArray>()
    var now: () -> Long = System::currentTimeMillis
    private val web = MockWebServer()

    fun start(): String {
        web.dispatcher = this
        web.start()
        return web.url("/").toString()
    }

    fun stop() = web.shutdown()

    /** Stores this server's address as the setting account.ServerPreferences reads. */
    fun pointAppAt(serverPreferences: SharedPreferences) {
        serverPreferences.edit().putString("server_url", web.url("/").toString()).commit()
    }

    fun list(name: String) = db.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /** Paths (without query) that answer as a server that fails: 500. */
    val failing: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    /** Called with each call's path and JSON body before it is answered; a test may block in it to hold that answer back. */
    @Volatile var beforeAnswer: (String, Map<String, Any?>) -> Unit = { _, _ -> }

    /** The paths asked for, in order (with the query of a file download). */
    val requested: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trimStart('/')
        requested.add(path + (request.requestUrl!!.encodedQuery?.let { "?$it" } ?: ""))
        val raw = request.body.readByteArray()
        val body = if (raw.firstOrNull() == '{'.code.toByte()) json.fromJson(String(raw)) as Map<String, Any?> else emptyMap()
        beforeAnswer(path, body)
        if (path in failing) return error(500, "INTERNAL_ERROR")
        return try {
            when {
                path.startsWith("auth/") -> auth(path.removePrefix("auth/"), body)
                path == "uisrv/describe-configuration" -> ok(db["configuration"])
                path == "domain-assets/icons/annotations.json" -> ok(db["icons"])
                path == "domain-assets/icons/annotations.png" -> (db["icons"] as Map<String, Map<String, Double>>).values.let { icons ->
                    png(icons.maxOf { it["x"]!! + it["width"]!! }.toInt(), icons.maxOf { it["y"]!! + it["height"]!! }.toInt(), icons.size)
                }
                path == "domain-assets/images/logo-hrz.svg" ->
                    MockResponse().setBody("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"8\" height=\"4\"/>")
                else -> {
                    val user = userOf(request) ?: return error(401, "INVALID_TOKEN")
                    when {
                        path.startsWith("uisrv/tags") -> tags(request, path, body)
                        path.startsWith("tileserver/tiles/") -> png(4, 4, path.hashCode())
                        path == "data-manager/download-image-as-jpeg" ->
                            request.requestUrl!!.queryParameter("dataset").let { id ->
                                files[id]?.let { MockResponse().setBody(Buffer().write(it)) }
                                    // A seeded image (a flight's photo) was never uploaded: a small picture of its own.
                                    ?: list("datasets").firstOrNull { it["_id"] == id && it["type"] == "image" }?.let { png(4, 4, id.hashCode()) }
                                    ?: error(404, "NOT_FOUND")
                            }
                        path == "data-manager/upload-component" -> upload(request, raw)
                        else -> rpc(path, body, user)
                    }
                }
            }
        } catch (e: NoSuchElementException) {
            error(404, e.message ?: "NOT_FOUND")
        }
    }

    private fun ok(value: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(value))

    private fun error(code: Int, message: String) = ok(mapOf("message" to message)).setResponseCode(code)

    private fun newId() = UUID.randomUUID().toString().take(12)

    private fun userOf(request: RecordedRequest): Map<String, Any?>? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ") ?: return null
        val (userId, expiry) = access[token] ?: return null
        return if (expiry > now()) list("users").first { it["_id"] == userId } else null
    }

    private fun issue(userId: String): MockResponse {
        val lifetime = (db["token_lifetime_s"] as Double).toLong()
        val token = newId()
        val refreshToken = newId()
        access[token] = userId to now() + lifetime * 1000
        refresh[refreshToken] = userId
        return ok(mapOf("access_token" to token, "refresh_token" to refreshToken, "expires_in" to lifetime))
    }

    private fun auth(verb: String, body: Map<String, Any?>): MockResponse {
        val client = (db["clients"] as List<Map<String, Any?>>).firstOrNull { it["id"] == body["client_id"] }
        return when (verb) {
            "describe-login-params" -> {
                if ((body["email"] as String?)?.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) != true) return error(400, "INVALID_EMAIL")
                val domain = (db["domains"] as Map<String, Any?>)[body["domain"]] ?: return error(404, "UNKNOWN_DOMAIN")
                ok(domain)
            }
            "revoke-token" -> ok(mapOf("revoked" to (access.remove(body["token"]) != null)))
            else -> {
                if (client == null || client["secret"] != body["client_secret"]) return error(401, "INVALID_CLIENT")
                when (verb) {
                    "get-token" -> {
                        val user = list("users").firstOrNull { it["email"] == body["username"] }
                        when {
                            user == null || user["password"] != body["password"] -> error(401, "UNKNOWN_USER_OR_INVALID_PASS")
                            user["blocked"] == true -> error(403, "ACCOUNT_BLOCKED")
                            else -> issue(user["_id"] as String)
                        }
                    }
                    "refresh-token" -> refresh.remove(body["refresh_token"])?.let { issue(it) } ?: error(401, "INVALID_GRANT")
                    // The sign-in service's token names the user by email (see the SSO stand-in).
                    "exchange-token" -> list("users").firstOrNull { it["email"] == body["subject_token"] }
                        ?.let { issue(it["_id"] as String) } ?: error(401, "INVALID_GRANT")
                    else -> error(404, "NOT_FOUND")
                }
            }
        }
    }

    /**
     * Generic `verb-noun` handling: the noun, one of its words, or else the path's folder (e.g. map-service/features/...)
     * names the collection, the request names the item by the noun's key (`{"project": id}`).
     */
    private fun rpc(path: String, body: Map<String, Any?>, user: Map<String, Any?>): MockResponse {
        val words = path.substringAfterLast('/').split('-')
        val verb = words[0]
        val to = words.indexOf("to")
        val candidates = listOf(words.drop(1).joinToString("-")) + (if (to > 0) words.drop(to + 1) else words.drop(1)) + path.substringBeforeLast('/').substringAfterLast('/')
        val name = candidates.flatMap { listOf(it, it + "s", it.removeSuffix("y") + "ies") }.firstOrNull { db[it] is List<*> }
            ?: throw NoSuchElementException("NOT_FOUND")
        val items = list(name)
        val key = if (name.endsWith("ies")) name.dropLast(3) + "y" else name.removeSuffix("s")
        fun find(id: Any?) = items.firstOrNull { it["_id"] == id } ?: throw NoSuchElementException("NOT_FOUND")
        return when (verb) {
            "search" -> {
                // The server answers projects of the signed-in user's companies only.
                val found = items.filter { matches(it, body["filter"] as Map<String, Any?>? ?: emptyMap()) &&
                    (name != "projects" || it["company"] in user["companies"] as List<*>) }
                val limit = (body["limit"] as Double?)?.toInt() ?: found.size
                val page = (body["page"] as Double?)?.toInt() ?: 0
                ok(mapOf("total" to found.size, "results" to found.drop(page * limit).take(limit).map(::public)))
            }
            "describe" -> when (name) {
                "users" -> ok(describeUser(find(body["user"] ?: user["_id"])))
                "collections" -> ok(find(body[key]).let { c ->
                    if (body["show_features"] == true) c + ("features" to list("features").filter { it["collection"] == c["_id"] }) else c })
                // Without the item's own id, the item whose fields equal the request's (e.g. a layout by project and mission).
                else -> ok(public(body[key]?.let(::find) ?: items.firstOrNull { item -> body.all { it.value == null || item[it.key] == it.value } }
                    ?: throw NoSuchElementException("NOT_FOUND")))
            }
            "create" -> {
                val item = body.toMutableMap()
                item["_id"] = newId()
                if (name == "datasets") {
                    item["ingestion"] = mapOf("status" to "pending")
                    item["components"] = (body["components"] as List<Map<String, Any?>>? ?: emptyList()).map { it + ("status" to "pending") }
                }
                if (name == "annotations") item += mapOf("creation_user" to user["_id"], "creation_date" to java.time.Instant.ofEpochMilli(now()).toString(),
                    "properties" to (item["properties"] ?: emptyMap<String, Any>()))
                if (name == "annotations") list("layers").add(mutableMapOf("_id" to newId(), "type" to "annotation", "annotation" to item["_id"]))
                items.add(item)
                ok(item)
            }
            "delete" -> {
                val ids = (body[key + "s"] ?: body[key]).let { if (it is List<*>) it else listOf(it) }
                ids.forEach { find(it) }
                items.removeAll { it["_id"] in ids }
                ok(mapOf("deleted" to ids.size))
            }
            "build" -> {
                val values = items.filter { it["collection"] == body["collection"] }
                    .mapNotNull { ((it["properties"] as Map<String, Any?>?)?.get((body["attribute"] as String).removePrefix("properties.")) as? Number)?.toDouble() }
                if (values.isEmpty()) ok(mapOf("type" to "unknown"))
                else ok(mapOf("type" to "numeric", "data" to mapOf("min" to values.min(), "max" to values.max())))
            }
            else -> {
                // rename-x, set-x-field, update-x-properties, add-/remove-(x-)attachments, add-layer-to-map
                val item = find(body[if (to > 0) words.last() else key])
                val field = when { verb == "rename" -> "name"; to > 0 -> words[1] + "s"; else -> words.last() }
                val value = if (to > 0) listOf(body[words[1]]) else body[field]
                when (verb) {
                    "add" -> item[field] = ((item[field] as List<Any?>?) ?: emptyList()) + (value as List<Any?>)
                    "remove" -> item[field] = ((item[field] as List<Any?>?) ?: emptyList()) - (value as List<Any?>).toSet()
                    "update" -> item[field] = ((item[field] as Map<String, Any?>?) ?: emptyMap()) + (value as Map<String, Any?>)
                    else -> item[field] = value
                }
                ok(public(item))
            }
        }
    }

    private fun matches(item: Map<String, Any?>, filter: Map<String, Any?>): Boolean = filter.all { (field, condition) ->
        val value = item[field]
        val test = condition as Map<String, Any?>? ?: return@all true
        test.all { (op, arg) ->
            when (op) {
                "\$eq" -> value == arg || (value is List<*> && arg in value)
                "\$in" -> value in (arg as List<*>) || (value is List<*> && value.any { it in arg })
                "\$all" -> value is List<*> && value.containsAll(arg as List<*>)
                else -> true
            }
        }
    }

    private fun public(item: Map<String, Any?>) = item - "password"

    private fun describeUser(user: Map<String, Any?>) = public(user) + ("companies" to
        (user["companies"] as List<String>).map { id -> mapOf("id" to id, "name" to list("companies").first { it["_id"] == id }["name"]) })

    private fun tags(request: RecordedRequest, path: String, body: Map<String, Any?>): MockResponse {
        val tags = list("tags")
        val url = request.requestUrl!!
        return when (request.method) {
            "GET" -> {
                val found = tags.filter {
                    it["project_id"] == url.queryParameter("project_id") &&
                        (it["target"] as Map<String, Any?>).let { t -> t["type"] == url.queryParameter("target_type") && t["id"] == url.queryParameter("target_id") }
                }
                ok(mapOf("tagGroups" to listOf(mapOf("tags" to found.map { mapOf("_id" to it["_id"], "text" to it["text"]) }))))
            }
            "DELETE" -> if (tags.removeAll { it["_id"] == path.substringAfterLast('/') }) ok(emptyMap<String, Any>()) else error(404, "NOT_FOUND")
            else -> {
                val tag = body.toMutableMap().apply { put("_id", newId()) }
                tags.add(tag)
                ok(mapOf("tag" to mapOf("_id" to tag["_id"], "text" to tag["text"])))
            }
        }
    }

    private fun upload(request: RecordedRequest, raw: ByteArray): MockResponse {
        val url = request.requestUrl!!
        val dataset = list("datasets").firstOrNull { it["_id"] == url.queryParameter("dataset") } ?: return error(404, "NOT_FOUND")
        // The multipart's single part: its bytes sit between the blank line after its headers and the closing boundary.
        val text = String(raw, Charsets.ISO_8859_1)
        val boundary = text.substringBefore("\r\n")
        val content = text.substringAfter("\r\n\r\n").substringBefore("\r\n$boundary").toByteArray(Charsets.ISO_8859_1)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(content).joinToString("") { "%02x".format(it) }
        if (md5 != url.queryParameter("checksum")) return error(400, "CHECKSUM_MISMATCH")
        files[dataset["_id"] as String] = content
        val components = (dataset["components"] as List<Map<String, Any?>>).map {
            if (it["name"] == url.queryParameter("component")) it + ("status" to "completed") else it
        }
        dataset["components"] = components
        if (components.all { it["status"] == "completed" }) dataset["ingestion"] = mapOf("status" to "completed")
        return ok(emptyMap<String, Any>())
    }

    /** A small generated PNG, its colour taken from the request. */
    private fun png(width: Int, height: Int, seed: Int): MockResponse {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(seed and 255, seed shr 8 and 255, seed shr 16 and 255)) }
        val out = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
    }
}
