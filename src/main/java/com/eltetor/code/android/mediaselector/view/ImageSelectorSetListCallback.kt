package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.ImageAlbumBean

/**
 * Passes the album list on to selector.load only on success; a failure never calls it.
 */
internal class ImageSelectorSetListCallback(private val selector:ImageSelectorActivity.FirstAlbumStrategy):(Result<List<ImageAlbumBean>>)-> Unit {
    override fun invoke(result: Result<List<ImageAlbumBean>>) {
        if(result.isSuccess){
            // getOrNull is non-null here because isSuccess was checked first.
            selector.load(result.getOrNull())
        }
    }
}
