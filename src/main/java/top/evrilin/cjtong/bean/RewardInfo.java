/*
 * Models one reward option with an amount, a message and a checked flag. The initialiser sets
 * isChecked to false, and the no-argument and one-argument constructors keep that value. The
 * three-argument constructor overwrites it, and can set it to null. getMes maps null to "".
 */
package top.evrilin.cjtong.bean;

/**
 * 点赞东西的模型
 */

public class RewardInfo {
    private int amount;
    private String mes;
    private Boolean isChecked = false;

    public RewardInfo() {
    }

    public RewardInfo(int amount) {
        this.amount = amount;
    }

    public RewardInfo(int amount, String mes, Boolean isChecked) {
        this.amount = amount;
        this.mes = mes;
        this.isChecked = isChecked;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getMes() {
        return mes==null?"":mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
