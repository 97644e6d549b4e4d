package dragdrop

import android.view.View
import app.tasks2.TaskRunnable
import com.welrovan.os14.switchwidget.util.DraggableGridView

/** A long press puts the grid into edit mode: its items start shaking. */
class DragGridListener(val gridView: DraggableGridView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        gridView.post(TaskRunnable(this, 1))
        return true
    }
}
