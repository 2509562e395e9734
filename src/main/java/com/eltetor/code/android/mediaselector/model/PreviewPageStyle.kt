/*
 * Holds the optional label text for a preview page's completion action.
 */
package com.eltetor.code.android.mediaselector.model

import java.io.Serializable

class PreviewPageStyle(val completeActionText: String?) : Serializable
