/*
 * Builds its rows from the arguments bundle: a title row on top when a title is present, then one
 * clickable row for each action title, in array order. newInstance writes the keys titleParam and
 * actionTitlesParam, and onCreateView reads them back, so the two must stay in step.
 */
package com.zero.zerodate.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet of actions ("actionTitlesParam") under an optional title ("titleParam"). A tap hands the
 * action's title and index to the parent fragment's OnActionSelectedListener and closes the sheet.
 */
class BottomSheetFragment : BottomSheetDialogFragment() {

    interface OnActionSelectedListener {
        fun onActionSelected(title: String, index: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // inflate gets sheet only for layout params and does not attach the row; the also block
        // adds it, so rows appear in the order row is called.
        fun row(text: String) = (inflater.inflate(android.R.layout.simple_list_item_1, sheet, false) as TextView)
            .also { it.text = text; sheet.addView(it) }
        // A missing or null title adds no row; the title row is disabled and gets no click
        // listener.
        arguments?.getString("titleParam")?.let { row(it).isEnabled = false }
        arguments?.getStringArray("actionTitlesParam")?.forEachIndexed { index, title ->
            row(title).setOnClickListener {
                (parentFragment as? OnActionSelectedListener)?.onActionSelected(title, index)
                dismiss()
            }
        }
        return sheet
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, actionTitles: Array<String>) = BottomSheetFragment().apply {
            // A null title is stored as null, and getString returns null for it, so no title row
            // is built.
            arguments = bundleOf("titleParam" to title, "actionTitlesParam" to actionTitles)
        }
    }
}
