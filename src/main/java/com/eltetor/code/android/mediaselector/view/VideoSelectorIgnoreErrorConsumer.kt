/*
 * RxJava error consumer whose accept does nothing, so any Throwable passed in is discarded.
 */
package com.eltetor.code.android.mediaselector.view

import io.reactivex.rxjava3.functions.Consumer

class VideoSelectorIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}
