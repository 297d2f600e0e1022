/*
 * Event object that carries one int result, fixed once in the constructor by the final field.
 */
package top.evrilin.cjtong.bean.eventbus;

public class ResultEvent {
    public final int result;

    public ResultEvent(int result) {
        this.result = result;
    }
}
