/*
 * Adapts a game-facing SDK interface to a platform SDK, and adds ByteDance AppLog and conversion
 * reporting to it. Init, login, logout, payment, role reports and Activity lifecycle events are
 * passed on to CYPlatformSdkApi, and its results go back to the game through initListener or the
 * init callback. Registration, login and confirmed purchases are also reported to AppLog's
 * GameReportHelper. Registration and purchases are reported as well to the backend's reportAd
 * endpoint. About three seconds after a pay callback, the order is checked on the server with an
 * RSA+AES envelope, and only a confirmed order is reported. Init should run before login, because
 * login passes on the OAID that init obtains.
 */
package com.fenrinex.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.zixiao.platformsdk.contact.finalUrl.CYPlatformSdkContactFinalString;
import com.zixiao.platformsdk.interfaces.CYPlatformSdkPlatCommonListener;
import com.zixiao.platformsdk.interfaces.CYPlatformSdkPlatInitListener;
import com.zixiao.platformsdk.interfaces.CYPlatformSdkPlatLoginListener;
import com.zixiao.platformsdk.model.CYPlatformSdkUser;
import com.zixiao.platformsdk.operation.CYPlatformSdkApi;
import com.fenrinex.http.RequestParams;
import com.fenrinex.http.core.CYJHAppHttpClient;
import com.fenrinex.http.core.CYJHRequestCallBack;
import com.fenrinex.listener.CYJHPlatFormCallBackListener;
import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.model.CYJHConfigBean;
import com.fenrinex.model.CYJHPayInfo;
import com.fenrinex.model.CYJHUserInfo;
import com.fenrinex.msdk.CYJHBaseCore;
import com.fenrinex.toolspublic.CYJHAesUtilsTool;
import com.fenrinex.toolspublic.CYJHDomainManager;
import com.fenrinex.toolspublic.CYJHOutilInfoTools;
import com.fenrinex.toolspublic.CYJHRSAUtils3;
import com.fenrinex.toolspublic.CYJHSPTools;
import com.fenrinex.toolspublic.CYJHToolClass;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited context, init and initListener throughout; the casts to Activity mean the
 * context must be an Activity.
 */
public class ChenYou extends CYJHSdkPlatform {

    public static String TAG = "ChenYou";

    /**
     * Player id from the latest login or registration callback; it stays "" until one arrives, and
     * purchase and registration media reports send it as uid.
     */
    private String chPlayerId = "";

    /**
     * Built once at construction from the domain manager's current apiDomain(), so the domain must
     * be set before this object is created.
     */
    private final String mPayOrderCheck = CYJHDomainManager.getInstance().apiDomain() + "/android2/usdk/getOrderStatus";

    /**
     * Endpoint for the media registration and purchase reports; it is fixed at construction like
     * mPayOrderCheck.
     */
    private final String mAdReport = CYJHDomainManager.getInstance().apiDomain() + "/android/usdk/reportAd";

    public ChenYou(Context context, CYJHConfigBean pCfg, CYJHPlatFormCallBackListener callBackListener) {
        super(context, pCfg, callBackListener);
    }

    /**
     * Starts a platform payment and reports the outcome to the game right away, then checks the
     * order on the server before any purchase is reported to AppLog or the media endpoint.
     */
    @Override
    protected void payPaltform(RequestParams params, final Context context, final HashMap<String, String> payParams, final JSONObject payJson) {
        CYJHBaseCore.sendLog("-> payPaltform()");
        CYJHBaseCore.sendLog("-> payPaltform() arg2:" + payParams);
        CYJHBaseCore.sendLog("-> payPaltform() arg3:" + payJson);

        CYPlatformSdkApi.getInstance().pay(context, payParams, new CYPlatformSdkPlatCommonListener() {

            @Override
            public void onCallBack(int status, String content) {
                CYJHBaseCore.sendLog("-> CYPlatformSdkApi.getInstance().pay onCallBack");
                // Platform status 0 and 1 both give the game payCallback(0); any other status
                // gives -1. The order query below is scheduled whatever the status.
                switch (status) {
                    case 0:
                        initListener.payCallback(0, new Bundle());
                        break;
                    case 1:
                        initListener.payCallback(0, new Bundle());
                        break;
                    default:
                        initListener.payCallback(-1, new Bundle());
                        break;
                }
                // 查询订单

                new Handler().postDelayed(new Runnable() {
                    // Runs 3000 ms after the pay callback, on the looper of the thread that
                    // delivered that callback, since new Handler() binds to the current thread.
                    @Override
                    public void run() {
                        // randomKey is sent as "_rid" and must come back unchanged in the
                        // decrypted reply; key is the one-time AES key that encrypts the request
                        // and decrypts the reply.
                        final String randomKey = CYJHAesUtilsTool.getRandomKey();
                        final String key = CYJHAesUtilsTool.getRandomKey();
                        RequestParams params = new RequestParams();
                        CYJHOutilInfoTools out = new CYJHOutilInfoTools(CYJHSdkPlatform.context);
                        long stamp = System.currentTimeMillis();
                        String st = stamp + "";
                        // The first 10 digits of a 13-digit millisecond count are whole seconds,
                        // so the "time" field is in seconds.
                        String ts = st.substring(0, 10);
                        JSONObject map = new JSONObject();
                        try {
                            map.put("device", out.getAndroidId());
                            // The channel string must parse as an int; a NumberFormatException is
                            // not caught by the JSONException handler here.
                            map.put("channel", Integer.parseInt(init.getChenYouChannel()));
                            map.put("os", "android");
                            map.put("sdk_ver", init.getChenYouSdkVersion());
                            map.put("ad", init.getChenYouBigAd());
                            map.put("project", init.getChenYouProject());
                            map.put("time", Integer.parseInt(ts));
                            map.put("app", init.getChenYouGameId());
                            map.put("ret_type", 0);
                            map.put("smchannel", init.getChenYouSMChannel());
                            // If payParams has no "orderNo", JSONObject.put with a null value
                            // stores no "order_no" key.
                            map.put("order_no", payParams.get("orderNo"));
                            map.put("order_info", 1);
                            map.put("_rid", randomKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The AES key is RSA-encrypted with the "publick_key" property from
                        // ZixiaoJHPlatformConfigPro; an empty default is passed on if the property
                        // is absent.
                        String str = CYJHRSAUtils3.encryptByPublic(key, CYJHToolClass.readPropertites(CYJHSdkPlatform.context, "ZixiaoJHPlatformConfigPro").getProperty("publick_key", ""));
                        // Envelope: "_k" holds the wrapped AES key, "_d" the AES-encrypted JSON
                        // payload, and "_m" the game id in plain text.
                        params.put("_k", str);
                        params.put("_d", CYJHAesUtilsTool.encrypt(key, map.toString()));
                        params.put("_m", init.getChenYouGameId());
                        CYJHBaseCore.sendLog("查询订单参数map:" + map);
                        CYJHBaseCore.sendLog("查询订单参数params：" + params);
                        // randomKey and key go along with the request so the callback can check
                        // and decrypt the reply; timeouts and errors are ignored, so a failed
                        // query reports nothing.
                        sendPostRequest(CYJHSdkPlatform.context, mPayOrderCheck, params, new CYJHRequestCallBack() {
                            @Override
                            public void onRequestTimeout(String message) {

                            }

                            @Override
                            public void onRequestSuccess(final String msg, final String requestRandomKey, final String requestKey) {
                                try {
                                    JSONObject json = new JSONObject(msg);
                                    int code = json.optInt("code");
                                    // For this endpoint, code 0 means success; the "data" string
                                    // is decrypted with the same AES key that encrypted the
                                    // request.
                                    if (code == 0) {
                                        final JSONObject data = new JSONObject(CYJHAesUtilsTool.decrypt(key, json.optString("data")));
                                        // A reply whose "_rid" differs from the one sent is
                                        // ignored; a missing "_rid" throws JSONException and lands
                                        // in the catch below.
                                        if (randomKey.equals(data.get("_rid"))) {
                                            boolean status = data.optBoolean("status", false);
                                            CYJHBaseCore.sendLog("查询订单结果：" + status);
                                            // A missing or non-boolean "status" counts as false,
                                            // so only an explicit true triggers the purchase
                                            // reports.
                                            if (status) {
                                                CYJHBaseCore.sendLog("订单支付成功 " + data);
                                                ((Activity) CYJHSdkPlatform.context).runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        try {
                                                            // Integer division truncates to whole yuan: 650 fen
                                                            // gives 6, and anything under 100 fen gives 0.
                                                            int amount = data.getInt("amount") / 100; // 订单实际支付金额(分)

                                                            // Runs on the UI thread. A missing product field
                                                            // throws and is caught, and then the media report
                                                            // after it is skipped too. The media report sends
                                                            // event 2 with chPlayerId and the truncated amount.
                                                            GameReportHelper.onEventPurchase(
                                                                    "游戏币",
                                                                    data.getString("product_name"),
                                                                    data.getString("product_id"),
                                                                    data.getInt("product_num"),
                                                                    "zixiao",
                                                                    "¥",
                                                                    true,
                                                                    amount);
                                                            CYJHBaseCore.sendLog("今日头条支付成功上报" + amount + "元");
                                                            // 上报媒体支付记录
                                                            sendMediaReportRequest(chPlayerId, 2, amount);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else {
                                                CYJHBaseCore.sendLog("订单支付失败");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onRequestError(String msg) {

                            }
                        }, randomKey, key);
                    }
                }, 3000);
            }
        });

    }

    /**
     * Builds {"callback":"<gameId>_<callback>"} and stores it URL-encoded as the pay ext string.
     * For example, game id g1 and callback cb give %7B%22callback%22%3A%22g1_cb%22%7D.
     */
    @Override
    protected void setPayExtraString(Context context, HashMap<String, String> payParams) {
        JSONObject obj = new JSONObject();
        try {
            String callBackString = CYJHToolClass.readPropertites(ChenYou.context, "ZixiaoJHPlatformConfigPro").getProperty("callback", "");
            // If there is no "callback" property, it returns without calling
            // CYJHPayInfo.setPayExtString, so whatever ext string was there stays.
            if (TextUtils.isEmpty(callBackString))
                return;
            obj.put("callback", init.getChenYouGameId() + "_" + callBackString);
            CYJHBaseCore.sendLog("支付拓展参数:  " + obj);
            try {
                CYJHPayInfo.setPayExtString(URLEncoder.encode(obj.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the base class switches account, the game always gets LoginOutCallback(0); this does
     * not depend on any platform result.
     */
    @Override
    public void changeAccountPlatform(Context context) {
        super.changeAccountPlatform(context);
        initListener.LoginOutCallback(0, new Bundle());
    }

    /**
     * Passes loginServer, createRoleInfo and enterGameView to the platform under the same event
     * names. Other names go only to the base class; only enterGameView also goes to AppLog.
     */
    @Override
    // 获取游戏信息同时上报角色信息
    public void sendInfoAboutGame(String name, HashMap<String, String> gameInfo) {
        super.sendInfoAboutGame(name, gameInfo);
        if ("loginServer".equals(name)) {
            CYPlatformSdkApi.getInstance().RePortGameInfoToServer("loginServer", gameInfo);
        } else if ("createRoleInfo".equals(name)) {
            CYPlatformSdkApi.getInstance().RePortGameInfoToServer("createRoleInfo", gameInfo);

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("roleName", gameInfo.get("roleName"));
                jsonObj.put("roleId", gameInfo.get("roleId"));
                jsonObj.put("serverName", gameInfo.get("serverName"));
                jsonObj.put("serverId", gameInfo.get("serverId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("enterGameView".equals(name)) {
            CYPlatformSdkApi.getInstance().RePortGameInfoToServer("enterGameView", gameInfo);

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("roleName", gameInfo.get("roleName"));
                jsonObj.put("roleId", gameInfo.get("roleId"));
                jsonObj.put("serverName", gameInfo.get("serverName"));
                jsonObj.put("serverId", gameInfo.get("serverId"));
                // "enter_game" is sent to AppLog with the role and server fields. Any field
                // missing from gameInfo is put as null.
                AppLog.onEventV3("enter_game", jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Every in-game report goes to the platform as "postRoleLevel" with the level, whatever name
     * the caller passes.
     */
    @Override
    public void sendInfoInGame(String name, HashMap<String, String> gameInfo, int gameLev) {
        super.sendInfoInGame(name, gameInfo, gameLev);
        CYPlatformSdkApi.getInstance().RePortInGameInfoToServer(
                "postRoleLevel", gameInfo, gameLev);
    }

    /**
     * The game hears about logout only through the platform callback: status 0 maps to 0, and any
     * other status maps to -1.
     */
    @Override
    public void loginOut(Context context) {
        CYPlatformSdkApi.getInstance().loginOut(context, new CYPlatformSdkPlatCommonListener() {

            @Override
            public void onCallBack(int status, String content) {
                // Any nonzero status, including positive values, is treated as failure.
                if (status != 0) {
                    initListener.LoginOutCallback(-1, new Bundle());
                } else {
                    initListener.LoginOutCallback(0, new Bundle());
                }
            }
        });
    }

    /**
     * The lifecycle hooks from here down call super first and then the same-named CYPlatformSdkApi
     * method, so the base class sees each event before the platform SDK does.
     */
    @Override
    public void onStart() {
        super.onStart();
        CYPlatformSdkApi.getInstance().onStart();
        CYJHBaseCore.sendLog("app模块 onStart");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        CYPlatformSdkApi.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        CYPlatformSdkApi.getInstance().onResume();

        // AppLog's resume and pause are paired with the platform's, which lets AppLog measure
        // foreground sessions between them.
        AppLog.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        CYPlatformSdkApi.getInstance().onPause();
        //今日头条暂停上报
        AppLog.onPause(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        CYPlatformSdkApi.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CYPlatformSdkApi.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CYPlatformSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CYPlatformSdkApi.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CYPlatformSdkApi.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CYPlatformSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CYPlatformSdkApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * Sets the project id from the Hume channel and starts the platform SDK. It then sets up
     * AppLog and BDConvert and asks the MSA SDK for the OAID, which is also cached in shared
     * preferences for later runs.
     */
    @Override
    protected void initPaltform(final CYJHPlatFormCallBackListener callback, boolean isExit) {
        Log.v(TAG, "-> initPaltform()");

        String channel = HumeSDK.getChannel(context);
        Log.i(TAG, "今日头条分包channel: " + channel);
        String humeSDKVersion = HumeSDK.getVersion();
        Log.i(TAG, "今日头条humeSDK版本号: " + humeSDKVersion);
        if (channel != null && !channel.isEmpty()) {
            // 按_分割，取第三项为project id
            String[] strings = channel.split("_");
            // The channel must have exactly three parts and a third part of at least 5 characters.
            // For example, "a_b_12345" sets the project to "12345", while "a_b_123" or "a_12345"
            // keep the existing project.
            if (strings.length == 3 && strings[2].length() >= 5) {
                String projectId = strings[2];
                init.setChenYouProject(projectId);
                Log.i(TAG, "project id: " + projectId);
            }
        }
        CYJHBaseCore.sendLog("getChenYouProject: "+init.getChenYouProject());

        // The "hb" property is passed to the platform init as a string and defaults to "0" when
        // absent.
        String hb = CYJHToolClass.readPropertites(context, "ZixiaoJHPlatformConfigPro").getProperty("hb", "0");

        Map<String, String> inits = new HashMap<String, String>();
        inits.put("project", init.getChenYouProject());
        inits.put("hb", hb);

        // init results arrive through this listener. onSuccess reports 0 with an "isExit" boolean,
        // onFailture reports -1, and a platform-started logout is reported to the game as
        // LoginOutCallback(0).
        CYPlatformSdkApi.getInstance().init(context, inits, new CYPlatformSdkPlatInitListener() {

            @Override
            public void onSuccess(Bundle result) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isExit", exit);
                callback.InitCallback(0, bundle);
            }

            @Override
            public void onFailture(String msg) {
                callback.InitCallback(-1, new Bundle());
            }

            // The status the platform passes is ignored; the game always gets 0.
            @Override
            public void loginOut(int status) {
                initListener.LoginOutCallback(0, new Bundle());
            }
        });

        // The AppLog app id comes from the "app_id" property (default "0"), and the channel comes
        // from the ad value in init.
        InitConfig config = new InitConfig(CYJHToolClass.readPropertites(context, "ZixiaoJHPlatformConfigPro").getProperty("app_id", "0"), init.getChenYouBigAd());
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(false);
        config.setEnablePlay(true);

        //今日头条上报数据加密压缩
        AppLog.setEncryptAndCompress(true);
        //今日头条上报接入
        BDConvert.getInstance().init(context, AppLog.getInstance());
        // BDConvert is given AppLog's instance before AppLog.init runs with the config above.
        AppLog.init(context, config);
        // "app_id" must parse as an int here, or Integer.parseInt throws while this log line is
        // built.
        String log = ("今日头条初始化:  "
                + "name:  " + CYJHToolClass.readPropertites(context, "ZixiaoJHPlatformConfigPro").getProperty("app_name", "")
                + "  appid:  " + Integer.parseInt(CYJHToolClass.readPropertites(context, "ZixiaoJHPlatformConfigPro").getProperty("app_id", "0")));
        Log.i(TAG, log);
        CYJHBaseCore.sendLog(log);

        Log.e("今日头条","今日头条初始化上报");
       //OAID使用移动安全联盟的开放匿名设备标识
        try{
           // The OAID arrives later through OnSupport, so a login started before the callback
           // sends whatever CYJHUserInfo.ChenYouOAID holds at that moment.
           MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    // A null supplier leaves both the static OAID and the cached preference
                    // unchanged.
                    if (supplier == null) {
                        Log.e("MSA", "idSupplier is null");
                        return;
                    }
                    String oaid = supplier.getOAID();
                    String vaid = supplier.getVAID();
                    String aaid = supplier.getAAID();
                    StringBuilder builder = new StringBuilder();
                    builder.append("support: ").append(supplier.isSupported() ? "true" : "false").append("\n");
                    builder.append("OAID: ").append(oaid).append("\n");
                    builder.append("VAID: ").append(vaid).append("\n");
                    builder.append("AAID: ").append(aaid).append("\n");
                    System.out.println("OaidDemo: " + builder);
                    Log.i("MSA", "OAID: " + oaid);
                    // The OAID is written both to the static field that login reads and to shared
                    // preferences, for the fallback below.
                    CYJHUserInfo.ChenYouOAID = oaid;
                    CYJHSPTools.put(context,"oaid",oaid);

                }
            });
        }catch (Exception e){
            // If the MSA init throws, the OAID cached by an earlier run is used when it is not
            // empty.
            String oaid = (String) CYJHSPTools.get(context,"oaid","");
            if (!Objects.equals(oaid, "")) {
                CYJHUserInfo.ChenYouOAID = oaid;
                Log.i("MSA", "SP OAID: " + oaid);
            }
            e.printStackTrace();
        }
    }

    /**
     * The OAID is copied into the platform's static field just before login, so the platform sees
     * the value init has resolved by this point.
     */
    @Override
    protected void loginPaltform(int status) {
        Log.v(TAG, "-> loginPaltform()");
        CYPlatformSdkContactFinalString.ChenYouOAID = CYJHUserInfo.ChenYouOAID;
        CYPlatformSdkApi.getInstance().login(context, new CYPlatformSdkPlatLoginListener() {
            @Override
            public void onSuccess(String msg, CYPlatformSdkUser user) {
                // Only a plain login goes through loginToMy and so reaches the game's
                // LoginCallback; status 1 is passed, and loginToMy does not read it.
                loginToMy(user, 1);
            }

            @Override
            public void onFailture(int status, String msg) {
                initListener.LoginCallback(-1, new Bundle());
            }

            @Override
            public void onRegSuccess(String msg, CYPlatformSdkUser user) {
                CYJHBaseCore.sendLog("->chenyou-loginPlatform-onRegSuccess");

                // On registration the player id is stored for later purchase reports. AppLog's
                // register event and media event 1 (amount 0) are then sent on the UI thread.
                chPlayerId = user.getPlayer_id();
                // 上报今日头条注册
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        CYJHBaseCore.sendLog("今日头条注册上报");
                        GameReportHelper.onEventRegister("zixiao", true);
                        //上报媒体注册记录
                        sendMediaReportRequest(chPlayerId, 1, 0);


                    }
                });
            }

        });
    }


    /**
     * Stores the player id that purchase reports use and reports the login on the UI thread. The
     * context must be an Activity. If a put throws first, chPlayerId is not updated.
     * Then it tells the game: LoginCallback(0) with session, pid and ext.
     */
    private void loginToMy(CYPlatformSdkUser infos, final int status) {
        Log.v(TAG, "-> loginToMy()");

        final JSONObject jsob = new JSONObject();
        try {
            jsob.put("session", infos.getSession());
            jsob.put("pid", infos.getPlayer_id());
            jsob.put("ext", infos.getExt());

            // 上报今日头条登录
            chPlayerId = infos.getPlayer_id();
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    GameReportHelper.onEventLogin(chPlayerId, true);
                    Log.e("今日头条","今日头条登录上报");

                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("session", infos.getSession());
            bundle.putString("pid", infos.getPlayer_id());
            bundle.putString("ext", infos.getExt());
            initListener.LoginCallback(0, bundle);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to an absolute URL and delivers the reply on the main looper. what 1 hands the
     * response text and the two keys to onRequestSuccess, and what -1 calls onRequestError with a
     * fixed message.
     */
    private void sendPostRequest(final Context context, final String requestUrl, final RequestParams params, final CYJHRequestCallBack requestCallback,final String randomKey, final String key) {
        CYJHBaseCore.sendLog("-------------->>>>>>>>>>>>>>>postpostpostpost");
        CYJHAppHttpClient.postAbsoluterUrl(context, requestUrl, params, new Handler(
                Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other message code is dropped, and onRequestTimeout is never called from
                // this method.
                switch (msg.what) {
                    case 1:// 请求成功
                        String response = msg.obj.toString();
                        try {
                            CYJHBaseCore.sendLog("reqeusturl: > " + requestUrl + "\n    response:         " + response + " <结束");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The keys are handed back unchanged, but the callers above use their own
                        // captured keys rather than these arguments.
                        requestCallback.onRequestSuccess(response, randomKey, key);
                        break;
                    case -1:// 请求失败
                        requestCallback.onRequestError("网络异常，请稍后再试");
                        break;

                    default:
                        break;
                }
            }
        });


    }

    /**
     * 上报媒体注册、支付记录
     */
    private void sendMediaReportRequest(String uid, final int event, final int amount) {
        // 今日头条注册支付记录
        final String randomKey = CYJHAesUtilsTool.getRandomKey();
        // Uses the same RSA+AES envelope and _rid scheme as the order query. event is 1 for
        // registration (amount 0) or 2 for purchase (amount in whole yuan).
        final String key = CYJHAesUtilsTool.getRandomKey();
        RequestParams params = new RequestParams();
        CYJHOutilInfoTools out = new CYJHOutilInfoTools(context);
        long stamp = System.currentTimeMillis();
        String st = stamp + "";
        String ts = st.substring(0, 10);
        JSONObject map = new JSONObject();
        try {
            map.put("_rid", randomKey);
            map.put("device", out.getAndroidId());
            map.put("channel", Integer.parseInt(init.getChenYouChannel()));
            map.put("os", "android");
            map.put("sdk_ver", init.getChenYouSdkVersion());
            map.put("time", Integer.parseInt(ts));
            map.put("ret_type", 0);
            map.put("smchannel", init.getChenYouSMChannel());
            map.put("app", init.getChenYouGameId());
            map.put("ad", init.getChenYouBigAd());
            map.put("project", init.getChenYouProject());
            // uid is chPlayerId as captured by the caller; it is "" if no login or registration
            // callback has set it yet.
            map.put("uid", uid);
            map.put("event", event);
            map.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = CYJHRSAUtils3.encryptByPublic(key, CYJHToolClass.readPropertites(context, "ZixiaoJHPlatformConfigPro").getProperty("publick_key", ""));
        params.put("_k", str);
        params.put("_d", CYJHAesUtilsTool.encrypt(key, map.toString()));
        params.put("_m", init.getChenYouGameId());
        CYJHBaseCore.sendLog("上报媒体记录参数：" + params);
        sendPostRequest(context, mAdReport, params, new CYJHRequestCallBack() {

            @Override
            public void onRequestTimeout(String message) {

            }

            @Override
            public void onRequestSuccess(final String msg, final String requestRandomKey, final String requestKey) {
                try {
                    JSONObject json = new JSONObject(msg);
                    int status = json.optInt("code");
                    // This endpoint signals success with code 1, unlike the order query, which
                    // expects 0; the reply data is not decrypted or checked against _rid.
                    if (1 == status) {
                        CYJHBaseCore.sendLog("上报媒体记录成功" + " event:" + event);
                    } else {
                        CYJHBaseCore.sendLog("上报媒体记录失败： " + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestError(String msg) {
            }
        }, randomKey, key);
    }

    @Override
    public void RealName(Context context, HashMap<String, String> params, ConfigResultCallBackListener cb) {

    }
}
