/*
 * Holds a single MessageRepository built when the class loads; the class itself cannot be
 * instantiated.
 */
package msg.center;

public final class MessageDaoHolder {
    public static final MessageRepository instance;

    static {
        instance = new MessageRepository(0);
    }

    private MessageDaoHolder() {
    }
}
