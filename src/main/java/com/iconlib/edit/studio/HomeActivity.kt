package com.iconlib.edit.studio

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The icon studio's home screen: the list of icons, its area centred while empty. */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: Binding

    class Binding(val root: ConstraintLayout, val listLayout: FrameLayout, val recyclerView: RecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val listLayout = FrameLayout(this)
        listLayout.addView(recyclerView)
        val root = ConstraintLayout(this)
        val params = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        root.addView(listLayout, params)
        binding = Binding(root, listLayout, recyclerView)
        setContentView(root)
    }
}
