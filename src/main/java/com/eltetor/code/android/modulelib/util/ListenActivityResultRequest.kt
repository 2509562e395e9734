/*
 * Starts an activity for a result by registering a one-time callback directly with the activity's
 * result registry, under a key built from the request code.
 */
package com.eltetor.code.android.modulelib.util

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for a result through [activity]'s result registry. */
class ListenActivityResultRequest(private val activity: ComponentActivity) {
    fun startActivity(intent: Intent, requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        // lateinit lets the callback refer to the launcher that register returns.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "ListenActivityResultRequest#$requestCode",
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Unregistering first makes each registration serve a single result.
            launcher.unregister()
            callback(it.resultCode, it.data)
        }
        launcher.launch(intent)
    }
}
