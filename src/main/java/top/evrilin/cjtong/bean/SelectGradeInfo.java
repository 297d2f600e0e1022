package top.evrilin.cjtong.bean;

/**
 * One grade of SelectBoyInfo.gradelist, e.g. {"grades":"一年级"}.
 */
public class SelectGradeInfo {
    /**
     * getGrades never returns null. A missing key gives "".
     */
    private String grades;
    //是否选中：隐藏字段
    private Boolean isChecked;

    public String getGrades() {
        return grades == null ? "" : grades;
    }

    /**
     * Unset reads as false: the adapter unboxes it directly.
     */
    public Boolean getChecked() {
        return isChecked != null && isChecked;
    }

    /**
     * null is accepted here and is later read back as false.
     */
    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
