/*
 * Stand-in for the app's PHP JSON API, which cannot be had here. It answers the calls that
 * ApiService makes, on state that it keeps, loaded from seed.json beside this file; reset() loads
 * the seed again. A refusal is HTTP 200 with success false and a message, as the screens read it.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class ApiServer(private val seedFile: File = File("stubs/api/seed.json")) {
    class User(val id: Int, val name: String, val email: String, val password: String, val role: String)
    class Event(val id: Int, val producer_id: Int, val name: String, val date_time: String, val location: String, val image_url: String)
    class TicketType(val id: Int, val event_id: Int, val name: String, val price: Double)
    class Ticket(val id: Int, val code: String, val type_id: Int, val user_id: Int, var status: String, var checkin_at: String?)
    class PixKey(val id: Int, val user_id: Int, val key_type: String, val key_value: String)
    class Withdrawal(val id: Int, val user_id: Int, val amount: Double, val status: String, val created_at: String, val pix_key: String, val pix_type: String)
    class Data(
        val platform_fee_rate: Double, val users: List<User>, val events: List<Event>, val ticket_types: List<TicketType>,
        val tickets: List<Ticket>, val pix_keys: MutableList<PixKey>, val withdrawals: MutableList<Withdrawal>
    )

    private val gson = Gson()
    private lateinit var data: Data
    private var server: HttpServer? = null

    init { reset() }

    @Synchronized
    fun reset() { data = gson.fromJson(seedFile.readText(), Data::class.java) }

    /** Starts on the loopback port, a free one by default, and returns the base URL for RetrofitClient. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/api/"
    }

    fun stop() { server?.stop(0) }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = form(exchange.requestURI.rawQuery)
        val json = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/json")) {
            gson.fromJson(body, JsonObject::class.java)
        } else {
            params.putAll(form(body)); JsonObject()
        }
        fun int(name: String) = params[name]?.toIntOrNull() ?: 0
        val reply = synchronized(this) {
            when (exchange.requestURI.path.removePrefix("/api/")) {
                "login.php" -> login(json.get("email")?.asString, json.get("password")?.asString)
                "checkin.php" -> checkIn(json.get("code")?.asString)
                "events.php" -> mapOf("success" to true, "events" to data.events.map { eventJson(it) })
                "my_events.php" -> myEvents(int("user_id"))
                "my_tickets.php" -> myTickets(int("user_id"), int("event_id"))
                "event_details.php" -> eventDetails(int("event_id"))
                "producer_dashboard.php" -> dashboard(int("user_id"))
                "producer_wallet.php" -> wallet(params["action"], int("user_id"), params)
                else -> null
            }
        }
        val bytes = (if (reply == null) "{}" else gson.toJson(reply)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun form(text: String?): MutableMap<String, String> = text.orEmpty().split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }.toMutableMap()

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun refuse(message: String) = mapOf("success" to false, "message" to message)

    private fun login(email: String?, password: String?): Map<String, Any> {
        val user = data.users.find { it.email == email && it.password == password } ?: return refuse("E-mail ou senha inválidos")
        return mapOf("success" to true, "message" to "Bem-vindo, ${user.name}", "user" to mapOf("id" to user.id, "role" to user.role))
    }

    private fun checkIn(code: String?): Map<String, Any> {
        val ticket = data.tickets.find { it.code == code } ?: return refuse("Ingresso não encontrado")
        val type = typeOf(ticket)
        val user = data.users.first { it.id == ticket.user_id }
        if (ticket.status == "used") {
            return refuse("Ingresso já utilizado") + ("details" to mapOf("checkin_at" to ticket.checkin_at, "user" to user.name, "ticket_type" to type.name))
        }
        ticket.status = "used"
        ticket.checkin_at = now()
        val event = data.events.first { it.id == type.event_id }
        return mapOf("success" to true, "message" to "Check-in realizado com sucesso", "ticket" to mapOf("user" to user.name, "type" to type.name, "event" to event.name))
    }

    private fun ticketsOf(event: Event) = data.tickets.filter { typeOf(it).event_id == event.id }
    private fun typeOf(ticket: Ticket) = data.ticket_types.first { it.id == ticket.type_id }
    private fun gross(event: Event) = ticketsOf(event).sumOf { typeOf(it).price }

    private fun eventJson(event: Event): Map<String, Any> {
        val gross = gross(event)
        val fee = gross * data.platform_fee_rate
        return mapOf(
            "id" to event.id, "name" to event.name, "image_url" to event.image_url, "date_time" to event.date_time, "location" to event.location,
            "stats" to mapOf("tickets_sold" to ticketsOf(event).size, "gross_revenue" to gross, "platform_fee" to fee, "net_revenue" to gross - fee)
        )
    }

    private fun myEvents(userId: Int) =
        mapOf("success" to true, "events" to data.events.filter { e -> ticketsOf(e).any { it.user_id == userId } }.map { eventJson(it) })

    private fun myTickets(userId: Int, eventId: Int): Map<String, Any> {
        val event = data.events.find { it.id == eventId } ?: return refuse("Evento não encontrado")
        val tickets = ticketsOf(event).filter { it.user_id == userId }.map {
            mapOf(
                "id" to it.id, "code" to it.code, "status" to it.status, "ticket_name" to typeOf(it).name,
                "price" to String.format(Locale.US, "%.2f", typeOf(it).price), "event_name" to event.name,
                "date_time" to event.date_time, "location" to event.location
            )
        }
        return mapOf("success" to true, "tickets" to tickets)
    }

    private fun eventDetails(eventId: Int): Map<String, Any> {
        val event = data.events.find { it.id == eventId } ?: return refuse("Evento não encontrado")
        val tickets = ticketsOf(event)
        val validated = tickets.count { it.status == "used" }
        val participants = tickets.map { t ->
            mapOf("code" to t.code, "status" to t.status, "checkin_at" to t.checkin_at, "user_name" to data.users.first { it.id == t.user_id }.name, "ticket_type" to typeOf(t).name)
        }
        return mapOf(
            "success" to true, "event" to eventJson(event),
            "stats" to mapOf("sold" to tickets.size, "validated" to validated, "pending" to tickets.size - validated), "participants" to participants
        )
    }

    /** Net revenue of the producer's events less the withdrawals that were not rejected. */
    private fun balance(userId: Int): Pair<Double, Double> {
        val net = data.events.filter { it.producer_id == userId }.sumOf { gross(it) * (1 - data.platform_fee_rate) }
        val withdrawn = data.withdrawals.filter { it.user_id == userId && it.status != "rejected" }.sumOf { it.amount }
        return Pair(net - withdrawn, withdrawn)
    }

    private fun dashboard(userId: Int): Map<String, Any> {
        val events = data.events.filter { it.producer_id == userId }
        val gross = events.sumOf { gross(it) }
        val (balance, withdrawn) = balance(userId)
        val stats = mapOf(
            "current_balance" to balance, "total_tickets_sold" to events.sumOf { ticketsOf(it).size }, "total_gross_revenue" to gross,
            "total_net_revenue" to gross * (1 - data.platform_fee_rate), "total_withdrawn" to withdrawn
        )
        return mapOf("success" to true, "dashboard" to stats, "events" to events.map { eventJson(it) })
    }

    private fun wallet(action: String?, userId: Int, params: Map<String, String>): Map<String, Any> = when (action) {
        "get_pix_keys" -> mapOf("success" to true, "keys" to data.pix_keys.filter { it.user_id == userId })
        "history" -> mapOf(
            "success" to true, "balance" to balance(userId).first,
            "history" to data.withdrawals.filter { it.user_id == userId }.sortedByDescending { it.id }.map {
                mapOf(
                    "id" to it.id, "amount" to String.format(Locale.US, "%.2f", it.amount), "status" to it.status,
                    "created_at" to it.created_at, "pix_key" to it.pix_key, "pix_type" to it.pix_type
                )
            }
        )
        "save_pix_key" -> {
            val type = params["pix_type"].orEmpty()
            val key = params["pix_key"].orEmpty().trim()
            if (type !in listOf("cpf", "email", "phone", "random") || key.isEmpty()) {
                refuse("Tipo ou chave PIX inválidos")
            } else {
                data.pix_keys.add(PixKey((data.pix_keys.maxOfOrNull { it.id } ?: 0) + 1, userId, type, key))
                mapOf("success" to true, "message" to "Chave PIX salva")
            }
        }
        "delete_pix_key" ->
            if (data.pix_keys.removeIf { it.id == params["key_id"]?.toIntOrNull() && it.user_id == userId }) mapOf("success" to true, "message" to "Chave PIX removida")
            else refuse("Chave PIX não encontrada")
        "withdraw" -> {
            val amount = params["amount"]?.toDoubleOrNull() ?: 0.0
            if (amount <= 0 || amount > balance(userId).first) {
                refuse("Valor inválido ou saldo insuficiente")
            } else {
                data.withdrawals.add(Withdrawal((data.withdrawals.maxOfOrNull { it.id } ?: 0) + 1, userId, amount, "pending", now(), params["pix_key"].orEmpty(), params["pix_type"].orEmpty()))
                mapOf("success" to true, "message" to "Saque solicitado com sucesso")
            }
        }
        else -> refuse("Ação inválida")
    }
}
