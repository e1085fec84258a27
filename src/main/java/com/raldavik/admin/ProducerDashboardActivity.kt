/*
 * Producer home screen: when created and again on each resume, it fetches totals and the event
 * list for the user id from the intent, and feeds the events to the inner adapter. A floating
 * button opens a QR scanner through an activity-result launcher. A scanned code is sent to the
 * check-in endpoint while a modal loading dialog is shown, and the outcome appears in a bottom
 * sheet whose scan-again button reuses the same launcher. Logout clears the task and returns to
 * login; the wallet button and event rows pass the user id on.
 */
package com.raldavik.admin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.raldavik.admin.databinding.ActivityProducerDashboardBinding
import com.raldavik.admin.databinding.ItemProducerEventBinding
import com.raldavik.admin.network.CheckInRequest
import com.raldavik.admin.network.CheckInResponse
import com.raldavik.admin.network.Event
import com.raldavik.admin.network.ProducerDashboardResponse
import com.raldavik.admin.network.RetrofitClient
import com.raldavik.admin.network.TicketInfo
import com.raldavik.admin.network.UsedTicketDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat
import java.util.Locale

class ProducerDashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProducerDashboardBinding
    /**
     * Stays 0 until onCreate reads the intent extra; the inner adapter reads it when a row is
     * tapped.
     */
    private var userId: Int = 0
    /**
     * Created with the activity and attached in onCreate; it is an inner class so its click
     * handler can read userId.
     */
    private val adapter = ProducerEventAdapter()

    // Configuração do Scanner
    private val scanLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            validateTicket(result.contents)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProducerDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields 0, which is then sent as the dashboard id.
        userId = intent.getIntExtra("USER_ID", 0)

        binding.btnLogout.setOnClickListener {
            // Limpa a pilha de tarefas e volta ao login
            val intent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK wipes every activity in this task and makes LoginActivity
            // the new root, so Back cannot reach the dashboard.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        binding.btnWallet.setOnClickListener {
            val intent = Intent(this, ProducerWalletActivity::class.java)
            intent.putExtra("USER_ID", userId)
            startActivity(intent)
        }
        
        binding.fabScan.setOnClickListener {
            val options = ScanOptions()
            // Lets the capture screen rotate, and it uses CustomScannerActivity as the camera
            // screen; the result comes back through scanLauncher.
            options.setOrientationLocked(false)
            options.setCaptureActivity(CustomScannerActivity::class.java)
            options.setPrompt("Aponte para o QR Code do ingresso")
            options.setBeepEnabled(true)
            scanLauncher.launch(options)
        }

        binding.rvProducerEvents.layoutManager = LinearLayoutManager(this)
        binding.rvProducerEvents.adapter = adapter

        // onResume also runs right after onCreate, so the first display issues two requests, and
        // each response overwrites the same views.
        loadDashboardData()
    }

    override fun onResume() {
        super.onResume()
        loadDashboardData() // Recarrega ao voltar para tela (ex: após check-in)
    }

    private fun loadDashboardData() {
        RetrofitClient.instance.getProducerDashboard(userId).enqueue(object : Callback<ProducerDashboardResponse> {
            override fun onResponse(call: Call<ProducerDashboardResponse>, response: Response<ProducerDashboardResponse>) {
                // A 2xx reply with a null body or success false changes nothing and shows no
                // toast, so previously shown values stay.
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        if (data.success) {
                            // Brazilian real formatting, for example 1234.5 becomes "R$ 1.234,50".
                            val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                            binding.tvCurrentBalance.text = format.format(data.dashboard.current_balance)
                            binding.tvTotalSales.text = data.dashboard.total_tickets_sold.toString()
                            binding.tvGrossRevenue.text = format.format(data.dashboard.total_gross_revenue)

                            // On an empty list only the visibility switches; the adapter keeps its
                            // old rows, hidden.
                            if (data.events.isNotEmpty()) {
                                binding.tvEmptyEvents.visibility = View.GONE
                                binding.rvProducerEvents.visibility = View.VISIBLE
                                adapter.setEvents(data.events)
                            } else {
                                binding.tvEmptyEvents.visibility = View.VISIBLE
                                binding.rvProducerEvents.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    Toast.makeText(this@ProducerDashboardActivity, "Erro ao carregar dados", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ProducerDashboardResponse>, t: Throwable) {
                Toast.makeText(this@ProducerDashboardActivity, "Erro de conexão: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun validateTicket(code: String) {
        // Diálogo de carregamento
        val loadingDialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage("Validando ingresso...")
            .setCancelable(false)
            .create()
        loadingDialog.show()

        RetrofitClient.instance.checkIn(CheckInRequest(code)).enqueue(object : Callback<CheckInResponse> {
            override fun onResponse(call: Call<CheckInResponse>, response: Response<CheckInResponse>) {
                loadingDialog.dismiss()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A 2xx reply with success false still reaches the sheet with the server's
                        // message and any used-ticket details.
                        showValidationResult(
                            success = body.success,
                            message = body.message,
                            ticketInfo = body.ticket,
                            errorDetails = body.details
                        )
                    } else {
                           showValidationResult(false, "Resposta inválida do servidor", null, null)
                    }
                } else {
                    // Erro HTTP (500, 404, etc)
                    showValidationResult(false, "Erro na comunicação: ${response.code()}", null, null)
                }
            }

            override fun onFailure(call: Call<CheckInResponse>, t: Throwable) {
                loadingDialog.dismiss()
                showValidationResult(false, "Erro de conexão: ${t.message}", null, null)
            }
        })
    }

    private fun showValidationResult(
        success: Boolean, 
        message: String?, 
        ticketInfo: TicketInfo?, 
        errorDetails: UsedTicketDetails?
    ) {
        // A fresh sheet and view are built on every call, so no state carries over between
        // results.
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_qr_validation_result, null)
        dialog.setContentView(view)

        // Views
        val ivIcon = view.findViewById<ImageView>(R.id.ivResultIcon)
        val tvTitle = view.findViewById<TextView>(R.id.tvResultTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvResultMessage)
        val containerDetails = view.findViewById<View>(R.id.containerDetails)
        val tvUser = view.findViewById<TextView>(R.id.tvUser)
        val tvType = view.findViewById<TextView>(R.id.tvTicketType)
        val tvEvent = view.findViewById<TextView>(R.id.tvEventName)
        val btnScanAgain = view.findViewById<Button>(R.id.btnScanAgain)
        val btnClose = view.findViewById<Button>(R.id.btnClose)

        // Configurar cena de Sucesso
        if (success) {
            ivIcon.setImageResource(android.R.drawable.checkbox_on_background)
            ivIcon.setColorFilter(Color.parseColor("#4CAF50")) // Verde
            tvTitle.text = "Ingresso Validado!"
            tvMessage.text = message
            
            // The details block shows even if ticketInfo is null, and its text views then keep
            // whatever the layout defines.
            containerDetails.visibility = View.VISIBLE
            if (ticketInfo != null) {
                tvUser.text = "Participante: ${ticketInfo.user}"
                tvType.text = "Tipo: ${ticketInfo.type}"
                tvEvent.text = "Evento: ${ticketInfo.event}"
            }
        } else {
            // Configurar cena de Erro
            ivIcon.setImageResource(android.R.drawable.ic_delete)
            ivIcon.setColorFilter(Color.parseColor("#F44336")) // Vermelho
            tvTitle.text = "Erro na Validação"
            tvMessage.text = message

            // On failure, details appear only when the server sends who used the ticket and when;
            // otherwise the block is hidden.
            if (errorDetails != null) {
                containerDetails.visibility = View.VISIBLE
                tvUser.text = "Usado por: ${errorDetails.user}"
                tvType.text = "Tipo: ${errorDetails.ticket_type}"
                tvEvent.text = "Check-in às: ${errorDetails.checkin_at}"
            } else {
                containerDetails.visibility = View.GONE
            }
        }

        // Ações dos Botões
        btnScanAgain.setOnClickListener {
            // The sheet closes before the scanner opens; the new scan returns through scanLauncher
            // to validateTicket, which allows back-to-back validation.
            dialog.dismiss()
            // Reabre o scanner imediatamente para o próximo
            val options = ScanOptions().apply {
                setOrientationLocked(false)
                setCaptureActivity(CustomScannerActivity::class.java)
                setPrompt("Aponte para o QR Code do ingresso")
                setBeepEnabled(true)
            }
            scanLauncher.launch(options)
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    // --- Adapter Interno ---
    inner class ProducerEventAdapter : RecyclerView.Adapter<ProducerEventAdapter.EventViewHolder>() {
        /**
         * The adapter owns this copy; setEvents replaces it wholesale instead of merging.
         */
        private val events = ArrayList<Event>()

        fun setEvents(newEvents: List<Event>) {
            events.clear()
            events.addAll(newEvents)
            // Redraws every row, since no finer change information is tracked.
            notifyDataSetChanged()
        }

        inner class EventViewHolder(val binding: ItemProducerEventBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            val binding = ItemProducerEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EventViewHolder(binding)
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            val event = events[position]
                // The currency format matches the header totals.
                val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))

                holder.binding.tvEventName.text = event.name ?: "Evento sem nome"
                holder.binding.tvEventDate.text = event.date_time ?: ""
                
                // Mostra o local
                holder.binding.tvEventLocation.text = event.location ?: "Local não informado"
                
                // Stats com tratamento de null (se stats for null, mostra 0)
                event.stats?.let { stats ->
                    holder.binding.tvStatSales.text = stats.tickets_sold.toString()
                    // Per-event stats use the same pt-BR currency format.
                    holder.binding.tvStatRevenue.text = format.format(stats.gross_revenue)
                    holder.binding.tvStatNet.text = format.format(stats.net_revenue)
                } ?: run {
                    holder.binding.tvStatSales.text = "0"
                    // Null stats show zeros, formatted as "R$ 0,00".
                    holder.binding.tvStatRevenue.text = format.format(0L)
                    holder.binding.tvStatNet.text = format.format(0L)
                }

                // Monta a URL absoluta quando a imagem tiver caminho relativo
                if (!event.image_url.isNullOrEmpty()) {
                    // Values beginning with "http", which includes https, are used as they are; a
                    // relative path such as "/img/a.jpg" loses its leading slash and is appended
                    // to the fixed site base.
                    var url = event.image_url!!
                    if (!url.startsWith("http")) {
                        // Remove a barra inicial se existir para evitar duplicidade
                        val cleanUrl = if (url.startsWith("/")) url.substring(1) else url
                        url = "https://eventhost.example/" + cleanUrl
                    }
                    // The URL is loaded into the row's image, with a gallery icon shown while it
                    // loads.
                    Glide.with(holder.itemView.context)
                        .load(url)
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .into(holder.binding.imgEvent)
                } else {
                    // Linha reciclada: cancela a carga anterior e limpa a imagem de outro evento
                    Glide.with(holder.itemView.context).clear(holder.binding.imgEvent)
                    holder.binding.imgEvent.setImageDrawable(null)
                }

                // Set on every bind so that a recycled row's listener is replaced and captures
                // this row's event.
                holder.itemView.setOnClickListener {
                    // Abre detalhes do evento
                    val intent = Intent(holder.itemView.context, EventDetailsActivity::class.java)
                    intent.putExtra("EVENT_ID", event.id)
                    intent.putExtra("USER_ID", userId)
                    // The role is always "producer" here, because this adapter exists only on the
                    // producer screen.
                    intent.putExtra("USER_ROLE", "producer")
                    holder.itemView.context.startActivity(intent)
                }
            }

        /**
         * Follows the list that setEvents last supplied.
         */
        override fun getItemCount() = events.size
    }
}
