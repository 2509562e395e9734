/*
 * Refreshes the grid. On success it copies the selected flag from each selection entry onto the
 * loaded bean with the same id and album id, then hands the list to the adapter.
 */
package com.eltetor.code.android.mediaselector.view

import com.eltetor.code.android.mediaselector.model.ImageBean

internal class ImageSelectorRefreshCallback(private val selector:ImageSelectorActivity.SelectionStrategy): (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
        if(result.isSuccess){
            val selectList = selector.dataSource()
            // Assumes the success value is a MutableList of ImageBean; any other value throws
            // ClassCastException.
            val uiList=result.getOrThrow() as MutableList<ImageBean>
            if(selectList.isNotEmpty()){
                uiList.forEach { uiFile ->
                    selectList.forEach { selected ->
                        if(uiFile.id==selected.id&&uiFile.albumId==selected.albumId){
                            uiFile.selected = selected.selected
                        }
                    }
                }
            }
            selector.adapter.setList(uiList)
        }

    }
}
