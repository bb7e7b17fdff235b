package com.fenrinex.toolspublic;

import com.fenrinex.api.sdk.CYJHSdkPlatform;

/** The backend's address: the setting "api_domain" of the settings file. */
public class CYJHDomainManager {

    private static final CYJHDomainManager INSTANCE = new CYJHDomainManager();

    public static CYJHDomainManager getInstance() {
        return INSTANCE;
    }

    public String apiDomain() {
        return CYJHToolClass.readPropertites(CYJHSdkPlatform.context, "ZixiaoJHPlatformConfigPro").getProperty("api_domain", "");
    }
}
