/*
 * Serializable beans passed between the selectors, the preview page and callers: picked images
 * with a mutable selected flag, albums, preview settings and the Done result, whose list fields
 * start empty.
 */
package com.eltetor.code.android.mediaselector.model

import java.io.Serializable

/**
 * Being a data class, equality covers selected too, so a copy whose flag differs is not equal.
 */
data class ImageBean(val id: Long, val albumId: Long, val path: String, var selected: Boolean = false) : Serializable

data class ImageAlbumBean(val id: Long, val name: String) : Serializable

enum class ImageMediaPreviewMode { ActionPreview }

class ImagePreviewConfigBean(val mode: ImageMediaPreviewMode, val imageBeans: MutableList<ImageBean>, val confirmButtonText: String) :
    Serializable {
    val imagePaths: MutableList<String> = mutableListOf()
}

class ImageSelectorResultBean(val path: String, val mode: Int, val isOriginal: Boolean) : Serializable {
    val imageBeans: MutableList<ImageBean> = mutableListOf()
}
