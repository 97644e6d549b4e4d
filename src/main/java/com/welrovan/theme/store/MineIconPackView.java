package com.welrovan.theme.store;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

/** The "mine" page's icon packs; one of them is the current one. */
public class MineIconPackView extends FrameLayout {
    public final Context context;
    public Object themeInfo;
    public String currentPackage;
    public final ArrayList<String> packages = new ArrayList<>();

    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindData(Object data) {
        if (data instanceof String && !packages.contains(data)) packages.add((String) data);
    }

    public void selectIconPack(int index) {
        if (index >= 0 && index < packages.size()) currentPackage = packages.get(index);
    }
}
