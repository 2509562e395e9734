/*
 * Error consumer that discards every throwable it is given without acting.
 */
package com.eltetor.code.android.mediaselector.view

import io.reactivex.rxjava3.functions.Consumer

internal object ImageSelectorIgnoreErrorConsumer:Consumer<Throwable> {
    override fun accept(it: Throwable) {

    }

}
