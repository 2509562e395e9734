package com.eltetor.code.android.mediaselector.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltetor.code.android.mediaselector.model.ImageAlbumBean

/**
 * Fills the album list adapter on success; a failed load leaves the current list as it is.
 */
internal class ImageSelectorListCallback(private val strategy:ImageSelectorActivity.a): (Result<List<ImageAlbumBean>>) -> Unit {
    override fun invoke(result: Result<List<ImageAlbumBean>>) {
        if(result.isSuccess) {
            val setList = result.getOrThrow()
            (strategy.a() as BaseQuickAdapter<ImageAlbumBean, BaseViewHolder>).setList(setList)
        }
    }
}
