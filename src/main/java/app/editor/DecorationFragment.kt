/*
 * Builds the decoration editing panel from the decorations, decoration and global fields, which
 * must be assigned before onCreateView reads them. onCreateView inflates the layout and gets a
 * fragment-scoped EditorViewModel keyed "decoration". It shows a copy of decorations in a
 * draggable horizontal list, then calls setupControls to load the current decoration into the
 * controls. Finally it observes the view model result while the view lives.
 */
package app.editor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.iconlib.edit.studio.R
import com.iconlib.edit.studio.bean.Decoration
import com.iconlib.edit.studio.bean.Global
import config.DecorationConfig
import databinding.DecorationBinding
import java.util.ArrayList

class DecorationFragment : BaseFragment() {

    lateinit var binding: DecorationBinding

    lateinit var decorations: ArrayList<Decoration>
    lateinit var decoration: Decoration
    lateinit var global: Global

    var decorationConfig: DecorationConfig? = null

    /**
     * Six bundled choices for the picker list, each pairing a name with its drawable resource id.
     */
    val defaultDecorations = arrayListOf(
        DecorationItem(
            "decoration01",
            R.drawable.decoration01
        ),
        DecorationItem(
            "decoration02",
            R.drawable.decoration02
        ),
        DecorationItem(
            "decoration03",
            R.drawable.decoration03
        ),
        DecorationItem(
            "decoration04",
            R.drawable.decoration04
        ),
        DecorationItem(
            "decoration05",
            R.drawable.decoration05
        ),
        DecorationItem(
            "decoration06",
            R.drawable.decoration06
        )
    )

    lateinit var decorationAdapter: DecorationAdapter

    /**
     * Assigned only in onCreateView, so calling getDecorationListAdapter earlier throws for an
     * unset lateinit.
     */
    private lateinit var decorationListAdapter: ImageGridAdapter

    lateinit var viewModel: EditorViewModel

    fun getDecorationListAdapter(): ImageGridAdapter {
        return decorationListAdapter
    }

    /**
     * Needs binding already inflated. Each switch gets its checked state before its listener is
     * attached, so loading the initial value does not fire the listener.
     */
    fun setupControls() {
        binding.shuffleSwitch.isChecked = global.shuffle_decoration
        binding.shuffleSwitch.setOnCheckedChangeListener(StyleToggleListener(this, 0))

        val resultCallback = androidx.activity.result.ChangeListener(this, 19)

        // Progress starts at zero, so values are shifted. A rotation of -90 gives progress 90, and
        // a scale of 1.0 gives 100 - 50 = 50. An offset dx of -0.5 gives 0. toInt drops fractions,
        // so a scale of 1.234 gives 73.
        binding.rotationSlider.binding.progressBar.progress = decoration.rotation.toInt() + 180
        binding.scaleSlider.binding.progressBar.progress = (decoration.scale.times(100) - 50).toInt()
        binding.opacitySlider.binding.progressBar.progress = decoration.opacity.toInt()
        binding.offsetXSlider.binding.progressBar.progress = (decoration.offset.dx.times(100) + 50).toInt()
        binding.offsetYSlider.binding.progressBar.progress = (decoration.offset.dy.times(100) + 50).toInt()

        // target is a bit set: bit 0x100 drives the second switch and bit 1 the first, so a target
        // of 0x101 checks both.
        binding.secondTargetSwitch.isChecked = (decoration.target and 0x100) > 0
        binding.secondTargetSwitch.setOnCheckedChangeListener(TargetToggleListener(this, 1))

        binding.firstTargetSwitch.isChecked = (decoration.target and 1) > 0
        binding.firstTargetSwitch.setOnCheckedChangeListener(StyleToggleListener(this, 2))

        binding.displayModeSwitch.isChecked = decoration.displaymode == 1
        binding.displayModeSwitch.setOnCheckedChangeListener(TargetToggleListener(this, 0))

        binding.rotationSlider.listener = resultCallback
        binding.scaleSlider.listener = resultCallback
        binding.opacitySlider.listener = resultCallback
        binding.offsetXSlider.listener = resultCallback
        binding.offsetYSlider.listener = resultCallback

        binding.decorationList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        decorationAdapter = DecorationAdapter(this, DecorationObserver(this, 1))

        decorationAdapter.submitList(defaultDecorations)
        binding.decorationList.adapter = decorationAdapter

        val fillColor = decoration.fillColor
        binding.fillColorSwitch.isChecked = fillColor
        binding.fillColorSwitch.setOnCheckedChangeListener(StyleToggleListener(this, 1))

        // Only the first hex code is used; parseColor throws on text it cannot parse.
        val color = Color.parseColor(decoration.fill.hexCode[0])

        binding.colorView.setBackgroundColor(color)
        binding.colorView.setOnClickListener(PickerClickListener(this, 1))
        binding.actionButton.setOnClickListener(PickerClickListener(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_decoration, container, false)

        val viewModel = ViewModelProvider(
            this,
            EditorViewModelFactory(requireActivity().application, "decoration")
        )[EditorViewModel::class.java]
        this.viewModel = viewModel

        // This list shows the decorations field, while decorationList in setupControls shows
        // defaultDecorations.
        val recyclerView = binding.decorationRv
        val adapterContext = recyclerView.context
        val host = this@DecorationFragment
        // The adapter holds a copy of decorations, so a reorder must change both lists, which
        // DecorationTouchCallback does.
        val listAdapter = ImageGridAdapter(

            host,

            adapterContext,

            ArrayList(decorations),

            androidx.room.support.DecorationSelectCallback(decorations, host, recyclerView, 1),

            androidx.work.impl.model.DecorationTagCallback(decorations, recyclerView, host, 1)
        )

        decorationListAdapter = listAdapter

        recyclerView.layoutManager = LinearLayoutManager(adapterContext, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = listAdapter

        val callback = DecorationTouchCallback(listAdapter, decorations, this)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)

        setupControls()
        // Type 0 makes SwitchingObserver cast this callback as DecorationObserver.
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.result.observe(
            viewLifecycleOwner,
            SwitchingObserver(0, DecorationObserver(this, 0))
        )

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops unless the parent is a View. BottomSheetBehavior.from throws if that view has no
        // BottomSheetBehavior in a CoordinatorLayout.
        val viewParent = view.parent as? View ?: return

        BottomSheetBehavior.from(viewParent)
    }
}
