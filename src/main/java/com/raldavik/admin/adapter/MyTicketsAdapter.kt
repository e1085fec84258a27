/*
 * Shows MyTicket entries in a RecyclerView, each row inflated from the shared participant item
 * layout with the ticket name, its code and a two-state status badge. Tapping a row hands that
 * ticket to the onTicketClick callback supplied by the caller. The whole list is replaced through
 * updateList, which rebinds every row.
 */
package com.raldavik.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldavik.admin.R
import com.raldavik.admin.databinding.ItemParticipantBinding
import com.raldavik.admin.network.MyTicket

class MyTicketsAdapter(
    private var tickets: List<MyTicket>,
    private val onTicketClick: (MyTicket) -> Unit
) : RecyclerView.Adapter<MyTicketsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemParticipantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, so indexing tickets
        // cannot run past the current list.
        val ticket = tickets[position]
        
        holder.binding.tvUserName.text = ticket.ticket_name
        holder.binding.tvTicketType.text = "Código: ${ticket.code}" // Reusing tvTicketType for code

        // Status Visual
        if (ticket.status == "used") {
            holder.binding.tvStatus.text = "UTILIZADO"
            holder.binding.tvStatus.setBackgroundResource(R.drawable.bg_status_used)
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.white))
        } else {
            // Any status other than exactly "used", including a different letter case such as
            // "USED", falls into this available branch.
            holder.binding.tvStatus.text = "DISPONÍVEL"
            holder.binding.tvStatus.setBackgroundResource(R.drawable.bg_status_pending)
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.black))
        }

        // Click Listener
        holder.itemView.setOnClickListener {
            // The lambda captures the ticket bound here, and each bind replaces the listener, so a
            // recycled holder always reports its latest item.
            onTicketClick(ticket)
        }
    }

    override fun getItemCount(): Int = tickets.size

    fun updateList(newList: List<MyTicket>) {
        tickets = newList
        // No diff is computed, so every row is redrawn; without this call the view would keep
        // showing rows from the old list.
        notifyDataSetChanged()
    }
}
