/*
 * Holds the agreement, privacy and feedback page addresses as mutable static strings shared across
 * the app.
 */
package com.soltebex.android.blueworld.shell;

public class Constant {

    public static String AGREEMENT_URL = "http://gameweb.example/game/service.html";
    public static String PRIVACY_URL = "http://gameweb.example/game/privacy.html";
    public static String FEEDBACK_URL ="http://api.example/msg/index";
}
