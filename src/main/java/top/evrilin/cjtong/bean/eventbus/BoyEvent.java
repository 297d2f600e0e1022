/*
 * Event object that holds one BoyInfo, fixed by the final field when it is constructed.
 */
package top.evrilin.cjtong.bean.eventbus;

import top.evrilin.cjtong.bean.BoyInfo;

public class BoyEvent {
    public final BoyInfo boyInfo;

    public BoyEvent(BoyInfo boyInfo) {
        this.boyInfo = boyInfo;
    }
}
