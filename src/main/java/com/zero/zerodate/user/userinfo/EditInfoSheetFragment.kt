package com.zero.zerodate.user.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zero.zerodate.R

/**
 * The sheet behind the profile's basic-info edit button: name, birthday, or height and weight.
 * A tap hands the choice to the parent fragment's Listener and closes the sheet.
 */
class EditInfoSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onEditName()
        fun onEditBirthday()
        fun onEditHeightWeight()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun row(title: Int, choose: Listener.() -> Unit) =
            (inflater.inflate(android.R.layout.simple_list_item_1, sheet, false) as TextView).also {
                it.setText(title)
                it.setOnClickListener {
                    dismiss()
                    (parentFragment as? Listener)?.choose()
                }
                sheet.addView(it)
            }
        row(R.string.edit_name) { onEditName() }
        row(R.string.edit_birthday) { onEditBirthday() }
        row(R.string.edit_height_weight) { onEditHeightWeight() }
        return sheet
    }
}
