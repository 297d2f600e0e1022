/*
 * Event object that wraps one ScoresInfo in a public field that callers can replace after
 * construction.
 */
package top.evrilin.cjtong.bean.eventbus;

import top.evrilin.cjtong.bean.scores.ScoresInfo;

public class ResultScoreInfoEvent {
    public ScoresInfo info;

    public ResultScoreInfoEvent(ScoresInfo info) {
        this.info = info;
    }
}
