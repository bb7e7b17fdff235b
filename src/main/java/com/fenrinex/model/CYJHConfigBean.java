/*
 * Holds the six values a game passes when building its platform, read back through plain getters.
 */
package com.fenrinex.model;

/** The channel values that the game hands in; the channel must be numeric. */
public class CYJHConfigBean {

    private final String chenYouGameId;
    private final String chenYouChannel;
    private final String chenYouSMChannel;
    private final String chenYouSdkVersion;
    private final String chenYouBigAd;
    /**
     * The only mutable field, so setChenYouProject can replace the project after construction; the
     * other five stay fixed.
     */
    private String chenYouProject;

    public CYJHConfigBean(String gameId, String channel, String smChannel, String sdkVersion, String bigAd, String project) {
        this.chenYouGameId = gameId;
        this.chenYouChannel = channel;
        this.chenYouSMChannel = smChannel;
        this.chenYouSdkVersion = sdkVersion;
        this.chenYouBigAd = bigAd;
        this.chenYouProject = project;
    }

    public String getChenYouGameId() {
        return chenYouGameId;
    }

    public String getChenYouChannel() {
        return chenYouChannel;
    }

    public String getChenYouSMChannel() {
        return chenYouSMChannel;
    }

    public String getChenYouSdkVersion() {
        return chenYouSdkVersion;
    }

    public String getChenYouBigAd() {
        return chenYouBigAd;
    }

    /**
     * ChenYouTest expects init to fail with an empty project, and the platform log to show
     * project=54321 when "54321" is passed and no channel property overrides it.
     */
    public String getChenYouProject() {
        return chenYouProject;
    }

    public void setChenYouProject(String chenYouProject) {
        this.chenYouProject = chenYouProject;
    }
}
