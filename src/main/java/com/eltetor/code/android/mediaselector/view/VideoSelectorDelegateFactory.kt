/*
 * Builds a MutableListDelegate of VideoBean items whenever invoked, pairing it with a
 * VideoSelectorMergeCallback bound to the given selection strategy.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.VideoBean
import com.eltetor.code.android.tool.datatype.MutableListDelegate
import java.util.ArrayList

class VideoSelectorDelegateFactory(
    private val activity: VideoSelectorActivity,
    private val selectionStrategy: VideoSelectorActivity.SelectionStrategy,
) :
    () -> MutableListDelegate<VideoBean> {
    override fun invoke(): MutableListDelegate<VideoBean> {
        // Each call starts from a new empty ArrayList, so two delegates built here never share a
        // backing list.
        return MutableListDelegate(
            ArrayList(),
            VideoSelectorMergeCallback(selectionStrategy)
        )
    }
}
