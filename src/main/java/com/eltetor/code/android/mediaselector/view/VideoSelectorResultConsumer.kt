/*
 * Finishes the selector with RESULT_OK and returns a VideoSelectorResultBean under the
 * "ToVideoBean" extra. The bean holds the first item's path, the view model's selector mode, the
 * strategy's justResultOrigin flag and a copy of every item in the data source.
 */
package com.eltetor.code.android.mediaselector.view

import android.app.Activity
import android.content.Intent
import com.eltetor.code.android.mediaselector.model.VideoSelectorResultBean
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Unit

class VideoSelectorResultConsumer(
    private val selectionStrategy: VideoSelectorActivity.SelectionStrategy,
    private val activity: VideoSelectorActivity,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // With an empty data source nothing happens: no result is set and the activity stays open.
        if (selectionStrategy.dataSource().isNotEmpty()) {
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "ToVideoBean",
                    VideoSelectorResultBean(
                        videoPath = selectionStrategy.dataSource().get(0).path,
                        selectorMode = VideoSelectorActivity.viewModelOf(activity).selectorMode,
                        justResultOrigin = selectionStrategy.justResultOrigin
                    ).apply {
                        // All items are copied, not only selected ones.
                        selectionStrategy.dataSource().forEach {
                            this.videoBeans.add(it.copy())
                        }
                    }
                )
            })

            // setResult is called before finish so the result set above is the one delivered to
            // the caller.
            activity.finish()
        }
    }
}
