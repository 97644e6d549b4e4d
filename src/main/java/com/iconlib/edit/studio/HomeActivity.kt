/*
 * Builds the home screen in code. A RecyclerView with an IconListAdapter sits in a FrameLayout
 * constrained to all four edges of a ConstraintLayout, and an apply button dispatches through
 * ClickDispatcher 15. The files in icon_studio/icons under the external files folder, sorted by
 * name and with ".png" dropped, are passed to BoundCallback 9.
 */
package com.iconlib.edit.studio

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ClickDispatcher
import java.io.File
import iconstudio.IconListAdapter

/** The icon studio's home screen: the list of made icons, its area centred while empty, and the button that applies them. */
class HomeActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    class Binding(val root: ConstraintLayout, val listLayout: FrameLayout, val recyclerView: RecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = IconListAdapter()
        val listLayout = FrameLayout(this)
        listLayout.addView(recyclerView)
        val root = ConstraintLayout(this)
        /**
         * Width 0 with start and end constraints stretches the list across the width, and top and
         * bottom constraints centre its wrap-content height.
         */
        val params = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        root.addView(listLayout, params)
        val apply = Button(this)
        apply.setText(R.string.studio_apply)
        apply.setOnClickListener(ClickDispatcher(this, 15))
        root.addView(apply)
        binding = Binding(root, listLayout, recyclerView)
        setContentView(root)
        /**
         * list() gives null when the folder is missing or unreadable, which becomes an empty list;
         * "Chat.png" becomes "Chat", and a name without ".png" is kept as it is.
         */
        val icons = File(getExternalFilesDir(null), "icon_studio/icons").list()?.sorted() ?: emptyList()
        androidx.room.BoundCallback(this, 9)(icons.map { it.removeSuffix(".png") })
    }
}
