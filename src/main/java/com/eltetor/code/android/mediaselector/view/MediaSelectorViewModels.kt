/*
 * ViewModels that read image and video rows from the platform media store through the content
 * resolver. The base class runs the query with a fixed four-column projection and maps each cursor
 * row; subclasses turn rows into albums, images or videos. Every load calls its callback
 * synchronously with a Result, so a failing query reaches the callback as a failure instead of
 * throwing.
 */
package com.eltetor.code.android.mediaselector.view

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.eltetor.code.android.mediaselector.model.ImageAlbumBean
import com.eltetor.code.android.mediaselector.model.ImageBean
import com.eltetor.code.android.mediaselector.model.PreviewPageStyle
import com.eltetor.code.android.mediaselector.model.VideoBean

abstract class MediaSelectorViewModel(application: Application, protected val handle: SavedStateHandle) :
    AndroidViewModel(application) {
    /**
     * 0 when the handle has no selectorMode entry.
     */
    val selectorMode: Int get() = handle["selectorMode"] ?: 0

    /** Each row of [uri], read from the columns _id, bucket_id, _data, bucket_display_name. */
    protected fun <T> query(uri: Uri, selection: String?, args: Array<String>?, read: (Cursor) -> T) =
        getApplication<Application>().contentResolver
            .query(uri, arrayOf("_id", "bucket_id", "_data", "bucket_display_name"), selection, args, null)!!
            .use { cursor -> mutableListOf<T>().apply { while (cursor.moveToNext()) add(read(cursor)) } }
}

class ImageSelectorViewModel(application: Application, handle: SavedStateHandle) : MediaSelectorViewModel(application, handle) {
    /**
     * A null cursor from the resolver throws at the !! in query, which runCatching turns into a
     * failure.
     */
    fun loadAlbums(callback: (Result<MutableList<ImageAlbumBean>>) -> Unit) = callback(runCatching {
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null) {
            // Column 1 is bucket_id and 3 the album name; each image row yields an album and
            // distinct, comparing id and name, collapses them: rows A/1, A/2, B/3 give A, B in
            // first-seen order.
            ImageAlbumBean(it.getLong(1), it.getString(3))
        }.distinct().toMutableList()
    })

    fun loadImages(albumId: Long, callback: (Result<MutableList<ImageBean>>) -> Unit) = callback(runCatching {
        // Only rows whose bucket_id equals albumId, bound as a string argument.
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "bucket_id=?", arrayOf(albumId.toString())) {
            ImageBean(it.getLong(0), it.getLong(1), it.getString(2))
        }
    })
}

class VideoSelectorViewModel(application: Application, handle: SavedStateHandle) : MediaSelectorViewModel(application, handle) {
    val videoPreviewPageStyle: PreviewPageStyle? get() = handle["videoPreviewPageStyle"]

    fun loadVideos(callback: (Result<MutableList<VideoBean>>) -> Unit) = callback(runCatching {
        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null) {
            VideoBean(it.getLong(0), it.getLong(1), it.getString(2))
        }
    })
}
