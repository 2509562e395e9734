/*
 * Adapters for the selector screens: a plain text row per album and a grid cell per media item.
 * MediaAdapter stays generic by taking functions for a row's file path and tick state, so one cell
 * layout serves image beans, video beans and bare path strings.
 */
package com.eltetor.code.android.mediaselector.view

import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltetor.code.android.mediaselector.R
import com.eltetor.code.android.mediaselector.model.ImageAlbumBean
import java.io.File

internal class AlbumAdapter : BaseQuickAdapter<ImageAlbumBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(holder: BaseViewHolder, item: ImageAlbumBean) {
        holder.setText(android.R.id.text1, item.name)
    }
}

/** Image files or video thumbnails, each with a check box showing [selected] unless that is null. */
class MediaAdapter<T : Any>(
    private val video: Boolean,
    private val path: (T) -> String,
    private val selected: (T) -> Boolean?,
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.media_selector_item) {
    override fun convert(holder: BaseViewHolder, item: T) {
        val image = holder.getView<ImageView>(R.id.media_selector_item_image)
        if (video) {
            // Decodes a small thumbnail from the video file on the calling thread; a null result
            // clears the image.
            image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path(item), MediaStore.Video.Thumbnails.MINI_KIND))
        } else {
            image.setImageURI(Uri.fromFile(File(path(item))))
        }
        // null hides the box; false shows it unticked and true ticked.
        holder.setGone(R.id.media_selector_item_check, selected(item) == null)
        holder.getView<CheckBox>(R.id.media_selector_item_check).isChecked = selected(item) == true
    }
}
