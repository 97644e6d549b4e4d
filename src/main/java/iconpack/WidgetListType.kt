package iconpack

import com.android.customization.picker.data.bean.WidgetApplyInfo
import com.google.gson.reflect.TypeToken

/** The full type of a theme's widget list, for Gson. */
class WidgetListType : TypeToken<List<WidgetApplyInfo>>()
