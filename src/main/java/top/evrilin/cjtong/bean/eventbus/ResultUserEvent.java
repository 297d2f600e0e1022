/*
 * Event object that carries one user string in a public field that callers can reassign.
 */
package top.evrilin.cjtong.bean.eventbus;

public class ResultUserEvent {
    public String user;

    public ResultUserEvent(String user) {
        this.user = user;
    }
}
