/*
 * Tests EventDetailsActivity for staff, for a buyer and for a missing event id. The staff test
 * reads the stats and participant rows, then feeds ticket codes through the scan button and reads
 * the alert dialog each check-in produces. The buyer test checks that staff controls are hidden
 * and that tapping a ticket opens a dialog with its code, name, status and an image request.
 */
package com.raldavik.admin

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class EventDetailsActivityTest : StandInTest() {
    private fun open(eventId: Int, userId: Int, role: String): EventDetailsActivity {
        val intent = Intent().putExtra("EVENT_ID", eventId).putExtra("USER_ID", userId).putExtra("USER_ROLE", role)
        return Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup().get()
    }

    /** Answers the scan button's scanner with the code, as the camera would, and waits for the dialog. */
    private fun scan(activity: EventDetailsActivity, code: String): ShadowAlertDialog {
        // Without the reset, the previous scan's dialog would end the wait at once and the test
        // would read its stale title and message.
        ShadowAlertDialog.reset()
        answerScanner(activity, activity.findViewById(R.id.btnScanQr), code)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun staffSeeStatsAndParticipantsAndCheckTicketsIn() {
        val activity = open(1, 1, "admin")
        val root = activity.window.decorView
        val rows = activity.findViewById<RecyclerView>(R.id.rvParticipants)
        waitUntil { rows.childCount == 3 }
        assertEquals("Festival de Verão", root.text(R.id.tvEventName))
        // Pending is sold minus validated here: 3 sold, 1 validated, 2 pending.
        assertEquals(listOf("3", "1", "2"), listOf(root.text(R.id.tvSold), root.text(R.id.tvValidated), root.text(R.id.tvPending)))
        assertEquals("Bruna Lima", rows.getChildAt(1).text(R.id.tvUserName))
        assertEquals("VIP", rows.getChildAt(1).text(R.id.tvTicketType))
        assertEquals("UTILIZADO", rows.getChildAt(1).text(R.id.tvStatus))
        assertEquals("PENDENTE", rows.getChildAt(2).text(R.id.tvStatus))

        var dialog = scan(activity, "FV-0003")
        assertEquals("SUCESSO", dialog.title)
        assertTrue(dialog.message.toString().endsWith("Participante: Carlos Souza"))
        // A successful check-in must refresh the stats and rows: validated goes from 1 to 2, and
        // the third row, PENDENTE before, now reads UTILIZADO.
        waitUntil { root.text(R.id.tvValidated) == "2" }
        assertEquals("UTILIZADO", rows.getChildAt(2).text(R.id.tvStatus))

        // A second scan of the same code is expected to be refused as already used, and an unknown
        // code gets its own not-found message.
        dialog = scan(activity, "FV-0003")
        assertEquals("ERRO", dialog.title)
        assertEquals("Ingresso já utilizado", dialog.message)
        dialog = scan(activity, "XX-9999")
        assertEquals("ERRO", dialog.title)
        assertEquals("Ingresso não encontrado", dialog.message)
    }

    @Test
    fun buyerSeesOwnTicketsAndTheirQrCode() {
        val activity = open(1, 3, "user")
        val rows = activity.findViewById<RecyclerView>(R.id.rvParticipants)
        // Both conditions are awaited because two rows alone do not show that the event header has
        // been filled.
        waitUntil { rows.childCount == 2 && activity.window.decorView.text(R.id.tvEventName).isNotEmpty() }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnScanQr).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llStats).visibility)
        assertEquals("Código: FV-0001", rows.getChildAt(0).text(R.id.tvTicketType))
        assertEquals("DISPONÍVEL", rows.getChildAt(0).text(R.id.tvStatus))
        assertEquals("UTILIZADO", rows.getChildAt(1).text(R.id.tvStatus))

        rows.getChildAt(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val qr = dialog.findViewById<View>(R.id.ivQrCode)
        assertEquals("FV-0001", qr.rootView.text(R.id.tvTicketCode))
        assertEquals("Pista", qr.rootView.text(R.id.tvTicketName))
        assertEquals("VÁLIDO", qr.rootView.text(R.id.tvTicketStatus))
        // Glide keeps the pending request in this view tag, so the test reads the requested model,
        // which must embed the ticket code, without any download.
        val request = qr.getTag(R.id.glide_custom_view_target_tag).toString()
        assertTrue(request, request.contains("model=https://api.qrserver.com/v1/create-qr-code/?size=300x300&data=FV-0001"))
    }

    @Test
    fun missingEventIdShowsInvalidEventAndCloses() {
        // An event id of 0 counts as no event: a toast calls it invalid and the activity finishes
        // during setup.
        val activity = open(0, 3, "user")
        assertEquals("Evento inválido", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
