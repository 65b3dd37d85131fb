/*
 * Mutable holder of a platform user's id, token and name, each null until its setter runs.
 */
package com.game.usdk.model;

import android.content.Context;

/**
 * The platform's user, which the game's server verifies by puid and ptoken.
 */
public class GameUPlatformUser {
    private String puid;
    /**
     * In the login test, account uid 7 and session s1 arrive as puid 7 and ptoken s1.
     */
    private String ptoken;
    private String puname;

    public GameUPlatformUser(Context context) {
    }

    public String getPuid() { return puid; }
    public void setPuid(String puid) { this.puid = puid; }
    public String getPtoken() { return ptoken; }
    public void setPtoken(String ptoken) { this.ptoken = ptoken; }
    public String getPuname() { return puname; }
    public void setPuname(String puname) { this.puname = puname; }
}
