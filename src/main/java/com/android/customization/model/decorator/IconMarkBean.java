package com.android.customization.model.decorator;

import org.json.JSONException;
import org.json.JSONObject;

/** The resources of an icon decoration of the store: its preview. */
public class IconMarkBean {
    public String previewUrl;
    public String tag;

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("tag", tag).put("previewUrl", previewUrl);
    }
}
