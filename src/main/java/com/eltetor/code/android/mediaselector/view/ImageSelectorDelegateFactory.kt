package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.ImageBean
import com.eltetor.code.android.tool.datatype.MutableListDelegate

/**
 * Each call builds a new, empty list delegate whose changes are reported to the listener made by
 * selectionListener(activity, selector).
 */
internal class ImageSelectorDelegateFactory(private val activity:ImageSelectorActivity, private val selector:ImageSelectorActivity.SelectionStrategy):()-> MutableListDelegate<ImageBean>{
    override fun invoke(): MutableListDelegate<ImageBean> {
        return MutableListDelegate(mutableListOf(),listener = selectionListener(activity,selector) )
    }
}
