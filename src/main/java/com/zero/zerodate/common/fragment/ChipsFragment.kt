/*
 * Builds a dialog of checkable chips, one for each string in the arguments, and caps how many can
 * be checked at once. newInstance writes four argument keys that onCreateDialog reads back, and
 * requireArguments throws if the fragment was created without arguments. Done reads the chips and
 * reports the checked texts. Cancel only closes the dialog.
 */
package com.zero.zerodate.common.fragment

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zero.zerodate.R

/**
 * Picks up to maxCount of the given strings as chips. The choice goes to a parent fragment that
 * implements OnChipsSelectedListener, in the order of the strings.
 */
class ChipsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // getInt returns 0 when the key is absent, so a fragment built without newInstance would
        // let no new chip stay checked.
        val maxCount = args.getInt("maxCountParam")
        // A missing default array means nothing starts checked; the set ignores duplicates.
        val selected = args.getStringArray("defaultSelectionParam").orEmpty().toSet()
        val group = ChipGroup(requireContext())
        args.getStringArray("stringsParam").orEmpty().forEach { string ->
            val chip = Chip(requireContext())
            chip.text = string
            chip.isCheckable = true
            // The default check is set before the listener is attached, so a default selection
            // larger than maxCount is not trimmed.
            chip.isChecked = string in selected
            // A check is undone when checkedChipIds counts more than maxCount, for example 3
            // checked chips against a maxCount of 2. Unchecking is never blocked.
            chip.setOnCheckedChangeListener { view, isChecked ->
                // A check beyond maxCount is undone.
                if (isChecked && group.checkedChipIds.size > maxCount) view.isChecked = false
            }
            group.addView(chip)
        }
        return AlertDialog.Builder(requireContext())
                .setTitle(args.getString("titleParam"))
                .setView(group)
                .setPositiveButton(R.string.done) { _, _ ->
                    val selection = (0 until group.childCount).map { group.getChildAt(it) as Chip }
                            .filter { it.isChecked }.map { it.text.toString() }
                    (parentFragment as? OnChipsSelectedListener)?.onChipsSelected(selection)
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    interface OnChipsSelectedListener {
        fun onChipsSelected(selection: List<String>)
    }

    companion object {
        fun newInstance(strings: Array<String>, defaultSelection: Array<String>, title: String?, maxCount: Int): ChipsFragment {
            val fragment = ChipsFragment()
            fragment.arguments = bundleOf("stringsParam" to strings, "defaultSelectionParam" to defaultSelection,
                    "titleParam" to title, "maxCountParam" to maxCount)
            return fragment
        }
    }
}
