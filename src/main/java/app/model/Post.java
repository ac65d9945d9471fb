/*
 * An identifiable post with an author, a type and a creation time, plus optional text, images and
 * location. It is built empty, or copied field by field from a FeedPost. getJson flattens it into
 * a map, nesting the maps of the user, each image and the location. That call needs user and type
 * to be set, and it omits optional fields that are null.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Post implements Identifiable {
    public String id;
    public User user;
    public String type;
    public long createdAt;

    public Post() {
        // The id starts as an empty string, so getId returns "" rather than throwing on a fresh
        // Post.
        id = "";
    }

    /**
     * Only the id goes through a setter, so a null id from copyFrom throws. The other values are
     * assigned straight to the fields without null checks.
     */
    public Post(FeedPost copyFrom) {
        if (copyFrom == null) {
            Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }

        id = "";
        setId(copyFrom.getId());
        user = copyFrom.getUser();
        text = copyFrom.getText();
        images = copyFrom.getImages();
        type = copyFrom.getType();
        createdAt = copyFrom.getCreatedAt();
        location = copyFrom.getLocation();
    }

    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final User getUser() {
        User user = this.user;
        if (user != null) {
            return user;
        }

        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
    }

    public final void setUser(User user) {
        if (user != null) {
            this.user = user;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final List<Image> getImages() {
        return images;
    }

    public final void setImages(List<Image> images) {
        this.images = images;
    }

    public final String getType() {
        if (type != null) {
            return type;
        }

        Intrinsics.throwUninitializedPropertyAccessException("type");
        throw null;
    }

    public final void setType(String type) {
        if (type != null) {
            this.type = type;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final Place getLocation() {
        return location;
    }

    public final void setLocation(Place location) {
        this.location = location;
    }

    /**
     * id, user, type and createdAt are always present. user is checked before type, so an unset
     * user is the one reported, and createdAt is 0 if never set.
     */
    public final Map<String, Object> getJson() {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("id", this.getId());
        User user = this.user;
        if (user != null) {
            pairs[1] = new Pair("user", user.getJson());
            String type = this.type;
            if (type != null) {
                pairs[2] = new Pair("type", type);
                pairs[3] = new Pair("createdAt", this.createdAt);
                Map json = MapsKt.hashMapOf(pairs);
                String text = this.text;
                if (text != null) {
                    json.put("text", text);
                }

                List<Image> images = this.images;
                if (images != null) {
                    // Because images is a Collection, collectionSizeOrDefault sizes the list to
                    // images.size(); the 10 applies only to non-collection iterables.
                    Collection imageJsons = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
                    for (Image image : images) {
                        imageJsons.add(image.getJson());
                    }
                    // An empty images list still produces an images key, holding an empty list.
                    json.put("images", imageJsons);
                }

                Place location = this.location;
                if (location != null) {
                    json.put("location", location.getJson());
                }

                return json;
            }

            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
    }

    /**
     * text, images and location are optional, may stay null, and are then omitted by getJson.
     */
    public String text;
    public List<Image> images;
    public Place location;
}
