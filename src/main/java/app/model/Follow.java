package app.model;

/**
 * Holds no state of its own; everything comes from Message.
 */
public final class Follow extends Message {

    public Follow(User user, User to) {
        super(user, to);
    }

    public Follow() {
    }
}
