/*
 * Shows one event's details in one of two modes, chosen by the role passed in the launching
 * intent. Admins and producers see sales stats and a participant list from the event-details
 * request. They can also scan QR codes, whose contents are sent as check-in requests; each
 * answered check-in reloads the admin data, and the result dialogs reopen the scanner so scans can
 * be chained. Any other role sees the event cover and its own tickets, loaded by two independent
 * requests, and tapping a ticket opens a dialog with a QR image of its code. The mode chosen in
 * onCreate decides which of the two lateinit adapters is created, so each loader must run only in
 * its own mode.
 */
package com.raldavik.admin

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.raldavik.admin.adapter.MyTicketsAdapter
import com.raldavik.admin.adapter.ParticipantsAdapter
import com.raldavik.admin.databinding.ActivityEventDetailsBinding
import com.raldavik.admin.network.CheckInRequest
import com.raldavik.admin.network.CheckInResponse
import com.raldavik.admin.network.EventDetailsResponse
import com.raldavik.admin.network.MyTicket
import com.raldavik.admin.network.MyTicketsResponse
import com.raldavik.admin.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEventDetailsBinding
    /**
     * Initialized only in the admin/producer branch; touching it in buyer mode throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ParticipantsAdapter
    /**
     * Initialized only in the buyer branch, so loadDetailsUser is the only safe place to use it.
     */
    private lateinit var myTicketsAdapter: MyTicketsAdapter
    /**
     * Zero means no event was passed, because getIntExtra falls back to 0 when the extra is
     * missing.
     */
    private var eventId = 0
    private var userId = 0
    /**
     * Any value other than "admin" or "producer", including a missing extra, selects buyer mode.
     */
    private var userRole = "user"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup shows a toast with its message and closes the screen, so a
        // partly built UI is never left open.
        try {
            binding = ActivityEventDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)

            eventId = intent.getIntExtra("EVENT_ID", 0)
            userId = intent.getIntExtra("USER_ID", 0)
            userRole = intent.getStringExtra("USER_ROLE") ?: "user"

            // Returning here stops listeners and network requests from being set up with an
            // invalid id.
            if (eventId == 0) { Toast.makeText(this, "Evento inválido", Toast.LENGTH_SHORT).show(); finish(); return }

            binding.btnBack.setOnClickListener { finish() }

            // Configuração da UI baseada na Role
            if (userRole == "admin" || userRole == "producer") {
                // Staff mode shows the scanner button and stats block and lists every participant.
                binding.btnScanQr.visibility = View.VISIBLE
                binding.llStats.visibility = View.VISIBLE
                binding.tvListTitle.text = "Lista de Participantes"
                
                // Fresh options are built on each click. The success and error dialogs also
                // trigger this listener through performClick to start the next scan.
                binding.btnScanQr.setOnClickListener { 
                    val options = ScanOptions(); 
                    options.setCaptureActivity(CustomScannerActivity::class.java); 
                    options.setDesiredBarcodeFormats(ScanOptions.QR_CODE); 
                    options.setPrompt("Aponte para o QR Code"); 
                    options.setBeepEnabled(false); 
                    options.setBarcodeImageEnabled(false); 
                    options.setOrientationLocked(false)
                    // The scan result comes back through qrScanLauncher, which hands non-null
                    // contents to validateTicket.
                    qrScanLauncher.launch(options) 
                }
                
                binding.rvParticipants.layoutManager = LinearLayoutManager(this)
                // The adapter must exist before loadDetailsAdmin runs, because its callback pushes
                // the participant list into it.
                adapter = ParticipantsAdapter(emptyList()); 
                binding.rvParticipants.adapter = adapter
                loadDetailsAdmin()
            } else {
                // Modo Comprador
                binding.btnScanQr.visibility = View.GONE
                binding.tvListTitle.text = "Meus Ingressos"
                binding.rvParticipants.layoutManager = LinearLayoutManager(this)
                // Each ticket row's click opens that ticket's QR dialog.
                myTicketsAdapter = MyTicketsAdapter(emptyList()) { ticket -> showTicketQr(ticket) }
                binding.rvParticipants.adapter = myTicketsAdapter
                loadDetailsUser()
            }

        } catch (e: Exception) {
            Toast.makeText(this, "Erro ao abrir detalhes: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
            finish()
        }
    }

    private fun loadDetailsAdmin() {
        RetrofitClient.instance.getEventDetails(eventId).enqueue(object : Callback<EventDetailsResponse> {
            override fun onResponse(call: Call<EventDetailsResponse>, response: Response<EventDetailsResponse>) {
                if (response.isSuccessful) {
                    // A successful response with a null body leaves the screen unchanged.
                    response.body()?.let { data ->
                        binding.tvEventName.text = data.event.name
                        
                        // Relative image paths are resolved against the site host
                        var imageUrl = data.event.image_url
                        // Absolute http(s) URLs are used as they are. For example, "/banner.jpg"
                        // loses its leading slash and, lacking "assets/", is placed under the
                        // uploads/events folder on the media host, while "assets/img/a.png" is
                        // only prefixed with the host.
                        if (imageUrl.isNullOrEmpty()) {
                            imageUrl = null
                        } else if (!imageUrl.startsWith("http")) {
                            if (imageUrl.startsWith("/")) imageUrl = imageUrl.substring(1)
                            imageUrl = if (imageUrl.contains("assets/")) "https://media-host.example/$imageUrl"
                                       else "https://media-host.example/assets/uploads/events/$imageUrl"
                        }
                        Glide.with(this@EventDetailsActivity).load(imageUrl).placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_delete).into(binding.ivEventHeader)
                        
                        binding.tvSold.text = data.stats.sold.toString()
                        binding.tvValidated.text = data.stats.validated.toString()
                        binding.tvPending.text = data.stats.pending.toString()
                        // A null participant list keeps whatever the adapter already shows.
                        data.participants?.let { adapter.updateList(it) }
                    }
                }
            }
            // On a network failure only a toast appears; earlier stats and participants stay on
            // screen.
            override fun onFailure(call: Call<EventDetailsResponse>, t: Throwable) {
                Toast.makeText(this@EventDetailsActivity, "Erro ao carregar detalhes", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun loadDetailsUser() {
        // Both requests are enqueued back to back and may finish in either order; they update
        // different views, so order does not matter.
        val endpoint = RetrofitClient.instance
        
        // 1. Carregar Capa do Evento
        endpoint.getEventDetails(eventId).enqueue(object : Callback<EventDetailsResponse> {
             override fun onResponse(call: Call<EventDetailsResponse>, response: Response<EventDetailsResponse>) {
                 if (response.isSuccessful) {
                     response.body()?.let { data ->
                         binding.tvEventName.text = data.event.name
                         
                         // Uses the same relative-path rule as loadDetailsAdmin to build the cover
                         // URL.
                         var imageUrl = data.event.image_url
                         if (imageUrl.isNullOrEmpty()) {
                             imageUrl = null
                         } else if (!imageUrl.startsWith("http")) {
                             if (imageUrl.startsWith("/")) imageUrl = imageUrl.substring(1)
                             imageUrl = if (imageUrl.contains("assets/")) "https://media-host.example/$imageUrl"
                                        else "https://media-host.example/assets/uploads/events/$imageUrl"
                         }
                         Glide.with(this@EventDetailsActivity)
                             .load(imageUrl)
                             .placeholder(android.R.drawable.ic_menu_gallery)
                             .error(android.R.drawable.ic_delete)
                             .into(binding.ivEventHeader)
                             
                         // The stats block is hidden only after a successful response with a body.
                         binding.llStats.visibility = View.GONE
                     }
                 }
             }
             override fun onFailure(call: Call<EventDetailsResponse>, t: Throwable) {
                 Toast.makeText(this@EventDetailsActivity, "Erro ao carregar evento", Toast.LENGTH_SHORT).show()
             }
        })

        // 2. Carregar Lista de MEUS Ingressos
        endpoint.getMyTickets(userId, eventId).enqueue(object : Callback<MyTicketsResponse> {
            override fun onResponse(call: Call<MyTicketsResponse>, response: Response<MyTicketsResponse>) {
                if (response.isSuccessful) { 
                    // A missing body or a null tickets list leaves the list as it was.
                    response.body()?.tickets?.let { myTicketsAdapter.updateList(it) } 
                }
            }
            override fun onFailure(call: Call<MyTicketsResponse>, t: Throwable) { 
                Toast.makeText(this@EventDetailsActivity, "Erro ao carregar ingressos", Toast.LENGTH_SHORT).show() 
            }
        })
    }
    
    private fun showTicketQr(ticket: MyTicket) {
        // The ticket code is put directly into the query string of a public QR image service,
        // which returns a 300x300 image.
        val qrUrl = "https://api.qrserver.com/v1/create-qr-code/?size=300x300&data=${ticket.code}"
        val dialogView = layoutInflater.inflate(R.layout.dialog_qr_ticket, null)
        val ivQr = dialogView.findViewById<ImageView>(R.id.ivQrCode)
        val tvCode = dialogView.findViewById<TextView>(R.id.tvTicketCode)
        val tvStatus = dialogView.findViewById<TextView>(R.id.tvTicketStatus)
        val tvName = dialogView.findViewById<TextView>(R.id.tvTicketName)
        
        tvCode.text = ticket.code
        tvName.text = ticket.ticket_name
        
        // Only the exact status "used" is shown in red; any other value, including null, is shown
        // as valid.
        if (ticket.status == "used") { 
            tvStatus.text = "UTILIZADO"
            tvStatus.setTextColor(Color.RED) 
        } else { 
            tvStatus.text = "VÁLIDO"
            tvStatus.setTextColor(Color.GREEN) 
        }
        
        Glide.with(this).load(qrUrl).placeholder(android.R.drawable.ic_menu_rotate).error(android.R.drawable.ic_delete).into(ivQr)
        
        // A null listener on "Fechar" simply dismisses the dialog.
        AlertDialog.Builder(this).setView(dialogView).setPositiveButton("Fechar", null).show()
    }
    
    private fun validateTicket(code: String) {
        RetrofitClient.instance.checkIn(CheckInRequest(code)).enqueue(object : Callback<CheckInResponse> {
            override fun onResponse(call: Call<CheckInResponse>, response: Response<CheckInResponse>) {
                if (response.isSuccessful) {
                    val res = response.body()
                    // A null body or success=false both go to the error dialog, using the server
                    // message when one exists.
                    if (res != null && res.success) { 
                        val participantName = res.ticket?.user ?: "Desconhecido"
                        showSuccessDialog(res.message, participantName) 
                    } else { 
                        showErrorDialog(res?.message ?: "Erro desconhecido") 
                    } 
                } else { showErrorDialog("Erro na requisição") }
                // The stats and list reload after every HTTP response, even a rejected check-in,
                // but not after a connection failure.
                loadDetailsAdmin()
            }
            // Reloading is skipped here, because no check-in reached the server.
            override fun onFailure(call: Call<CheckInResponse>, t: Throwable) { showErrorDialog("Erro de conexão: ${t.message}") }
        })
    }
    /**
     * "Próximo" reuses the scan button's click handler to reopen the scanner right away; "Fechar"
     * ends the scan chain.
     */
    private fun showSuccessDialog(msg: String, user: String) { 
        AlertDialog.Builder(this).setTitle("SUCESSO").setMessage("$msg\nParticipante: $user")
            .setPositiveButton("Próximo") { _, _ -> binding.btnScanQr.performClick() }
            .setNegativeButton("Fechar", null).show() 
    }
    /**
     * "OK" starts another scan, while "Cancelar" only closes the dialog.
     */
    private fun showErrorDialog(msg: String) { 
        AlertDialog.Builder(this).setTitle("ERRO").setMessage(msg)
            .setPositiveButton("OK") { _, _ -> binding.btnScanQr.performClick() }
            .setNegativeButton("Cancelar", null).show() 
    }
    /**
     * Registering in a property initializer happens while the activity is being constructed,
     * before it starts, as the Activity Result API requires. A cancelled scan returns null
     * contents and triggers no request.
     */
    private val qrScanLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(ScanContract()) { result -> if(result.contents != null) validateTicket(result.contents) }
}
