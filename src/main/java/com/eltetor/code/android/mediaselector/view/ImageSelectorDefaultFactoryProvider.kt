/*
 * Returns the activity's default ViewModel factory, read from the activity again on every call
 * rather than cached.
 */
package com.eltetor.code.android.mediaselector.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ImageSelectorDefaultFactoryProvider(private val activity:ComponentActivity) :()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
