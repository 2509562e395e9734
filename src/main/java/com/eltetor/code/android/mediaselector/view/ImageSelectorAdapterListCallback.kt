/*
 * Puts a successfully loaded image list into the list strategy's adapter, while a failed result
 * leaves the adapter untouched.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.ImageBean

internal class ImageSelectorAdapterListCallback(private val strategy:ImageSelectorActivity.ListStrategy):(Result<List<ImageBean>>)-> Unit {
    override fun invoke(result: Result<List<ImageBean>>) {
        if(result.isSuccess) {
            strategy.adapter.setList(result.getOrThrow())
        }
    }
}
