// Stand-in for the fleet server that the app cannot reach here: the JSON calls (POST {address}/{Method})
// and the SignalR hub (FleetHub.kt), working on the small fleet in fleet.json. Not the real server.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.internal.bind.util.ISO8601Utils
import java.io.File
import java.net.InetAddress
import java.text.ParsePosition
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class FleetServer(dataFile: File = File("stubs/server/fleet.json"), private val sessionMinutes: Long = 480) {
    internal val gson = Gson()
    private val started = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    private val data = resolveTimes(JsonParser.parseString(dataFile.readText()), null).asJsonObject
    private val nextId = AtomicLong(100000)
    private val sessions = ConcurrentHashMap<String, Pair<JsonObject, Instant>>()
    private val hub = FleetHub(this)
    private val server = MockWebServer()

    /** Listens on 127.0.0.1 (port 0: any free port). */
    fun start(port: Int = 0): FleetServer {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        })
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() {
        hub.close()
        server.shutdown()
    }

    /** For the app's WEMAPI_SERVER_ADDRESS setting. */
    val apiAddress: String get() = server.url("/DispatcherAppFE/Proxy").toString()

    /** For the app's WEBSOCKET_SERVER_ADDRESS setting. */
    val hubAddress: String get() = server.url("/DispatcherAppFE/MonitorHub").toString()

    /** While set, TELEMAT_SendMDTMessage is refused as for cars the user may not message. */
    @Volatile var refuseMessages = false

    /** Makes every issued session token expired. */
    fun expireSessions() = sessions.replaceAll { _, (user, _) -> user to Instant.EPOCH }

    /** Sends a hub push to every client whose user sees the car (all registered clients for null). */
    fun push(target: String, payload: Any, carId: Int? = null, busFunc: String = MONITOR) =
        hub.push(target, payload) { user -> has(user, busFunc) && (carId == null || carId in carsOf(user)) }

    /** Moves a vehicle: its position and history change, and UpdatePosition goes out. A moving car has no stop time; one that stops gets the time. */
    fun pushPosition(carId: Int, latitude: Double, longitude: Double, speed: Int = 50): JsonObject = synchronized(this) {
        val car = car(carId)
        val previous = car.getAsJsonObject("Position")
        val position = (previous?.deepCopy() ?: JsonObject().apply { add("DigitalSensors", JsonArray()) }).apply {
            addProperty("CarID", carId); addProperty("Date", Instant.now().toString()); addProperty("Latitude", latitude)
            addProperty("Longitude", longitude); addProperty("Speed", speed); addProperty("Ignition", speed > 0)
            if (speed > 0) add("StopTime", JsonNull.INSTANCE)
            else if (previous?.get("Speed")?.asInt != 0) addProperty("StopTime", get("Date").asString)
        }
        car.add("Position", position)
        list("PositionHistory").add(position.deepCopy())
        push("UpdatePosition", mapOf("Positions" to listOf(mapOf("RoutePoints" to listOfNotNull(previous), "Position" to position))), carId)
        position
    }

    /** A text message from a vehicle to the dispatchers: stored, and UpdateMDTMessage goes out. */
    fun pushMessage(carId: Int, text: String): JsonObject = synchronized(this) {
        val message = message(carId, car(carId).getAsJsonObject("Data").str("PlateNumber"), "", "Delivered", text)
        push("UpdateMDTMessage", mapOf("MDTMessages" to listOf(message)), carId, MESSAGES)
        message
    }

    /** A sensor alarm of a vehicle: event and notification stored, UpdateClientEvents and UpdateClientNotifications go out. */
    fun pushEvent(carId: Int, sensorName: String, text: String): JsonObject = synchronized(this) {
        val car = car(carId)
        val now = Instant.now().toString()
        val sensor = car.getAsJsonArray("Sensors").map { it.asJsonObject }.firstOrNull { it.str("Name") == sensorName }
        val event = obj("EventId" to nextId.incrementAndGet(), "Text" to obj("OriginalText" to text, "Values" to JsonObject()), "SourceId" to carId,
            "Type" to "SENSOR", "SensorId" to sensor?.str("SensorID"), "SensorName" to sensorName, "Status" to "ACTIVE", "AckRequired" to true,
            "StartDate" to now, "IsContinous" to true)
        val notification = obj("ID" to nextId.incrementAndGet(), "EventId" to event["EventId"], "Text" to text, "SourceId" to carId,
            "Type" to "SENSOR", "Title" to car.getAsJsonObject("Data").str("PlateNumber"), "Category" to sensorName, "Status" to "START",
            "AckRequired" to true, "CreatedDate" to now, "OriginalDate" to now, "Offline" to false)
        list("Events").add(event)
        list("Notifications").add(notification)
        push("UpdateClientEvents", mapOf("UpdateClientEventModels" to listOf(event)), carId, EVENTS)
        push("UpdateClientNotifications", mapOf("ClientNotificationModels" to listOf(notification)), carId, EVENTS)
        event
    }

    /** A new sensor value of a vehicle: stored, and UpdateSensors goes out. */
    fun pushSensor(carId: Int, name: String, value: Double): JsonObject = synchronized(this) {
        val sensors = car(carId).getAsJsonArray("Sensors")
        val sensor = sensors.map { it.asJsonObject }.firstOrNull { it.str("Name") == name }
            ?: obj("Name" to name, "SensorID" to "S${sensors.size() + 1}").also { sensors.add(it) }
        sensor.addProperty("Value", value)
        push("UpdateSensors", mapOf("Sensors" to listOf(mapOf("CarID" to carId, "Sensors" to sensors))), carId)
        sensor
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val method = request.requestUrl.pathSegments().last()
        return when {
            request.getHeader("Upgrade").equals("websocket", ignoreCase = true) -> MockResponse().withWebSocketUpgrade(hub.Client())
            method == "negotiate" -> json(hub.negotiate())
            request.method != "POST" -> MockResponse().setResponseCode(405)
            else -> {
                val body = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrNull()
                    ?: return MockResponse().setResponseCode(400)
                synchronized(this) { call(method, body) }?.let(::json) ?: MockResponse().setResponseCode(404)
            }
        }
    }

    private fun json(answer: JsonObject) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer))

    private fun call(method: String, req: JsonObject): JsonObject? {
        if (method == "AUTH_LoginUser") return login(req)
        if (method !in METHODS) return null
        val user = userOf(listOf("SessionToken", "authSessionToken", "AuthSessionToken").firstNotNullOfOrNull { req.str(it) })
            ?: return reply("UnknownAuthSession")
        val cars = carsOf(user)
        return when (method) {
            "ERPC_GetBusFuncsForFleet" -> {
                val filter = req.getAsJsonObject("filter")?.getAsJsonArray("BusFuncFilter")?.map { it.asString }
                if (req.str("fleetName") != data.str("Fleet")) return reply("UnknownFleet")
                val funcs = objects("BusinessFunctions").filter { has(user, it.str("BusFunc")) && (filter == null || it.str("BusFunc") in filter) }
                    .map { it.deepCopy().apply { addProperty("ScopeForOwnCars", 1); addProperty("ScopeForSharedCars", 0) } }
                reply("OK", "LicensedBusFuncs" to funcs, "OwnCars" to cars, "SharedCars" to emptyList<Int>())
            }
            "ERPC_GetBusFuncAggrParsForFleet" -> when {
                req.str("Fleet").let { it != null && it != data.str("Fleet") } -> reply("FleetMismatch")
                !has(user, req.str("BusFuncCode")) -> reply("UnknownBusFunc")
                else -> reply("OK", "LicenseTypeValue" to data.str("LicenseTypeValue"), "BusParSettings" to list("BusParSettings"))
            }
            "AUTH_GetBusFuncsDisabledForUser" -> {
                val filter = req.getAsJsonObject("filter")?.getAsJsonArray("BusFuncFilter")?.map { it.asString }
                reply("OK", "DisabledBusFuncs" to user.getAsJsonArray("DisabledBusFuncs").map { it.asJsonObject }
                    .filter { filter == null || it.str("BusFunc") in filter })
            }
            "AUTH_GetCliFlgsForUser" -> reply("OK", "CliFlgs" to user["CliFlgs"])
            "GetSensorsOfUser" -> reply("OK", "Sensors" to objects("Cars").filter { it["CarID"].asInt in cars }
                .flatMap { car -> car.getAsJsonArray("Sensors") + (car.getAsJsonObject("Position")?.getAsJsonArray("DigitalSensors") ?: JsonArray()) }
                .map { it.asJsonObject.str("Name") }.distinct().map { mapOf("Name" to it) })
            "ECTL_GetDriverStateLimits" -> reply("OK", "DriverStateLimits" to data["DriverStateLimits"])
            "GetWaysAndStationsReport" -> waysReport(req, user, cars)
            "AcknowledgeAllEvent" -> {
                if (!has(user, EVENTS)) return reply("BusFuncNotAvailable")
                val ids = req.getAsJsonArray("eventIds")?.map { it.asLong }.orEmpty()
                val found = objects("Events").filter { it["EventId"].asLong in ids && sees(user, it) }
                acknowledge(found)
                reply("OK", "acknowledgedAll" to (found.size == ids.size))
            }
            "TELEMAT_SendMDTMessage" -> {
                val wanted = req.getAsJsonArray("CarIDs")?.map { it.asInt }.orEmpty()
                val allowed = if (has(user, MESSAGES) && !refuseMessages) wanted.filter { it in cars } else emptyList()
                val sent = allowed.map { id ->
                    message(id, user.str("LoginName"), car(id).getAsJsonObject("Data").str("PlateNumber"), "InProgress", req.str("Message"))
                }
                if (sent.isNotEmpty()) hub.push("UpdateMDTMessage", mapOf("MDTMessages" to sent)) { it == user }
                reply(if (allowed.isEmpty()) "NoCarsAvailable" else if (allowed.size < wanted.size) "MessageToAllReceiverFailed" else "OK")
            }
            else -> null
        }
    }

    /** The stored messages of a car. */
    fun messagesOf(carId: Int): List<JsonObject> = synchronized(this) { objects("MDTMessages").filter { it["CarID"].asInt == carId } }

    private fun login(req: JsonObject): JsonObject {
        val user = objects("Users").firstOrNull { it.str("LoginName").equals(req.str("loginName"), ignoreCase = true) }
        return when {
            user == null || user.str("Password") != req.str("password") -> reply("UnknownUser")
            user["Disabled"].asBoolean -> reply("DisabledUser")
            user["MustChangePwd"].asBoolean -> reply("MustChangePwd")
            else -> UUID.randomUUID().toString().let { token ->
                sessions[token] = user to Instant.now().plus(Duration.ofMinutes(sessionMinutes))
                reply("OK", "SessionToken" to token)
            }
        }
    }

    /** The hub's methods, called by FleetHub for a client. */
    internal fun invoke(client: FleetHub.Client, target: String?, args: JsonArray): Any = synchronized(this) {
        when (target) {
            "Init_v3" -> register(client, args[0].asJsonObject)
            "GetCarRoute" -> carRoute(client.user, args[0].asInt, args[1].asInt)
            "AcknowledgeEvent" -> confirmEvent(client.user, args[0].asLong)
            else -> throw IllegalArgumentException("Unknown hub method $target")
        }
    }

    private fun register(client: FleetHub.Client, req: JsonObject): JsonObject {
        val user = userOf(req.str("Token")) ?: return reply("SessionValidationFailed")
        if (!has(user, MONITOR)) return reply("BusfuncNotAvailable")
        client.user = user
        val cars = carsOf(user)
        val events = has(user, EVENTS)
        return reply("OK",
            "CarData" to objects("Cars").filter { it["CarID"].asInt in cars },
            "POIData" to list("POIs"),
            "POIGroupData" to list("POIGroups"),
            "DriverData" to objects("Drivers").filter { it["CarID"]?.takeIf { c -> !c.isJsonNull }?.asInt in cars },
            "MDTMessageData" to if (has(user, MESSAGES)) objects("MDTMessages").filter { it["CarID"].asInt in cars } else emptyList(),
            "DriverTachoGraphStatusData" to objects("DriverTachoGraphStatuses").filter { it["Car"].asInt in cars },
            "EventData" to if (events) objects("Events").filter { sees(user, it) } else emptyList(),
            "NotificationData" to if (events) objects("Notifications").filter { sees(user, it) } else emptyList())
    }

    private fun carRoute(user: JsonObject?, carId: Int, hours: Int): JsonObject {
        if (user == null) return reply("UnknownAuthSession")
        if (carId !in carsOf(user)) return reply("CarNotAvailable")
        val points = history(setOf(carId), Instant.now().minus(Duration.ofHours(hours.toLong())), Instant.now())
        return reply("OK", "IsLastPositionVisible" to true, "RouteSections" to segments(points).map { section ->
            mapOf("Coordinates" to section.map { mapOf("Latitude" to it["Latitude"], "Longitude" to it["Longitude"]) })
        })
    }

    private fun confirmEvent(user: JsonObject?, eventId: Long): JsonObject {
        val event = objects("Events").firstOrNull { it["EventId"].asLong == eventId }
        return reply(when {
            user == null -> "ERROR"
            !has(user, EVENTS) -> "NO_FUNCTION"
            event == null -> "NOT_FOUND"
            !sees(user, event) -> "OWNER_CHANGED"
            else -> "OK".also { acknowledge(listOf(event)) }
        })
    }

    private fun acknowledge(events: List<JsonObject>) {
        val changed = events.filter { it["AckRequired"].asBoolean }.onEach { it.addProperty("Status", "ACK") }
        changed.groupBy { it["SourceId"].asInt to it.str("Type") }.forEach { (_, group) ->
            hub.push("UpdateClientEvents", mapOf("UpdateClientEventModels" to group)) { has(it, EVENTS) && sees(it, group[0]) }
        }
    }

    private fun waysReport(req: JsonObject, user: JsonObject, cars: Set<Int>): JsonObject {
        val interval = req.getAsJsonObject("Interval")
        val ids = req.getAsJsonArray("CarIDs")?.map { it.asInt }.orEmpty().filter { it in cars }.toSet()
        val points = history(ids, time(interval?.str("StartDate")) ?: Instant.MIN, time(interval?.str("EndDate")) ?: Instant.MAX)
        if (!has(user, WAYS) || points.isEmpty()) return reply("MissingRoute")
        val byCar = points.groupBy { it["CarID"].asInt }
        val paths = byCar.map { (carId, carPoints) ->
            mapOf("CarId" to carId, "WayPathPoints" to segments(carPoints).map { section ->
                section.map { mapOf("Longitude" to it["Longitude"], "Latitude" to it["Latitude"], "DateTime" to it["Date"]) }
            })
        }
        val rows = byCar.flatMap { (carId, carPoints) -> carPoints.groupBy { it.str("Date")!!.take(10) }.values.flatMap { dayRows(carId, it) } }
        return reply("OK", "WayPaths" to paths, "Data" to rows)
    }

    // One day of one vehicle: Head, a Move and a Stop for each stop on the way, a Move and Tail, then DayTotal.
    private fun dayRows(carId: Int, points: List<JsonObject>): List<Map<String, Any?>> {
        // The time between two points as "HH:mm:ss", as the app shows a move's time and a stop's waiting time.
        fun hms(d: Duration) = "%02d:%02d:00".format(d.toHours(), d.toMinutesPart())
        fun between(from: JsonObject, to: JsonObject) = Duration.between(time(from.str("Date")), time(to.str("Date")))
        fun row(type: String, p: JsonObject, departure: JsonObject? = p) = mapOf("Type" to type, "CarID" to carId,
            "ArrivalTime" to p.str("Date"), "DepartureTime" to departure?.str("Date"), "Address" to p.str("Address"),
            "WaitingTime" to departure?.let { hms(between(p, it)) }, "Latitude" to p["Latitude"], "Longitude" to p["Longitude"])
        // A move's time and its distance and average speed in Address, as the app shows them.
        fun move(from: JsonObject, to: JsonObject) = between(from, to).let { d ->
            val km = distanceKm(from, to)
            mapOf("Type" to "Move", "CarID" to carId, "WaitingTime" to hms(d),
                "Address" to "%.1f km, %d km/h".format(java.util.Locale.ROOT, km, Math.round(km * 60 / maxOf(d.toMinutes(), 1))))
        }
        val stops = points.indices.filter { it > 0 && it < points.lastIndex && !points[it]["Ignition"].asBoolean }
        val rows = mutableListOf(row("Head", points.first()))
        var last = points.first()
        stops.forEach { i -> rows += move(last, points[i]); rows += row("Stop", points[i], points[i + 1]); last = points[i] }
        if (points.size > 1) rows += listOf(move(last, points.last()), row("Tail", points.last(), null))
        val km = points.zipWithNext { a, b -> distanceKm(a, b) }.sum()
        return rows + mapOf("Type" to "DayTotal", "CarID" to carId, "ArrivalTime" to points.first().str("Date"), "Odometer" to Math.round(km * 10) / 10.0)
    }

    private fun distanceKm(a: JsonObject, b: JsonObject): Double {
        val (lat1, lat2) = Math.toRadians(a["Latitude"].asDouble) to Math.toRadians(b["Latitude"].asDouble)
        val dLon = Math.toRadians(b["Longitude"].asDouble - a["Longitude"].asDouble)
        val h = Math.pow(Math.sin((lat2 - lat1) / 2), 2.0) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2.0)
        return 2 * 6371.0 * Math.asin(Math.sqrt(h))
    }

    // The drive is cut at each point where the ignition is off; the stop point ends one section and begins the next.
    private fun segments(points: List<JsonObject>): List<List<JsonObject>> {
        val sections = mutableListOf(mutableListOf<JsonObject>())
        points.forEach { p ->
            sections.last().add(p)
            if (!p["Ignition"].asBoolean && sections.last().size > 1) sections.add(mutableListOf(p))
        }
        return sections.filter { it.size > 1 }
    }

    private fun history(cars: Set<Int>, from: Instant, to: Instant) = objects("PositionHistory")
        .filter { it["CarID"].asInt in cars && time(it.str("Date"))!!.let { t -> t >= from && t <= to } }
        .sortedBy { time(it.str("Date")) }

    private fun message(carId: Int, sender: String?, recipient: String?, status: String, text: String?) =
        obj("ID" to nextId.incrementAndGet(), "CarID" to carId, "SendTim" to Instant.now().epochSecond, "Sender" to sender,
            "Recipient" to recipient, "Status" to status, "Message" to text).also { list("MDTMessages").add(it) }

    // A sensor event or notification names its vehicle, a tacho one its driver, whose vehicle must be the user's.
    private fun sees(user: JsonObject, item: JsonObject): Boolean {
        val source = item["SourceId"].asInt
        val carId = if (item.str("Type") == "TACHO") objects("Drivers").firstOrNull { it["Drv"].asInt == source }?.get("CarID")?.asInt else source
        return carId in carsOf(user)
    }

    private fun userOf(token: String?) = token?.let { sessions[it] }?.takeIf { it.second.isAfter(Instant.now()) }?.first

    private fun carsOf(user: JsonObject) = user.getAsJsonArray("Cars").map { it.asInt }.toSet()

    private fun has(user: JsonObject, busFunc: String?) = user.getAsJsonArray("BusFuncs").any { it.asString == busFunc }

    private fun car(carId: Int) = objects("Cars").firstOrNull { it["CarID"].asInt == carId } ?: throw IllegalArgumentException("No car $carId")

    private fun list(name: String): JsonArray = data.getAsJsonArray(name)

    private fun objects(name: String) = list(name).map { it.asJsonObject }

    private fun reply(status: String, vararg fields: Pair<String, Any?>) = obj("Status" to status, *fields)

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply { fields.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }

    private fun time(text: String?) = text?.let { ISO8601Utils.parse(it, ParsePosition(0)).toInstant() }

    // "now-90m" in the data file is 90 minutes before the start: an ISO time, or epoch seconds for SendTim.
    private fun resolveTimes(e: JsonElement, key: String?): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, resolveTimes(v, k)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(resolveTimes(it, key)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString && e.asString.matches(Regex("now-\\d+m")) ->
            started.minus(Duration.ofMinutes(e.asString.drop(4).dropLast(1).toLong()))
                .let { if (key == "SendTim") JsonPrimitive(it.epochSecond) else JsonPrimitive(it.toString()) }
        else -> e
    }

    companion object {
        const val MONITOR = "WEMonitorMobile"
        const val MESSAGES = "MDTMessagesMobile"
        const val EVENTS = "EventServer"
        const val WAYS = "MonitorMobileWaysAndStationsReport"
        private val METHODS = setOf("ERPC_GetBusFuncsForFleet", "ERPC_GetBusFuncAggrParsForFleet", "AUTH_GetBusFuncsDisabledForUser",
            "AUTH_GetCliFlgsForUser", "GetSensorsOfUser", "ECTL_GetDriverStateLimits", "GetWaysAndStationsReport",
            "AcknowledgeAllEvent", "TELEMAT_SendMDTMessage")
    }
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

/** Runs the stand-in on its own: [port [data file]]; reads push commands from standard input. */
fun main(args: Array<String>) {
    val server = FleetServer(File(args.getOrElse(1) { "stubs/server/fleet.json" })).start(args.getOrNull(0)?.toInt() ?: 8089)
    println("Fleet server stand-in. WEMAPI_SERVER_ADDRESS=${server.apiAddress}  WEBSOCKET_SERVER_ADDRESS=${server.hubAddress}")
    println("Commands: position <car> <lat> <lon> [speed] | message <car> <text> | event <car> <sensor> <text> | sensor <car> <name> <value> | expire")
    generateSequence(::readLine).forEach { line ->
        val w = line.trim().split(Regex("\\s+"), limit = 4)
        runCatching {
            when (w[0]) {
                "position" -> server.pushPosition(w[1].toInt(), w[2].toDouble(), w[3].split(" ")[0].toDouble(), w[3].split(" ").getOrNull(1)?.toInt() ?: 50)
                "message" -> server.pushMessage(w[1].toInt(), line.trim().split(Regex("\\s+"), limit = 3)[2])
                "event" -> server.pushEvent(w[1].toInt(), w[2], w[3])
                "sensor" -> server.pushSensor(w[1].toInt(), w[2], w[3].toDouble())
                "expire" -> server.expireSessions()
                else -> "unknown command"
            }
        }.fold({ println(it) }, { println("error: ${it.message}") })
    }
    Thread.currentThread().join()
}
