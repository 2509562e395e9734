/*
 * Returns the activity's own ViewModelStore on every call, so ViewModels obtained through it are
 * scoped to that activity.
 */
package com.eltetor.code.android.mediaselector.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ImageSelectorViewModelStoreProvider(private val activity:ComponentActivity):()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
