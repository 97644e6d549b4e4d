/*
 * Builds the icon-shape picker screen. onCreateView takes the theme from the host activity if none
 * is set, then copies cached preview items and fills options with theme shapes (or one default)
 * followed by built-in shapes. It resolves selectedIndex, creates one indicator dot per pager page
 * and sets the radio groups from theme state. Listeners are attached last. Shape toggles trigger
 * loadShapeBitmaps, which re-renders shapeItems on an IO coroutine from this fragment's MainScope.
 */
package shape.picker

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.aldabex.AldaBexClickListener
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemePreviewActivity
import databinding.FragmentShapePickerBinding
import model.ThemeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import iconpack.IconPackStore
import theming.ShapeItem
import theming.ThemeEditor
import iconshape.ShapeNames
import iconshape.ShapePaths
import seek.ShapeSeekListener
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ShapePickerFragment : Fragment(), CoroutineScope, RadioGroup.OnCheckedChangeListener {

    /**
     * Filled from ThemePreviewActivity in onCreateView when still null. Later code dereferences it
     * with !!, so it must be set before listeners or loadShapeBitmaps run.
     */
    var theme: ThemeEditor? = null
    lateinit var displayMetrics: DisplayMetrics
    lateinit var binding: FragmentShapePickerBinding
    lateinit var adapter: ShapeAdapter

    /**
     * Index into options of the shape shown as chosen.
     */
    var selectedIndex: Int = 0
    var checkedButton: CompoundButton? = null
    /**
     * coroutineContext delegates here, so launch without a dispatcher runs on the main thread.
     */
    val scope: CoroutineScope = MainScope()
    /**
     * Preview items copied from the activity's cache; ShapeBitmapApplier replaces their icons.
     */
    val shapeItems: ArrayList<ThemeItem> = ArrayList()
    val options: ArrayList<ShapeOption> = ArrayList()
    /**
     * columns × rows gives 8 options per pager page, which sets the dot count.
     */
    val columns: Int = 2
    val rows: Int = 4
    var scale: Float = 1f

    init {
        PageAdapter(this)
    }

    override val coroutineContext: CoroutineContext
        get() = this.scope.coroutineContext

    /**
     * Any non-empty string enables the shape controls and an empty string disables them; the text
     * itself is not otherwise read.
     */
    fun updateButtonsEnabled(shapeString: String) {
        if (shapeString.isNotEmpty()) {
            binding.shapeOptionGroup.isEnabled = true
            binding.colorGroup.isEnabled = true
            binding.enabledRadio.isEnabled = true
            binding.disabledRadio.isEnabled = true
            binding.optionTitle.isEnabled = true
            binding.optionSummary.isEnabled = true
            binding.colorTitle.isEnabled = true
            binding.colorSummary.isEnabled = true
            binding.colorButton.isEnabled = true
            binding.sizeTitle.isEnabled = true
            binding.sizeSummary.isEnabled = true
        } else {
            binding.shapeOptionGroup.isEnabled = false
            binding.colorGroup.isEnabled = false
            binding.enabledRadio.isEnabled = false
            binding.disabledRadio.isEnabled = false
            binding.optionTitle.isEnabled = false
            binding.optionSummary.isEnabled = false
            binding.colorTitle.isEnabled = false
            binding.colorSummary.isEnabled = false
            binding.colorButton.isEnabled = false
            binding.sizeTitle.isEnabled = false
            binding.sizeSummary.isEnabled = false
        }
    }

    /**
     * Icons are rebuilt off the main thread. The completion callback then receives this fragment
     * and the code 5 when the job ends.
     */
    fun loadShapeBitmaps() {
        this@ShapePickerFragment.launch(Dispatchers.IO) {
            ShapeBitmapApplier(this@ShapePickerFragment).applyBitmaps()
        }.invokeOnCompletion(androidx.room.support.CompletionCallback(this@ShapePickerFragment, 5))
    }

    /**
     * Only the two "all" ids change shapeFlags[0]. Any other id leaves the flags as they are but
     * still reloads the bitmaps.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.shape_all_enabled -> theme!!.shapeFlags[0] = true
            R.id.shape_all_disabled -> theme!!.shapeFlags[0] = false
        }
        loadShapeBitmaps()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // displayMetrics is lateinit, so reading it before onCreate throws.
        displayMetrics = resources.displayMetrics
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if the fragment is hosted by any other activity.
        if (theme == null) {
            theme = (activity as ThemePreviewActivity).themeUtil
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shape_picker, container, false)

        val left = binding.header.left
        // The header's top padding becomes the status bar height from IconPackStore.
        val top = IconPackStore.getStatusBarHeight(this@ShapePickerFragment.activity)
        val right = binding.header.right
        val bottom = binding.header.bottom
        binding.header.setPadding(left, top, right, bottom)

        ThemePreviewActivity.previewCache.let {
            // Cached preview items are appended only when the cache has entries.
            if (it.size > 0) {
                shapeItems.addAll(it)
            }
        }

        // Maps iconScale to seek progress: 1.0 gives 20 and 0.8 gives 0, truncated toward zero by
        // toInt.
        val progress = (theme!!.iconScale * 100 - 80).toInt()
        binding.sizeSeekBar.progress = progress

        val shape = theme!!.iconShape

        // The adapter also supplies the list's layout manager and item decoration.
        adapter = ShapeAdapter(this@ShapePickerFragment, requireContext())
        binding.shapeList.adapter = adapter
        binding.shapeList.layoutManager = adapter.layoutManager
        binding.shapeList.addItemDecoration(adapter.decoration)

        // Starts with the controls disabled and "disabled" checked. Lines further down may
        // re-enable the controls and switch the radio.
        updateButtonsEnabled("")
        binding.disabledRadio.isChecked = true

        // Throws if themeShapes is null. An empty list yields one "Default Shape" option with an
        // empty key. Otherwise each theme shape becomes "Theme1", "Theme2", … with an empty key
        // and its ShapeItem.
        val themeShapes = theme!!.themeShapes!!
        if (themeShapes.isEmpty()) {
            options.add(ShapeOption("Default Shape", R.drawable.shape_main, ""))
        } else {
            val length: Int = themeShapes.size

            for (index in 0..<length) {

                val shapeItem: ShapeItem = themeShapes[index]

                options.add(
                    ShapeOption(
                        "Theme" + (index + 1),
                        themeShapes[index].drawable, "", shapeItem
                    )
                )
            }
        }

        // 30 built-in shapes follow. Their keys are what the shape-name lookup below compares
        // against.
        options.add(ShapeOption(getString(R.string.square), R.drawable.shape_square, "square"))
        options.add(ShapeOption(getString(R.string.circle), R.drawable.shape_circle, "circle"))
        options.add(ShapeOption(getString(R.string.squircle), R.drawable.shape_squircle, "squircle"))
        options.add(ShapeOption(getString(R.string.round_square), R.drawable.shape_round_square, "round_square"))
        options.add(ShapeOption(getString(R.string.teardrop), R.drawable.shape_teardrop, "teardrop"))
        options.add(ShapeOption(getString(R.string.hexagon), R.drawable.shape_hexagon, "hexagon"))
        options.add(ShapeOption(getString(R.string.shape4), R.drawable.shape_shape4, "shape4"))
        options.add(ShapeOption(getString(R.string.amber), R.drawable.shape_amber, "amber"))
        options.add(ShapeOption(getString(R.string.stamp), R.drawable.shape_stamp, "stamp"))
        options.add(ShapeOption(getString(R.string.octagon), R.drawable.shape_octagon, "octagon"))
        options.add(ShapeOption(getString(R.string.lemon), R.drawable.shape_lemon, "lemon"))
        options.add(ShapeOption(getString(R.string.hive), R.drawable.shape_hive, "hive"))
        options.add(ShapeOption(getString(R.string.round_pentagon), R.drawable.shape_round_pentagon, "round_pentagon"))
        options.add(ShapeOption(getString(R.string.round_rectangle), R.drawable.shape_round_rectangle, "round_rectangle"))
        options.add(ShapeOption(getString(R.string.heart), R.drawable.shape_heart, "heart"))
        options.add(ShapeOption(getString(R.string.star), R.drawable.shape_star, "star"))
        options.add(ShapeOption(getString(R.string.shape1), R.drawable.shape_shape1, "shape1"))
        options.add(ShapeOption(getString(R.string.shape2), R.drawable.shape_shape2, "shape2"))
        options.add(ShapeOption(getString(R.string.shape3), R.drawable.shape_shape3, "shape3"))
        options.add(ShapeOption(getString(R.string.shape5), R.drawable.shape_shape5, "shape5"))
        options.add(ShapeOption(getString(R.string.shape6), R.drawable.shape_shape6, "shape6"))
        options.add(ShapeOption(getString(R.string.shape7), R.drawable.shape_shape7, "shape7"))
        options.add(ShapeOption(getString(R.string.shape8), R.drawable.shape_shape8, "shape8"))
        options.add(ShapeOption(getString(R.string.shape9), R.drawable.shape_shape9, "shape9"))
        options.add(ShapeOption(getString(R.string.shape10), R.drawable.shape_shape10, "shape10"))
        options.add(ShapeOption(getString(R.string.shape11), R.drawable.shape_shape11, "shape11"))
        options.add(ShapeOption(getString(R.string.shape12), R.drawable.shape_shape12, "shape12"))
        options.add(ShapeOption(getString(R.string.shape13), R.drawable.shape_shape13, "shape13"))
        options.add(ShapeOption(getString(R.string.shape14), R.drawable.shape_shape14, "shape14"))
        options.add(ShapeOption(getString(R.string.shape15), R.drawable.shape_shape15, "shape15"))

        val name = theme!!.iconShape
        // A positive stored shapeIndex, no shape, or the default name uses shapeIndex directly.
        // Otherwise the shape's name is matched by key; the last match wins, and with no match
        // selectedIndex keeps its prior value. Example: with 2 theme shapes, "circle" sits at
        // index 3.
        if (theme!!.shapeIndex > 0 || name == null || name == ShapeNames.DEFAULT) {
            this.selectedIndex = theme!!.shapeIndex
        } else {
            val shapeName: String = ShapePaths.shapeName(name)

            for (option in options) {
                if (option.shapeKey == shapeName) {
                    this.selectedIndex = options.indexOf(option)
                }
            }
        }

        val pagerAdapter = ShapePagerAdapter(this@ShapePickerFragment)
        binding.shapePager.adapter = pagerAdapter

        val perPage = rows * columns
        // Shared by reference with PageChangeListener, which reads the page count on every page
        // change.
        val pageRef = Ref.IntRef()

        // Ceiling division: 31 options / 8 gives 3 with remainder 7, so 4 pages; 32 options give
        // exactly 4.
        pageRef.element = options.size / perPage
        if (options.size % perPage > 0) {
            ++pageRef.element
        }

        // One dot per page, added in page order so PageChangeListener can address them by child
        // index.
        for (dotIndex in 0..<pageRef.element) {
            val dot = ImageView(activity)
            binding.pageIndicator.addView(dot)
            dot.setImageResource(R.drawable.layout_viewpager_dot)
        }

        binding.shapePager.registerOnPageChangeCallback(PageChangeListener(pageRef, this))

        // autoColor takes precedence. After that, shapeColor values 0, 0x88ffffff and -1 each
        // select a dedicated radio, and any other value selects radio_shape_s.
        if (theme!!.autoColor) {
            binding.colorGroup.check(R.id.left_juny)
        } else if (theme!!.shapeColor == 0) {
            binding.colorGroup.check(R.id.radio_shape_black)
        } else if (theme!!.shapeColor == 0x88ffffff.toInt()) {
            binding.colorGroup.check(R.id.radio_shape_bright)
        } else if (theme!!.shapeColor == -1) {
            binding.colorGroup.check(R.id.radio_shape_solid_white)
        } else {
            binding.colorGroup.check(R.id.radio_shape_s)
        }

        // Only an explicit true checks "enabled"; any other value checks "disabled".
        if (theme!!.shapeFlags[0] == true) {
            binding.enabledRadio.isChecked = true
        } else {
            binding.disabledRadio.isChecked = true
        }

        // Listeners are attached only after the initial check() calls, so restoring state does not
        // fire onCheckedChanged or reload bitmaps.
        binding.shapeOptionGroup.setOnCheckedChangeListener(this@ShapePickerFragment)
        binding.colorGroup.setOnCheckedChangeListener(RadioCheckListener(0, this@ShapePickerFragment))
        binding.colorButton.setOnClickListener(OptionClickListener(this@ShapePickerFragment, 0))
        binding.resetButton.setOnClickListener(AldaBexClickListener(this@ShapePickerFragment, 9))
        binding.doneButton.setOnClickListener(OptionClickListener(this@ShapePickerFragment, 1))

        // Controls are enabled only when a non-null, non-default shape is set.
        if (shape != ShapeNames.DEFAULT) {
            if (shape != null) {
                updateButtonsEnabled("hasShape")
            }
        }

        binding.sizeSeekBar.setOnSeekBarChangeListener(ShapeSeekListener(this@ShapePickerFragment, 4))

        return binding.root
    }
}
