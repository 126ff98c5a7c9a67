package im.lepu.stardecor.appCore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import im.lepu.stardecor.account.model.UserModel;

/**
 * Keeps the signed-in user as JSON in SharedPreferences; no stored user means signed out.
 */
public class UserPref {

    private static final String PREF_NAME = "UserPref";
    private static final String KEY_USER_INFO = "UserInfo";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public UserPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in user's id, or null when nobody is signed in.
     */
    public String getUserId() {
        UserModel userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public UserModel getUserInfo() {
        String json = preferences.getString(KEY_USER_INFO, null);
        return json == null ? null : gson.fromJson(json, UserModel.class);
    }

    /**
     * Stores the user; null forgets the stored one (logout).
     */
    public void setUserInfo(UserModel userInfo) {
        if (userInfo == null) {
            preferences.edit().remove(KEY_USER_INFO).apply();
        } else {
            preferences.edit().putString(KEY_USER_INFO, gson.toJson(userInfo)).apply();
        }
    }
}
