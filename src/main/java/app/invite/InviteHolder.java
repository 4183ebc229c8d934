package app.invite;

public final class InviteHolder {
    /**
     * This is the shared InviteManager. The int argument is ignored by that constructor.
     */
    public static final InviteManager instance = new InviteManager(0);
    /** The same shared InviteManager as instance. */
    public static final InviteManager manager = instance;
    private InviteHolder() {
    }
}
