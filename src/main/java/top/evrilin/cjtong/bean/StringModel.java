/*
 * Wraps a string strs with an int orders and a nullable Boolean flag, all read and written through
 * plain accessors.
 */
package top.evrilin.cjtong.bean;

public class StringModel {
    private int orders;
    //隐藏字段
    private Boolean isChecked;
    private String strs;

    /**
     * Leaves strs null and orders 0.
     */
    public StringModel(){

    }

    public StringModel(String strs) {
        this.strs = strs;
    }

    public String getStrs() {
        return strs;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setStrs(String strs) {
        this.strs = strs;
    }

    /**
     * Returns the Boolean object, so the value is null until setChecked runs, and unboxing it to
     * boolean before then throws NullPointerException.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

}
