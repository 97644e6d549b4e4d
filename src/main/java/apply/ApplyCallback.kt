package apply

import app.theme.ui.ActionCallback

/** Told when an apply step has finished. */
interface ApplyCallback : ActionCallback
