/*
 * A process-wide singleton. init() should run first, because save() only writes to prefs once a
 * context is kept. The config then comes either from prefs written by an earlier run or from
 * save(). Every getter reads the in-memory JSON on each call and builds new ThemeConfig or
 * ActionBarConfig objects, so changing a returned object does not change the config.
 */
package config;

import android.content.Context;
import android.graphics.Color;

import com.android.viewerlib.Viewerlib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The white-label configuration served for the host package ("getconfigbyapp"), kept in memory
 * and in prefs. Keys read: publisher_id, white_label_id, epaper_theme, hostUrl, app_name,
 * app_meta_id, banner_ad_id, theme {background_color, theme_color},
 * action_bar {title, background_color, text_color}.
 */
public class AppConfig {
    private static final String CONFIG_PREF = "rw_epaper.app.config.pref";
    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static AppConfig sInstance;

    private Context context;
    private JSONObject config;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfig();
        }
        return sInstance;
    }

    /**
     * Keeps the application context, starts the viewer library when the host has not, and reads a
     * config stored by an earlier run.
     */
    public void init(Context ctx) {
        // The application context is kept, so the singleton holds no Activity.
        context = ctx.getApplicationContext();
        // The viewer library is started only when checkInstance() returns null, so a host that
        // already started it keeps its own instance.
        if (Viewerlib.checkInstance() == null) {
            Viewerlib.init(context);
        }
        // A config already in memory, for example from an earlier save(), wins over prefs; prefs
        // are read only while config is still null.
        if (config == null) {
            String stored = new PrefsHelper(context).getString(CONFIG_PREF);
            if (stored != null) {
                try {
                    config = new JSONObject(stored);
                } catch (JSONException e) {
                    config = null;
                }
            }
        }
    }

    /** Stores the "data" object of the config answer. */
    public void save(JSONObject data) {
        // The config is kept in memory even when no context is set yet. Before init() it therefore
        // lasts only for this run and is not stored.
        config = data;
        if (context == null || data == null) {
            return;
        }
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.put(CONFIG_PREF, data.toString());
        // Keys that are absent leave the values stored earlier untouched. The app name goes both
        // to prefs and to the viewer library.
        if (data.has("app_name")) {
            prefs.put("rw_epaper.app.name.pref", data.optString("app_name"));
            Viewerlib.getInstance().setAppName(data.optString("app_name"));
        }
        if (data.has("app_meta_id")) {
            prefs.put("rw_epaper.app.meta.id.pref", data.optString("app_meta_id"));
        }
        if (data.has("banner_ad_id")) {
            Viewerlib.getInstance().setEpaperBannerAdsId(data.optString("banner_ad_id"));
        }
    }

    public void setConfig(JSONObject data) {
        save(data);
    }

    public JSONObject getConfig() {
        return config;
    }

    private String get(String key) {
        // Returns null for a missing key or a JSON null. Any other value goes through optString,
        // so a number 12 becomes "12".
        return config != null && config.has(key) && !config.isNull(key) ? config.optString(key) : null;
    }

    public String getPublisherId() {
        return get("publisher_id");
    }

    public String getWhiteLabelId() {
        return get("white_label_id");
    }

    public String getEpaperTheme() {
        return get("epaper_theme");
    }

    public String getHostUrl() {
        return get("hostUrl");
    }

    /** The theme colours, or null when the config has no "theme". */
    public ThemeConfig getThemeConfig() {
        JSONObject t = config != null ? config.optJSONObject("theme") : null;
        if (t == null) {
            return null;
        }
        ThemeConfig theme = new ThemeConfig();
        // Passing null as the default makes a missing key give null, which color() turns into 0.
        theme.backgroundColor = color(t.optString("background_color", null));
        theme.themeColor = color(t.optString("theme_color", null));
        return theme;
    }

    /** The action bar settings, or null when the config has no "action_bar". */
    public ActionBarConfig getActionBarConfig() {
        JSONObject a = config != null ? config.optJSONObject("action_bar") : null;
        if (a == null) {
            return null;
        }
        ActionBarConfig bar = new ActionBarConfig();
        bar.title = a.optString("title", null);
        bar.backgroundColor = color(a.optString("background_color", null));
        bar.textColor = color(a.optString("text_color", null));
        return bar;
    }

    /**
     * Parses with Color.parseColor, for example "#FF0000". Null, empty or unparsable text gives 0.
     * A real colour equal to 0 ("#00000000") therefore reads the same as "not set".
     */
    private static int color(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
