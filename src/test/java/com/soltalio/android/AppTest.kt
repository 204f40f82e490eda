package com.soltalio.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.MainCategoryBean
import com.soltalio.android.others.Global
import com.soltalio.android.threads.DefaultExecutorSupplier
import com.sun.net.httpserver.HttpServer
import apistub.ApiStub
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Path
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Base of the tests: a fresh database each test, the API stand-in from stubs/ on a free port, and
 * waits that let the app's background work and the main looper run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var stub: HttpServer? = null

    @Before
    fun freshState() {
        closeDatabase()
        Global.large = false
    }

    @After
    fun tearDown() {
        flushStore()
        stub?.stop(0)
        System.clearProperty("api.base.url")
        closeDatabase()
    }

    fun closeDatabase() {
        val field = AppDataBase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as AppDataBase?)?.close()
        field.set(null, null)
    }

    /** Starts the stand-in on [dataDir] and points the app at it. */
    fun startStub(dataDir: Path = File("stubs/data").toPath()): HttpServer {
        val server = ApiStub.start(0, dataDir)
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/public/api/")
        stub = server
        return server
    }

    /** Points the app at a port where nothing listens. */
    fun serverDown() {
        stub?.stop(0)
        System.setProperty("api.base.url", "http://127.0.0.1:9/public/api/")
    }

    fun sampleCategories(): List<MainCategoryBean> = Gson().fromJson(
        File("stubs/data/categories.json").readText(),
        object : TypeToken<List<MainCategoryBean>>() {}.type
    )

    /** Runs the main looper until [condition] holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Waits until the app's executors are idle and what they handed the main thread has run. */
    fun settle() {
        val pools = DefaultExecutorSupplier.get().run { listOf(forBackgroundTasks(), forLightWeightBackgroundTasks()) }
        do {
            waitUntil("the app's background work") { pools.all { it.activeCount == 0 && it.queue.isEmpty() } }
            shadowOf(Looper.getMainLooper()).idle()
        } while (pools.any { it.activeCount != 0 || !it.queue.isEmpty() })
    }

    /** Keeps the screens' background pool busy while [block] runs, so the tasks it gives wait behind. */
    fun whileBackgroundBusy(block: () -> Unit) {
        val pool = DefaultExecutorSupplier.get().forBackgroundTasks()
        val release = CountDownLatch(1)
        repeat(pool.corePoolSize) { pool.execute { release.await() } }
        waitUntil("a busy pool") { pool.activeCount == pool.corePoolSize }
        try { block() } finally { release.countDown() }
        settle()
    }

    /** Runs [block] off the main thread (Room refuses it) and returns its result. */
    fun <T> inBackground(block: () -> T): T {
        val future = DefaultExecutorSupplier.get().forBackgroundTasks().submit(Callable(block))
        waitUntil("background work") { future.isDone }
        return future.get()
    }

    /** Waits for the store's queued writes: its pool has one thread, so a task queued now runs after them. */
    fun flushStore() {
        val future = DefaultExecutorSupplier.get().forLightWeightBackgroundTasks().submit {}
        waitUntil("the store's writes") { future.isDone }
    }

    fun db(): AppDataBase = AppDataBase.get()

    /** Lays [rv] out and gives the row views. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 10_000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The text of view [id] in each row of [rv]. */
    fun texts(rv: RecyclerView, id: Int): List<String> = rows(rv).map { it.findViewById<TextView>(id).text.toString() }
}
