/*
 * Holds one integer request code, set to zero at class initialization.
 */
package app.chat.navigation;

public abstract class ChatRequestConstants {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
