/*
 * Opens the preview page for the current selection each time the subscribed stream emits. It
 * copies every selected bean from the selection strategy into an action-mode preview config, using
 * the preview style's complete text or an empty string when no style is set. It then fills the
 * path list from those beans and launches the preview.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.ImageBean
import com.eltetor.code.android.mediaselector.model.ImageMediaPreviewMode
import com.eltetor.code.android.mediaselector.model.ImagePreviewConfigBean
import io.reactivex.rxjava3.functions.Consumer

internal class ImagePreviewLaunchConsumer(private val activity:ImageSelectorActivity,private val selector:ImageSelectorActivity.SelectionStrategy):Consumer<Unit>{
    override fun accept(t: Unit) {
        val selectImageBeanList = mutableListOf<ImageBean>()
        selector.dataSource().forEach {
            if(it.selected){
                selectImageBeanList.add(it.copy())
            }
        }
        val preview = ImagePreviewConfigBean(
            mode = ImageMediaPreviewMode.ActionPreview,
            imageBeans = selectImageBeanList,
            confirmButtonText = activity.viewBinder.imagePreviewPageStyle?.completeActionText.orEmpty()
        )
        // The paths are added after construction and follow the same order as the copied beans, so
        // each index in both lists refers to the same image.
        preview.imageBeans.forEach {
            preview.imagePaths.add(it.path)
        }
        selector.launcher.launch(preview)
    }
}
