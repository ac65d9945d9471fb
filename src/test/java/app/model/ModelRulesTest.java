/*
 * Plain JUnit checks, with no Android runtime, of rules in the model classes: geohash encoding,
 * age clamping and age indexes, default filters, chat ids and message JSON, report metadata,
 * profile write maps and when a profile is limited. The two static helpers are shared with
 * ModelResourcesTest, which uses user as a notification sender.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

public class ModelRulesTest {

    /**
     * Builds a female User whose profile photo path is derived from its id, e.g. "u2" gives
     * "images/u2.jpg".
     */
    static User user(String id, String name) {
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setProfilePhoto("images/" + id + ".jpg");
        user.setGender(Gender.Female.getValue());
        return user;
    }

    /**
     * Goes back age years and then one more day, so today is already past that anniversary and an
     * age computed from the birthday comes out as exactly age, e.g. 30 and not 29.
     */
    static long birthdayForAge(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    @Test
    public void geohashEncodesEightBase32Characters() {
        GeoLocation location = new GeoLocation();
        location.setLatitude(57.64911);
        location.setLongitude(10.40744);
        // The JSON has no geohash key until updateGeohash has run; after that the same
        // eight-character value is exposed by both the getter and the JSON.
        assertFalse(location.getJson().containsKey("geohash"));
        location.updateGeohash();
        assertEquals("u4pruydq", location.getGeohash());
        assertEquals("u4pruydq", location.getJson().get("geohash"));
    }

    @Test
    public void agesAreClampedAndIndexedWithinThreeYears() {
        // Ages are clamped into 21..45: 17 is raised to 21 and 50 is lowered to 45.
        assertEquals(21, AgeRangeKt.getNormalizedAge(17));
        assertEquals(45, AgeRangeKt.getNormalizedAge(50));
        // The index holds every age within three years, clipped to 21..45. For 30 that is 27..33;
        // for 44 the top stops at 45. The input itself is not clamped first: 19 spans 16..22 and
        // keeps only 21 and 22, whereas a clamped 21 would have given 21..24.
        assertEquals(Arrays.asList(27, 28, 29, 30, 31, 32, 33), AgeRangeKt.getToAgeIndex(30));
        assertEquals(Arrays.asList(41, 42, 43, 44, 45), AgeRangeKt.getToAgeIndex(44));
        assertEquals(Arrays.asList(21, 22), AgeRangeKt.getToAgeIndex(19));

        UserInfo info = new UserInfo("u1", "Ann", birthdayForAge(30), "female", 165, 50, "hi", "p.jpg", true, null);
        // The age is derived from the birthday, and the age index matches what getToAgeIndex gives
        // for that age.
        assertEquals(30, info.getAge());
        assertEquals(AgeRangeKt.getToAgeIndex(30), info.getAgeIndex());
        User author = user("u1", "Ann");
        author.setBirthday(birthdayForAge(50));
        // A post takes the author's age from the author's birthday and clamps it, so an author of
        // 50 is indexed as 45.
        assertEquals(45, new FeedPost(author, "text", null, ReactionType.Other, null).getNormalizedAge());
    }

    @Test
    public void defaultFiltersPickTheOtherGender() {
        UserProfile man = new UserProfile("m", new UserInfo("m", "Bob", 0, "male", 180, 70, "", "p", true, null));
        UserProfile woman = new UserProfile("w", new UserInfo("w", "Amy", 0, "female", 160, 50, "", "p", true, null));
        // The default search filter asks for the opposite gender and orders results by last
        // activity.
        assertEquals("female", DefaultFilterKt.getDefaultFilter(man).getGender());
        assertEquals("male", DefaultFilterKt.getDefaultFilter(woman).getGender());
        assertEquals(Filter.OrderType.LastActive, DefaultFilterKt.getDefaultFilter(woman).getOrder());
        // PostFilter is compared by value; a man's default post filter is female with a null
        // middle field and "other" last.
        assertEquals(new PostFilter("female", null, "other"), PostFilterKt.getDefaultPostFilter(man));
        assertEquals("male", PostFilterKt.getDefaultPostFilter(woman).getGender());
    }

    @Test
    public void chatMessagesShareTheSortedChatIdAndStartUnread() {
        User zoe = user("zoe", "Zoe");
        User adam = user("adam", "Adam");
        ChatMessage text = ChatMessage.Companion.textMessage("m1", zoe, adam, "hello");
        ChatMessage image = ChatMessage.Companion.imageMessage("m2", adam, zoe, new Image("images/a.jpg", 10, 20));
        // The chat id is the two user ids in sorted order joined together ("adam" before "zoe"),
        // so both directions of a conversation share one id.
        assertEquals("adamzoe", text.getChatId());
        assertEquals(text.getChatId(), image.getChatId());
        assertTrue(text.isUnread());
        assertEquals("hello", text.getDescription());
        // An image message has a fixed placeholder description instead of text.
        assertEquals("[图片]", image.getDescription());
        Map<String, Object> json = image.getJson();
        assertEquals("image", json.get("mediaType"));
        // Image JSON carries mediaType "image", has no text key and starts with unread set to
        // true.
        assertFalse(json.containsKey("text"));
        assertEquals(true, json.get("unread"));
        assertTrue(image.getCreatedAt() > 0);
    }

    @Test
    public void reportsDescribeWhatIsReported() {
        User me = user("me", "Me");
        User author = user("author", "Author");
        FeedPost post = new FeedPost(author, "look", null, ReactionType.Other, null);
        post.setId("post1");
        // A report is built from the reporter, the info derived from the reported item, and the
        // reason text.
        Report report = new Report(me, Report.Companion.reportInfo(post), "spam");
        Map<String, Object> json = report.getJson();
        assertEquals("post", json.get("description"));
        // For a post, the report's to is the post's author and its metadata carries the post id.
        assertEquals("author", ((Map<?, ?>) json.get("to")).get("id"));
        assertEquals("post1", ((Map<?, ?>) json.get("metadata")).get("id"));
        assertEquals("spam", json.get("text"));
        assertTrue(report.getCreatedAt() > 0);

        // reportInfo has overloads: a user gives "user"; a comment gives "postComment" with the
        // comment id; a comment plus a reply gives "postCommentReply". In that last case to is the
        // reply's first user, and the metadata key becomes postCommentId.
        assertEquals("user", Report.Companion.reportInfo(author).getDescription());
        Comment comment = new Comment(author, new Post(post), "nice");
        comment.setId("c1");
        Report.Info commentInfo = Report.Companion.reportInfo(comment);
        assertEquals("postComment", commentInfo.getDescription());
        assertEquals("c1", commentInfo.getMetadata().get("id"));
        Reply reply = new Reply(me, author, "thanks");
        Report.Info replyInfo = Report.Companion.reportInfo(comment, reply);
        assertEquals("postCommentReply", replyInfo.getDescription());
        assertEquals("me", replyInfo.getTo().getId());
        assertEquals("c1", replyInfo.getMetadata().get("postCommentId"));
    }

    @Test
    public void profileWriteMapsNestOrFlattenTheUserInfo() {
        UserProfile profile = new UserProfile("u1", new UserInfo("u1", "Ann", birthdayForAge(25), "female", 165, 50, "hi", "p.jpg", true, null));
        // The set map nests userInfo as its own map and leaves out verified, which was never set,
        // while appBuild and lastChannel sit at the top level.
        Map<String, Object> set = profile.getSetJson();
        Map<?, ?> info = (Map<?, ?>) set.get("userInfo");
        assertEquals("Ann", info.get("name"));
        assertEquals(true, info.get("online"));
        assertFalse(info.containsKey("verified"));
        assertEquals(53, set.get("appBuild"));
        assertEquals("Google Play", set.get("lastChannel"));

        // The update map flattens userInfo into dotted keys such as "userInfo.name", the form
        // Firestore's update takes for single nested fields, and has no userInfo map of its own.
        Map<String, Object> update = profile.getUpdatedJson();
        assertFalse(update.containsKey("userInfo"));
        assertEquals("Ann", update.get("userInfo.name"));
        assertEquals(true, update.get("userInfo.online"));
        assertEquals(53, update.get("appBuild"));
    }

    @Test
    public void hiddenOrUnverifiedProfilesAreLimitedButNotTheAssistant() {
        UserProfile profile = new UserProfile("u1", new UserInfo("u1", "Ann", 0, "female", 165, 50, "", "p", true, null));
        assertFalse(profile.isLimited());
        // A profile that needs verification is limited only while its user info is unverified. A
        // hidden profile is limited even once it is verified.
        profile.setVerificationNeeded(true);
        assertTrue(profile.isLimited());
        profile.getUserInfo().setVerified(true);
        assertFalse(profile.isLimited());
        profile.getUserInfo().setHidden(true);
        assertTrue(profile.isLimited());

        // The profile with assistantId stays unlimited even when hidden.
        UserProfile assistant = new UserProfile(UserProfile.assistantId, new UserInfo(UserProfile.assistantId, "A", 0, "female", 0, 0, "", "p", true, null));
        assistant.getUserInfo().setHidden(true);
        assertFalse(assistant.isLimited());
    }
}
