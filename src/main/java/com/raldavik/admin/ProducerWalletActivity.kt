/*
 * Shows a producer's wallet balance and withdrawal history from the server, and lets the user
 * request a PIX withdrawal from a bottom sheet. onCreate reads the user id and calls
 * loadWalletData, which fills currentBalance and the history adapter. The withdraw dialog reads
 * currentBalance both to decide whether to open and to validate the typed amount. Inside the
 * dialog, PIX keys are listed by PixKeysAdapter and saved or deleted through asynchronous calls
 * whose completion callbacks reload the list, and the radio selection supplies the key sent by
 * requestWithdraw. A successful withdrawal reloads the wallet so the balance and history show the
 * new request.
 */
package com.raldavik.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldavik.admin.databinding.ActivityProducerWalletBinding
import com.raldavik.admin.databinding.ItemWithdrawalBinding
import com.raldavik.admin.network.PixKey
import com.raldavik.admin.network.PixKeyResponse
import com.raldavik.admin.network.PixKeysResponse
import com.raldavik.admin.network.RetrofitClient
import com.raldavik.admin.network.WalletHistoryResponse
import com.raldavik.admin.network.WithdrawResponse
import com.raldavik.admin.network.Withdrawal

import java.text.NumberFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity whose user id and cached balance are shared by every network callback and by the
 * withdraw dialog.
 */
class ProducerWalletActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProducerWalletBinding
    /**
     * Taken from the USER_ID intent extra and 0 when the extra is absent; every request below
     * sends this value.
     */
    private var userId = 0
    /**
     * Last balance reported by the server; it stays 0.0 until loadWalletData succeeds, so the
     * withdraw button only shows "Saldo insuficiente" before then.
     */
    private var currentBalance = 0.0
    /**
     * Created once with the activity, so each setItems call after a reload updates the same list
     * attached in onCreate.
     */
    private val adapter = WithdrawalAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProducerWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userId = intent.getIntExtra("USER_ID", 0)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter

        // The dialog is built on each click, so its views and key list start fresh every time it
        // opens.
        binding.btnRequestWithdraw.setOnClickListener { showWithdrawSelectorDialog() }

        // First load; it runs again after each successful withdrawal.
        loadWalletData()
    }

    /**
     * Fetches balance and history asynchronously; Retrofit on Android delivers these callbacks on
     * the main thread, which is why views are updated directly.
     */
    private fun loadWalletData() {
        RetrofitClient.instance.getWalletHistory(userId).enqueue(object : Callback<WalletHistoryResponse> {
            override fun onResponse(call: Call<WalletHistoryResponse>, response: Response<WalletHistoryResponse>) {
                // A non-2xx status, a null body or success=false leaves the shown balance and list
                // unchanged and shows no message.
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null && data.success) {
                        currentBalance = data.balance
                        // Brazilian real formatting, so for example 1234.5 is shown as R$
                        // 1.234,50.
                        val fmt = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                        binding.tvWalletBalance.text = fmt.format(currentBalance)
                        adapter.setItems(data.history)
                    }
                }
            }
            // Only transport failures, such as no connection, reach this toast.
            override fun onFailure(call: Call<WalletHistoryResponse>, t: Throwable) {
                Toast.makeText(this@ProducerWalletActivity, "Erro: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // --- DIÁLOGO DE SAQUE ---
    private fun showWithdrawSelectorDialog() {
        // Checks the cached balance, so the sheet never opens while the balance is zero or
        // negative.
        if (currentBalance <= 0) {
            Toast.makeText(this, "Saldo insuficiente.", Toast.LENGTH_SHORT).show()
            return
        }

        // The sheet and its views are locals, so the click handlers below capture them instead of
        // using activity fields.
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_withdraw_selector, null)
        bottomSheet.setContentView(view)

        // Views
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val rvPixKeys = view.findViewById<RecyclerView>(R.id.rvPixKeys)
        val tvEmptyKeys = view.findViewById<TextView>(R.id.tvEmptyKeys)
        val btnNewKey = view.findViewById<Button>(R.id.btnNewKey)
        val containerNewKey = view.findViewById<ConstraintLayout>(R.id.containerNewKey)
        val spinnerPixType = view.findViewById<Spinner>(R.id.spinnerPixType)
        val etPixKey = view.findViewById<EditText>(R.id.etPixKey)
        val btnSaveKey = view.findViewById<Button>(R.id.btnSaveKey)
        val btnCancelKey = view.findViewById<Button>(R.id.btnCancelKey)
        val btnConfirmWithdraw = view.findViewById<Button>(R.id.btnConfirmWithdraw)

        // Configura Spinner
        val types = arrayOf("CPF/CNPJ", "Email", "Telefone", "Chave Aleatória")
        // The order of this array must match the indices of typeMap in the save handler: position
        // 0 maps to cpf, 1 to email, 2 to phone and 3 to random.
        spinnerPixType.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, types)

        // Configura RecyclerView de Chaves
        rvPixKeys.layoutManager = LinearLayoutManager(this)
        // Declared before assignment so that the delete lambda passed to the constructor can refer
        // to the adapter it belongs to.
        lateinit var keysAdapter: PixKeysAdapter // LateInit para poder usar dentro do callback

        // After a successful server delete, the keys are reloaded, and setKeys then clears any
        // selection.
        keysAdapter = PixKeysAdapter { keyToDelete ->
            deletePixKey(keyToDelete.id) { success ->
                if(success) loadPixKeys(rvPixKeys, tvEmptyKeys, keysAdapter)
            }
        }
        rvPixKeys.adapter = keysAdapter
        // Initial key load; until it answers, the list and empty text keep their layout
        // visibility.
        loadPixKeys(rvPixKeys, tvEmptyKeys, keysAdapter)

        // Lógica dos Botões
        btnNewKey.setOnClickListener {
            // Shows the inline new-key form and hides the button, so only one of the two is
            // visible at a time.
            containerNewKey.visibility = View.VISIBLE
            btnNewKey.visibility = View.GONE
        }

        // Cancel brings the button back and discards the typed key.
        btnCancelKey.setOnClickListener {
            containerNewKey.visibility = View.GONE
            btnNewKey.visibility = View.VISIBLE
            etPixKey.text.clear()
        }

        btnSaveKey.setOnClickListener {
            // Turns the spinner position into the type string sent to the API; any position not in
            // the map, such as -1 when nothing is selected, falls back to random.
            val typeMap = mapOf(0 to "cpf", 1 to "email", 2 to "phone", 3 to "random")
            val type = typeMap[spinnerPixType.selectedItemPosition] ?: "random"
            val keyVal = etPixKey.text.toString()

            // Only emptiness is checked here, not format; if the server rejects the key,
            // saveNewPixKey shows its message or a generic error.
            if (keyVal.isNotEmpty()) {
                // On success the form collapses, the field is cleared and the list is reloaded to
                // include the new key.
                saveNewPixKey(type, keyVal) { success ->
                    if (success) {
                        containerNewKey.visibility = View.GONE
                        btnNewKey.visibility = View.VISIBLE
                        etPixKey.text.clear()
                        loadPixKeys(rvPixKeys, tvEmptyKeys, keysAdapter)
                    }
                }
            } else {
                Toast.makeText(this, "Digite a chave PIX", Toast.LENGTH_SHORT).show()
            }
        }

        btnConfirmWithdraw.setOnClickListener {
            val amountStr = etAmount.text.toString()
            // Null until the user taps a row or its radio button, and reset to null whenever the
            // key list is reloaded.
            val selectedKey = keysAdapter.getSelectedKey() // Pega a chave selecionada no Radio Button

            if (amountStr.isEmpty()) { Toast.makeText(this, "Digite o valor do saque", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            if (selectedKey == null) { Toast.makeText(this, "Selecione uma chave PIX", Toast.LENGTH_SHORT).show(); return@setOnClickListener }

            // Text that does not parse, such as "abc" or "10,5" with a comma, becomes 0.0 and is
            // rejected by the next check.
            val amount = amountStr.toDoubleOrNull() ?: 0.0
            // Example with a balance of 100.0: an amount of 150 is rejected, while 100 is
            // accepted.
            if (amount <= 0 || amount > currentBalance) {
                Toast.makeText(this, "Valor inválido ou saldo insuficiente", Toast.LENGTH_SHORT).show()
            } else {
                // The sheet closes right after sending, without waiting for the response; the
                // outcome arrives later as a toast.
                requestWithdraw(amount, selectedKey.key_type, selectedKey.key_value)
                bottomSheet.dismiss()
            }
        }

        bottomSheet.show()
    }

    // --- FUNÇÕES API AUXILIARES ---

    fun loadPixKeys(rv: RecyclerView, emptyView: TextView, adapter: PixKeysAdapter) {
        RetrofitClient.instance.getPixKeys(userId).enqueue(object : Callback<PixKeysResponse> {
            override fun onResponse(call: Call<PixKeysResponse>, response: Response<PixKeysResponse>) {
                // Comparing with true also covers a null body.
                if (response.isSuccessful && response.body()?.success == true) {
                    val keys = response.body()?.keys ?: emptyList()
                    adapter.setKeys(keys)
                    if (keys.isEmpty()) {
                        rv.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                    } else {
                        rv.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                    }
                }
            }
            override fun onFailure(call: Call<PixKeysResponse>, t: Throwable) {
                Toast.makeText(this@ProducerWalletActivity, "Erro ao carregar chaves", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reports through onComplete, which gets true only for a successful HTTP reply whose success
     * flag is true and false otherwise, including network failure; it shows its own toast in every
     * case, so callers only react to the flag.
     */
    private fun saveNewPixKey(type: String, key: String, onComplete: (Boolean) -> Unit) {
        RetrofitClient.instance.savePixKey(userId = userId, type = type, key = key).enqueue(object : Callback<PixKeyResponse> {
            override fun onResponse(call: Call<PixKeyResponse>, response: Response<PixKeyResponse>) {
                if (response.isSuccessful && response.body()?.success == true) {
                    Toast.makeText(this@ProducerWalletActivity, "Chave salva!", Toast.LENGTH_SHORT).show()
                    onComplete(true)
                } else {
                    // Prefers the server's message and falls back to "Erro" when the body or
                    // message is null.
                    Toast.makeText(this@ProducerWalletActivity, response.body()?.message ?: "Erro", Toast.LENGTH_SHORT).show()
                    onComplete(false)
                }
            }
            override fun onFailure(call: Call<PixKeyResponse>, t: Throwable) {
                Toast.makeText(this@ProducerWalletActivity, "Erro de conexão", Toast.LENGTH_SHORT).show()
                onComplete(false)
            }
        })
    }

    /**
     * Same callback contract as saveNewPixKey, but with fixed messages.
     */
    private fun deletePixKey(keyId: Int, onComplete: (Boolean) -> Unit) {
        RetrofitClient.instance.deletePixKey(userId = userId, keyId = keyId).enqueue(object : Callback<PixKeyResponse> {
            override fun onResponse(call: Call<PixKeyResponse>, response: Response<PixKeyResponse>) {
                if (response.isSuccessful && response.body()?.success == true) {
                    Toast.makeText(this@ProducerWalletActivity, "Chave removida", Toast.LENGTH_SHORT).show()
                    onComplete(true)
                } else {
                    Toast.makeText(this@ProducerWalletActivity, "Erro ao remover", Toast.LENGTH_SHORT).show()
                    onComplete(false)
                }
            }
            override fun onFailure(call: Call<PixKeyResponse>, t: Throwable) {
                Toast.makeText(this@ProducerWalletActivity, "Erro de conexão", Toast.LENGTH_SHORT).show()
                onComplete(false)
            }
        })
    }

    /**
     * On success it shows the server's message and reloads the wallet, so the balance and history
     * include the request.
     */
    private fun requestWithdraw(amount: Double, type: String, key: String) {
        RetrofitClient.instance.requestWithdraw(userId = userId, amount = amount, type = type, key = key)
            .enqueue(object : Callback<WithdrawResponse> {
                override fun onResponse(call: Call<WithdrawResponse>, response: Response<WithdrawResponse>) {
                    if (response.isSuccessful && response.body()?.success == true) {
                        Toast.makeText(this@ProducerWalletActivity, response.body()?.message, Toast.LENGTH_LONG).show()
                        loadWalletData()
                    } else {
                        Toast.makeText(this@ProducerWalletActivity, response.body()?.message ?: "Erro ao solicitar", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<WithdrawResponse>, t: Throwable) {
                    Toast.makeText(this@ProducerWalletActivity, "Erro: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    // --- ADAPTERS ---

    // Adaptador para Chaves PIX (Com RadioButton)
    inner class PixKeysAdapter(private val onDelete: (PixKey) -> Unit) : RecyclerView.Adapter<PixKeysAdapter.KeyViewHolder>() {
        /**
         * Holds the latest key list from the server; setKeys replaces it as a whole.
         */
        private val keys = mutableListOf<PixKey>()
        /**
         * Index into keys of the chosen entry, or -1 for none; only one entry can be selected at a
         * time.
         */
        private var selectedPosition = -1 // Guarda qual está selecionado

        fun setKeys(newKeys: List<PixKey>) {
            keys.clear()
            keys.addAll(newKeys)
            // Cleared because an index from the old list could point at a different key or past
            // the end of the new one.
            selectedPosition = -1 // Reseta seleção
            notifyDataSetChanged()
        }

        fun getSelectedKey(): PixKey? {
            // Maps the stored index back to its key, or null when nothing is selected.
            return if (selectedPosition != -1) keys[selectedPosition] else null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_pix_key, parent, false)
            return KeyViewHolder(v)
        }

        override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
            val key = keys[position]
            holder.tvKeyType.text = key.key_type.uppercase()
            holder.tvKeyValue.text = key.key_value

            // Lógica do Radio Button
            holder.rbSelected.isChecked = (position == selectedPosition)

            // The row and its radio button select the same way; notifying both the old and new
            // positions re-binds just those two rows, so the old radio unchecks.
            holder.itemView.setOnClickListener {
                val previousItem = selectedPosition
                // Reads the holder's position at click time rather than the bound position,
                // because rows can shift after binding.
                selectedPosition = holder.adapterPosition
                notifyItemChanged(previousItem)
                notifyItemChanged(selectedPosition)
            }
            holder.rbSelected.setOnClickListener {
                val previousItem = selectedPosition
                selectedPosition = holder.adapterPosition
                notifyItemChanged(previousItem)
                notifyItemChanged(selectedPosition)
            }

            // The key is captured when the row is bound, and the activity's callback deletes it by
            // its id.
            holder.btnDelete.setOnClickListener { onDelete(key) }
        }

        override fun getItemCount() = keys.size

        inner class KeyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvKeyType: TextView = view.findViewById(R.id.tvKeyType)
            val tvKeyValue: TextView = view.findViewById(R.id.tvKeyValue)
            val rbSelected: RadioButton = view.findViewById(R.id.rbSelected)
            val btnDelete: ImageButton = view.findViewById(R.id.btnDelete)
        }
    }

    // Adaptador Histórico
    inner class WithdrawalAdapter : RecyclerView.Adapter<WithdrawalAdapter.ViewHolder>() {
        private val items = mutableListOf<Withdrawal>()
        /**
         * Replaces the history wholesale and redraws every row.
         */
        fun setItems(newItems: List<Withdrawal>) { items.clear(); items.addAll(newItems); notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemWithdrawalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // A new formatter is created for each bound row.
            val fmt = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
            holder.binding.tvDate.text = item.created_at
            holder.binding.tvType.text = "Saque PIX (${item.pix_type})"
            // The amount arrives as a string; "25.5" is shown as - R$ 25,50, and text that does
            // not parse is shown as zero.
            holder.binding.tvAmount.text = "- ${fmt.format(item.amount.toDoubleOrNull() ?: 0.0)}"
            // Only "paid" and "pending" get their own labels; any other status, including an
            // unknown value, is shown as Rejeitado.
            holder.binding.tvStatus.text = when(item.status) { "paid" -> "Pago"; "pending" -> "Pendente"; else -> "Rejeitado" }
            // ARGB colors matching the status: green for paid, amber for pending and red for
            // everything else.
            val color = when(item.status) { "paid" -> 0xFF4CAF50.toInt(); "pending" -> 0xFFFFC107.toInt(); else -> 0xFFF44336.toInt() }
            holder.binding.tvStatus.setTextColor(color)
        }
        override fun getItemCount() = items.size
        inner class ViewHolder(val binding: ItemWithdrawalBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
