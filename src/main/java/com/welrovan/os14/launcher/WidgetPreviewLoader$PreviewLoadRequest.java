package com.welrovan.os14.launcher;

final class WidgetPreviewLoader$PreviewLoadRequest {
    final WidgetPreviewLoader this$0;
    final WidgetPreviewLoader.PreviewLoadTask mTask = new WidgetPreviewLoader.PreviewLoadTask();

    WidgetPreviewLoader$PreviewLoadRequest(WidgetPreviewLoader loader) {
        this.this$0 = loader;
    }
}
