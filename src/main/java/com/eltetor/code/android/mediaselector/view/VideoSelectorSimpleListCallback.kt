/*
 * Takes a loading Result and, only on success, puts the loaded videos into the reload strategy's
 * adapter; failures change nothing.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.VideoBean
import kotlin.Result

class VideoSelectorSimpleListCallback(private val reloadStrategy: VideoSelectorActivity.ReloadStrategy) : Function1<Result<List<VideoBean>>, Unit> {
    override fun invoke(result: Result<List<VideoBean>>) {
        result.onSuccess {
            reloadStrategy.adapter.setList(it)
        }
    }
}
