/*
 * Drives LoginActivity the way a user would: it is started from the package's launch intent, the
 * email and password fields are filled, and the login button is clicked. The tests then check the
 * toast for refused or failed logins and, for accepted ones, which dashboard starts next, which
 * user id and role it carries, and that the login screen finishes.
 */
package com.raldavik.admin

import android.content.Intent
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : StandInTest() {
    /** Starts the manifest's launcher, as the device's home screen would, and submits the form. */
    private fun login(email: String, password: String): LoginActivity {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the package has no launcher entry.
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<android.view.View>(R.id.btnLogin).performClick()
        return activity
    }

    @Test
    fun emptyFieldIsRefusedBeforeAnyRequest() {
        login("produtor@eventos.test", "")
        // No wait is needed: an empty password is refused inside the click itself, before any
        // request is made.
        assertEquals("Preencha todos os campos", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun producerOpensProducerDashboardAndLoginCloses() {
        val activity = login("produtor@eventos.test", "prod123")
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        // A producer goes to its own dashboard and only the user id is checked; the buyer test
        // below also checks the role extra.
        assertEquals(ProducerDashboardActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("USER_ID", 0))
    }

    @Test
    fun buyerOpensGeneralDashboardWithRole() {
        val activity = login("bruna@eventos.test", "user123")
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("user", next.getStringExtra("USER_ROLE"))
        assertEquals(3, next.getIntExtra("USER_ID", 0))
    }

    @Test
    fun wrongPasswordShowsLoginFailed() {
        val activity = login("produtor@eventos.test", "errada")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Login falhou", ShadowToast.getTextOfLatestToast())
        // A refused login keeps the form open so the user can try again.
        assertTrue(!activity.isFinishing)
    }

    /**
     * Inside StandIn.unreachable the login is expected to fail with the connection-error toast
     * instead of a refusal.
     */
    @Test
    fun unreachableServerShowsConnectionError() = StandIn.unreachable {
        login("produtor@eventos.test", "prod123")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro de conexão: "))
    }
}
