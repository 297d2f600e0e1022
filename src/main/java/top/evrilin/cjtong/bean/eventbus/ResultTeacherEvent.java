/*
 * Event object that holds one TeachersInfo, set once through the constructor and never reassigned
 * because the field is final.
 */
package top.evrilin.cjtong.bean.eventbus;

import top.evrilin.cjtong.bean.TeachersInfo;

public class ResultTeacherEvent {
    public final TeachersInfo teachersInfo;

    public ResultTeacherEvent(TeachersInfo teachersInfo) {
        this.teachersInfo = teachersInfo;
    }
}
