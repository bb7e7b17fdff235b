// Stand-in for the channel platform's SDK, which no registry reached here serves.
package com.zixiao.platformsdk.model;

public class CYPlatformSdkUser {

    private final String session;
    private final String player_id;
    private final String ext;

    public CYPlatformSdkUser(String session, String player_id, String ext) {
        this.session = session;
        this.player_id = player_id;
        this.ext = ext;
    }

    public String getSession() {
        return session;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getExt() {
        return ext;
    }
}
