package com.welrovan.os14.widget.flip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.area.DispatchRunnable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.os14.launcher.LauncherModel
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.setting.data.SettingData

/** Chooses what the flip widget shows. */
class FlipWidgetConfigBottomSheet : BottomSheetDialogFragment() {
    lateinit var adapter: FlipItemAdapter

    override fun getTheme() = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.flip_widget_config_layout, container, false)
        adapter = FlipItemAdapter(resources.getStringArray(R.array.flip_widget_items).map { FlipItem(this, it) }.toMutableList())
        val list = view.findViewById<RecyclerView>(R.id.flip_config_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.post(DispatchRunnable(this, 10))
        view.post(androidx.browser.trusted.TargetTask(15, this, (requireActivity() as com.welrovan.os14.launcher.Launcher).model))
        return view
    }

    companion object {
        /** The launcher's apps are loaded: each of them is offered after the fixed rows. */
        @JvmStatic
        fun onModelLoaded(sheet: FlipWidgetConfigBottomSheet, model: LauncherModel) {
            if (sheet::adapter.isInitialized) {
                sheet.adapter.items.addAll(model.allApps.map { FlipItem(sheet, it.label) })
                sheet.adapter.notifyDataSetChanged()
            }
        }

        /** The row at [position] becomes what the flip widget shows. */
        @JvmStatic
        fun selectItem(sheet: FlipWidgetConfigBottomSheet, position: Int) {
            sheet.adapter.selectedPosition = position
            sheet.adapter.notifyDataSetChanged()
            SettingData.setFlipWidgetItem(sheet.requireContext(), position)
        }

        /** Once the list is shown, the row stored as the widget's choice is marked. */
        @JvmStatic
        fun runDeferred(sheet: FlipWidgetConfigBottomSheet) {
            sheet.adapter.selectedPosition = SettingData.getFlipWidgetItem(sheet.requireContext())
            sheet.adapter.notifyDataSetChanged()
        }
    }
}
