/*
 * Keeps one PathCallback and passes each showMessage code to its onPathReady; codes sent before
 * register are dropped.
 */
package app.util;

public class MessageHolder {

    private PathCallback listener;

    public void register(PathCallback listener) {
        this.listener = listener;
    }

    public void showMessage(String code) {
        if (listener == null) {
            return;
        }
        listener.onPathReady(code);
    }
}
