package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.graphics.PathParser;

import com.android.wallpaper.util.IconColorOptionBean;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.color.utilities.Score;
import com.google.gson.Gson;
import com.welrovan.os14.launcher.compat.LauncherActivityInfoCompat;
import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aldabex.DecorUriSource;
import app.receivers.PrefsEditor;
import colors.ColorPair;
import iconshape.ShapePaths;
import iconpack.IconPackConfig;
import colors.ColorScheme;
import colors.ColorStyle;

/** The icons and titles of the installed apps, drawn with the icon theme in use. */
public class IconCache {
    private final Context mContext;
    /** The package of the theme in use. */
    public String mThemePkgName;
    /** The colours the theme gives to widgets, by role. */
    public ColorPair widgetAdapterColors = new ColorPair(Collections.emptyList(), Collections.emptyList());
    /** The theme's colour schemes. */
    public final ArrayList<ColorScheme> colorSchemes = new ArrayList<>();
    public IconPackConfig iconPackConfig;
    public final ThemeUtil themeUtil = new ThemeUtil();
    /** The icon studio's icons are applied: an app the studio made an icon for shows it. */
    public boolean mStudioIcons;
    /** The outline (path data in a 100x100 box) of the icon shape the applied theme's preview picked, or null. */
    private String mIconShape;

    IconCache(Context context) {
        mContext = context;
    }

    /** An icon (and title) as the cache keeps it. */
    public static class CacheEntry {
        public Bitmap icon;
    }

    /** Gives the shortcut the activity's title and icon; an activity not found gets the default icon. */
    public void getTitleAndIcon(ShortcutInfo shortcutInfo, ComponentName component, LauncherActivityInfoCompat info,
            UserHandleCompat user, boolean usePkgIcon) {
        if (info != null) {
            shortcutInfo.title = info.getLabel();
            shortcutInfo.mIcon = Utilities.createIconBitmap(info.getIcon(), mContext);
        } else {
            shortcutInfo.mIcon = Utilities.createIconBitmap(mContext.getPackageManager().getDefaultActivityIcon(), mContext);
        }
        shortcutInfo.mIcon = withDecorations(withStroke(studioIcon(shortcutInfo.title, shortcutInfo.mIcon)));
    }

    /** The icon the icon studio made for the app of that label (icon_studio/icons/<label>.png) once its icons are applied, else icon. */
    public Bitmap studioIcon(CharSequence label, Bitmap icon) {
        File made = new File(mContext.getExternalFilesDir(null), "icon_studio/icons/" + label + ".png");
        return mStudioIcons && made.isFile() ? BitmapFactory.decodeFile(made.getPath()) : icon;
    }

    /**
     * The icon cut to the theme's icon shape, when one is picked, with the icon theme's stroke round it
     * (along the shape), when the theme draws one; auto-fit takes the icon's own colour for the stroke.
     */
    private Bitmap withStroke(Bitmap icon) {
        IconPackConfig.StrokeOption stroke = iconPackConfig == null ? null : iconPackConfig.strokeOption;
        if (mIconShape == null && stroke == null) {
            return icon;
        }
        Bitmap stroked = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(stroked);
        Path shape = mIconShape == null ? null : PathParser.createPathFromPathData(mIconShape);
        if (shape != null) {
            Matrix scale = new Matrix();
            scale.setScale(icon.getWidth() / 100f, icon.getHeight() / 100f);
            shape.transform(scale);
            canvas.clipPath(shape);
        }
        canvas.drawBitmap(icon, 0, 0, null);
        if (stroke == null) {
            return stroked;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(stroke.autoFitColor ? Bitmap.createScaledBitmap(icon, 1, 1, true).getPixel(0, 0) : stroke.strokeColor);
        float width = stroked.getWidth() / 12f;
        paint.setStrokeWidth(width);
        if (shape != null) {
            canvas.drawPath(shape, paint);
        } else {
            float radius = stroke.strokeShape ? stroked.getWidth() / 4f : 0;
            canvas.drawRoundRect(width / 2, width / 2, stroked.getWidth() - width / 2, stroked.getHeight() - width / 2, radius, radius, paint);
        }
        return stroked;
    }

    /**
     * The icon with the launcher's decorations over it (icon_decorator_name, where the icon studio and
     * the colour dialog keep them), each the image of that name among the studio's decorations, at its
     * scale and offset.
     */
    private Bitmap withDecorations(Bitmap icon) {
        try (Cursor cursor = mContext.getContentResolver().query(new DecorUriSource(mContext, 0).uriBuilder.buildUri("icon_decorator_name"), null, null, null, null)) {
            JSONArray options = new JSONArray(cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "[]");
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                Bitmap image = BitmapFactory.decodeFile(new File(mContext.getExternalFilesDir(null), "icon_studio/decoration/" + option.getString("dec_name")).getPath());
                if (image == null) {
                    continue;
                }
                icon = icon.isMutable() ? icon : icon.copy(Bitmap.Config.ARGB_8888, true);
                float size = icon.getWidth() * 0.33f * (float) option.getDouble("dec_scale");
                float left = (icon.getWidth() - size) / 2 + (float) option.getDouble("dec_offsetX") * icon.getWidth();
                float top = (icon.getHeight() - size) / 2 + (float) option.getDouble("dec_offsetY") * icon.getHeight();
                new Canvas(icon).drawBitmap(image, null, new RectF(left, top, left + size, top + size), null);
            }
        } catch (JSONException e) {
            // a broken row draws no decorations
        }
        return icon;
    }

    /**
     * Takes the icon theme of the store theme applied (package pkg, unpacked in themeDir): its
     * icon_color_adapter.json names the icon theme's package, colours and stroke; none (null) goes back
     * to the default icons.
     */
    public void applyTheme(String pkg, File themeDir) {
        IconColorOptionBean config = null;
        try (Reader in = new InputStreamReader(new FileInputStream(new File(themeDir, "icon_color_adapter.json")), "UTF-8")) {
            config = new Gson().fromJson(in, IconColorOptionBean.class);
        } catch (Exception e) {
            // a theme without an icon config (or none at all) leaves the icons plain
        }
        mThemePkgName = config != null && config.getTheme_pkg() != null ? config.getTheme_pkg() : pkg;
        colorSchemes.clear();
        iconPackConfig = null;
        // The shape and stroke the theme's preview applied (the stroke also as the colour dialog picked it) go over the theme's own.
        SharedPreferences prefs = mContext.getSharedPreferences(PrefsEditor.getPrefsName(mContext), Context.MODE_PRIVATE);
        mIconShape = pkg == null ? null : ShapePaths.INSTANCE.parseShape(prefs.getString("theme_icon_shape", ""));
        if (config == null) {
            return;
        }
        if (config.getStroke() != null) {
            iconPackConfig = new IconPackConfig();
            iconPackConfig.strokeOption = config.getStroke();
            iconPackConfig.strokeOption.strokeColor = prefs.getInt("shape_stroke_color", iconPackConfig.strokeOption.strokeColor);
            iconPackConfig.strokeOption.autoFitColor = prefs.getBoolean("shape_stroke_color_auto_fit", iconPackConfig.strokeOption.autoFitColor);
        }
        if (config.getColor_infos() != null && !config.getColor_infos().isEmpty()) {
            ColorScheme scheme = new ColorScheme(config.getColor_infos().get(0).getColors()[0], false, ColorStyle.VIBRANT);
            scheme.getCustomInfos().addAll(config.getColor_infos());
            colorSchemes.add(scheme);
        }
    }

    /** Icons are made afresh on each request, so there are no kept entries to drop. */
    public void flush() {
    }

    /** Under the wallpaper-adapter theme, the icon takes the theme's first colour. */
    public void iconHandle(ComponentName component, CacheEntry entry) {
        if (themeUtil.isIconColorAdapterTheme() && !widgetAdapterColors.getFirst().isEmpty()) {
            Bitmap icon = entry.icon.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(icon).drawColor(widgetAdapterColors.getFirst().get(0), PorterDuff.Mode.MULTIPLY);
            entry.icon = icon;
        }
    }

    /** The adapter colours follow the home wallpaper's: its theme colours, best first. */
    public void updateColorAdapter() {
        if (WallpaperColorWrap.systemColors == null) {
            return;
        }
        List<Integer> colors = Score.score(WallpaperColorWrap.systemColors.allColors);
        widgetAdapterColors = new ColorPair(colors, Arrays.asList("primary", "secondary", "tertiary", "quaternary").subList(0, colors.size()));
    }

    /** What the theme in use is. */
    public class ThemeUtil {
        /** The wallpaper-adapter theme colours the icons after the wallpaper. */
        public boolean isIconColorAdapterTheme() {
            return TextUtils.equals("com.welrovan.os14.launcher.wallpaper_adapter", mThemePkgName);
        }
    }
}
