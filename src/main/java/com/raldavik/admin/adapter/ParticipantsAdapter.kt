/*
 * Displays event participants in a RecyclerView with the same item layout as the ticket list,
 * filling a name, ticket type and status badge for each row. Unlike the ticket adapter it takes no
 * click callback, so rows are display-only, and a pending label replaces the available one. The
 * list arrives through the constructor and is swapped out entirely by updateList.
 */
package com.raldavik.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldavik.admin.R
import com.raldavik.admin.databinding.ItemParticipantBinding
import com.raldavik.admin.network.Participant

class ParticipantsAdapter(
    private var participants: List<Participant>
) : RecyclerView.Adapter<ParticipantsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemParticipantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val participant = participants[position]
        
        holder.binding.tvUserName.text = participant.user_name
        // The ticket type goes straight into tvTicketType, the same view the ticket list fills
        // with its code.
        holder.binding.tvTicketType.text = participant.ticket_type

        // Status Visual
        if (participant.status == "used") {
            holder.binding.tvStatus.text = "UTILIZADO"
            holder.binding.tvStatus.setBackgroundResource(R.drawable.bg_status_used)
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.white))
        } else {
            // Every status other than exactly "used" is shown as pending, whatever its actual
            // value.
            holder.binding.tvStatus.text = "PENDENTE"
            holder.binding.tvStatus.setBackgroundResource(R.drawable.bg_status_pending)
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, android.R.color.black))
        }
    }

    override fun getItemCount(): Int = participants.size

    fun updateList(newList: List<Participant>) {
        participants = newList
        // Redraws all rows because no item-level change is reported.
        notifyDataSetChanged()
    }
}
