/*
 * Process-wide singleton that the host app uses to open the library's screens. initialize stores
 * the context, package name and login activity class once; each public entry point then checks
 * Helper.buildAccess and either shows a toast or starts ConfigActivity with extras describing what
 * to open. Before starting it, readVolume, setDeeplink and start(UserIdentity) reconcile the
 * stored session with the caller's identity: a provider with no saved session triggers an epaper
 * login request, while no provider logs out and clears the session. onSuccessfullLogin stores the
 * session key that later calls check, and doRecreateInstance lets initialize run again.
 */
package android.wl.paidlib;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.user.UserIdentity;

import com.android.viewerlib.Viewerlib;

import model.SessionManager;
import request.EpaperLoginRequest;

public class ReadwhereLibrary {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ReadwhereLibrary sInstance;
    /**
     * Set only by initialize while null; the other methods read it, so initialize must run before
     * any of them.
     */
    private Context mContext;
    private String mAppPackageName;
    /**
     * Login activity class supplied by the host app; left null when the build check in initialize
     * fails.
     */
    public Class mLoginClass;
    private boolean homeScreenBackEnabled = true;

    private ReadwhereLibrary(){
    }

    /**
     * Logs the viewer out and clears the stored session; used when the caller supplies no provider
     * and by the plain start.
     */
    private void DoEpaperLogout(){
        Viewerlib.getInstance().dologout(mContext);
        SessionManager.clearSession(mContext);
    }

    public static ReadwhereLibrary getInstance(){
        if(sInstance == null){
            sInstance = new ReadwhereLibrary();
        }
        return sInstance;
    }

    /**
     * Sends a login request only when an access token is present; a null token leaves the session
     * untouched.
     */
    public  void DoEpaperLogin(String social_provider, String social_access_token){
        if(social_access_token != null){
            EpaperLoginRequest epaperLoginRequest = new EpaperLoginRequest(mContext);
            epaperLoginRequest.login(social_provider, social_access_token);
        }
    }

    /**
     * Clearing the context re-arms initialize, which ignores calls while a context is held.
     */
    public void doRecreateInstance(){
        mContext = null;
    }

    public void doSearch(String search_query){
        if (!Helper.buildAccess(mContext)){
            Toast.makeText(mContext, "Library is restricted for debug build", Toast.LENGTH_SHORT).show();
        } else {
            Intent searchIntent = new Intent(mContext, ConfigActivity.class);
            searchIntent.putExtra("search_query", search_query);
            searchIntent.putExtra("package_name", mAppPackageName);
            mContext.startActivity(searchIntent);
        }
    }

    public String getClientPackageName() {
        return mContext.getPackageName();
    }

    public boolean getHomeScreenBackEnabled() {
        return homeScreenBackEnabled;
    }

    /**
     * Only the first call after construction or doRecreateInstance has effect. The context is kept
     * even when Helper.buildAccess fails, but the package name and login class are then not
     * stored.
     */
    public void initialize(Context context, String applicationId, Class log_in_activity_class){
        if (mContext == null){
            mContext = context;
            if (!Helper.buildAccess(context)){
                Toast.makeText(mContext, "Library is restricted for debug build", Toast.LENGTH_SHORT).show();
            } else {
                mAppPackageName = applicationId;
                mLoginClass = log_in_activity_class;
            }
        }
    }

    /**
     * Logs the viewer in and persists the key, so later entry points find a session and skip the
     * login request.
     */
    public void onSuccessfullLogin(String session_key){
        Viewerlib.getInstance().dologin(mContext, session_key);
        SessionManager.saveSession(mContext, session_key);
    }

    /**
     * A non-empty provider with no saved session starts a login request; a null or empty provider
     * logs out. The reader screen is launched in both cases with read_volume set, without waiting
     * for the login to finish.
     */
    public void readVolume(UserIdentity userIdentity, String token, String volume_id, String content_type){
        if (!Helper.buildAccess(mContext)) {
            Toast.makeText(mContext, "Library is restricted for debug build", Toast.LENGTH_SHORT).show();
        } else {
            if (userIdentity.getProvider() != null && !userIdentity.getProvider().isEmpty()){
                String session_key = SessionManager.getSession(mContext);
                if (session_key == null){
                    getInstance().DoEpaperLogin(userIdentity.getProvider(), userIdentity.getAccess_token());
                }
            } else {
                getInstance().DoEpaperLogout();
            }
            Intent configIntent = new Intent(mContext, ConfigActivity.class);
            configIntent.putExtra("package_name", mAppPackageName);
            configIntent.putExtra("token", token);
            configIntent.putExtra("volume_id", volume_id);
            configIntent.putExtra("content_type", content_type);
            configIntent.putExtra("read_volume", true);
            mContext.startActivity(configIntent);
        }
    }

    /**
     * Same session handling as readVolume except that only a null provider logs out, so an empty
     * provider takes the login branch; the intent's data string is forwarded as deeplink_data.
     */
    public void setDeeplink(UserIdentity userIdentity, Intent intent) {
        if (!Helper.buildAccess(mContext)) {
            Toast.makeText(mContext, "Library is restricted for debug build", Toast.LENGTH_SHORT).show();
        } else {
            if (userIdentity.getProvider() != null){
                String session_key = SessionManager.getSession(mContext);
                if (session_key == null){
                    getInstance().DoEpaperLogin(userIdentity.getProvider(), userIdentity.getAccess_token());
                }
            } else {
                getInstance().DoEpaperLogout();
            }
            String dataString = intent.getDataString();
            Intent deeplinkIntent = new Intent(mContext, ConfigActivity.class);
            deeplinkIntent.putExtra("package_name", mAppPackageName);
            deeplinkIntent.putExtra("deeplink_data", dataString);
            mContext.startActivity(deeplinkIntent);
        }
    }

    /**
     * Stores the flag that getHomeScreenBackEnabled returns; it defaults to true.
     */
    public void settings(boolean val) {
        getInstance().homeScreenBackEnabled = val;
    }

    /**
     * Logs out before opening the library, so this entry point runs without a user session.
     */
    public void start(){
        if (!Helper.buildAccess(mContext)){
            Toast.makeText(mContext, "Library is restricted for debug build", Toast.LENGTH_SHORT).show();
        } else {
            getInstance().DoEpaperLogout();
            Intent configIntent = new Intent(mContext, ConfigActivity.class);
            configIntent.putExtra("package_name", mAppPackageName);
            mContext.startActivity(configIntent);
        }
    }

    /**
     * Same session handling as readVolume, then opens the library's entry screen with only the
     * package name.
     */
    public void start(UserIdentity userIdentity){
        if (!Helper.buildAccess(mContext)){
            Toast.makeText(mContext, "Library is restricted for debug build", Toast.LENGTH_SHORT).show();
        } else {
            if (userIdentity.getProvider() != null && !userIdentity.getProvider().isEmpty()){
                String session_key = SessionManager.getSession(mContext);
                if (session_key == null){
                    getInstance().DoEpaperLogin(userIdentity.getProvider(), userIdentity.getAccess_token());
                }
            } else {
                getInstance().DoEpaperLogout();
            }
            Intent configIntent = new Intent(mContext, ConfigActivity.class);
            configIntent.putExtra("package_name", mAppPackageName);
            mContext.startActivity(configIntent);
        }
    }

}
