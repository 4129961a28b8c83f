/*
 * Opens a link in the system browser; where there is no browser (or no desktop), it does nothing.
 */
package com.brarizo.desktop

import java.awt.Desktop
import java.net.URI

fun openDownload(url: String) {
    runCatching {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(URI(url))
        }
    }
}
