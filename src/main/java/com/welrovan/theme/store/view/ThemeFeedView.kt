package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beans.ThemeDataBeans
import com.google.gson.Gson
import java.io.File

/** The theme feed widget on the workspace: the store's last saved themes (<files>/themes.json). */
class ThemeFeedView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    val themes = ArrayList<ThemeDataBeans>()
    val feedAdapter = NameAdapter { themes.map { it.name } }

    init {
        val file = File(context.filesDir, "themes.json")
        if (file.exists()) themes.addAll(Gson().fromJson(file.readText(), Array<ThemeDataBeans>::class.java))
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = feedAdapter
    }
}
