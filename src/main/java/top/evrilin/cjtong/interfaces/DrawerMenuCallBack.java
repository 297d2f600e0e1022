/*
 * Declares ten no-argument callbacks, one per drawer menu entry; the implementer decides what each
 * tap opens.
 */
package top.evrilin.cjtong.interfaces;

/**主页侧滑菜单栏*/
public interface DrawerMenuCallBack {
    void onClickScoresManager();

    void onClickSet();

    void onClickUserInfo();

    void onClickBoyList();

    void onClickJXInfo();

    void onClickTeacherList();

    void onClickRanksFenXi();

    void onClickTotalFenXi();

    void onClickSingleKeMuFenXi();

    void onClickDuoKeFenXi();
}
