/*
 * Takes a loading Result and, only on success, replaces the list strategy's adapter contents with
 * the loaded videos; a failure leaves the adapter as it was.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.VideoBean
import kotlin.Result

class VideoSelectorListCallback(private val listStrategy: VideoSelectorActivity.ListStrategy) : Function1<Result<List<VideoBean>>, Unit> {
    override fun invoke(result: Result<List<VideoBean>>) {
        result.onSuccess {
            listStrategy.adapter.setList(it)
        }
    }
}
