/*
 * Stand-in for China Telecom's SMS billing SDK, which the APK would bundle:
 * the listener that EgamePay answers. See EgamePay.
 */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
    void paySuccess(String paycode);

    void payFailed(String paycode, int code);

    void payCancel(String paycode);
}
