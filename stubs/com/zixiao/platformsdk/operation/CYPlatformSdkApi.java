// Stand-in for the channel platform's SDK (sign-in and billing), which no registry reached here
// serves. It logs each call under the tag "CYPlatformSdkApi". Init needs a project id; login needs
// init in the same app; a device's first login registers a new player. Pay answers unpaid unless a
// test's own call to setNextPayPaid() lets the next payment through.
package com.zixiao.platformsdk.operation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zixiao.platformsdk.contact.finalUrl.CYPlatformSdkContactFinalString;
import com.zixiao.platformsdk.interfaces.CYPlatformSdkPlatCommonListener;
import com.zixiao.platformsdk.interfaces.CYPlatformSdkPlatInitListener;
import com.zixiao.platformsdk.interfaces.CYPlatformSdkPlatLoginListener;
import com.zixiao.platformsdk.model.CYPlatformSdkUser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * One shared instance holds all state: the app and listener from the last successful init, and two
 * one-shot settings that pay and loginOut each read and then reset, so a test sets them again
 * before every call (logout answers status 0 otherwise). Login keeps the player id under
 * "player_id" in the "cy_platform" preferences, a six-digit number from 100000 to 999999 made on
 * first login. Each login gets a fresh random session, and a new player hears onRegSuccess before
 * onSuccess. menuLoginOut reaches the listener of the last successful init, so it needs init
 * first.
 */
public class CYPlatformSdkApi {

    private static final String TAG = "CYPlatformSdkApi";

    private static final CYPlatformSdkApi INSTANCE = new CYPlatformSdkApi();

    private Context initApp;

    private CYPlatformSdkPlatInitListener initListener;

    private boolean nextPayPaid;

    private int nextLogoutStatus;

    public static CYPlatformSdkApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Map<String, String> params, CYPlatformSdkPlatInitListener listener) {
        Log.i(TAG, "init " + params);
        if (TextUtils.isEmpty(params.get("project"))) {
            listener.onFailture("no project");
            return;
        }
        initApp = context.getApplicationContext();
        initListener = listener;
        listener.onSuccess(new Bundle());
    }

    public void login(Context context, CYPlatformSdkPlatLoginListener listener) {
        Log.i(TAG, "login oaid:" + CYPlatformSdkContactFinalString.ChenYouOAID);
        if (initApp != context.getApplicationContext()) {
            listener.onFailture(-1, "not initialised");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("cy_platform", Context.MODE_PRIVATE);
        String playerId = sp.getString("player_id", null);
        boolean isNew = playerId == null;
        if (isNew) {
            playerId = String.valueOf(100000 + new Random().nextInt(900000));
            sp.edit().putString("player_id", playerId).apply();
        }
        CYPlatformSdkUser user = new CYPlatformSdkUser(UUID.randomUUID().toString(), playerId, "");
        if (isNew) {
            listener.onRegSuccess("registered", user);
        }
        listener.onSuccess("logged in", user);
    }

    /** A test's own call: the next payment answers paid. */
    public void setNextPayPaid() {
        nextPayPaid = true;
    }

    public void pay(Context context, HashMap<String, String> params, CYPlatformSdkPlatCommonListener listener) {
        Log.i(TAG, "pay " + params);
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        listener.onCallBack(paid ? 0 : 2, paid ? "paid" : "unpaid");
    }

    /** A test's own call: the next logout answers this status. */
    public void setNextLogoutStatus(int status) {
        nextLogoutStatus = status;
    }

    public void loginOut(Context context, CYPlatformSdkPlatCommonListener listener) {
        Log.i(TAG, "loginOut");
        int status = nextLogoutStatus;
        nextLogoutStatus = 0;
        listener.onCallBack(status, "");
    }

    /** The logout in the platform's own menu. */
    public void menuLoginOut() {
        Log.i(TAG, "menu loginOut");
        initListener.loginOut(0);
    }

    public void RePortGameInfoToServer(String name, HashMap<String, String> params) {
        Log.i(TAG, "RePortGameInfoToServer " + name + " " + params);
    }

    public void RePortInGameInfoToServer(String name, HashMap<String, String> params, int level) {
        Log.i(TAG, "RePortInGameInfoToServer " + name + " " + params + " " + level);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged " + hasFocus);
    }
}
