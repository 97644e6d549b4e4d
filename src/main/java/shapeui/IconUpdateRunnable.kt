package shapeui

import app.tasks2.TaskRunnable
import com.extra.iconshape.activity.IconShapeSettingActivity
import model.AppInfo2

/** Shows an app's reshaped icon in the shape-setting preview. */
class IconUpdateRunnable(private val task: TaskRunnable, private val info: AppInfo2, private val index: Int) : Runnable {
    override fun run() {
        (task.target as IconShapeSettingActivity).iconViews.getOrNull(index)?.setImageBitmap(info.icon)
    }
}
