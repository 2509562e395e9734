/*
 * Serializable video counterparts of the image beans: picked videos with a mutable selected flag,
 * preview settings whose path list starts empty, and the Done result carrying mode, original flag
 * and beans.
 */
package com.eltetor.code.android.mediaselector.model

import java.io.Serializable

data class VideoBean(val id: Long, val albumId: Long, val path: String, var selected: Boolean = false) : Serializable

enum class VideoMediaPreviewMode { ActionPreview }

class VideoPreviewConfigBean(val mode: VideoMediaPreviewMode, val videoBeans: MutableList<VideoBean>, val completeActionText: String) :
    Serializable {
    val videoPaths: MutableList<String> = mutableListOf()
}

class VideoSelectorResultBean(val videoPath: String, val selectorMode: Int, val justResultOrigin: Boolean) : Serializable {
    val videoBeans: MutableList<VideoBean> = mutableListOf()
}
