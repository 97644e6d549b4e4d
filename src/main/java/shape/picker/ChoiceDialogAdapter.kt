/*
 * Supplies rows for a single-choice dialog list. Each row shows the label at its position and is
 * checked when that position's value id equals selectedValue. The count comes from valueIds, so
 * labels must be at least as long.
 */
package shape.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.theme.R

class ChoiceDialogAdapter(
   val builder: MaterialAlertDialogBuilder,
   val valueIds: IntArray,
   val selectedValue: Int,
   val labels: Array<String>
): BaseAdapter() {
   override fun getCount(): Int = this.valueIds.size
   override fun getItem(position: Int): Any = labels[position]
   override fun getItemId(position: Int): Long = position.toLong()
   override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
      // Reuses convertView when one is passed and inflates a new row otherwise, so both child
      // views are looked up on every call.
      val view = convertView ?: LayoutInflater.from(builder.context).inflate(R.layout.fragment_icon_list_item, parent, false)
      val nameView = view.findViewById<TextView>(R.id.item_name)
      val radioButton = view.findViewById<CheckedTextView>(R.id.itemRadioButton)
      nameView.setText(labels[position])
      radioButton.setChecked(valueIds[position] == selectedValue)
      return view
   }
}
