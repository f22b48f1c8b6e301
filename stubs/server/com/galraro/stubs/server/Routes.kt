/*
 * Stand-in for the app's REST API: the route table of ApiServer, one line per endpoint of the data
 * layer's Retrofit interfaces (path patterns as they name them), each computed from the catalogue,
 * the request and what the signed-in user changed.
 */
package com.galraro.stubs.server

import com.google.gson.JsonObject

/**
 * Answers the app's REST requests from state held in memory. Each Route pairs an HTTP method with
 * a '/'-split pattern, and match succeeds only when the method is equal and the path has as many
 * segments, each literal one equal and each {name} one captured under name ("albums/7" against
 * "albums/{id}" gives id "7"). The ROUTES handlers take a Call and return the answer body, or
 * throw ApiError with a status such as 404, 403 or 409. They read the catalogue and change the
 * server's and users' state: collections, follows, votes, playlists, play counts, codes and
 * carrier transactions.
 */
class Route(val method: String, pattern: String, val handler: (Call) -> Any?) {
    private val parts = pattern.split('/')
    fun match(m: String, path: String): Map<String, String>? {
        val segs = path.split('/')
        if (m != method || segs.size != parts.size) return null
        val params = HashMap<String, String>()
        for (i in parts.indices) {
            if (parts[i].startsWith("{")) params[parts[i].trim('{', '}')] = segs[i] else if (parts[i] != segs[i]) return null
        }
        return params
    }
}

private fun get(p: String, h: (Call) -> Any?) = Route("GET", p, h)
private fun post(p: String, h: (Call) -> Any?) = Route("POST", p, h)
private fun put(p: String, h: (Call) -> Any?) = Route("PUT", p, h)
private fun patch(p: String, h: (Call) -> Any?) = Route("PATCH", p, h)
private fun delete(p: String, h: (Call) -> Any?) = Route("DELETE", p, h)

private fun <T> T?.found(what: String = "item"): T = this ?: throw ApiError(404, "no such $what")
private val Call.s get() = server
private fun Call.paged(all: List<Any?>) = ApiServer.page(all, offset(), count())
/** A collection's page (the user's own playlists, collections); a page past the end (none at all on the first) answers 404. */
private fun Call.pagedTo404(all: List<Any?>) = if (offset() >= all.size) throw ApiError(404, "no further items") else paged(all)
/** Page-numbered lists (page from 1, pageSize or count). */
private fun Call.pagedFrom1(all: List<Any?>): Map<String, Any?> { val size = q("pageSize")?.toIntOrNull() ?: count(); return ApiServer.page(all, (qInt("page", 1) - 1).coerceAtLeast(0) * size, size) }
/** audiobooks/series (and audiobooks with a seriesId): a page of the series' audiobooks, of all without a seriesId. */
private fun Call.seriesBooks() = pagedFrom1(s.audiobooks.values.filter { q("seriesId") == null || it.str("series") == q("seriesId") }.map { s.audiobook(it) })
private fun Call.album() = s.albums[id()].found("album")
private fun Call.artist() = s.artists[id()].found("artist")
private fun Call.station() = s.stations[id()].found("station")
/** A station whose tracks the user may have: no user of the stand-in holds a subscription, so a subscribers-only one is refused. */
private fun Call.playableStation() = station().also { if (it.has("subscribersOnly")) throw ApiError(403, "a subscription is needed for this station") }
private fun Call.podcast() = s.podcasts[id()].found("podcast")
private fun Call.channel() = s.channels.firstOrNull { it.str("id") == params["id"] }.found("channel")
private fun Call.ownPlaylist(): MutableMap<String, Any?> = s.playlists[id()].found("playlist").also { if (it["owner"] != user.id) throw ApiError(403, "not the owner") }
/** Adds to or removes from one of the user's collections; true when it changed. */
private fun Call.collect(kind: String, add: Boolean, exists: (Int) -> Boolean, type: String): Boolean {
    val id = id()
    if (!exists(id)) throw ApiError(404, "no such $kind")
    val changed = if (add) user.collection(kind).add(id) else user.collection(kind).remove(id)
    if (add && changed) s.record(user, "Favourite", type, id, null)
    return changed
}
private fun Call.albumsOf(artistId: Int) = s.albums.values.filter { it.int("artist") == artistId }
private fun sortAlbums(list: List<JsonObject>, sort: String?) = if (sort?.contains("old", true) == true || sort?.contains("asc", true) == true)
    list.sortedBy { it.str("date") } else list.sortedByDescending { it.str("date") }
private fun Call.tagged(items: Collection<JsonObject>, tagParam: String = "tag") = items.filter { q(tagParam)?.lowercase() in it.strs("tags") }
private fun Call.tagList(param: String) = (q(param) ?: "").split(',').map { it.trim().trim('"').lowercase() }.filter { it.isNotEmpty() }
private fun Call.tracksOf(ids: List<Int>) = ids.mapNotNull { s.track(it) }
private fun Call.playlistsWhere(filter: (Map<String, Any?>) -> Boolean) = s.playlists.values.filter { it["public"] == true && filter(it) }
    .filter { q("type") == null || (it["video"] == true) == q("type").equals("video", true) }.sortedBy { it["id"] as Int }.map { s.playlist(it) }
private fun Call.trending(ids: Collection<Int>) = ids.sortedByDescending { s.playCounts[it] ?: 0 }
/** Whether a catalogue item names [userId] as its owner (in the sample only playlists carry one). */
private fun Call.verifiedOwner(o: JsonObject, userId: Int) = o.has("owner") && o.int("owner") == userId && s.users[userId]?.data?.get("IsVerified") == true
private fun Call.similarArtists(a: JsonObject) = s.artists.values.filter { it !== a && it.strs("tags").any { t -> t in a.strs("tags") } }

val ROUTES: List<Route> = listOf(
    // ---- Start, login and account ----
    post("oauth2/token") { it.s.token(it) },
    put("users/registerbydevice") { it.s.registerByDevice(it) },
    get("users/generate-code") { c -> (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("").also { c.s.codes[c.user.id] = it } },
    post("users/{id}/validatecode") { c -> c.s.codes[c.pathUser().id] == c.q("code") },
    get("users/requestotp") { it.s.sendOtp(it) },
    get("users/validateotp") { c -> if (c.s.otps[c.q("msisdn") ?: c.q("email")] == c.q("otp")) mapOf("Valid" to true) else throw ApiError(400, "wrong code") },
    post("users/forgot-password") { c -> c.s.userByLogin(c.bodyField("Email", "Username", "Msisdn") ?: "").found("user"); mapOf("Sent" to true) },
    put("users/sociallogin") { throw ApiError(401, "social sign-in is not available") },
    post("users/jwttoken-code") { throw ApiError(401, "code sign-in is not available") },
    put("users/socialconnect") { throw ApiError(401, "social sign-in is not available") },
    // Adds a login (e-mail, number, device) with its password to the signed-in user; one that another user holds is refused.
    // With a UserId of the signed-in user's family (the owner or a profile), a device login whose password matches moves to that account:
    // the device signs in as it from then on.
    post("users/login") { c -> val name = c.bodyField("Username") ?: throw ApiError(400, "username required")
        val owner = (c.user.data["PrimaryUserId"] as Int?)?.let { c.s.users[it] } ?: c.user
        val target = c.bodyField("UserId")?.toIntOrNull()?.let { id -> (listOf(owner) + owner.profiles.mapNotNull { c.s.users[it["UserId"] as Int] }).firstOrNull { it.id == id }.found("profile") } ?: c.user
        val holder = c.s.userByLogin(name)
        if (holder != null && holder !== target && !(target !== c.user && (holder.loginPasswords[name] ?: holder.password) == c.bodyField("Password"))) throw ApiError(409, "this login belongs to another account")
        holder?.takeIf { it !== target }?.logins?.removeIf { it.second == name }
        if (target.logins.none { it.second == name }) target.logins.add((c.bodyField("LoginType") ?: "Username") to name)
        if (c.bodyField("LoginType") == "Email") target.data.putIfAbsent("PrimaryEmail", name)
        target.loginPasswords[name] = c.bodyField("Password") ?: throw ApiError(400, "password required"); true },
    get("application/checkversion") { c -> val a = c.s.app; mapOf("CurrentVersion" to a.str("currentVersion"), "MinVersion" to a.str("minVersion"),
        "MinOSVersion" to a.str("minOsVersion"), "UpdateURL" to "${c.s.base}update", "UpdateSizeMB" to "10", "WearCurrentVersion" to a.str("currentVersion"),
        "WearMinVersion" to a.str("minVersion"), "TvCurrentVersion" to a.str("currentVersion"), "TvMinVersion" to a.str("minVersion")) },
    get("application/{applicationId}/settings") { c -> mapOf("TracksPerPreroll" to c.s.app.int("tracksPerPreroll"), "EnableDraneraIQ" to c.s.app.bool("iq")) },
    get("application/translations") { c -> c.s.app.arr("translations").filter { c.q("category") == null || it.str("category").equals(c.q("category"), true) }
        .map { mapOf("Key" to it.str("key"), "HtmlEnabled" to false, "Values" to listOf(mapOf("Language" to (c.q("language") ?: "en"), "Value" to it.str("value")))) } },
    post("application/appimages") { c -> (c.body?.asJsonArray ?: throw ApiError(400, "keys required")).map { k ->
        mapOf("Key" to k.asString, "Category" to "App", "Values" to c.s.ls(c.s.image("app-${k.asString}"))) } },
    // The terms as the app reads them: the address of their page (served as HTML under "terms").
    get("groups/terms") { c -> c.s.ls("${c.s.base}terms") },
    get("groups/contentlanguages") { c -> c.s.app.arr("contentLanguages").map { mapOf("Code" to it.str("code"), "LocalDisplayName" to it.str("name")) } },
    get("groups/otpprovider") { c -> mapOf("OTPProvider" to c.s.app.str("otpProvider")) },
    get("users/{id}/terms") { c -> mapOf("IsLatest" to c.pathUser().termsAccepted, "Terms" to c.s.ls(c.s.app.str("terms")).first()) },
    get("users/{id}/acceptterms") { c -> c.pathUser().termsAccepted = true; true },

    // ---- User, profile, settings, social ----
    get("users/{id}/profile") { c -> c.s.user(c.pathUser()) + c.s.profile(c.pathUser()) },
    patch("users/{id}/profile") { c -> c.pathUser(); mapOf("Updated" to true) },
    patch("users/me/details") { c -> (c.body as? JsonObject)?.get("Email")?.takeIf { it.isJsonPrimitive }?.asString?.let { e ->
            if (c.s.users.values.any { it !== c.user && it.data["PrimaryEmail"] == e }) throw ApiError(409, "the e-mail address belongs to another account") }
        (c.body as? JsonObject)?.entrySet()?.forEach { (k, v) -> when {
            v.isJsonArray -> if (k == "Tags") c.user.preferredTags = v.asJsonArray.map { it.asString.lowercase() }.toMutableList()
            k == "Email" -> c.user.data["PrimaryEmail"] = v.asString
            k == "AudioQuality" -> c.user.data[k] = v.asString
            v.isJsonPrimitive -> c.user.data[k] = v.asJsonPrimitive.let { p -> if (p.isBoolean) p.asBoolean else if (p.isNumber) p.asInt else p.asString }
        } }
        c.user.data["DisplayName"] = listOfNotNull(c.user.data["FirstName"], c.user.data["LastName"]).joinToString(" ").ifEmpty { c.user.data["DisplayName"] as String? }
        mapOf("Value" to true) },
    put("users/me/image") { c -> val url = c.s.image("user-${c.q("profileId") ?: c.user.id}-${c.s.newId()}")
        c.q("profileId")?.toIntOrNull()?.let { p -> c.user.profiles.firstOrNull { it["UserId"] == p }.found("profile")["Image"] = url } ?: c.user.data.put("Image", url)
        mapOf("Language" to "en", "Value" to url) },
    get("users/me/following") { c -> c.user.following.mapNotNull { c.s.users[it] }.map { c.s.profile(it) } },
    put("users/me/following/{id}") { c -> val u = c.pathUserById(); c.user.following.add(u.id); c.s.record(c.user, "Follow", "Profile", u.id, u.data["DisplayName"] as String?); mapOf("Following" to true) },
    delete("users/me/following/{id}") { c -> c.user.following.remove(c.pathUserById().id); mapOf("Following" to false) },
    get("users/me/suggest/users") { c -> c.s.users.values.filter { it.id != c.user.id && it.id !in c.user.following && it.data["IsPublic"] == true }
        .sortedByDescending { u -> if (c.q("sortType") == null) u.id else c.s.users.values.count { u.id in it.following } }.map { c.s.profile(it) } },
    get("users/{id}") { c -> val u = c.pathUser(); mapOf("IsFollowing" to (c.userOrNull?.following?.contains(u.id) ?: false), "IsInCollection" to (c.userOrNull?.following?.contains(u.id) ?: false),
        "FollowerCount" to c.s.users.values.count { u.id in it.following }, "FollowingCount" to u.following.size) },
    get("users/verified") { c -> val wanted = c.tagList("tags"); c.s.users.values.filter { it.data["IsVerified"] == true && (wanted.isEmpty() || it.preferredTags.any { t -> t in wanted }) }
        .map { c.s.profile(it) + ("IsFollowing" to (c.userOrNull?.following?.contains(it.id) ?: false)) } },
    get("users/devicestatus") { c -> mapOf("DeviceId" to c.qInt("deviceId", 0), "IsActive" to ((c.user.data["Devices"] as List<*>?)?.any { (it as Map<*, *>)["DeviceId"] == c.qInt("deviceId", 0) } ?: false)) },
    post("users/me/device") { c -> val devices = (c.user.data["Devices"] as List<*>? ?: emptyList<Any>()).toMutableList()
        devices.add(mapOf("DeviceId" to c.s.newId(), "UniqueId" to c.bodyField("UniqueId"), "DisplayName" to (c.bodyField("DisplayName") ?: "Device"), "LastSeen" to java.time.Instant.now().toString()))
        c.user.data["Devices"] = devices; mapOf("Value" to true) },
    // A voucher of the catalogue is redeemed and kept in the user's Vouchers; its action is the link it opens ("" for none).
    post("users/redeemvoucher") { c -> val code = c.q("code")?.uppercase(); val action = c.s.app.getAsJsonObject("vouchers").get(code)?.asString ?: throw ApiError(404, "no such voucher")
        c.user.data["Vouchers"] = (c.user.data["Vouchers"] as List<*>? ?: emptyList<Any>()) + code; mapOf("Action" to action) },
    get("users/{id}/settings") { c -> c.pathUser().settings + mapOf("ApplicationId" to c.qInt("applicationId", 0)) },
    put("users/updatecontentlanguages") { c -> c.user.contentLanguages = c.body!!.asJsonArray.map { it.asString }.toMutableList(); mapOf("Updated" to true) },
    put("users/{id}/preferred-tags") { c -> val o = c.body!!; c.pathUser().preferredTags = (if (o.isJsonArray) o.asJsonArray else o.asJsonObject.entrySet().first().value.asJsonArray)
        .map { it.asString.lowercase() }.toMutableList(); mapOf("Updated" to true) },
    get("users/{id}/preferred-tags") { c -> c.pathUser().preferredTags.mapNotNull { c.s.tagByName(it) }.map { c.s.tag(it) } },
    get("users/listening-reward-status") { c -> val today = java.time.LocalDate.now().toString()
        mapOf("Threshold" to c.s.app.int("rewardThreshold"), "DailyCap" to c.s.app.int("rewardDailyCap"),
            "ListeningSeconds" to synchronized(c.user.plays) { c.user.plays.filter { (it["date"] as String).startsWith(today) }.sumOf { (it["seconds"] as Int) } }) },
    get("users/me/activity") { c -> synchronized(c.user.activity) { c.user.activity.take(c.qInt("count", 50)) } },
    get("users/{id}/activity") { c -> val u = c.pathUser(); synchronized(u.activity) { u.activity.toList() } },
    get("users/{id}/associated-profiles") { c -> val u = c.pathUser(); listOf(mapOf("UserId" to u.id, "PrimaryUserId" to u.id, "DisplayName" to u.data["DisplayName"],
        "BirthYear" to null, "Image" to c.s.image("user-${u.id}"), "IsProfile" to false)) + u.profiles },
    post("users/{id}/profile") { c -> val u = c.pathUser(); mutableMapOf<String, Any?>("UserId" to c.s.newId(), "PrimaryUserId" to u.id, "DisplayName" to (c.bodyField("Name", "DisplayName") ?: "Profile"),
        "BirthYear" to c.bodyField("BirthYear")?.toIntOrNull(), "Image" to null, "IsProfile" to true).let { c.s.addProfile(u, it) } },
    patch("users/{id}/profiles/{profileId}") { c -> val p = c.pathUser().profiles.firstOrNull { it["UserId"] == c.id("profileId") }.found("profile")
        c.bodyField("Name")?.let { p["DisplayName"] = it }; c.bodyField("BirthYear")?.let { p["BirthYear"] = it.toIntOrNull() }; p },
    delete("users/{id}/profiles/{profileId}") { c -> if (!c.pathUser().profiles.removeIf { it["UserId"] == c.id("profileId") }) throw ApiError(404, "no such profile"); c.s.users.remove(c.id("profileId")); mapOf("Deleted" to true) },

    // ---- Albums and releases ----
    get("albums/newbydate") { c -> c.paged(c.s.albums.values.sortedByDescending { it.str("date") }.map { c.s.album(it) }) },
    get("albums/trending") { c -> c.paged(c.trending(c.s.albums.keys).map { c.s.album(c.s.albums.getValue(it)) }) },
    get("albums/{id}") { c -> c.s.album(c.album()) },
    get("albums/{id}/contributors") { c -> val a = c.album(); listOf(mapOf("Id" to a.int("artist"), "Name" to c.s.artists[a.int("artist")]?.str("name"), "Role" to "Performer"),
        mapOf("Id" to 900 + a.int("id"), "Name" to a.str("label"), "Role" to "Label")) },
    get("releases/{id}/tracks") { c -> c.tracksOf(c.album().arr("tracks").filter { c.q("type") == null || (it.bool("video") == c.q("type").equals("video", true)) || c.q("type").equals("all", true) }.map { it.int("id") }) },
    get("releases/{id}/context") { c -> mapOf("IsInCollection" to (c.id() in c.user.collection("releases"))) },
    put("collection/releases/{id}") { c -> c.collect("releases", true, { it in c.s.albums }, "Album") },
    delete("collection/releases/{id}") { c -> c.collect("releases", false, { it in c.s.albums }, "Album") },
    get("collection/releases") { c -> val u = c.q("userId")?.toIntOrNull()?.let { c.s.users[it] } ?: c.user; c.pagedTo404(u.collection("releases").mapNotNull { c.s.albums[it] }.map { c.s.release(it) }) },

    // ---- Artists ----
    get("artists/trending") { c -> c.paged(c.trending(c.s.artists.keys).map { c.s.artist(c.s.artists.getValue(it)) }) },
    get("stations/stationtrendingartists") { c -> val st = c.s.stations[c.qInt("id", 0)]; c.trending(st?.getAsJsonArray("artists")?.map { it.asInt } ?: c.s.artists.keys.toList()).map { c.s.artist(c.s.artists.getValue(it)) } },
    get("artists/{id}") { c -> c.s.artistProfile(c.artist()) },
    get("artists/{id}/similar") { c -> c.similarArtists(c.artist()).map { c.s.artist(it) } },
    get("artists/{id}/counts") { c -> val a = c.artist(); val plays = c.s.tracks.keys.filter { a.int("id") in c.s.trackArtists(it) }.sumOf { c.s.playCounts[it] ?: 0 }
        mapOf("GlobalTotal" to plays, "GlobalRecent" to plays, "Followers" to c.s.users.values.count { a.int("id") in it.followedArtists }) },
    // type Audio or Video picks by the track's video flag; releasedInDays keeps the tracks of albums released since then
    get("artists/{id}/songs") { c -> val a = c.artist(); val type = c.q("type"); val since = c.q("releasedInDays")?.toLong()?.let { java.time.LocalDate.now().minusDays(it).toString() }
        c.paged(c.trending(c.s.tracks.keys.filter { a.int("id") in c.s.trackArtists(it) && (type == null || type == "All" || (type == "Video") == c.s.tracks.getValue(it).bool("video"))
            && (since == null || c.s.trackAlbum.getValue(it).str("date") >= since) }).map { mapOf("PrimaryTrack" to c.s.track(it)) }) },
    get("artists/{id}/albums") { c -> c.paged(sortAlbums(c.albumsOf(c.artist().int("id")), c.q("sortType")).map { c.s.album(it) }) },
    get("artists/{id}/appearson") { c -> val id = c.artist().int("id"); c.paged(sortAlbums(c.s.albums.values.filter { a -> a.int("artist") != id && a.arr("tracks").any { id in c.s.trackArtists(it.int("id")) } }, c.q("sortType")).map { c.s.album(it) }) },
    // The app also asks this path with a user's id (getUserPlaylists(user.userId)): that user's playlists, own and kept (others see the public ones)
    get("artists/{id}/playlists") { c -> c.s.users[c.id()]?.takeIf { c.id() !in c.s.artists }?.let { u -> u.collection("playlists").mapNotNull { c.s.playlists[it] }
        .filter { it["public"] == true || u === c.userOrNull }.sortedBy { it["id"] as Int }.map { c.s.playlist(it) } }
        ?: c.artist().int("id").let { id -> c.playlistsWhere { p -> p.ints("tracks").any { t -> id in c.s.trackArtists(t) } } } },
    get("artists/{id}/stations") { c -> val id = c.artist().int("id"); c.s.stations.values.filter { s -> s.getAsJsonArray("artists").any { it.asInt == id } }.map { c.s.station(it) } },
    get("artists/{id}/context") { c -> val id = c.artist().int("id"); mapOf("IsFollowing" to (id in c.user.followedArtists), "IsInCollection" to (id in c.user.followedArtists)) },
    get("users/me/recommendedartist") { c -> c.paged(c.s.artists.values.filter { it.int("id") !in c.user.followedArtists }.sortedByDescending { a -> a.strs("tags").count { it in c.user.preferredTags } }.map { c.s.artist(it) }) },
    get("users/me/iq-recommendations/artists") { c -> c.s.artists.values.filter { it.int("id") !in c.user.followedArtists }.map { c.s.artistProfile(it) } },
    get("collection/followedartists") { c -> val u = c.q("userId")?.toIntOrNull()?.let { c.s.users[it] } ?: c.user; c.pagedTo404(u.followedArtists.mapNotNull { c.s.artists[it] }.map { c.s.artist(it) }) },
    put("collection/followedartists/{id}") { c -> c.user.followedArtists.add(c.artist().int("id")).also { c.s.record(c.user, "Follow", "Artist", c.id(), c.artist().str("name")) } },
    delete("collection/followedartists/{id}") { c -> c.user.followedArtists.remove(c.artist().int("id")) },
    put("collection/follow-artists") { c -> c.bodyInts().filter { it in c.s.artists }.count { c.user.followedArtists.add(it) } },
    delete("collection/unfollow-artists") { c -> c.bodyInts().count { c.user.followedArtists.remove(it) } },
    post("stations/clearartistvotes") { c -> val id = c.qInt("artistId", 0); c.user.votes.values.sumOf { v -> v.keys.filter { id in c.s.trackArtists(it) && (c.q("voteType") == null || v[it].equals(c.q("voteType"), true)) }.count { v.remove(it) != null } } },

    // ---- Tracks ----
    post("tracks/get") { c -> c.tracksOf(c.bodyInts()) },
    post("tracks/validatetracks") { c -> c.bodyInts().filter { it in c.s.tracks } },
    // The tracks that share a tag with the seeds, the seeds among them: the app drops what it has queued itself
    post("tracks/recommended") { c -> val seeds = c.bodyInts().filter { it in c.s.tracks }; val tags = seeds.flatMap { c.s.trackAlbum.getValue(it).strs("tags") }
        c.tracksOf(c.s.tracks.keys.filter { c.s.trackAlbum.getValue(it).strs("tags").any { t -> t in tags } }) },
    get("tracks/iq-recommendation") { c -> val seeds = (c.query["ids"] ?: emptyList()).flatMap { it.split(',') }.mapNotNull { it.trim().toIntOrNull() }
        c.tracksOf(c.s.tracks.keys.filter { it !in seeds && seeds.any { s -> s in c.s.tracks && c.s.trackArtists(s).intersect(c.s.trackArtists(it).toSet()).isNotEmpty() } }) },
    get("tracks/{id}") { c -> c.s.track(c.id()).found("track") },
    get("tracks/{id}/closed-captions") { c -> c.s.track(c.id()).found("track"); mapOf("Value" to "WEBVTT\n\n00:00.000 --> 00:02.000\n${c.s.tracks.getValue(c.id()).str("name")}\n") },
    get("tracks/{id}/contributors") { c -> c.s.trackArtists(c.s.track(c.id()).found("track").let { c.id() }).map { mapOf("Id" to it, "Name" to c.s.artists[it]?.str("name"), "Role" to "Performer") } },
    get("tracks/{id}/counts") { c -> c.s.track(c.id()).found("track"); val n = c.s.playCounts[c.id()] ?: 0
        mapOf("GlobalTotal" to n, "GlobalRecent" to n, "DistinctGlobalTotal" to c.s.users.values.count { u -> u.plays.any { it["id"] == c.id() } }, "DistinctGlobalRecent" to 0) },
    get("tracks/{id}/similar") { c -> val id = c.id(); c.s.track(id).found("track"); val tags = c.s.trackAlbum.getValue(id).strs("tags")
        c.tracksOf(c.s.tracks.keys.filter { it != id && c.s.trackAlbum.getValue(it).strs("tags").any { t -> t in tags } }) },
    get("tracks/{id}/context") { c -> mapOf("IsInCollection" to (c.id() in c.user.collection("tracks"))) },
    get("songs/{id}/lyrics") { c -> val t = c.s.tracks[c.params["id"]?.toIntOrNull()].found("lyrics"); mapOf("Value" to "[00:00.00]${t.str("name")}\n[00:02.00]la la la\n") },
    get("songs/{id}/chord-chart") { throw ApiError(404, "no chord chart") },
    get("collection/tracks") { c -> c.pagedTo404(c.tracksOf(c.user.collection("tracks").toList()).filter { c.q("type") == null || (it["IsVideo"] == c.q("type").equals("video", true)) || c.q("type").equals("all", true) }) },
    put("collection/tracks/{id}") { c -> c.collect("tracks", true, { it in c.s.tracks }, "Song") },
    delete("collection/tracks/{id}") { c -> c.collect("tracks", false, { it in c.s.tracks }, "Song") },
    get("users/me/iq-recommendations/tracks") { c -> val liked = c.user.collection("tracks"); c.tracksOf(c.s.tracks.keys.filter { it !in liked }.sortedByDescending { t -> c.s.trackAlbum.getValue(t).strs("tags").count { it in c.user.preferredTags } }) },
    post("catalogue/{type}/validate") { c -> c.bodyInts().filter { id -> when (c.params["type"]?.lowercase()) {
        "album" -> id in c.s.albums; "playlist", "mix" -> c.s.playlists.containsKey(id); "channel" -> id in c.s.podcasts; "episode" -> id in c.s.episodes
        "books" -> id in c.s.audiobooks; "chapter" -> id in c.s.chapters; else -> id in c.s.tracks } } },

    // ---- Playlists ----
    get("playlists/trending") { c -> c.paged(c.playlistsWhere { true }.sortedByDescending { p -> (p["TrackIds"] as List<*>).sumOf { c.s.playCounts[(it as Map<*, *>)["TrackId"] as Int] ?: 0 } }) },
    get("playlists/by-verified-user") { c -> c.paged(c.playlistsWhere { it["owner"] == c.qInt("userId", 0) && c.s.users[c.qInt("userId", 0)]?.data?.get("IsVerified") == true }) },
    get("stations/by-verified-user") { c -> c.paged(c.s.stations.values.filter { c.verifiedOwner(it, c.qInt("userId", 0)) }.map { c.s.station(it) }) },
    get("artists/by-verified-user") { c -> c.paged(c.s.artists.values.filter { c.verifiedOwner(it, c.qInt("userId", 0)) }.map { c.s.artist(it) }) },
    get("albums/by-verified-user") { c -> c.paged(c.s.albums.values.filter { c.verifiedOwner(it, c.qInt("userId", 0)) }.map { c.s.album(it) }) },
    get("podcasts/by-verified-user") { c -> c.paged(c.s.podcasts.values.filter { c.verifiedOwner(it, c.qInt("userId", 0)) }.map { c.s.podcast(it) }) },
    get("audiobooks/by-verified-user") { c -> c.paged(c.s.audiobooks.values.filter { c.verifiedOwner(it, c.qInt("userId", 0)) }.map { c.s.audiobook(it) }) },
    get("playlists/onboarding-tag-preferences") { c -> c.paged(c.playlistsWhere { p -> (p["tags"] as List<*>).any { it in (c.userOrNull?.preferredTags ?: emptyList<String>()) } }) },
    get("playlists/verified") { c -> val wanted = c.tagList("tags"); c.paged(c.playlistsWhere { p -> c.s.users[p["owner"] as Int]?.data?.get("IsVerified") == true && (wanted.isEmpty() || (p["tags"] as List<*>).any { it in wanted }) }) },
    get("playlists/trending-by-tagtype") { c -> val names = c.s.tags.values.filter { it.str("type").equals(c.q("tagType"), true) }.map { it.str("name") }
        c.paged(c.playlistsWhere { p -> (p["tags"] as List<*>).any { it in names } }) },
    get("users/me/recommendedplaylists") { c -> c.paged(c.playlistsWhere { it["owner"] != c.user.id }.sortedByDescending { p -> (p["TypedTags"] as List<*>).count { (it as Map<*, *>)["TagName"] in c.user.preferredTags } }) },
    // The user's own playlists; a page past the end (none at all on the first) answers 404, as for a playlist's tracks
    get("playlists") { c -> val own = c.s.playlists.values.filter { it["owner"] == c.user.id && (c.q("type") == null || c.q("type").equals("all", true) || (it["video"] == true) == c.q("type").equals("video", true)) }
        c.pagedTo404(own.sortedBy { it["id"] as Int }.map { c.s.playlist(it) }) },
    get("playlists/{id}") { c -> c.s.playlist(c.s.playlists[c.id()].found("playlist")) },
    get("playlists/{id}/tracks") { c -> val ids = c.s.playlists[c.id()].found("playlist").ints("tracks"); if (c.offset() >= ids.size) throw ApiError(404, "no further tracks")
        c.paged(c.tracksOf(ids).mapIndexed { i, t -> t + ("PlaylistTrackId" to c.s.entries(c.s.playlists[c.id()]!!)[i]) }) },
    get("playlists/{id}/context") { c -> c.s.playlists[c.id()].found("playlist"); mapOf("IsInCollection" to (c.id() in c.user.collection("playlists")), "IsOwner" to (c.s.playlists[c.id()]!!["owner"] == c.user.id)) },
    post("playlists") { c -> val id = c.s.newId(); val o = c.body!!.asJsonObject
        val p = mutableMapOf<String, Any?>("id" to id, "name" to (o.getAsJsonArray("Name")?.firstOrNull()?.asJsonObject?.str("Value") ?: "New playlist"),
            "description" to o.getAsJsonArray("Description")?.firstOrNull()?.asJsonObject?.str("Value"), "owner" to c.user.id,
            "public" to (o.get("IsPublic")?.asBoolean ?: false), "video" to (o.get("IsVideo")?.asBoolean ?: false), "tags" to emptyList<String>(),
            "tracks" to mutableListOf<Int>(), "created" to java.time.Instant.now().toString(), "cover" to null)
        c.s.playlists[id] = p; c.user.collection("playlists").add(id); c.s.record(c.user, "Create", "Playlist", id, p["name"] as String); c.s.playlist(p) },
    patch("playlists/{id}") { c -> val p = c.ownPlaylist(); val o = c.body!!.asJsonObject
        if (o.getAsJsonArray("Name")?.firstOrNull()?.asJsonObject?.str("Value").let { it != null && it.isBlank() }) throw ApiError(400, "a playlist needs a name")
        o.getAsJsonArray("Name")?.firstOrNull()?.let { p["name"] = it.asJsonObject.str("Value") }
        o.getAsJsonArray("Description")?.firstOrNull()?.let { p["description"] = it.asJsonObject.str("Value") }
        o.get("IsPublic")?.takeIf { !it.isJsonNull }?.let { p["public"] = it.asBoolean }; c.s.playlist(p) },
    delete("playlists/{id}") { c -> c.ownPlaylist(); c.s.playlists.remove(c.id()); c.s.users.values.forEach { it.collection("playlists").remove(c.id()) }; mapOf("Deleted" to true) },
    // Tracks already in the playlist are not added again: with nothing new the answer is 304 (not modified)
    post("playlists/{id}/tracks") { c -> val p = c.ownPlaylist(); val new = c.bodyInts().filter { it in c.s.tracks && it !in p.ints("tracks") }.distinct()
        if (new.isEmpty()) throw ApiError(304, "already in the playlist")
        new.forEach { c.s.entries(p).add(c.s.newId()) }; p["tracks"] = (p.ints("tracks") + new).toMutableList(); c.s.playlist(p) },
    // The body names entries by PlaylistTrackId; toPosition is 1-based, as the playlist's positions
    delete("playlists/{id}/tracks") { c -> val p = c.ownPlaylist(); val ids = c.bodyInts(); val entries = c.s.entries(p); val list = p.ints("tracks").toMutableList()
        entries.indices.reversed().filter { entries[it] in ids }.forEach { entries.removeAt(it); list.removeAt(it) }; p["tracks"] = list; mapOf("Removed" to ids.size) },
    patch("playlists/{id}/tracks") { c -> val p = c.ownPlaylist(); val list = p.ints("tracks").toMutableList(); val entries = c.s.entries(p); val from = entries.indexOf(c.qInt("playlistTrackId", -1))
        if (from < 0) throw ApiError(404, "no such playlist track")
        val to = (c.qInt("toPosition", 1) - 1).coerceIn(0, list.size - 1); list.add(to, list.removeAt(from)); entries.add(to, entries.removeAt(from)); p["tracks"] = list; mapOf("Moved" to true) },
    put("playlists/{id}/image/cover") { c -> val p = c.ownPlaylist(); p["cover"] = c.s.image("playlist-cover-${c.id()}-${c.s.newId()}"); mapOf("Language" to (c.q("language") ?: "en"), "Value" to p["cover"]) },
    delete("playlists/{id}/image/cover") { c -> c.ownPlaylist()["cover"] = null; mapOf("Deleted" to true) },
    post("playlists/{id}/download-to-cloud") { c -> c.s.playlists[c.id()].found("playlist"); mapOf("Queued" to true) },
    // The user's collection of playlists: the ones they made (kept there when made) and the ones they favourited
    get("collection/fav-playlists") { c -> c.pagedTo404(c.user.collection("playlists").mapNotNull { c.s.playlists[it] }.map { c.s.playlist(it) }) },
    put("collection/playlists/{id}") { c -> c.collect("playlists", true, { c.s.playlists.containsKey(it) }, "Playlist") },
    delete("collection/playlists/{id}") { c -> c.collect("playlists", false, { c.s.playlists.containsKey(it) }, "Playlist") },

    // ---- Podcasts ----
    get("podcasts/trending") { c -> c.paged(c.trending(c.s.podcasts.keys).map { c.s.podcast(c.s.podcasts.getValue(it)) }) },
    get("podcasts/new") { c -> c.paged(c.s.podcasts.values.filter { it.str("date") >= (c.q("from") ?: "") }.sortedByDescending { it.str("date") }.map { c.s.podcast(it) }) },
    get("podcasts/authors") { c -> c.paged(c.s.podcastAuthors.values.map { c.s.host(it) }) },
    get("authors/{id}") { c -> val a = c.s.podcastAuthors[c.id()].found("author"); mapOf("Identity" to c.s.host(a), "Image" to c.s.image("author-${a.int("id")}")) },
    get("authors/{id}/channels") { c -> c.paged(c.s.podcasts.values.filter { it.int("author") == c.id() }.map { c.s.podcast(it) }) },
    get("authors/{id}/episodes") { c -> c.paged(c.s.episodes.values.filter { c.s.episodePodcast.getValue(it.int("id")).int("author") == c.id() }.map { c.s.episode(it) }) },
    get("podcasts/{id}/channel") { c -> c.s.podcast(c.podcast(), true) },
    get("podcasts/{id}/episodes") { c -> val eps = c.podcast().arr("episodes").sortedBy { it.str("date") }
        c.paged((if (c.q("sortBy")?.contains("old", true) == true || c.q("sortBy")?.contains("asc", true) == true) eps else eps.reversed()).map { c.s.episode(it) }) },
    get("podcasts/{id}/episode") { c -> c.s.episode(c.s.episodes[c.id()].found("episode")) },
    get("podcasts/{id}/similar") { c -> val p = c.podcast(); c.s.podcasts.values.filter { it !== p && it.strs("tags").any { t -> t in p.strs("tags") } }.map { c.s.podcast(it) } },
    get("podcasts/{id}/context") { c -> mapOf("IsInCollection" to (c.id() in c.user.collection("podcasts"))) },
    get("collection/fav-podcasts") { c -> val u = c.q("userId")?.toIntOrNull()?.let { c.s.users[it] } ?: c.user; c.pagedTo404(u.collection("podcasts").mapNotNull { c.s.podcasts[it] }.map { c.s.podcast(it) }) },
    put("collection/podcasts/{id}") { c -> c.collect("podcasts", true, { it in c.s.podcasts }, "Podcast") },
    delete("collection/podcasts/{id}") { c -> c.collect("podcasts", false, { it in c.s.podcasts }, "Podcast") },

    // ---- Stations ----
    get("stations/trending") { c -> c.trending(c.s.stations.keys).map { c.s.station(c.s.stations.getValue(it)) } },
    get("stations") { c -> c.paged(c.s.stations.values.map { c.s.station(it) }) },
    get("stations/{id}") { c -> c.s.station(c.station()) },
    get("stations/{id}/identifiers") { c -> val s = c.station(); listOf(mapOf("StationIdentifierId" to s.int("id") * 10, "StationId" to s.int("id"), "Name" to s.str("name"),
        "IdentifierType" to "Intro", "Frequency" to 5, "PlayOnce" to false, "AudioAsset" to "${c.s.base}media/ident-${s.int("id")}.wav", "Enabled" to true)) },
    get("stations/{id}/similar") { c -> val s = c.station(); c.s.stations.values.filter { it !== s && it.strs("tags").any { t -> t in s.strs("tags") } || it !== s && it.getAsJsonArray("artists").any { a -> a in s.getAsJsonArray("artists") } }.map { c.s.station(it) } },
    get("collection/stations") { c -> val u = c.q("userId")?.toIntOrNull()?.let { c.s.users[it] } ?: c.user; c.pagedTo404(u.collection("stations").mapNotNull { c.s.stations[it] }.map { c.s.station(it) }) },
    put("collection/stations/{id}") { c -> c.collect("stations", true, { it in c.s.stations }, "Station") },
    delete("collection/stations/{id}") { c -> c.collect("stations", false, { it in c.s.stations }, "Station") },
    get("users/me/recommendedstations") { c -> c.paged(c.s.stations.values.filter { it.int("id") !in c.user.collection("stations") }.sortedByDescending { s -> s.strs("tags").count { it in c.user.preferredTags } }.map { c.s.station(it) }) },
    get("stations/{id}/context") { c -> mapOf("IsInCollection" to (c.id() in c.user.collection("stations"))) },
    post("stations/{id}/gettracks") { c -> val s = c.playableStation(); val votes = c.user.votes[s.int("id")] ?: emptyMap<Int, String>()
        c.s.stationTracks(c, s).take(c.qInt("count", 10)).mapIndexed { i, t -> mapOf("StationTrackId" to s.int("id") * 1000 + i, "Track" to c.s.track(t), "Score" to 1.0, "Vote" to votes[t]) } },
    post("stations/{id}/getsynctracks") { c -> val s = c.playableStation(); c.s.stationTracks(c, s).mapIndexed { i, t -> mapOf("StationTrackId" to s.int("id") * 1000 + i, "Track" to c.s.track(t), "Score" to 1.0) } },
    get("stations/{id}/tracks") { c -> val s = c.station(); val type = c.q("voteType")?.takeIf { it.startsWith("Dislike", true) }?.let { "Disliked" } ?: "Liked"
        ((c.s.users[c.qInt("userId", 0)] ?: c.user).votes[s.int("id")] ?: emptyMap<Int, String>()).filterValues { it == type }.keys.map { t ->
        mapOf("Type" to type, "Track" to c.s.track(t), "Artists" to c.s.trackArtists(t).map { c.s.artistInfo(it) }) } },
    put("stations/{id}/vote") { c -> val s = c.station(); val votes = c.user.votes.getOrPut(s.int("id")) { java.util.concurrent.ConcurrentHashMap() }
        (c.body?.asJsonArray ?: throw ApiError(400, "votes required")).map { it.asJsonObject }.map { v -> val id = v.int("Id")
            votes[id] = if (v.str("Vote").startsWith("Dislike", true)) "Disliked" else "Liked"
            mapOf("Vote" to mapOf("Id" to id, "Vote" to v.str("Vote"), "Type" to v.str("Type"), "ActionDate" to v.get("ActionDate")), "success" to (id in c.s.tracks)) } },
    delete("stations/{id}/votes") { c -> val id = c.station().int("id"); val track = c.q("trackId")?.toIntOrNull()
        if (track == null) c.user.votes.remove(id) else c.user.votes[id]?.remove(track); mapOf("Deleted" to true) },
    get("stations/{id}/trackextras") { c -> val s = c.station(); mapOf("stakkars" to emptyList<Any>(), "ads" to emptyList<Any>(),
        "identifiers" to listOf(mapOf("StationIdentifierId" to s.int("id") * 10, "StationId" to s.int("id"), "Name" to s.str("name"), "IdentifierType" to "Intro",
            "Frequency" to 5, "PlayOnce" to false, "AudioAsset" to "${c.s.base}media/ident-${s.int("id")}.wav", "Enabled" to true))) },
    post("stations/addbyseed") { c -> val seed = c.qInt("id", 0); val artistId = if (c.q("type").equals("artist", true)) seed else c.s.tracks[seed]?.let { c.s.trackArtists(seed).first() }
        val st = c.s.stations.values.firstOrNull { s -> s.getAsJsonArray("artists").any { it.asInt == artistId } }.found("station for that seed")
        c.s.station(st) },
    get("stakkars/{id}") { throw ApiError(404, "no such stakkar") },
    get("stakkars/{id}/streamlocation") { throw ApiError(404, "no such stakkar") },

    // ---- Audiobooks and tags (AudiobookRepository's service and metadata calls; pages count from 1) ----
    // the user's audiobooks (404 past the end, as get("playlists")); with seriesId, the series' audiobooks as audiobooks/series
    get("audiobooks") { c -> c.q("seriesId")?.let { c.seriesBooks() }
        ?: c.pagedFrom1(c.s.audiobooks.values.filter { it.int("id") in c.user.collection("audiobooks") }.map { c.s.audiobook(it) }).also { if ((it["Results"] as List<*>).isEmpty()) throw ApiError(404, "no further audiobooks") } },
    get("audiobooks/series") { c -> c.seriesBooks() },
    get("audiobooks/search") { c -> val w = (c.q("from") ?: c.q("q") ?: "").lowercase(); c.pagedFrom1(c.s.audiobooks.values.filter { "${it.str("name")} ${c.s.audiobookAuthors[it.int("author")]?.str("name")}".lowercase().contains(w) }.map { c.s.audiobook(it) }) },
    // from comes as dd/MM/yyyy; the catalogue's dates are yyyy-MM-dd
    get("audiobooks/new") { c -> val from = c.q("from")?.split("/")?.takeIf { it.size == 3 }?.let { (d, m, y) -> "$y-$m-$d" } ?: ""
        c.paged(c.s.audiobooks.values.filter { it.str("date") >= from }.sortedByDescending { it.str("date") }.map { c.s.audiobook(it) }) },
    get("audiobooks/top") { c -> c.paged(c.trending(c.s.audiobooks.keys).map { c.s.audiobook(c.s.audiobooks.getValue(it)) }) },
    // an author's catalogue (the audiobook page's author shelf), before audiobooks/{id} takes "catalog" for an id
    get("audiobooks/catalog") { c -> c.pagedFrom1(c.s.audiobooks.values.filter { it.int("author") == c.qInt("authorId", 0) }.map { c.s.audiobook(it) }) },
    get("audiobooks/{id}") { c -> c.s.audiobook(c.s.audiobooks[c.id()].found("audiobook")) },
    delete("audiobooks/{id}") { c -> val b = c.s.audiobooks[c.id()].found("audiobook"); c.user.collection("audiobooks").remove(c.id()); c.s.audiobook(b) },
    get("audiobooks/{id}/metadata") { c -> c.s.audiobook(c.s.audiobooks[c.id()].found("audiobook")) },
    get("audiobooks/{id}/cover") { c -> mapOf("Cover" to c.s.image("audiobook-${c.s.audiobooks[c.id()].found("audiobook").int("id")}")) },
    get("audiobooks/{id}/context") { c -> mapOf("IsInCollection" to (c.id() in c.user.collection("audiobooks"))) },
    get("audiobooks/{id}/chapters") { c -> val ch = c.s.audiobooks[c.id()].found("audiobook").arr("chapters").sortedBy { it.int("position") }
        c.pagedFrom1((if (c.q("sortBy")?.contains("desc", true) == true) ch.reversed() else ch).map { c.s.chapter(it) }) },
    get("chapters/{id}") { c -> c.s.chapter(c.s.chapters[c.id()].found("chapter")) },
    put("collection/audiobooks/{id}") { c -> c.collect("audiobooks", true, { it in c.s.audiobooks }, "Audiobook") },
    delete("collection/audiobooks/{id}") { c -> c.collect("audiobooks", false, { it in c.s.audiobooks }, "Audiobook"); c.s.audiobook(c.s.audiobooks.getValue(c.id())) },
    get("tags") { c -> c.s.tag(c.s.tagByName(c.q("name") ?: "").found("tag")) },
    get("tags/multiple") { c -> c.tagList("names").mapNotNull { c.s.tagByName(it) }.map { c.s.tag(it) } },
    get("tags/tagtype") { c -> c.paged(c.s.tags.values.filter { it.str("type").equals(c.q("tagType"), true) }.map { c.s.tag(it) }) },
    get("tags/albums") { c -> c.paged(sortAlbums(c.tagged(c.s.albums.values), c.q("sortType")).map { c.s.album(it) }) },
    get("tags/groups/albums") { c -> val wanted = c.tagList("groups") + c.tagList("types"); c.paged(c.s.albums.values.filter { a -> a.strs("tags").any { it in wanted } }.map { c.s.album(it) }) },
    get("tags/artists") { c -> c.paged(c.tagged(c.s.artists.values).map { c.s.artist(it) }) },
    // groups: ':'-separated groups of ','-separated slugs (the set tag's, then each filter type's); an artist has a tag of every non-empty group
    get("tags/groups/artists") { c -> val groups = (c.q("groups") ?: "").split(':').map { g -> g.split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() } }.filter { it.isNotEmpty() }
        c.paged(c.s.artists.values.filter { a -> groups.all { g -> a.strs("tags").any { it in g } } }.map { c.s.artistProfile(it) }) },
    get("tags/audiobooks") { c -> c.paged(c.tagged(c.s.audiobooks.values).map { c.s.audiobook(it) }) },
    get("tags/playlists") { c -> c.paged(c.playlistsWhere { p -> c.q("tag")?.lowercase() in (p["tags"] as List<*>) }) },
    get("tags/podcasts") { c -> c.paged(c.tagged(c.s.podcasts.values).map { c.s.podcast(it) }) },
    get("tags/stations") { c -> c.paged(c.tagged(c.s.stations.values).map { c.s.station(it) }) },

    // ---- Live ----
    get("live-channels/{id}") { c -> c.s.channel(c.channel()) },
    get("live-channels/{id}/shows") { c -> val ch = c.channel(); ch.arr("shows").map { c.s.show(ch, it) } },
    get("live-channels/{id}/show") { c -> val ch = c.channel(); val now = System.currentTimeMillis() / 1000
        ch.arr("shows").map { c.s.show(ch, it) }.firstOrNull { (it["EpochStart"] as Long) <= now && now < (it["EpochEnd"] as Long) }.found("show on air") },

    // ---- Search ----
    get("search/songs/advanced") { c -> c.s.advancedSongs(c) },
    get("search/trending/artists") { c -> c.trending(c.s.artists.keys).take(c.qInt("count", 10)).map { c.s.artists.getValue(it).str("name") } },
    post("search/search-term") { c -> mapOf("Logged" to (c.bodyField("searchTerm") ?: throw ApiError(400, "searchTerm required"))) },
    get("search") { c -> (c.query["types"] ?: emptyList()).map { it.trim('"') }.ifEmpty { listOf("artist", "album", "song", "playlist", "station") }
        .map { c.s.search(it, c.q("q"), 0, 10) } },
    get("search/{kind}") { c -> val kind = mapOf("episodes" to "episode", "authors" to "author", "videos" to "video", "audiobook-authors" to "audiobookauthor",
        "albums" to "album", "playlists" to "playlist", "audiobooks" to "audiobook", "live-channels" to "livechannel", "songs" to "song", "stations" to "station",
        "channels" to "channel", "artists" to "artist", "live-shows" to "liveshow", "users" to "user")[c.params["kind"]].found("search kind")
        listOf(c.s.search(kind, c.q("q"), c.offset(), c.count())) },

    // ---- Pages ----
    get("pages/carousel-by-country") { c -> c.s.cat.getAsJsonObject("pages").getAsJsonArray("carousel").map { it.asJsonObject }.mapNotNull { c.s.tile(it.str("type"), it.int("id")) }.take(c.count()) },
    get("pages/{name}/publicitems") { c -> (c.s.cat.getAsJsonObject("pages").getAsJsonArray(c.params["name"]).found("page")).map { it.asJsonObject }.mapNotNull { c.s.tile(it.str("type"), it.int("id")) } },
    get("contents/{key}") { c -> val o = c.s.cat.getAsJsonObject("contents").getAsJsonObject(c.params["key"]).found("content"); mapOf("Value" to o.str("value"), "AllowShare" to true, "ContentType" to o.str("type")) },

    // ---- Streams and plays ----
    post("plays/{deviceId}/{id}/stream") { c -> val id = c.id(); if (id !in c.s.tracks && id !in c.s.episodes && id !in c.s.chapters) throw ApiError(404, "no such product"); c.user; "${c.s.base}media/track-$id.wav" },
    post("plays/{deviceId}") { c -> mapOf("Recorded" to c.play(c.body as? JsonObject ?: throw ApiError(400, "play state required"))) },
    post("plays/{deviceId}/offline") { c -> mapOf("Recorded" to (c.body?.asJsonArray ?: throw ApiError(400, "plays required")).count { it.asJsonObject.getAsJsonObject("State")?.let { s -> c.play(s) } ?: false }) },
    post("plays/{deviceId}/download") { c -> c.user; mapOf("Recorded" to c.bodyInts().count { it in c.s.tracks || it in c.s.episodes || it in c.s.chapters }) },
    post("plays/{deviceId}/live-video") { c -> c.user; mapOf("Recorded" to true) },

    // ---- Ads, billing, subscriptions: answered as a device with no ad to show and no purchase ----
    post("users/gettritonad") { throw ApiError(404, "no ad") },
    get("ifa/c/{customerId}/t/{tagId}/request") { null },
    // A carrier transaction is no subscription until its OTP is confirmed.
    get("packages/checksubscriptionstatus") { c -> if (c.s.carrierTransactions.containsKey(c.q("transactionId") ?: "") || c.user.carrierSubscriptions.isEmpty()) throw ApiError(404, "not subscribed")
        mapOf("Status" to "Subscribed", "TransactionId" to c.q("transactionId"), "IsActive" to true) },
    post("subscription/new/in-app-purchase") { throw ApiError(402, "no purchase") },
    get("packages") { c -> c.s.app.arr("carrierPackages").map { packageCost(it) } },
    get("packages/subscriptions") { c -> c.s.app.arr("carrierPackages").filter { it.int("costId") in c.user.carrierSubscriptions }.map { packageCost(it) } },
    post("packages/{costId}/subscribe") { c -> val pkg = c.s.app.arr("carrierPackages").firstOrNull { it.int("costId") == c.id("costId") }.found("package")
        val transaction = "T" + c.s.newId()
        c.s.carrierTransactions[transaction] = c.user.id to pkg.int("costId")
        c.s.otps[transaction] = (1000 + Math.floorMod(java.util.UUID.randomUUID().hashCode(), 9000)).toString()
        println("[api stand-in] OTP for ${c.q("msisdn") ?: "user ${c.user.id}"} (transaction $transaction): ${c.s.otps[transaction]}")
        mapOf("TransactionId" to transaction, "ResponseCode" to "OtpSent", "ResponseDescription" to "OTP sent") },
    post("packages/confirm") { c -> val transaction = c.q("transactionId") ?: throw ApiError(400, "transactionId required")
        val (userId, costId) = c.s.carrierTransactions[transaction]?.takeIf { it.first == c.user.id }.found("transaction")
        if (c.s.otps[transaction] != c.q("otp")) throw ApiError(400, "wrong code")
        c.s.otps.remove(transaction); c.s.carrierTransactions.remove(transaction); c.s.users[userId]!!.carrierSubscriptions.add(costId)
        mapOf("TransactionId" to transaction, "ResponseCode" to "Subscribed", "ResponseDescription" to "Subscribed") },
    post("packages/{costId}/unsubscribe") { c -> if (!c.user.carrierSubscriptions.remove(c.id("costId"))) throw ApiError(404, "not subscribed"); mapOf("Unsubscribed" to true) },
)

/** A carrier package of the catalogue as the app's PackageCost. */
private fun packageCost(p: JsonObject) = mapOf("CostId" to p.int("costId"), "Currency" to p.str("currency"), "Cost" to p.str("cost"),
    "MerchantCode" to p.str("merchant"), "MerchantId" to p.int("merchantId"), "Merchant" to mapOf("Name" to p.str("merchant"), "MerchantId" to p.int("merchantId")),
    "IsAutoRenew" to true, "DurationType" to p.str("durationType"), "DurationLength" to p.int("durationLength"),
    "Name" to listOf(mapOf("Language" to "en", "Value" to p.str("name"))), "AllowShare" to false, "MaxSharedUsers" to 0, "ContentTier" to 1,
    "Setting" to p.get("smsDestination")?.let { mapOf("SmsDestination" to it.asString, "SmsText" to p.str("smsText")) })

/** The carrier's SMS gateway: an SMS of a package's text to its destination subscribes the sender to it. */
fun ApiServer.receiveCarrierSms(sender: User, destination: String, text: String): Boolean {
    val pkg = app.arr("carrierPackages").firstOrNull { it.get("smsDestination")?.asString == destination && it.str("smsText") == text } ?: return false
    return sender.carrierSubscriptions.add(pkg.int("costId"))
}

private fun Call.pathUserById(): User = server.users[id()] ?: throw ApiError(404, "no such user")

/** Records one PlaybackState: the track's play count, the user's listening time and activity. */
private fun Call.play(state: JsonObject): Boolean {
    val id = state.get("TrackId")?.asInt ?: return false
    val t = server.track(id) ?: return false
    server.playCounts.merge(id, 1, Int::plus)
    synchronized(user.plays) { user.plays.add(mapOf("id" to id, "date" to java.time.Instant.now().toString(), "seconds" to (state.get("ElapsedSeconds")?.asInt ?: 0))) }
    server.record(user, "Play", "Song", id, t["Name"] as String)
    return true
}
