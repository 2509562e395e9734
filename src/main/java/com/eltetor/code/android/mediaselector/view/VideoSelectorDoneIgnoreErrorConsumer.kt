/*
 * RxJava error consumer that drops every Throwable it receives, without logging or rethrowing.
 */
package com.eltetor.code.android.mediaselector.view

import io.reactivex.rxjava3.functions.Consumer

class VideoSelectorDoneIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}
