/*
 * Holds the game's Context, channel values and listener, and turns the game's init, login and pay
 * calls into abstract hooks that a subclass supplies. Logout and the real-name check are left
 * entirely to the subclass. The Context sits in a static field that every construction overwrites
 * and that other code, such as CYJHDomainManager, reads. Game reports and account changes are only
 * logged here, and the lifecycle entries do nothing unless overridden.
 */
package com.fenrinex.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.fenrinex.http.RequestParams;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.model.CYJHPayInfo;
import com.fenrinex.msdk.CYJHBaseCore;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The base class that the game drives: it keeps the game's Activity, channel values and callback
 * listener, and hands the game's init, login and pay calls to the channel's hooks.
 */
public abstract class CYJHSdkPlatform {

    /**
     * Static and shared by all instances: the last constructed platform's Context wins, and
     * readers such as CYJHDomainManager see it without holding a platform.
     */
    public static Context context;

    protected CYJHConfigBean init;

    protected CYJHPlatFormCallBackListener initListener;

    protected boolean exit;

    public CYJHSdkPlatform(Context context, CYJHConfigBean pCfg, CYJHPlatFormCallBackListener callBackListener) {
        CYJHSdkPlatform.context = context;
        this.init = pCfg;
        this.initListener = callBackListener;
    }

    public void initSdk(boolean isExit) {
        // Stored before the hook runs, so initPaltform and later calls can read the flag from the
        // field as well as from the argument.
        exit = isExit;
        initPaltform(initListener, isExit);
    }

    public void login(Context context) {
        // The context argument is not passed on; the hook always gets status 0.
        loginPaltform(0);
    }

    /** The callback extension that setPayExtraString makes goes to the platform as "extString". */
    public void pay(Context context, HashMap<String, String> payParams) {
        // Clears the shared extension first, so an order whose hook sets nothing sends "" rather
        // than the previous order's value.
        CYJHPayInfo.setPayExtString("");
        setPayExtraString(context, payParams);
        // Writes into the caller's map, so the game sees "extString" in its own HashMap afterward.
        // The JSONObject below is built after this put and so carries it too, while the
        // RequestParams passed on starts empty.
        payParams.put("extString", CYJHPayInfo.getPayExtString());
        payPaltform(new RequestParams(), context, payParams, new JSONObject(payParams));
    }

    protected abstract void initPaltform(CYJHPlatFormCallBackListener callback, boolean isExit);

    protected abstract void loginPaltform(int status);

    protected abstract void setPayExtraString(Context context, HashMap<String, String> payParams);

    protected abstract void payPaltform(RequestParams params, Context context, HashMap<String, String> payParams, JSONObject payJson);

    public abstract void loginOut(Context context);

    public abstract void RealName(Context context, HashMap<String, String> params, ConfigResultCallBackListener cb);

    public void changeAccountPlatform(Context context) {
        CYJHBaseCore.sendLog("-> changeAccountPlatform()");
    }

    public void sendInfoAboutGame(String name, HashMap<String, String> gameInfo) {
        CYJHBaseCore.sendLog("-> sendInfoAboutGame() " + name + ":" + gameInfo);
    }

    public void sendInfoInGame(String name, HashMap<String, String> gameInfo, int gameLev) {
        CYJHBaseCore.sendLog("-> sendInfoInGame() " + name + ":" + gameInfo + " level:" + gameLev);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
