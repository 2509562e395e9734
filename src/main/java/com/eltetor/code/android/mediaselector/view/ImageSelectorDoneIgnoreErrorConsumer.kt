/*
 * Error consumer that receives any throwable and does nothing with it.
 */
package com.eltetor.code.android.mediaselector.view

import io.reactivex.rxjava3.functions.Consumer

internal object ImageSelectorDoneIgnoreErrorConsumer :Consumer<Throwable> {
    override fun accept(it: Throwable) {

    }

}
