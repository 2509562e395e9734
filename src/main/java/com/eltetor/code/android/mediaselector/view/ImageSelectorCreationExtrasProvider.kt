/*
 * Supplies ViewModel creation extras on each call. It returns the producer's result when a
 * producer was given, and otherwise the activity's default extras.
 */
package com.eltetor.code.android.mediaselector.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ImageSelectorCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :()-> CreationExtras{
    override fun invoke(): CreationExtras {
        return (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
    }
}
