/*
 * Returns the selection to the caller and closes the screen. It builds a result bean from the
 * first item's path, the view model's mode and the original flag, adds a copy of every selected
 * bean, and sets it under ToImageBean with RESULT_OK.
 */
package com.eltetor.code.android.mediaselector.view

import android.app.Activity
import android.content.Intent
import com.eltetor.code.android.mediaselector.model.ImageSelectorResultBean
import io.reactivex.rxjava3.functions.Consumer

internal class ImageSelectorResultConsumer(private val activity: ImageSelectorActivity,private val selectionStrategy:ImageSelectorActivity.SelectionStrategy):
    Consumer<Unit> {
    override fun accept(t: Unit) {
        // With nothing selected, no result is set and the activity stays open.
        if(selectionStrategy.dataSource().isNotEmpty()){
            val data=Intent().apply {
                    ImageSelectorResultBean(path = selectionStrategy.dataSource()[0].path, mode = activity.viewModel.selectorMode,isOriginal = selectionStrategy.isOriginal).apply {
                        selectionStrategy.dataSource().forEach { metaData->
                            this.imageBeans.add(metaData.copy())
                        }
                    }.run {
                        putExtra("ToImageBean", this)
                    }
            }
            activity.setResult(Activity.RESULT_OK,data)
            activity.finish()
        }

    }
}
