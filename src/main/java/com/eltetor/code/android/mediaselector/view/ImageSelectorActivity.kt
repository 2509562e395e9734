/*
 * Lets the user browse image albums, tick images and return them through Done or after confirming
 * a preview page. onCreate wires two lists: album taps query that album's images, and grid taps
 * flip a bean's selected flag and add it to or drop it from the list SelectionStrategy holds.
 * Albums load once at start, then the first album's images are queried. Done and a confirmed
 * preview both pass the same selector to ImageSelectorResultConsumer.
 */
package com.eltetor.code.android.mediaselector.view

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.eltetor.code.android.mediaselector.R
import com.eltetor.code.android.mediaselector.model.ImageAlbumBean
import com.eltetor.code.android.mediaselector.model.ImageBean
import com.eltetor.code.android.mediaselector.model.PreviewPageStyle
import com.jakewharton.rxbinding4.view.clicks

/** Picks images album by album: extras selectorMode and imagePreviewPageStyle in, ToImageBean out. */
class ImageSelectorActivity : ComponentActivity() {
    val viewModel: ImageSelectorViewModel by ViewModelLazy(
        ImageSelectorViewModel::class,
        ImageSelectorViewModelStoreProvider(this),
        ImageSelectorDefaultFactoryProvider(this),
        ImageSelectorCreationExtrasProvider(null, this)
    )
    /**
     * Lazy because findViewById finds views only after setContentView; its first use comes right
     * after that call in onCreate, and isOriginal reads it too, so neither may run earlier.
     */
    val viewBinder by lazy { ViewBinder() }
    private val albumAdapter = AlbumAdapter()
    private val imageAdapter = MediaAdapter<ImageBean>(false, { it.path }, { it.selected })
    /**
     * Built during construction, so its registerForActivityResult call happens before the activity
     * starts, as the Activity Result API requires.
     */
    private val selector = SelectionStrategy()

    inner class ViewBinder {
        val albums: RecyclerView = findViewById(R.id.media_selector_albums)
        val images: RecyclerView = findViewById(R.id.media_selector_list)
        val original: CheckBox = findViewById(R.id.media_selector_original)
        val preview: View = findViewById(R.id.media_selector_preview)
        val done: View = findViewById(R.id.media_selector_done)
        val imagePreviewPageStyle = intent.getSerializableExtra("imagePreviewPageStyle") as? PreviewPageStyle
    }

    inner class AlbumListStrategy {
        internal val adapter get() = albumAdapter
    }

    inner class SelectionStrategy {
        private val selected = ImageSelectorDelegateFactory(this@ImageSelectorActivity, this)()
        /**
         * The preview page reports true only for RESULT_OK; a back press or other cancel gives
         * false and nothing is returned.
         */
        val launcher = registerForActivityResult(MediaPreviewContract()) {
            if (it) ImageSelectorResultConsumer(this@ImageSelectorActivity, this).accept(Unit)
        }
        val isOriginal: Boolean get() = viewBinder.original.isChecked
        val adapter get() = imageAdapter
        fun dataSource(): MutableList<ImageBean> = selected
    }

    inner class FirstAlbumStrategy {
        fun load(albums: List<ImageAlbumBean>?) {
            // A null or empty album list loads no images and leaves the grid as it is.
            albums?.firstOrNull()?.let { viewModel.loadImages(it.id, ImageSelectorAdapterListCallback(ListStrategy())) }
        }
    }

    inner class ListStrategy {
        val adapter get() = imageAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_selector_image)
        viewBinder.albums.adapter = albumAdapter
        viewBinder.images.adapter = imageAdapter
        albumAdapter.setOnItemClickListener { _, _, position ->
            viewModel.loadImages(albumAdapter.getItem(position).id, ImageSelectorRefreshCallback(selector))
        }
        imageAdapter.setOnItemClickListener { _, _, position ->
            val bean = imageAdapter.getItem(position)
            bean.selected = !bean.selected
            val list = selector.dataSource()
            // Removal matches on id and albumId rather than equals, because a bean queried again
            // after switching albums is a new object whose selected flag may differ from the
            // stored one, and the data class compares that flag too.
            if (bean.selected) list.add(bean)
            else list.firstOrNull { it.id == bean.id && it.albumId == bean.albumId }?.let { list.remove(it) }
        }
        viewBinder.preview.clicks().subscribe(ImagePreviewLaunchConsumer(this, selector), ImageSelectorIgnoreErrorConsumer)
        viewBinder.done.clicks().subscribe(ImageSelectorResultConsumer(this, selector), ImageSelectorDoneIgnoreErrorConsumer)
        // loadAlbums calls back before it returns, so both callbacks run within onCreate.
        viewModel.loadAlbums {
            ImageSelectorListCallback(AlbumListStrategy())(it)
            ImageSelectorSetListCallback(FirstAlbumStrategy())(it)
        }
    }
}

/** The selected images' listener: each change redraws the grid, so that its ticks show. */
internal fun selectionListener(activity: ImageSelectorActivity, selector: ImageSelectorActivity.SelectionStrategy): (Result<List<ImageBean>>) -> Unit =
    { selector.adapter.notifyDataSetChanged() }
