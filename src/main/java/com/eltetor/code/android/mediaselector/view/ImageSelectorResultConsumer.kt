package com.eltetor.code.android.mediaselector.view

import android.app.Activity
import android.content.Intent
import com.eltetor.code.android.mediaselector.model.ImageSelectorResultBean
import io.reactivex.rxjava3.functions.Consumer

internal class ImageSelectorResultConsumer(private val activity: ImageSelectorActivity,private val selector:ImageSelectorActivity.b):
    Consumer<Unit> {
    override fun accept(t: Unit) {
        // With nothing selected, the tap is ignored and the activity stays open.
        if(selector.c().isNotEmpty()){
            val data=Intent().apply {
                    // The first selected item's path becomes the result's primary path; every
                    // selected item is copied into imageBeans. Inside apply, a bare selector is Intent.getSelector().
                    val selector = this@ImageSelectorResultConsumer.selector
                    ImageSelectorResultBean(path = selector.c()[0].path, mode = activity.viewModel.selectorMode,isOriginal = selector.d_2).apply {
                        selector.c().forEach { metaData->
                            this.imageBeans.add(metaData.copy())
                        }
                    }.run tk@{
                        // Callers read the result under the "ToImageBean" extra key.
                        putExtra("ToImageBean", this@tk)
                    }
            }
            activity.setResult(Activity.RESULT_OK,data)
            activity.finish()
        }

    }
}
