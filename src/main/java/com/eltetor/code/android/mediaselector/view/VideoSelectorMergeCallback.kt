/*
 * Applies a newly loaded video list to the selection adapter, first carrying over the selected
 * flag from matching entries in the current data source.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.VideoBean
import kotlin.Result

class VideoSelectorMergeCallback(private val selectionStrategy: VideoSelectorActivity.SelectionStrategy) : (Result<List<VideoBean>>) -> Unit {
    override fun invoke(result: Result<List<VideoBean>>) {
        result.onSuccess {
            val oldList = selectionStrategy.dataSource()
            // Inside onSuccess the result holds its value, so this read is non-null.
            val newList = result.getOrNull()!!
            if (oldList.isNotEmpty()) {
                // Every new item is compared with every old one; a match needs both id and albumId
                // equal, so id 5 in album 2 does not match id 5 in album 3.
                newList.forEach { newBean ->
                    oldList.forEach { oldBean ->
                        if (newBean.id == oldBean.id && newBean.albumId == oldBean.albumId) {
                            newBean.selected = oldBean.selected
                        }
                    }
                }
            }
            selectionStrategy.adapter.setList(newList)
        }
    }
}
