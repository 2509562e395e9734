/*
 * Fills the album strategy's adapter with the loaded album list on success; on failure the adapter
 * keeps the list it already shows.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.ImageAlbumBean

internal class ImageSelectorListCallback(private val strategy:ImageSelectorActivity.AlbumListStrategy): (Result<List<ImageAlbumBean>>) -> Unit {
    override fun invoke(result: Result<List<ImageAlbumBean>>) {
        if(result.isSuccess) {
            strategy.adapter.setList(result.getOrThrow())
        }
    }
}
