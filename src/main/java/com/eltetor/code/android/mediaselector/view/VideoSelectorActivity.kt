/*
 * Lets the user tick videos in a single grid and return them through Done or after confirming a
 * preview page. Taps flip a bean's selected flag and keep selectedVideos, the list
 * SelectionStrategy exposes, in step; shownVideos comes from VideoSelectorDelegateFactory and is
 * refilled each time the activity restarts. The ViewModel is fetched through viewModelOf for every
 * load.
 */
package com.eltetor.code.android.mediaselector.view

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.eltetor.code.android.mediaselector.R
import com.eltetor.code.android.mediaselector.model.VideoBean
import com.jakewharton.rxbinding4.view.clicks

/** Picks videos: extras selectorMode and videoPreviewPageStyle in, ToVideoBean out. */
class VideoSelectorActivity : ComponentActivity() {
    private val videoAdapter = MediaAdapter<VideoBean>(true, { it.path }, { it.selected })
    private val selectedVideos = mutableListOf<VideoBean>()
    /**
     * Must stay declared before shownVideos, which receives it during initialisation; Kotlin runs
     * property initialisers in order, so swapping them would pass null.
     */
    private val selection = SelectionStrategy()
    private val shownVideos = VideoSelectorDelegateFactory(this, selection)()

    inner class SelectionStrategy {
        val adapter get() = videoAdapter
        val launcher = registerForActivityResult(MediaPreviewContract()) {
            if (it) VideoSelectorResultConsumer(this, this@VideoSelectorActivity).accept(Unit)
        }
        // Read at each access, so the result reflects the check box at the moment Done or a
        // preview confirm runs.
        val justResultOrigin get() = findViewById<CheckBox>(R.id.media_selector_original).isChecked
        fun dataSource(): MutableList<VideoBean> = selectedVideos
    }

    inner class ListStrategy {
        val adapter get() = videoAdapter
    }

    inner class ReloadStrategy {
        val adapter get() = videoAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_selector_grid)
        findViewById<RecyclerView>(R.id.media_selector_list).adapter = videoAdapter
        videoAdapter.setOnItemClickListener { _, _, position ->
            val bean = videoAdapter.getItem(position)
            bean.selected = !bean.selected
            if (bean.selected) selectedVideos.add(bean)
            else selectedVideos.removeAll { it.id == bean.id && it.albumId == bean.albumId }
            // Redraws only the tapped cell so its check box follows the new flag.
            videoAdapter.notifyItemChanged(position)
        }
        findViewById<View>(R.id.media_selector_preview).clicks()
            .subscribe(VideoSelectorPreviewConsumer(selection, this), VideoSelectorIgnoreErrorConsumer())
        findViewById<View>(R.id.media_selector_done).clicks()
            .subscribe(VideoSelectorResultConsumer(selection, this), VideoSelectorDoneIgnoreErrorConsumer())
        viewModelOf(this).loadVideos(VideoSelectorListCallback(ListStrategy()))
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the activity comes back after being stopped; a failed load leaves
        // shownVideos as it was.
        viewModelOf(this).loadVideos { result ->
            result.onSuccess {
                shownVideos.clear()
                shownVideos.addAll(it)
            }
        }
    }

    companion object {
        /**
         * Each call makes a new ViewModelLazy and reads its value at once.
         */
        fun viewModelOf(activity: VideoSelectorActivity): VideoSelectorViewModel = ViewModelLazy(
            VideoSelectorViewModel::class,
            ViewModelStoreProvider(activity),
            ViewModelFactoryProvider(activity),
            CreationExtrasProvider(null, activity)
        ).value
    }
}
