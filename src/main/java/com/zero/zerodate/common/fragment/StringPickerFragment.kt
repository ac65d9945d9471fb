/*
 * Shows a dialog with a NumberPicker over a list of strings and reports the chosen string and its
 * position to the parent fragment. newInstance packs the list, title and default into the
 * arguments bundle, onCreate unpacks them into fields, and onCreateDialog builds the picker from
 * those fields, so the keys in both places must match. Done passes the pick on only if the parent
 * fragment implements OnStringPickedListener, and Cancel just closes the dialog.
 */
package com.zero.zerodate.common.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.zero.zerodate.R

class StringPickerFragment : DialogFragment() {

    private var title: String? = null
    private var defaultString: String? = null
    private var strings: List<String> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themedContext = context!!
        val picker = NumberPicker(themedContext)
        picker.minValue = 0
        // With wrapping off, scrolling stops at the first and last entries instead of cycling
        // round.
        picker.wrapSelectorWheel = false
        // Picker values map one to one onto list positions, so picker.value can index strings
        // directly.
        // An empty list leaves the picker empty, since a maximum of -1 would throw.
        if (strings.isNotEmpty()) {
            picker.maxValue = strings.size - 1
            picker.displayedValues = strings.toTypedArray()
        }

        this.defaultString?.let {
            // A default that is not in the list gives -1 and leaves the picker on the first entry,
            // and with duplicates the first match wins. Example: strings [a, b, c] and default b
            // give value 1, and Done then reports (b, 1).
            strings.indexOf(it).apply { if (this != -1) picker.value = this }
        }

        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(title)
                .setView(picker)
                .setPositiveButton(R.string.done) { _, _ ->
                    if (strings.isEmpty()) return@setPositiveButton
                    val value = picker.value
                    (parentFragment as? OnStringPickedListener)?.onStringPicked(strings[value],
                            value)
                }.setNegativeButton(R.string.cancel, null)

        return builder.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            title = bundle.getString("titleParam")
            defaultString = bundle.getString("defaultStringParam")
            // A missing list leaves strings empty, which onCreateDialog treats as nothing to pick.
            bundle.getStringArrayList("stringsParam")?.let { this.strings = it }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnStringPickedListener {
        fun onStringPicked(string: String, index: Int)
    }

    companion object {

        fun newInstance(strings: List<String>, title: String?,
                        defaultString: String?): StringPickerFragment {
            val args = bundleOf("titleParam" to title)
            args.putStringArrayList("stringsParam", ArrayList(strings))
            args.putString("defaultStringParam", defaultString)
            val fragment = StringPickerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
