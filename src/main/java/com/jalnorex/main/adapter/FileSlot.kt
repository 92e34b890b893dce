/*
 * Pairs a slot index, starting at 0, with an optional file.
 */
package com.jalnorex.main.adapter

import java.io.File

class FileSlot {
    var slotIndex: Int = 0

    /**
     * 文件
     */
    var file: File? = null
}
