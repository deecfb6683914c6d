/*
 * Builds a phone keypad in code: a 3-column GridLayout with one button per character. Each press
 * sends that key's tone to the active call, if there is one.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.call.CallManager

/**
 * 通话中的拨号键盘: 按键向当前通话发送双音多频信号
 */
class KeyboardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = GridLayout(requireContext())
        grid.columnCount = 3
        // Twelve characters in 3 columns give four rows: 1 2 3, 4 5 6, 7 8 9, * 0 #.
        for (key in "123456789*0#") {
            val button = Button(requireContext())
            button.text = key.toString()
            button.setOnClickListener {
                val call = CallManager.getInstance().activeCall ?: return@setOnClickListener
                call.playDtmfTone(key)
                call.stopDtmfTone()
            }
            grid.addView(button)
        }
        return grid
    }
}
