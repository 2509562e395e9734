/*
 * Robolectric tests that drive both selectors and the preview page end to end against an in-memory
 * content provider registered under MediaStore.AUTHORITY. Helpers insert "album/name" rows, start
 * a selector with selectorMode 7 and a PreviewPageStyle, tap rows, read tick states and follow
 * Done or Preview to the result intent. The final test checks URI picking built on
 * ListenActivityResultRequest.
 */
package com.eltetor.code.android.mediaselector.view

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltetor.code.android.mediaselector.R
import com.eltetor.code.android.mediaselector.model.*
import com.eltetor.code.android.mediaselector.stubs.MediaStoreProvider
import com.eltetor.code.android.modulelib.util.ListenActivityResultRequest
import dalnelio.b.UriPickRequestCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaSelectorTest {
    private val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    /**
     * A failing Result fed straight into list callbacks to show that a failure leaves the lists as
     * they were.
     */
    private val failed = Result.failure<List<Nothing>>(IllegalStateException())

    /** Adds "album/name" files to the media store stand-in. */
    private fun insert(uri: Uri, vararg paths: String) = paths.forEach {
        // The album is the text before the slash, so "A/1" and "A/2" share album A and, through
        // hashCode, the same bucket_id.
        val album = it.substringBefore('/')
        val row = contentValuesOf("bucket_id" to album.hashCode(), "bucket_display_name" to album, "_data" to it)
        getApplication().contentResolver.insert(uri, row)
    }

    /** Starts a selector as a caller does, with selectorMode 7 and the preview text "Send". */
    private fun <T : Activity> open(type: Class<T>, uri: Uri, style: String, vararg paths: String) = run {
        // Registers a new provider instance, whose onCreate makes empty tables, before rows are
        // inserted.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        insert(uri, *paths)
        val intent = Intent(getApplication(), type).putExtra("selectorMode", 7).putExtra(style, PreviewPageStyle("Send"))
        // setup runs the lifecycle through resume, so onCreate has loaded the lists before the
        // helpers read them.
        Robolectric.buildActivity(type, intent).setup()
    }

    private fun images() =
        open(ImageSelectorActivity::class.java, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "imagePreviewPageStyle", "A/1", "A/2", "B/3").get()

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle.
     */
    private fun videos() = open(VideoSelectorActivity::class.java, videos, "videoPreviewPageStyle", "A/1", "A/2")

    /**
     * Idling the main looper lets posted layout and adapter updates finish before children are
     * read.
     */
    private fun Activity.list(id: Int = R.id.media_selector_list) =
        findViewById<RecyclerView>(id).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun Activity.press(id: Int) = findViewById<TextView>(id).performClick()

    /**
     * Child index equals adapter position here because every row fits on screen.
     */
    private fun Activity.tap(position: Int, id: Int = R.id.media_selector_list) = list(id).getChildAt(position).performClick()

    private fun Activity.shown() =
        (list().adapter as BaseQuickAdapter<*, *>).data.map { (it as? ImageBean)?.path ?: (it as VideoBean).path }

    private fun Activity.ticks() = list().run {
        (0 until childCount).map { getChildAt(it).findViewById<CheckBox>(R.id.media_selector_item_check).isChecked }
    }

    /**
     * Taps first, first again, then second: expected ticks are [true, false], [false, false],
     * [false, true].
     */
    private fun Activity.tickAndUntick() = listOf(0, 0, 1).map { tap(it); ticks() }

    /** Done with no tick, then with the second item ticked and "Original" on. */
    private fun <T> Activity.done(extra: String): T {
        // With nothing ticked, Done must leave the activity running.
        press(R.id.media_selector_done)
        assertFalse(isFinishing)
        tap(1)
        // Original on must come back as true in the result's original flag.
        findViewById<CheckBox>(R.id.media_selector_original).isChecked = true
        press(R.id.media_selector_done)
        return result(extra)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Activity.result(extra: String): T {
        assertTrue(isFinishing)
        assertEquals(RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getSerializableExtra(extra) as T
    }

    /** Ticks two items, presses Preview, checks the page that opens, confirms it and hands its answer back. */
    private fun Activity.previewAndConfirm() {
        listOf(0, 1).forEach { tap(it) }
        press(R.id.media_selector_preview)
        // Takes the intent the Preview press started and opens the preview page from it as the
        // system would.
        val intent = shadowOf(this).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(MediaPreviewActivity::class.java, intent).setup().get()
        assertEquals(2, page.list().childCount)
        // The label comes from the PreviewPageStyle text "Send" given in open.
        assertEquals("Send", page.findViewById<TextView>(R.id.media_selector_done).text)
        page.press(R.id.media_selector_done)
        assertTrue(page.isFinishing)
        // Hands the page's RESULT_OK back to the selector, which makes MediaPreviewContract report
        // true and the launcher run the result consumer.
        shadowOf(this).receiveResult(intent, shadowOf(page).resultCode, null)
    }

    @Test
    fun imageSelectorListsTheAlbumsAndTheFirstAlbumsImages() {
        val activity = images()
        val albums = activity.list(R.id.media_selector_albums)
        // Three image rows collapse to albums A and B.
        assertEquals(listOf("A", "B"), (0..1).map { (albums.getChildAt(it) as TextView).text })
        assertEquals(listOf("A/1", "A/2"), activity.shown())
        // Failed results must not clear the album list or the grid.
        ImageSelectorListCallback(activity.AlbumListStrategy())(failed)
        ImageSelectorSetListCallback(activity.FirstAlbumStrategy())(failed)
        assertEquals(2, albums.adapter!!.itemCount)
        assertEquals(listOf("A/1", "A/2"), activity.shown())
    }

    @Test
    fun imageSelectorTicksAndUnticksATappedImage() {
        val ticks = images().tickAndUntick()
        assertEquals(listOf(listOf(true, false), listOf(false, false), listOf(false, true)), ticks)
    }

    @Test
    fun imageSelectorKeepsTheTicksOfAnAlbumWhenItComesBackToIt() {
        val activity = images()
        // Ticks A/2, opens album B, then returns to A: the tick on A/2 must survive the reload of
        // fresh beans.
        activity.tap(1)
        activity.tap(1, R.id.media_selector_albums)
        assertEquals(listOf("B/3"), activity.shown())
        assertEquals(listOf(false), activity.ticks())
        activity.tap(0, R.id.media_selector_albums)
        assertEquals(listOf(false, true), activity.ticks())
    }

    @Test
    fun imageSelectorDoneReturnsTheTickedImages() {
        val result = images().done<ImageSelectorResultBean>("ToImageBean")
        // 7 is the selectorMode from open, true the Original box ticked in done.
        assertEquals(listOf("A/2", 7, true), listOf(result.path, result.mode, result.isOriginal))
        assertEquals(listOf("A/2"), result.imageBeans.map { it.path })
    }

    @Test
    fun imageSelectorPreviewPageShowsTheTickedImagesAndItsConfirmFinishes() {
        val result = images().apply { previewAndConfirm() }.result<ImageSelectorResultBean>("ToImageBean")
        assertEquals(listOf("A/1", "A/2"), result.imageBeans.map { it.path })
    }

    @Test
    fun videoSelectorShowsTheVideos() {
        val activity = videos().get()
        assertEquals(listOf("A/1", "A/2"), activity.shown())
        VideoSelectorListCallback(activity.ListStrategy())(failed)
        assertEquals(listOf("A/1", "A/2"), activity.shown())
    }

    @Test
    fun videoSelectorTicksAndUnticksATappedVideo() {
        val ticks = videos().get().tickAndUntick()
        assertEquals(listOf(listOf(true, false), listOf(false, false), listOf(false, true)), ticks)
    }

    @Test
    fun videoSelectorReloadsWhenShownAgainAndKeepsTheTicks() {
        val controller = videos()
        controller.get().tap(1)
        // Inserted while the activity runs; it appears only after the stop and restart below
        // trigger onRestart.
        insert(videos, "B/3")
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("A/1", "A/2", "B/3"), controller.get().shown())
        // The tick on A/2 must survive the reload, and the new B/3 starts unticked.
        assertEquals(listOf(false, true, false), controller.get().ticks())
    }

    @Test
    fun videoSelectorDoneReturnsTheTickedVideos() {
        val result = videos().get().done<VideoSelectorResultBean>("ToVideoBean")
        assertEquals(listOf("A/2", 7, true), listOf(result.videoPath, result.selectorMode, result.justResultOrigin))
        assertEquals(listOf("A/2"), result.videoBeans.map { it.path })
    }

    @Test
    fun videoSelectorPreviewPageShowsTheTickedVideosAndItsConfirmFinishes() {
        val result = videos().get().apply { previewAndConfirm() }.result<VideoSelectorResultBean>("ToVideoBean")
        assertEquals(listOf("A/1", "A/2"), result.videoBeans.map { it.path })
    }

    @Test
    fun uriPickGivesThePickedUriAndNullOnCancelOrFailure() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picked = mutableListOf<Uri?>()
        val uri = Uri.parse("content://media/external/images/media/1")
        val pick = UriPickRequestCallback({ picked += it }, Intent(Intent.ACTION_GET_CONTENT))
        // OK must give the uri; CANCELED must give null.
        for (resultCode in listOf(RESULT_OK, RESULT_CANCELED)) {
            // Each round starts an ACTION_GET_CONTENT request through a fresh
            // ListenActivityResultRequest.
            pick(runCatching { ListenActivityResultRequest(activity) })
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, started.action)
            shadowOf(activity).receiveResult(started, resultCode, Intent().setData(uri))
        }
        // A failed request must deliver null without starting anything.
        pick(Result.failure(IllegalStateException()))
        assertEquals(listOf(uri, null, null), picked)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
