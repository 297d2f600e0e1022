/*
 * Event object that carries an int status and an AppVersion together; both fields are public and
 * can be reassigned.
 */
package top.evrilin.cjtong.bean.eventbus;

import top.evrilin.cjtong.bean.common.AppVersion;

public class AppVersionEvent {
    public int status;
    public AppVersion appVersion;

    public AppVersionEvent(int status, AppVersion appVersion) {
        this.status = status;
        this.appVersion = appVersion;
    }
}
