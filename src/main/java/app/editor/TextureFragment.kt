/*
 * Builds the texture editing panel for the texture field, which must be assigned before
 * onCreateView reads it. The init block fixes the twenty selectable names and creates the adapter
 * once for each fragment instance. onCreateView inflates the layout and gets a fragment-scoped
 * EditorViewModel keyed "texture". It loads the texture's values into switches and sliders before
 * attaching listeners, then observes the view model result while the view lives.
 */
package app.editor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iconlib.edit.studio.R
import com.iconlib.edit.studio.bean.Texture
import databinding.FragmentTextureBinding
import java.util.ArrayList

class TextureFragment : BaseFragment() {

    lateinit var binding: FragmentTextureBinding

    lateinit var texture: Texture
    lateinit var viewModel: EditorViewModel
    val textures: ArrayList<DecorationItem>

    val adapter: TextureAdapter

    init {

        // Names texture01 through texture20, each given resource id 0; TextureAdapter finds the
        // image by name, not by this id.
        val localNames = listOf(
            "texture01",
            "texture02",
            "texture03",
            "texture04",
            "texture05",
            "texture06",
            "texture07",
            "texture08",
            "texture09",
            "texture10",
            "texture11",
            "texture12",
            "texture13",
            "texture14",
            "texture15",
            "texture16",
            "texture17",
            "texture18",
            "texture19",
            "texture20"
        )
            .map { DecorationItem(it, 0) }

        textures = localNames as ArrayList<DecorationItem>

        adapter = TextureAdapter(this, androidx.room.BoundCallback(this, 16))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_texture, container, false)

        val app = requireActivity().application

        val factory = EditorViewModelFactory(app, "texture")
        viewModel = ViewModelProvider(this, factory)[EditorViewModel::class.java]

        val enabled = texture.enabled
        binding.enabledSwitch.isChecked = enabled
        binding.enabledSwitch.setOnCheckedChangeListener(ItemToggleListener(this, 0))

        val resultCallback = androidx.activity.result.ChangeListener(this, 20)

        // Rotation and opacity map straight to progress. Scale is shifted by 0.5 and multiplied by
        // 100, so a scale of 0.5 gives progress 100 and 0 gives 50.
        binding.rotationSlider.binding.progressBar.progress = texture.rotation.toInt()
        binding.scaleSlider.binding.progressBar.progress = (0.5f + texture.scale).times(100).toInt()
        binding.opacitySlider.binding.progressBar.progress = (texture.fill.opacity).toInt()

        // The random rotation check box is looked up inside the rotation slider and skipped when
        // no view there has that id.
        binding.rotationSlider.findViewById<CompoundButton?>(R.id.rr)?.let {
            it.isChecked = texture.randomRotation
            it.setOnCheckedChangeListener(ItemToggleListener(this, 1))
        }

        // Bit 1 of target drives the first switch and bit 0x100 the second, so a target of 0x100
        // alone checks only the second.
        binding.firstTargetSwitch.isChecked = (texture.target and 1) > 0
        binding.firstTargetSwitch.setOnCheckedChangeListener(FillToggleListener(this, 1))

        binding.secondTargetSwitch.isChecked = (texture.target and 0x100) > 0
        binding.secondTargetSwitch.setOnCheckedChangeListener(ItemToggleListener(this, 2))

        binding.rotationSlider.listener = resultCallback
        binding.scaleSlider.listener = resultCallback
        binding.opacitySlider.listener = resultCallback

        binding.textureList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.textureList.adapter = adapter

        // Only the first hex code sets the swatch; parseColor throws on text it cannot parse.
        val color = Color.parseColor(texture.fill.hexCode[0])

        binding.colorView.setBackgroundColor(color)
        binding.colorView.setOnClickListener(ItemClickListener(this, 1))

        binding.actionButton.setOnClickListener(ItemClickListener(this, 0))

        binding.fillColorSwitch.isChecked = texture.fillColor
        binding.fillColorSwitch.setOnCheckedChangeListener(FillToggleListener(this, 0))

        // Type 1 makes SwitchingObserver cast this callback as CompletionCallback, so the two must
        // stay in step.
        viewModel.result.observe(
            viewLifecycleOwner,
            SwitchingObserver(1, androidx.room.support.CompletionCallback(this, 14))
        )

        return binding.root
    }
}
