package com.raldavik.admin

import android.os.Looper
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ApiServer

/** The API stand-in of stubs/, started once on a loopback port that RetrofitClient is pointed at. */
object StandIn {
    val server: ApiServer by lazy { ApiServer().also { System.setProperty("api.base.url", it.start()) } }
}

/** Each test begins from the stand-in's seed data. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    @Before
    fun resetStandIn() = StandIn.server.reset()
}

/** Runs the main looper, where Retrofit's callbacks land, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
