/*
 * Starts the given intent once a ListenActivityResultRequest arrives, then reports the returned
 * Uri through the callback. A failed Result, a result code other than RESULT_OK, or a missing data
 * Intent all give null. Otherwise the Intent's data is passed on, and it may itself be null.
 */
package dalnelio.b

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.eltetor.code.android.modulelib.util.ListenActivityResultRequest

class UriPickRequestCallback(private val callback: (Uri?) -> Unit, private val intent: Intent): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        launch(result)
    }
    private fun launch(result: Result<Any?>) {
        if (result.isFailure) {
            callback(null)
            return
        }
        // A success value that is not a ListenActivityResultRequest throws ClassCastException here
        // instead of reaching the callback.
        val request = result.getOrThrow() as ListenActivityResultRequest
        request.startActivity(intent, 60001){ resultCode, data ->
            handleResult(callback,resultCode,data)
        }
    }

    companion object {
        /**
         * 处理结果
         *
         * @param [callback] 回调
         * @param [resultCode] 结果代码
         * @param [data] 数据
         */
        private fun handleResult(callback: (Uri?) -> Unit, resultCode: Int, data: Intent?) {
            if (resultCode != Activity.RESULT_OK) {
                callback(null)
                return
            }
            // A null Intent gives null, just as an Intent without a Uri does, so the callback runs
            // exactly once on this path.
            val file = data?.data
            callback(file)
        }
    }
}
