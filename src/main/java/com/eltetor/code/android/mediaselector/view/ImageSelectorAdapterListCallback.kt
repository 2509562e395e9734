package com.eltetor.code.android.mediaselector.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltetor.code.android.mediaselector.model.ImageBean

/**
 * Fills the image adapter on success; a failure leaves the shown items unchanged.
 */
internal class ImageSelectorAdapterListCallback(private val strategy:ImageSelectorActivity.d):(Result<List<ImageBean>>)-> Unit {
    override fun invoke(result: Result<List<ImageBean>>) {
        if(result.isSuccess) {
            val setList = result.getOrThrow()
            (strategy.a() as BaseQuickAdapter<ImageBean, BaseViewHolder>).setList(setList)
        }
    }
}
