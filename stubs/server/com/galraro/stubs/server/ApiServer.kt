/*
 * Stand-in for the app's REST API (the metadata, services, token and adex hosts that
 * assets/environment.properties and assets/adex.properties name), which can't be had.
 * A small working server on 127.0.0.1 built on the JDK's HTTP server: it answers the endpoints of the
 * data layer's Retrofit interfaces plus oauth2/token, users/registerbydevice and users/generate-code,
 * computing every answer from catalogue.json and the request, keeping what users change in memory,
 * and serving a generated WAV for streams and a generated PNG for images.
 * Run by hand: see main().
 */
package com.galraro.stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.sin

/** An error answer: the status and a message. */
class ApiError(val status: Int, message: String, val description: String = message) : RuntimeException(message)

/** One request as the route handlers see it. */
class Call(
    val method: String, val path: String, val params: Map<String, String>,
    val query: Map<String, List<String>>, val headers: Map<String, String>,
    val body: JsonElement?, val form: Map<String, String>, val server: ApiServer
) {
    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qInt(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
    fun id(name: String = "id"): Int = params[name]?.toIntOrNull() ?: throw ApiError(400, "bad $name")
    /** The API's offsets are 1-based (the app's pagers start at 1); 0 reads as the start too. */
    fun offset() = (qInt("offset", 1) - 1).coerceAtLeast(0)
    fun count() = qInt("count", 20)
    fun header(name: String) = headers[name.lowercase()]
    /** The signed-in user, from the bearer token. */
    val user: User by lazy {
        val token = header("Authorization")?.removePrefix("Bearer ")?.trim()
        token?.let { server.tokens[it] }?.let { server.users[it] } ?: throw ApiError(401, "not authorised")
    }
    val userOrNull: User? get() = try { user } catch (e: ApiError) { null }
    /** users/{id} paths: "me" or a number. */
    fun pathUser(): User = params["id"].let { if (it == "me") user else server.users[it?.toIntOrNull()] } ?: throw ApiError(404, "no such user")
    fun bodyInts(): List<Int> = (body as? JsonArray)?.map { it.asInt } ?: emptyList()
    fun bodyField(vararg names: String): String? = (body as? JsonObject)?.let { o ->
        names.firstNotNullOfOrNull { n -> o.entrySet().firstOrNull { it.key.equals(n, true) && !it.value.isJsonNull }?.value?.asString }
    }
}

/** A user and everything the user changes while the server runs. */
class User(val id: Int, var data: MutableMap<String, Any?>, val logins: MutableList<Pair<String, String>>, var password: String) {
    val collections = ConcurrentHashMap<String, MutableSet<Int>>()
    /** Logins added by users/login, with their own passwords (the others take the user's password). */
    val loginPasswords = ConcurrentHashMap<String, String>()
    val following: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    val followedArtists: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    val activity = mutableListOf<Map<String, Any?>>()
    val plays = mutableListOf<Map<String, Any?>>()
    val votes = ConcurrentHashMap<Int, MutableMap<Int, String>>()
    val profiles = mutableListOf<MutableMap<String, Any?>>()
    var settings: MutableMap<String, Any?> = LinkedHashMap()
    var preferredTags = mutableListOf<String>()
    var contentLanguages = mutableListOf("en")
    var termsAccepted = false
    /** The cost ids of the carrier packages the user subscribed to. */
    val carrierSubscriptions: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    fun collection(kind: String) = collections.getOrPut(kind) { ConcurrentHashMap.newKeySet() }
}

class ApiServer(val port: Int = PORT, catalogueFile: File = File("stubs/server/catalogue.json")) {
    val base = "http://127.0.0.1:$port/"
    val cat: JsonObject = JsonParser.parseString(catalogueFile.readText()).asJsonObject
    val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create()
    val users = ConcurrentHashMap<Int, User>()
    val tokens = ConcurrentHashMap<String, Int>()
    val refreshTokens = ConcurrentHashMap<String, Int>()
    /** Rights that the tokens given from now on hold: none, as no user subscribes, unless a test grants some. */
    val grantedRights: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** The billing backend's customers by app user id (BillingRoutes.kt). */
    val billingCustomers = ConcurrentHashMap<String, BillingCustomer>()
    val otps = ConcurrentHashMap<String, String>()
    val codes = ConcurrentHashMap<Int, String>()
    /** Started carrier subscriptions by transaction id: the user and the package's cost id (their OTP is in otps). */
    val carrierTransactions = ConcurrentHashMap<String, Pair<Int, Int>>()
    val playCounts = ConcurrentHashMap<Int, Int>()
    val playlists = ConcurrentHashMap<Int, MutableMap<String, Any?>>()
    /** While a test sets this, every media file is refused (a stream that fails). */
    @Volatile var refuseMedia = false
    private var nextId = 5000
    private var http: HttpServer? = null
    private var sntp: SntpServer? = null
    val app: JsonObject = cat.getAsJsonObject("app")

    // The catalogue, indexed by id
    val artists = index("artists"); val albums = index("albums"); val podcasts = index("podcasts")
    val audiobooks = index("audiobooks"); val stations = index("stations"); val tags = index("tags")
    val podcastAuthors = index("podcastAuthors"); val audiobookAuthors = index("audiobookAuthors")
    val tracks = LinkedHashMap<Int, JsonObject>(); val trackAlbum = HashMap<Int, JsonObject>()
    val episodes = LinkedHashMap<Int, JsonObject>(); val episodePodcast = HashMap<Int, JsonObject>()
    val chapters = LinkedHashMap<Int, JsonObject>(); val chapterBook = HashMap<Int, JsonObject>()
    val channels = cat.getAsJsonArray("liveChannels").map { it.asJsonObject }

    init {
        albums.values.forEach { a -> a.arr("tracks").forEachIndexed { i, t -> t.addProperty("position", i + 1); tracks[t.int("id")] = t; trackAlbum[t.int("id")] = a } }
        podcasts.values.forEach { p -> p.arr("episodes").forEach { e -> episodes[e.int("id")] = e; episodePodcast[e.int("id")] = p } }
        audiobooks.values.forEach { b -> b.arr("chapters").forEachIndexed { i, c -> c.addProperty("position", i + 1); chapters[c.int("id")] = c; chapterBook[c.int("id")] = b } }
        cat.getAsJsonArray("playlists").forEach { p ->
            val o = p.asJsonObject
            playlists[o.int("id")] = mutableMapOf("id" to o.int("id"), "name" to o.str("name"), "description" to "", "owner" to o.int("owner"),
                "public" to o.get("public").asBoolean, "video" to false, "tags" to o.strs("tags"),
                "tracks" to o.getAsJsonArray("tracks").map { it.asInt }.toMutableList(), "created" to "2024-01-01T00:00:00Z", "cover" to null)
        }
        cat.getAsJsonArray("users").forEach { u ->
            val o = u.asJsonObject
            val user = User(o.int("id"), mutableMapOf("FirstName" to o.str("firstName"), "LastName" to o.str("lastName"),
                "DisplayName" to "${o.str("firstName")} ${o.str("lastName")}", "PrimaryEmail" to o.str("email"), "Country" to o.str("country"),
                "IsVerified" to o.get("verified").asBoolean, "IsPublic" to true, "Msisdn" to o.str("msisdn")),
                mutableListOf("Email" to o.str("email"), "Msisdn" to o.str("msisdn")), o.str("password"))
            user.preferredTags = o.strs("tags").toMutableList()
            user.settings.putAll(defaultSettings())
            o.arr("profiles").forEach { p -> addProfile(user, mutableMapOf("UserId" to p.int("id"), "PrimaryUserId" to user.id,
                "DisplayName" to p.str("name"), "BirthYear" to p.get("birthYear").asInt, "Image" to image("profile-${p.int("id")}"), "IsProfile" to true)) }
            users[user.id] = user
        }
        playlists.values.forEach { p -> users[p["owner"] as Int]?.collection("playlists")?.add(p["id"] as Int) }
        // A user's public playlists are what the user did: the recent feed shows their creation.
        playlists.values.filter { it["public"] == true }.forEach { p -> users[p["owner"] as Int]?.let { record(it, "Create", "Playlist", p["id"]!!, p["name"] as String) } }
    }

    private fun index(name: String) = cat.getAsJsonArray(name).associateTo(LinkedHashMap()) { it.asJsonObject.int("id") to it.asJsonObject }
    @Synchronized fun newId() = nextId++

    fun start(): ApiServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        // The time server keeps running while the HTTP side is stopped and started again
        sntp = sntp ?: SntpServer(port).start()
        http = server
        return this
    }

    fun stop() { http?.stop(0); http = null }

    /** The OTP last sent to an msisdn or email, as a user reads it from an SMS or mail. */
    fun sentOtp(target: String): String? = otps[target]

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trim('/')
        val query = parseQuery(exchange.requestURI.rawQuery)
        val bytes = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val text = String(bytes, Charsets.UTF_8)
        val form = if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(text).mapValues { it.value.first() } else emptyMap()
        val body = if (type.contains("json") && text.isNotBlank()) JsonParser.parseString(text) else null
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        var status = 200
        var contentType = "application/json; charset=utf-8"
        val out: ByteArray = try {
            when {
                path.startsWith("media/") && refuseMedia -> throw ApiError(503, "media refused")
                path.startsWith("media/") -> { contentType = "audio/wav"; wav(tracks[path.filter { it.isDigit() }.toIntOrNull()]?.int("duration") ?: 3) }
                // An app image (the tour's pages, login and paywall backgrounds) is one solid colour of its own, told apart from the grey of the rest;
                // the image host (thumbor/unsafe/{size}/.../{image's address}) serves it too, as it is.
                path.substringAfterLast("image/", "").startsWith("app-") -> { contentType = "image/png"; png(0x204080 + (path.substringAfterLast("image/").hashCode() and 0x3f3f3f)) }
                path.startsWith("image/") || path.startsWith("thumbor/") -> { contentType = "image/png"; PNG }
                path == "thumbor" -> gson.toJson("${base}thumbor/").toByteArray()
                path == "terms" -> { contentType = "text/html; charset=utf-8"; "<html><body><p>${app.str("terms")}</p></body></html>".toByteArray() }
                // The subscription website and the page telling how to cancel a subscription, under this host as the terms are.
                path == "subscription" || path == "cancel-subscription" -> { contentType = "text/html; charset=utf-8"; "<html><body><p>${app.str(path)}</p></body></html>".toByteArray() }
                else -> {
                    // The most literal pattern wins: users/verified before users/{id}
                    val (route, params) = (ROUTES + BILLING_ROUTES).mapNotNull { r -> r.match(method, path)?.let { r to it } }.minByOrNull { it.second.size } ?: throw ApiError(404, "no route $method $path")
                    val result = route.handler(Call(method, path, params, query, headers, body, form, this))
                    if (result == null || result == Unit) { status = 204; ByteArray(0) } else gson.toJson(result).toByteArray()
                }
            }
        } catch (e: ApiError) {
            status = e.status
            gson.toJson(mapOf("Message" to e.message, "error" to e.message, "error_description" to e.description)).toByteArray()
        } catch (e: Exception) {
            status = 500
            gson.toJson(mapOf("Message" to e.toString())).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (status == 204 || status == 304) -1 else out.size.toLong())
        if (status != 204 && status != 304) exchange.responseBody.write(out)
    }

    // ---- Rendering catalogue items in the API's JSON shapes ----

    fun image(name: String) = "${base}image/$name.png"
    fun ls(text: String?) = listOf(mapOf("Language" to "en", "Value" to text))
    fun date(day: String?) = day?.let { if (it.length == 10) "${it}T00:00:00Z" else it }
    fun artistInfo(id: Int) = mapOf("ArtistId" to id, "Name" to artists[id]?.str("name"))

    fun artist(a: JsonObject) = mapOf("ArtistId" to a.int("id"), "Name" to a.str("name"), "Image" to image("artist-${a.int("id")}"),
        "Translations" to ls(a.str("name")), "Tags" to a.strs("tags").mapNotNull { tagByName(it) }.map { tag(it) })

    fun artistProfile(a: JsonObject) = artist(a) + mapOf("Identity" to artistInfo(a.int("id")),
        // The artist's page, as a page JSON string: its bio as a paragraph.
        "Content" to gson.toJson(mapOf("Items" to listOf(mapOf("Type" to "Paragraph", "Text" to ls(a.str("bio")))))),
        "BannerImage" to image("artist-banner-${a.int("id")}"), "FollowerCount" to users.values.count { a.int("id") in it.followedArtists })

    fun track(id: Int): Map<String, Any?>? {
        val t = tracks[id] ?: return null
        val a = trackAlbum.getValue(id)
        val artistIds = listOf(a.int("artist")) + (t.getAsJsonArray("featuring")?.map { it.asInt } ?: emptyList())
        return mapOf("TrackId" to id, "Name" to t.str("name"), "Title" to t.str("name"), "Duration" to t.int("duration"),
            "Position" to t.int("position"), "TrackNumber" to t.int("position"), "TrackNumberInVolume" to t.int("position"), "VolumeNumber" to 1,
            "SongId" to id, "ReleaseName" to a.str("name"), "ReleaseArtists" to listOf(artistInfo(a.int("artist"))), "IsOnCompilation" to false,
            "PluginMetadata" to emptyList<Any>(), "Descriptions" to ls(t.str("name")), "HasClosedCaptions" to true, "ClosedCaptionLanguages" to ls("en"),
            "AlbumId" to a.int("id"), "ReleaseId" to a.int("id"), "AlbumName" to a.str("name"), "Image" to image("album-${a.int("id")}"),
            "Artists" to artistIds.map { artistInfo(it) }, "ArtistTranslations" to artistIds.map { artistInfo(it) + ("Translations" to ls(artists[it]?.str("name"))) },
            "ISRC" to "ZZ00${id}", "IsExplicit" to t.bool("explicit"), "IsVideo" to t.bool("video"), "AllowStream" to true, "AllowDownload" to true,
            "IsBlockchain" to false, "IsKaraoke" to false, "HasLyrics" to true, "HasChordChart" to false, "ContentTier" to 0,
            "Sample" to "${base}media/track-$id.wav", "Translations" to ls(t.str("name")), "ReleaseDate" to date(a.str("date")))
    }

    fun release(a: JsonObject) = mapOf("ReleaseId" to a.int("id"), "AlbumId" to a.int("id"), "Name" to a.str("name"), "Title" to a.str("name"),
        "UPC" to "000000${a.int("id")}", "Artists" to listOf(artistInfo(a.int("artist"))), "ArtistTranslations" to listOf(artistInfo(a.int("artist"))),
        "IsExplicit" to a.bool("explicit"), "NumberOfVolumes" to 1, "Volumes" to listOf(mapOf("FirstTrackIndex" to 0, "LastTrackIndex" to a.arr("tracks").size - 1)), "TrackIds" to a.arr("tracks").map { it.int("id") },
        "Duration" to a.arr("tracks").sumOf { it.int("duration") }, "Image" to image("album-${a.int("id")}"), "WebPath" to "/albums/${a.int("id")}",
        "CopyRight" to "(c) ${a.str("label")}", "Label" to mapOf("LabelId" to 1, "Name" to a.str("label")), "OriginalReleaseDate" to date(a.str("date")),
        "PhysicalReleaseDate" to date(a.str("date")), "DigitalReleaseDate" to date(a.str("date")), "SaleAvailabilityDateTime" to date(a.str("date")),
        "StreamAvailabilityDateTime" to date(a.str("date")), "AllowDownload" to true, "AllowStream" to true,
        "Translations" to ls(a.str("name")), "IsBlockchain" to false, "Tracks" to a.arr("tracks").mapNotNull { track(it.int("id")) })

    fun album(a: JsonObject) = mapOf("AlbumId" to a.int("id"), "Name" to a.str("name"), "Title" to a.str("name"),
        "Artists" to listOf(artistInfo(a.int("artist"))), "ArtistTranslations" to listOf(artistInfo(a.int("artist"))),
        "PrimaryRelease" to release(a), "ReleaseIds" to listOf(a.int("id").toString()), "Translations" to ls(a.str("name")),
        "Image" to image("album-${a.int("id")}"), "IsExplicit" to a.bool("explicit"), "Tags" to a.strs("tags"))

    fun playlist(p: Map<String, Any?>): Map<String, Any?> {
        val ids = p.ints("tracks")
        val owner = users[p["owner"] as Int]
        return mapOf("PlaylistId" to p["id"], "Name" to ls(p["name"] as String), "Description" to ls(p["description"] as String?),
            "CoverImage" to ls(p["cover"] as String? ?: image("playlist-${p["id"]}")), "CreatorId" to p["owner"],
            "CreatorName" to owner?.data?.get("DisplayName"), "CreatorImage" to owner?.let { image("user-${it.id}") },
            "IsPublic" to p["public"], "IsVideo" to p["video"], "TrackCount" to ids.size, "PublicTrackCount" to ids.size, "IsDynamic" to false, "IsCollaborative" to false, "ContentTier" to 0,
            "Duration" to ids.sumOf { tracks[it]?.int("duration") ?: 0 }, "CreateDate" to p["created"], "UpdateDate" to p["created"],
            "TrackIds" to ids.mapIndexed { i, t -> mapOf("PlaylistTrackId" to entries(p)[i], "TrackId" to t) },
            "TypedTags" to (p["tags"] as List<*>).mapNotNull { tagByName(it as String) }.map { mapOf("TagType" to it.str("type"), "TagName" to it.str("name"), "DisplayNames" to ls(it.str("display"))) })
    }

    /** A playlist's entry ids (PlaylistTrackId), one per track in order; each stays with its entry as tracks move and go. */
    @Suppress("UNCHECKED_CAST")
    fun entries(p: Map<String, Any?>) = (p as MutableMap<String, Any?>).getOrPut("entries") {
        p.ints("tracks").indices.mapTo(mutableListOf()) { (p["id"] as Int) * 1000 + it } } as MutableList<Int>

    fun station(s: JsonObject) = mapOf("StationId" to s.int("id"), "Type" to s.str("type"), "Name" to ls(s.str("name")),
        "Description" to ls("${s.str("name")}: " + s.getAsJsonArray("artists").joinToString { artists[it.asInt]?.str("name") ?: "" }),
        "CoverImage" to ls(image("station-${s.int("id")}")), "BannerImage" to ls(image("station-banner-${s.int("id")}")),
        "AlternateImage" to ls(image("station-alt-${s.int("id")}")), "BannerURL" to null, "PlayURL" to null, "IsActive" to true, "ContentTier" to 0)

    fun host(a: JsonObject) = mapOf("AuthorId" to a.int("id"), "Name" to a.str("name"), "Role" to a.str("role"), "Image" to image("author-${a.int("id")}"))

    fun episode(e: JsonObject): Map<String, Any?> {
        val p = episodePodcast.getValue(e.int("id"))
        return mapOf("PodcastEpisodeId" to e.int("id"), "PodcastChannelId" to p.int("id"), "Title" to e.str("name"), "Description" to "${e.str("name")} of ${p.str("name")}",
            "Duration" to e.int("duration"), "Series" to 1, "EpisodeNumber" to p.arr("episodes").indexOf(e) + 1, "IsExplicit" to e.bool("explicit"),
            "ReleaseDate" to date(e.str("date")), "Image" to image("podcast-${p.int("id")}"), "Authors" to listOf(host(podcastAuthors.getValue(p.int("author")))))
    }

    fun podcast(p: JsonObject, withEpisodes: Boolean = false) = mapOf("PodcastChannelId" to p.int("id"), "Title" to p.str("name"),
        "Description" to p.str("description"), "Language" to "en", "Image" to image("podcast-${p.int("id")}"), "IsExplicit" to false, "Priority" to false,
        "SeriesCount" to 1, "EpisodesCount" to p.arr("episodes").size, "TotalDuration" to p.arr("episodes").sumOf { it.int("duration") },
        "Authors" to listOf(host(podcastAuthors.getValue(p.int("author")))), "Episodes" to if (withEpisodes) p.arr("episodes").map { episode(it) } else null)

    fun chapter(c: JsonObject): Map<String, Any?> {
        val b = chapterBook.getValue(c.int("id"))
        return mapOf("AudiobookChapterId" to c.int("id"), "AudiobookId" to b.int("id"), "Title" to c.str("name"), "Description" to c.str("name"),
            "OwnerId" to 1, "Isrc" to "ZZ0${c.int("id")}", "ChapterNumber" to c.int("position"), "DurationSecs" to c.int("duration"),
            "ReleaseDate" to date(b.str("date")), "IsExplicit" to false, "Image" to image("audiobook-${b.int("id")}"),
            "Authors" to listOf(host(audiobookAuthors.getValue(b.int("author")))))
    }

    fun audiobook(b: JsonObject) = mapOf("AudiobookId" to b.int("id"), "Title" to b.str("name"), "Description" to b.str("description"), "OwnerId" to 1,
        "Upc" to "00000${b.int("id")}", "totalChapters" to b.arr("chapters").size, "ContentLanguage" to "en", "ReleaseDate" to date(b.str("date")),
        "IsExplicit" to false, "Image" to image("audiobook-${b.int("id")}"), "Authors" to listOf(host(audiobookAuthors.getValue(b.int("author")))),
        "Duration" to b.arr("chapters").sumOf { it.int("duration") }, "Chapters" to b.arr("chapters").map { chapter(it) })

    fun tagByName(name: String) = tags.values.firstOrNull { it.str("name").equals(name, true) }
    fun tag(t: JsonObject) = mapOf("TagId" to t.int("id"), "Name" to t.str("name"), "Image" to image("tag-${t.int("id")}"),
        "Images" to ls(image("tag-${t.int("id")}")), "DisplayName" to ls(t.str("display")), "TagType" to t.str("type"))

    fun channel(c: JsonObject) = mapOf("Id" to c.str("id"), "AwsChannelId" to c.str("id"), "RtmpUrl" to null, "MediaUrl" to "${base}media/live.wav",
        "TotalShowCount" to c.arr("shows").size, "VideoType" to "Free", "Name" to ls(c.str("name")), "CoverImage" to ls(image("channel-${c.str("id")}")),
        "Description" to ls(c.str("description")), "IsEnabled" to true, "DateLive" to "2024-01-01T00:00:00Z", "DateDead" to "2099-01-01T00:00:00Z",
        "DateCreated" to "2024-01-01T00:00:00Z", "DateUpdated" to "2024-01-01T00:00:00Z")

    /** Shows are scheduled relative to the current hour, so one is always on air. */
    fun show(c: JsonObject, s: JsonObject): Map<String, Any?> {
        val hour = System.currentTimeMillis() / 3_600_000 * 3_600_000
        val start = hour + s.int("startHour") * 3_600_000L
        return mapOf("Id" to s.str("id"), "ParentId" to c.str("id"), "VideoType" to (s.get("videoType")?.asString ?: "Free"), "Name" to ls(s.str("name")),
            "CoverImage" to ls(image("show-${s.str("id")}")), "BannerImage" to ls(image("show-banner-${s.str("id")}")), "Description" to ls(s.str("name")),
            "LiveParticipants" to listOf(mapOf("LinkId" to s.int("artist"), "LinkIdType" to "Artist")), "EpochStart" to start / 1000,
            "EpochEnd" to (start + s.int("hours") * 3_600_000L) / 1000, "LocationUtcOffset" to 0.0, "IsEnabled" to true,
            "DateCreated" to "2024-01-01T00:00:00Z", "DateUpdated" to "2024-01-01T00:00:00Z")
    }

    fun user(u: User) = u.data + mapOf("UserId" to u.id, "Id" to u.id, "Name" to u.data["DisplayName"], "Image" to (u.data["Image"] ?: image("user-${u.id}")),
        "Logins" to u.logins.map { mapOf("Type" to it.first, "Value" to it.second) }, "ContentLanguages" to u.contentLanguages,
        "ContentTier" to 0, "Username" to u.logins.firstOrNull()?.second, "IsPrimaryEmailValidated" to (u.data["PrimaryEmail"] != null), "OptedIn" to false, "HadTrial" to false,
        "Subscriptions" to (u.data["Subscriptions"] ?: emptyList<Any>()), "Devices" to (u.data["Devices"] ?: emptyList<Any>()), "AudioQuality" to (u.data["AudioQuality"] ?: "high"),
        "FollowerCount" to users.values.count { u.id in it.following }, "FollowingCount" to u.following.size)

    fun profile(u: User) = mapOf("UserId" to u.id, "Id" to u.id, "Name" to u.data["DisplayName"], "DisplayName" to u.data["DisplayName"],
        "Image" to (u.data["Image"] ?: image("user-${u.id}")), "IsVerified" to u.data["IsVerified"],
        "FollowerCount" to users.values.count { u.id in it.following }, "PlaylistCount" to playlists.values.count { it["owner"] == u.id && it["public"] == true })

    /** A page tile for a catalogue item. */
    fun tile(type: String, id: Int): Map<String, Any?>? {
        val (title, sub) = when (type) {
            "Album" -> albums[id]?.let { it.str("name") to artists[it.int("artist")]?.str("name") }
            "Playlist" -> playlists[id]?.let { it["name"] as String to "${it.ints("tracks").size} tracks" }
            "Station" -> stations[id]?.let { it.str("name") to it.str("type") }
            "Podcast" -> podcasts[id]?.let { it.str("name") to podcastAuthors[it.int("author")]?.str("name") }
            "Audiobook" -> audiobooks[id]?.let { it.str("name") to audiobookAuthors[it.int("author")]?.str("name") }
            "Artist" -> artists[id]?.let { it.str("name") to null }
            else -> null
        } ?: return null
        return mapOf("ObjectType" to type, "ObjectId" to id, "Title" to ls(title), "Subtitle" to ls(sub),
            "Image" to ls(image("${type.lowercase()}-$id")), "TileUrl" to "/${type.lowercase()}s/$id", "ShowAdToAllUsers" to false)
    }

    /** A search hit in the Elasticsearch shape that SearchResultsMapper reads. */
    fun hit(id: Int, name: String, image: String?, artistIds: List<Int> = emptyList(), meta: Map<String, Any?> = emptyMap(), extra: Map<String, Any?> = emptyMap()) =
        mapOf("_score" to 1.0, "_source" to mapOf("id" to id, "guid" to "$id", "name" to name, "image" to image,
            "images" to listOf(mapOf("language" to "en", "value" to image)), "translations" to ls(name),
            "artists" to artistIds.map { mapOf("id" to it, "name" to artists[it]?.str("name")) },
            "artist_translations" to artistIds.map { mapOf("id" to it, "translations" to ls(artists[it]?.str("name"))) },
            "rights" to emptyList<Any>(), "content_tier" to 0,
            "meta" to listOf(mapOf("image" to image, "isexplicit" to false, "isvideo" to false, "isblockchain" to false) + meta)) + extra)

    /** A hit's authors (podcast hosts, audiobook authors): the one author, by id and name. */
    private fun authors(author: JsonObject?) = mapOf("authors" to listOfNotNull(author).map { mapOf("id" to it.int("id"), "name" to it.str("name")) })

    /** Every searchable item of one search kind, as (searchable text, hit). */
    fun searchable(kind: String): List<Pair<String, Map<String, Any?>>> = when (kind) {
        "artist" -> artists.values.map { "${it.str("name")} ${it.strs("tags")}" to hit(it.int("id"), it.str("name"), image("artist-${it.int("id")}")) }
        "album" -> albums.values.map { "${it.str("name")} ${artists[it.int("artist")]?.str("name")}" to
            hit(it.int("id"), it.str("name"), image("album-${it.int("id")}"), listOf(it.int("artist")), mapOf("album_id" to it.int("id"), "track_count" to it.arr("tracks").size)) }
        "song", "video" -> tracks.keys.filter { (kind == "video") == tracks.getValue(it).bool("video") }.map { id ->
            val t = track(id)!!; val a = trackAlbum.getValue(id)
            "${t["Name"]} ${artists[a.int("artist")]?.str("name")}" to hit(id, t["Name"] as String, t["Image"] as String,
                (t["Artists"] as List<*>).map { (it as Map<*, *>)["ArtistId"] as Int }, mapOf("album_id" to a.int("id"), "album_image" to t["Image"],
                "isexplicit" to t["IsExplicit"], "isvideo" to t["IsVideo"])) }
        "playlist" -> playlists.values.filter { it["public"] == true }.map { p -> p["name"] as String to
            hit(p["id"] as Int, p["name"] as String, image("playlist-${p["id"]}"), meta = mapOf("track_count" to p.ints("tracks").size, "creator_name" to users[p["owner"] as Int]?.data?.get("DisplayName"))) }
        "station" -> stations.values.map { it.str("name") to hit(it.int("id"), it.str("name"), image("station-${it.int("id")}"), it.getAsJsonArray("artists").map { a -> a.asInt }, extra = mapOf("station_type" to it.str("type"))) }
        "user" -> users.values.filter { it.data["IsPublic"] == true }.map { "${it.data["DisplayName"]}" to hit(it.id, "${it.data["DisplayName"]}", image("user-${it.id}"), extra = mapOf("verified" to it.data["IsVerified"])) }
        "channel" -> podcasts.values.map { "${it.str("name")} ${it.str("description")}" to hit(it.int("id"), it.str("name"), image("podcast-${it.int("id")}"),
            extra = authors(podcastAuthors[it.int("author")])) }
        "episode" -> episodes.values.map { e -> e.str("name") to hit(e.int("id"), e.str("name"), image("podcast-${episodePodcast.getValue(e.int("id")).int("id")}"),
            meta = mapOf("parent_id" to "${episodePodcast.getValue(e.int("id")).int("id")}"), extra = authors(podcastAuthors[episodePodcast.getValue(e.int("id")).int("author")])) }
        "author" -> podcastAuthors.values.map { it.str("name") to hit(it.int("id"), it.str("name"), image("author-${it.int("id")}")) }
        "audiobook" -> audiobooks.values.map { "${it.str("name")} ${audiobookAuthors[it.int("author")]?.str("name")}" to hit(it.int("id"), it.str("name"), image("audiobook-${it.int("id")}"),
            extra = authors(audiobookAuthors[it.int("author")])) }
        "audiobookauthor" -> audiobookAuthors.values.map { it.str("name") to hit(it.int("id"), it.str("name"), image("author-${it.int("id")}")) }
        "livechannel" -> channels.map { it.str("name") to hit(channels.indexOf(it) + 1, it.str("name"), image("channel-${it.str("id")}"), meta = mapOf("parent_id" to it.str("id"))) }
        "liveshow" -> channels.flatMap { c -> c.arr("shows").map { s -> s.str("name") to hit(c.arr("shows").indexOf(s) + 1, s.str("name"), image("show-${s.str("id")}"), meta = mapOf("parent_id" to c.str("id"))) } }
        else -> emptyList()
    }

    /** Items whose text holds every word of the query, case-insensitively. */
    fun search(kind: String, q: String?, offset: Int, count: Int): Map<String, Any?> {
        val words = (q ?: "").lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // Every hit here carries a fixed _score of 1.0, and the hits keep catalogue order.
        // Elasticsearch, whose hit shape this copies, computes a relevance score for each hit and
        // by default returns the hits sorted by that score.
        val hits = searchable(kind).filter { (text, _) -> words.all { text.lowercase().contains(it) } }.map { it.second }
        return mapOf("key" to kind, "results" to mapOf("hits" to mapOf("total" to hits.size, "hits" to hits.drop(offset).take(count))))
    }

    fun advancedSongs(c: Call): Map<String, Any?> {
        val name = c.q("filter.name")?.lowercase(); val artist = c.q("filter.artistName")?.lowercase()
        val tagFilter = listOfNotNull(c.q("filter.thematic"), c.q("filter.tags")).flatMap { it.split(',') }.map { it.trim().lowercase() }
        val decade = c.q("filter.releaseDecade")?.toIntOrNull()
        val found = tracks.keys.filter { id ->
            val t = tracks.getValue(id); val a = trackAlbum.getValue(id)
            (name == null || t.str("name").lowercase().contains(name)) &&
                (artist == null || artists[a.int("artist")]!!.str("name").lowercase().contains(artist)) &&
                tagFilter.all { it in a.strs("tags") } && (decade == null || a.str("date").take(3) == decade.toString().take(3)) &&
                (c.q("filter.newReleasesOnly") != "true" || a.str("date") >= "2024")
        }.map { id ->
            val t = track(id)!!
            mapOf("Id" to id, "Name" to t["Name"], "Isrc" to t["ISRC"], "Owner" to 1, "Label" to trackAlbum.getValue(id).str("label"), "ReleaseDate" to t["ReleaseDate"],
                "IsExplicit" to t["IsExplicit"], "IsVideo" to t["IsVideo"], "Key" to "C", "Bpm" to 100, "Tempo" to "Medium", "Sample" to t["Sample"],
                "Duration" to t["Duration"], "Thematic" to trackAlbum.getValue(id).strs("tags").firstOrNull(), "IsBlockchain" to false,
                "Album" to mapOf("Id" to t["AlbumId"], "Image" to t["Image"], "Title" to t["AlbumName"]), "Rights" to emptyList<Any>(),
                "Artists" to t["Artists"], "Tags" to trackAlbum.getValue(id).strs("tags").map { mapOf("Name" to it) })
        }
        return page(found, c.qInt("filter.offset", 0), c.qInt("filter.count", 20))
    }

    /** The tracks a station plays: its artists' songs, liked ones first, disliked ones left out. */
    fun stationTracks(c: Call, s: JsonObject): List<Int> {
        val votes = c.userOrNull?.votes?.get(s.int("id")) ?: emptyMap<Int, String>()
        val ids = s.getAsJsonArray("artists").map { it.asInt }
        return tracks.keys.filter { t -> trackArtists(t).any { it in ids } && votes[t] != "Disliked" }.sortedBy { if (votes[it] == "Liked") 0 else 1 }
    }

    fun trackArtists(id: Int) = listOf(trackAlbum.getValue(id).int("artist")) + (tracks.getValue(id).getAsJsonArray("featuring")?.map { it.asInt } ?: emptyList())

    fun record(u: User, action: String, type: String, id: Any, name: String?) {
        synchronized(u.activity) {
            u.activity.add(0, mapOf("SourceId" to "${u.id}", "SourceType" to "User", "DisplayName" to u.data["DisplayName"], "Image" to image("user-${u.id}"),
                "Date" to java.time.Instant.now().toString(), "Action" to action, "TargetType" to type, "TargetId" to "$id",
                "TargetDisplayName" to (name ?: "$type $id"), "TargetImage" to image("${type.lowercase()}-$id"), "Message" to null))
        }
    }

    /** Answers oauth2/token for the password, refresh_token and OTP grants. */
    fun token(c: Call): Map<String, Any?> {
        val f = c.form
        val user = when (f["grant_type"]) {
            "password" -> users.values.firstOrNull { u -> u.logins.any { it.second == f["username"] } && (u.loginPasswords[f["username"]] ?: u.password) == f["password"] }
                // A sub-device signs in to its account as "<device login>-<account id>" with the device's password
                ?: f["username"]?.substringAfterLast('-')?.toIntOrNull()?.let { users[it] }?.takeIf { u -> u.logins.any { "${it.second}-${u.id}" == f["username"] } && u.password == f["password"] }
            "refresh_token" -> refreshTokens[f["refresh_token"]]?.let { users[it] }
            else -> f["msisdn"]?.let { m -> if (f["code"] != null && otps[m] == f["code"]) (userByLogin(m) ?: newUser("Msisdn", m, f["code"]!!)) else null }
        } ?: throw ApiError(400, "invalid_grant", "The user name or password is incorrect.")
        val access = accessToken(user); val refresh = UUID.randomUUID().toString()
        // Both tokens stay valid for as long as this server runs, since Call.user only looks them
        // up in these maps. An OAuth 2.0 token server stops accepting an access token once its
        // expires_in lifetime has passed; here that lifetime is 3600 seconds, matching the JWT's
        // exp.
        tokens[access] = user.id; refreshTokens[refresh] = user.id
        return mapOf("access_token" to access, "token_type" to "bearer", "expires_in" to 3600, "refresh_token" to refresh, "userId" to user.id)
    }

    /** An unsigned JWT whose payload names the user as the app reads it (nameid, unique_name, rights: those granted). */
    fun accessToken(user: User): String {
        val enc = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(o: Map<String, Any?>) = enc.encodeToString(gson.toJson(o).toByteArray())
        val claims = mapOf("nameid" to "${user.id}", "unique_name" to user.logins.first().second, "rights" to grantedRights.toList(),
            "exp" to System.currentTimeMillis() / 1000 + 3600, "jti" to UUID.randomUUID().toString())
        return part(mapOf("alg" to "none", "typ" to "JWT")) + "." + part(claims) + "."
    }

    @Suppress("UNCHECKED_CAST")
    fun defaultSettings() = gson.fromJson(app.getAsJsonObject("settings"), LinkedHashMap::class.java) as Map<String, Any?>

    fun userByLogin(value: String) = users.values.firstOrNull { u -> u.logins.any { it.second == value } }

    /** A family profile of [owner]: also a user of its own, whose record is the profile's, signed in under "<owner's login>-<profile id>". */
    fun addProfile(owner: User, profile: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val id = profile["UserId"] as Int
        owner.profiles.add(profile)
        users[id] = User(id, profile, mutableListOf("Profile" to "${owner.logins.first().second}-$id"), owner.password).also { it.settings.putAll(owner.settings) }
        return profile
    }

    fun newUser(type: String, value: String, password: String): User {
        val id = newId()
        val u = User(id, mutableMapOf("DisplayName" to "Listener $id", "IsPublic" to false, "IsVerified" to false), mutableListOf(type to value), password)
        u.settings.putAll(defaultSettings())
        users[id] = u
        return u
    }

    /** users/registerbydevice: the device's unique id becomes its login, the device token its password. */
    fun registerByDevice(c: Call): Map<String, Any?> {
        val uniqueId = c.bodyField("UniqueId", "uniqueId", "DeviceUniqueId") ?: throw ApiError(400, "UniqueId is required")
        val token = c.bodyField("Token", "DeviceToken", "Password") ?: uniqueId
        val u = userByLogin(uniqueId) ?: newUser("Device", uniqueId, token)
        // The token is the device login's password: an account that the device login moved to keeps its own password.
        if (u.logins.first().second == uniqueId) u.password = token else u.loginPasswords[uniqueId] = token
        u.data["Country"] = c.bodyField("Country") ?: u.data["Country"]
        u.data["Language"] = c.bodyField("Language") ?: u.data["Language"]
        u.data["Devices"] = listOf(mapOf("DeviceId" to u.id, "UniqueId" to uniqueId, "DisplayName" to (c.bodyField("DisplayName") ?: "Device"),
            "LastSeen" to java.time.Instant.now().toString()))
        return user(u)
    }

    fun sendOtp(c: Call): Map<String, Any?> {
        val target = c.q("msisdn") ?: c.q("email") ?: throw ApiError(400, "msisdn or email is required")
        val otp = (1000 + Math.floorMod(UUID.randomUUID().hashCode(), 9000)).toString()
        otps[target] = otp
        // The code only reaches this console line and otps, where sentOtp reads it, and "Sent" is
        // true for any target. Nothing goes out by SMS or mail, the way a user of the real service
        // receives it.
        println("[api stand-in] OTP for $target: $otp")
        return mapOf("Sent" to true, "Provider" to c.q("otpprovider"))
    }

    companion object {
        const val PORT = 18080
        private var shared: ApiServer? = null

        /** The one server of this JVM on the fixed port the assets name, started on first use. */
        @JvmStatic @Synchronized fun ensureStarted(): ApiServer = shared ?: ApiServer().start().also { shared = it }

        /** Runs the stand-in by hand: java -cp target/test-classes:<gson jar> com.galraro.stubs.server.ApiServer [port] */
        @JvmStatic fun main(args: Array<String>) {
            val server = ApiServer(args.firstOrNull()?.toInt() ?: PORT).start()
            println("API stand-in listening on ${server.base}")
        }

        fun page(all: List<Any?>, offset: Int, count: Int) = mapOf("Offset" to offset, "Count" to count, "Total" to all.size, "Results" to all.drop(offset).take(count))

        /** A mono 16-bit PCM WAV of a 440 Hz tone. */
        fun wav(seconds: Int): ByteArray {
            val rate = 8000; val n = rate * seconds.coerceIn(1, 30)
            val b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
            b.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(rate).putInt(rate * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(n * 2)
            for (i in 0 until n) b.putShort((sin(2 * Math.PI * 440 * i / rate) * 8000).toInt().toShort())
            return b.array()
        }

        /** A plain 64x64 grey PNG. */
        val PNG: ByteArray by lazy { png(0x888899) }

        /** A plain 64x64 PNG of one colour (0xRRGGBB). */
        fun png(rgb: Int): ByteArray {
            val size = 64
            val raw = ByteArrayOutputStream()
            repeat(size) { raw.write(0); repeat(size) { raw.write(rgb shr 16 and 0xff); raw.write(rgb shr 8 and 0xff); raw.write(rgb and 0xff) } }
            val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
            val z = ByteArray(65536); val zn = deflater.deflate(z)
            val out = ByteArrayOutputStream()
            out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            fun chunk(type: String, data: ByteArray) {
                out.write(ByteBuffer.allocate(4).putInt(data.size).array())
                val td = type.toByteArray() + data
                out.write(td)
                out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(td) }.value.toInt()).array())
            }
            chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", z.copyOf(zn))
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }

        fun parseQuery(raw: String?): Map<String, List<String>> = (raw ?: "").split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            val k = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
            k to URLDecoder.decode(if (i < 0) "" else it.substring(i + 1), "UTF-8")
        }.groupBy({ it.first }, { it.second })
    }
}

// ---- Small JSON helpers ----
fun JsonObject.int(k: String) = get(k).asInt
fun JsonObject.str(k: String): String = get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""
fun JsonObject.bool(k: String) = get(k)?.asBoolean ?: false
fun JsonObject.arr(k: String): List<JsonObject> = getAsJsonArray(k)?.map { it.asJsonObject } ?: emptyList()
fun JsonObject.strs(k: String): List<String> = getAsJsonArray(k)?.map { it.asString } ?: emptyList()
fun JsonElement.int(k: String) = asJsonObject.get(k).asInt
@Suppress("UNCHECKED_CAST") fun Map<String, Any?>.ints(k: String) = this[k] as MutableList<Int>
