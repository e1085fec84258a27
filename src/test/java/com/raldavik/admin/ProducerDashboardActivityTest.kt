/*
 * Covers ProducerDashboardActivity for producer 2, who has two events, and producer 5, who has
 * none. The tests check totals, per-event stats, navigation to details, wallet and login, image
 * clearing on a reused row, the empty state and check-in through the floating scan button. The
 * scan helper answers the scanner that a button launches and returns the result sheet's root view,
 * so each result text can be read by id.
 */
package com.raldavik.admin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProducerDashboardActivityTest : StandInTest() {
    private fun open(userId: Int): ProducerDashboardActivity {
        val intent = Intent().putExtra("USER_ID", userId)
        return Robolectric.buildActivity(ProducerDashboardActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTotalsAndEventRowsThatOpenDetails() {
        val activity = open(2)
        val rows = activity.findViewById<RecyclerView>(R.id.rvProducerEvents)
        waitUntil { rows.childCount > 0 }
        assertEquals(2, rows.adapter!!.itemCount)
        // The first event alone accounts for 3 of the 4 sales and R$ 450,00 of the R$ 530,00
        // gross.
        assertEquals("R$ 377,00", activity.window.decorView.text(R.id.tvCurrentBalance))
        assertEquals("4", activity.window.decorView.text(R.id.tvTotalSales))
        assertEquals("R$ 530,00", activity.window.decorView.text(R.id.tvGrossRevenue))
        val first = rows.getChildAt(0)
        assertEquals("Festival de Verão", first.text(R.id.tvEventName))
        assertEquals("3", first.text(R.id.tvStatSales))
        assertEquals("R$ 450,00", first.text(R.id.tvStatRevenue))
        // Net R$ 405,00 is 90 percent of the R$ 450,00 revenue.
        assertEquals("R$ 405,00", first.text(R.id.tvStatNet))

        // nextStartedActivity removes one recorded intent each time, so each check that follows a
        // click reads the intent that click started.
        first.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(1, details.getIntExtra("EVENT_ID", 0))
        assertEquals(2, details.getIntExtra("USER_ID", 0))
        // The role is "producer" even though open passed no USER_ROLE extra.
        assertEquals("producer", details.getStringExtra("USER_ROLE"))

        activity.findViewById<View>(R.id.btnWallet).performClick()
        val wallet = shadowOf(activity).nextStartedActivity
        assertEquals(ProducerWalletActivity::class.java.name, wallet.component!!.className)
        assertEquals(2, wallet.getIntExtra("USER_ID", 0))

        activity.findViewById<View>(R.id.btnLogout).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recycledRowOfEventWithoutImageShowsNoPicture() {
        val activity = open(2)
        val rows = activity.findViewById<RecyclerView>(R.id.rvProducerEvents)
        waitUntil { rows.childCount > 0 }
        // Taken while position 0 still shows the first event, whose image has loaded.
        val holder = rows.findViewHolderForAdapterPosition(0) as ProducerDashboardActivity.ProducerEventAdapter.EventViewHolder
        assertNotNull(holder.binding.imgEvent.drawable)
        // The row of the first event, with an image, is reused for the second, which has none.
        (rows.adapter as ProducerDashboardActivity.ProducerEventAdapter).onBindViewHolder(holder, 1)
        assertEquals("Noite do Jazz", holder.itemView.text(R.id.tvEventName))
        assertNull(holder.binding.imgEvent.drawable)
    }

    @Test
    fun producerWithoutEventsSeesEmptyText() {
        val activity = open(5)
        val empty = activity.findViewById<View>(R.id.tvEmptyEvents)
        waitUntil { empty.visibility == View.VISIBLE }
        // With no events the list is hidden in favour of the empty text, and the balance still
        // reads R$ 0,00.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvProducerEvents).visibility)
        assertEquals("R$ 0,00", activity.window.decorView.text(R.id.tvCurrentBalance))
    }

    /** Answers the scanner that the button launches with the code and waits for the result sheet. */
    private fun scan(activity: Activity, button: View, code: String): View {
        // The reset keeps the wait from being ended by the sheet of an earlier scan.
        ShadowDialog.reset()
        answerScanner(activity, button, code)
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        return ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvResultTitle).rootView
    }

    @Test
    fun checkInShowsResultSheetForValidUsedAndUnknownCodes() {
        val activity = open(2)
        val fab = activity.findViewById<View>(R.id.fabScan)

        var sheet = scan(activity, fab, "FV-0001")
        assertEquals("Ingresso Validado!", sheet.text(R.id.tvResultTitle))
        assertEquals("Participante: Bruna Lima", sheet.text(R.id.tvUser))
        assertEquals("Tipo: Pista", sheet.text(R.id.tvTicketType))
        assertEquals("Evento: Festival de Verão", sheet.text(R.id.tvEventName))

        // A repeated code fails and the sheet's rows change meaning: tvUser names who used the
        // ticket and tvEventName shows the check-in time.
        sheet = scan(activity, fab, "FV-0001")
        assertEquals("Erro na Validação", sheet.text(R.id.tvResultTitle))
        assertEquals("Usado por: Bruna Lima", sheet.text(R.id.tvUser))
        assertEquals("Tipo: Pista", sheet.text(R.id.tvTicketType))
        assertTrue(sheet.text(R.id.tvEventName).startsWith("Check-in às: 20"))

        sheet = scan(activity, fab, "XX-9999")
        assertEquals("Erro na Validação", sheet.text(R.id.tvResultTitle))
        assertEquals("Ingresso não encontrado", sheet.text(R.id.tvResultMessage))
        // An unknown code has no ticket to describe, so the details container is hidden and only
        // the message shows.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.containerDetails).visibility)

        sheet.findViewById<Button>(R.id.btnScanAgain).performClick()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CustomScannerActivity::class.java.name, scanner.intent.component!!.className)
        // Building CustomScannerActivity from the recorded intent checks that the scan-again
        // intent can actually start it.
        Robolectric.buildActivity(CustomScannerActivity::class.java, scanner.intent).setup()
    }
}
