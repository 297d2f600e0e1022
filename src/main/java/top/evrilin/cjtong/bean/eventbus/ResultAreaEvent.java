/*
 * Event object that wraps an Areas value in a public field that callers can reassign.
 */
package top.evrilin.cjtong.bean.eventbus;

import top.evrilin.cjtong.bean.Areas;

public class ResultAreaEvent {
    public Areas areas;

    public ResultAreaEvent(Areas areas) {
        this.areas = areas;
    }
}
