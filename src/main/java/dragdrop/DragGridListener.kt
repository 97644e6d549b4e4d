package dragdrop

import com.welrovan.os14.switchwidget.util.DraggableGridView

/** Drag callbacks of a DraggableGridView. */
class DragGridListener(val gridView: DraggableGridView)
