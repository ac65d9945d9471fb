package app.model;

/**
 * Holds no state of its own; everything comes from UserRelation.
 */
public final class Follow extends UserRelation {

    public Follow(User user, User to) {
        super(user, to);
    }

    public Follow() {
    }
}
