package app.invite;

public final class InviteHolder {
    /**
     * This is the shared InviteManager. The int argument is ignored by that constructor.
     */
    public static final InviteManager instance = new InviteManager(0);
    private InviteHolder() {
    }
}
