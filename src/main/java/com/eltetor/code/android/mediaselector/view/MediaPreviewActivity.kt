/*
 * Shows a read-only grid of the paths in a preview config and reports whether the user confirmed
 * them. MediaPreviewContract packs the config into the intent under "previewConfig" and maps the
 * result code to a Boolean; the activity reuses the selectors' grid layout, hides the controls it
 * has no use for and finishes with RESULT_OK when Done is pressed.
 */
package com.eltetor.code.android.mediaselector.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.RecyclerView
import com.eltetor.code.android.mediaselector.R
import com.eltetor.code.android.mediaselector.model.ImagePreviewConfigBean
import com.eltetor.code.android.mediaselector.model.VideoPreviewConfigBean
import java.io.Serializable

/** Shows an ImagePreviewConfigBean or a VideoPreviewConfigBean; true when confirmed. */
class MediaPreviewContract : ActivityResultContract<Serializable, Boolean>() {
    override fun createIntent(context: Context, input: Serializable): Intent =
        Intent(context, MediaPreviewActivity::class.java).putExtra("previewConfig", input)

    /**
     * Any code other than RESULT_OK, including the RESULT_CANCELED from a back press, maps to
     * false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}

class MediaPreviewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selectors' grid and bar, with Done as the confirm button.
        setContentView(R.layout.media_selector_grid)
        // The shared layout carries Original and Preview, which have no use on this page.
        for (id in listOf(R.id.media_selector_original, R.id.media_selector_preview)) findViewById<View>(id).visibility = View.GONE
        val config = intent.getSerializableExtra("previewConfig")
        val video = config as? VideoPreviewConfigBean
        val image = config as? ImagePreviewConfigBean
        // The selected function returns null, so every row hides its check box; the video flag
        // picks thumbnails over file images.
        val adapter = MediaAdapter<String>(video != null, { it }, { null })
        adapter.setList(video?.videoPaths ?: image?.imagePaths)
        findViewById<RecyclerView>(R.id.media_selector_list).adapter = adapter
        val confirm = findViewById<Button>(R.id.media_selector_done)
        (video?.completeActionText ?: image?.confirmButtonText)?.takeIf { it.isNotEmpty() }?.let { confirm.text = it }
        confirm.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }
}
