/*
 * Reacts to a preview trigger by copying the selected videos from the selection data source. It
 * packs the copies, their paths and the page style's complete-action label into an ActionPreview
 * config. It then opens the preview page through the strategy's launcher.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.VideoBean
import com.eltetor.code.android.mediaselector.model.VideoMediaPreviewMode
import com.eltetor.code.android.mediaselector.model.VideoPreviewConfigBean
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Unit

class VideoSelectorPreviewConsumer(
    private val selectionStrategy: VideoSelectorActivity.SelectionStrategy,
    private val activity: VideoSelectorActivity,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val selectBeans = mutableListOf<VideoBean>()
        selectionStrategy.dataSource().forEach {
            if (it.selected) {
                // Copies go into the config, so the top-level fields of the adapter's own beans
                // are not shared with the preview.
                selectBeans.add(it.copy())
            }
        }
        // When no preview page style is set, or it has no label, the complete-action text falls
        // back to an empty string.
        val configBean = VideoPreviewConfigBean(
            mode = VideoMediaPreviewMode.ActionPreview,
            videoBeans = selectBeans,
            completeActionText = VideoSelectorActivity.viewModelOf(activity).videoPreviewPageStyle?.completeActionText
                ?: ""
        )
        // The preview page reads the paths of the selected videos
        configBean.videoBeans.forEach {
            configBean.videoPaths.add(it.path)
        }
        // With nothing selected, the preview is still launched, with empty bean and path lists.
        selectionStrategy.launcher.launch(configBean)
    }
}
