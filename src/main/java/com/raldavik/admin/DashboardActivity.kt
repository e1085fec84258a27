/*
 * Loads events from the server and lists them, then routes the user onward. onCreate reads the
 * user id and role from the launching intent, sets the title, wires logout and attaches the
 * adapter before calling loadEvents, so the adapter is in place before any reply arrives. The role
 * picks the request: "admin" gets every event, any other role gets getMyEvents for its id. Tapping
 * a row in the inner EventAdapter opens EventDetailsActivity with the event id and the same user
 * id and role.
 */
package com.raldavik.admin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldavik.admin.databinding.ActivityDashboardBinding
import com.raldavik.admin.databinding.ItemProducerEventBinding
import com.raldavik.admin.network.Event
import com.raldavik.admin.network.EventsResponse
import com.raldavik.admin.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen for every role but "producer": all events for an admin, the user's own events
 * otherwise; a row opens the event's details.
 */
class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    /**
     * Zero when the intent carries no USER_ID; the value is still sent to getMyEvents and
     * forwarded on row clicks.
     */
    private var userId = 0
    private var userRole = "user"
    private val adapter = EventAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userId = intent.getIntExtra("USER_ID", 0)
        userRole = intent.getStringExtra("USER_ROLE") ?: "user"
        binding.tvDashboardTitle.text = if (userRole == "admin") "Painel Administrativo" else "Meus Eventos"

        binding.btnLogout.setOnClickListener {
            // Limpa a pilha de tarefas e volta ao login
            val intent = Intent(this, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the whole task, so Back from the login screen
            // cannot return to this dashboard.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        binding.rvEvents.layoutManager = LinearLayoutManager(this)
        binding.rvEvents.adapter = adapter
        loadEvents()
    }

    private fun loadEvents() {
        val api = RetrofitClient.instance
        val call = if (userRole == "admin") api.getEvents() else api.getMyEvents(userId)
        call.enqueue(object : Callback<EventsResponse> {
            override fun onResponse(call: Call<EventsResponse>, response: Response<EventsResponse>) {
                val data = response.body()
                // A 2xx reply with a null body or success false gets the same toast as an HTTP
                // error; only a full success replaces the list.
                if (response.isSuccessful && data != null && data.success) {
                    adapter.setEvents(data.events)
                } else {
                    Toast.makeText(this@DashboardActivity, "Erro ao carregar eventos", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached when no reply could be read at all; the list keeps whatever rows it showed
            // before.
            override fun onFailure(call: Call<EventsResponse>, t: Throwable) {
                Toast.makeText(this@DashboardActivity, "Erro de conexão: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    inner class EventAdapter : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
        private val events = ArrayList<Event>()

        /**
         * Replaces the whole list, so a reload never duplicates rows and an empty reply clears it;
         * every row is redrawn because no diff is computed.
         */
        fun setEvents(newEvents: List<Event>) {
            events.clear()
            events.addAll(newEvents)
            notifyDataSetChanged()
        }

        inner class EventViewHolder(val binding: ItemProducerEventBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            return EventViewHolder(ItemProducerEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            val event = events[position]
            // Null fields get placeholder text so a reused row never keeps the previous event's
            // values.
            holder.binding.tvEventName.text = event.name ?: "Evento sem nome"
            holder.binding.tvEventDate.text = event.date_time ?: ""
            holder.binding.tvEventLocation.text = event.location ?: "Local não informado"
            // The listener captures this row's event, but userId and userRole are read from the
            // activity when the click happens.
            holder.itemView.setOnClickListener {
                val intent = Intent(this@DashboardActivity, EventDetailsActivity::class.java)
                intent.putExtra("EVENT_ID", event.id)
                intent.putExtra("USER_ID", userId)
                intent.putExtra("USER_ROLE", userRole)
                startActivity(intent)
            }
        }

        override fun getItemCount() = events.size
    }
}
