package com.raldavik.admin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer
import java.time.Duration

/** The API stand-in of stubs/, started once on a loopback port that RetrofitClient is pointed at. */
object StandIn {
    /**
     * First use of server starts it and sets "api.base.url"; before that the property is unset.
     */
    val server: ApiServer by lazy { ApiServer().also { System.setProperty("api.base.url", it.start()) } }

    /** Runs the block with the stand-in stopped, as when the server cannot be reached. */
    fun unreachable(block: () -> Unit) {
        // The port is read before stopping so the restart keeps the same base URL, where port 0
        // would pick another.
        val port = java.net.URI(System.getProperty("api.base.url")).port
        server.stop()
        // Restarts even when the block throws, so later tests still reach the server.
        try { block() } finally { server.start(port) }
    }
}

/** Each test begins from the stand-in's seed data. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    /**
     * Touching server here also forces its lazy start before a test's first request.
     */
    @Before
    fun resetStandIn() = StandIn.server.reset()
}

/** Runs the main looper, where Retrofit's callbacks land, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Real time must pass for the HTTP reply on its own thread.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The text of the view with this id under the view, with pt-BR currency's no-break space made plain. */
fun View.text(id: Int): String = findViewById<TextView>(id).text.toString().replace('\u00A0', ' ')

/** Launches the scanner from the button and answers it with the code, as the camera would. */
fun answerScanner(activity: Activity, button: View, code: String) {
    button.performClick()
    val scanner = shadowOf(activity).nextStartedActivityForResult
    assertEquals(CustomScannerActivity::class.java.name, scanner.intent.component!!.className)
    shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
}
