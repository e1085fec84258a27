/*
 * Runs DashboardActivity under Robolectric for an admin and a buyer, checking which events are
 * listed, the title, and the intents that row clicks and logout start. Each test waits until the
 * recycler has the row count expected for that role, since the events arrive after setup returns.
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

class DashboardActivityTest : StandInTest() {
    private fun open(userId: Int, role: String): DashboardActivity {
        val intent = Intent().putExtra("USER_ID", userId).putExtra("USER_ROLE", role)
        // setup() runs create, start and resume, so the events request has already been made when
        // this returns.
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    }

    @Test
    fun adminSeesEveryEventAndARowOpensItsDetails() {
        val activity = open(1, "admin")
        val rows = activity.findViewById<RecyclerView>(R.id.rvEvents)
        waitUntil { rows.childCount == 2 }
        assertEquals("Painel Administrativo", activity.window.decorView.text(R.id.tvDashboardTitle))
        assertEquals("Noite do Jazz", rows.getChildAt(1).text(R.id.tvEventName))

        // The second row carries event id 2, and the details intent must repeat the id and role
        // the dashboard was opened with.
        rows.getChildAt(1).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(2, details.getIntExtra("EVENT_ID", 0))
        assertEquals(1, details.getIntExtra("USER_ID", 0))
        assertEquals("admin", details.getStringExtra("USER_ROLE"))
    }

    @Test
    fun buyerSeesOnlyTheEventsWithTheirTicketsAndLogsOut() {
        val activity = open(3, "user")
        val rows = activity.findViewById<RecyclerView>(R.id.rvEvents)
        waitUntil { rows.childCount == 1 }
        assertEquals("Meus Eventos", activity.window.decorView.text(R.id.tvDashboardTitle))
        assertEquals("Festival de Verão", rows.getChildAt(0).text(R.id.tvEventName))
        assertEquals("Praia Central", rows.getChildAt(0).text(R.id.tvEventLocation))

        activity.findViewById<View>(R.id.btnLogout).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Equality, not a bit test: both flags must be set, and any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertTrue(activity.isFinishing)
    }
}
