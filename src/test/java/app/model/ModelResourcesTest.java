/*
 * Checks model text built from Android resources: the description of a country filter and the
 * titles of notifications. Expected values are formatted from the same resource ids, so the
 * assertions hold under any translation of those strings.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zero.zerodate.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a FilterCountry through its setters, with only the code and the name set.
     */
    private static FilterCountry country(String code, String name) {
        FilterCountry country = new FilterCountry();
        country.setCode(code);
        country.setName(name);
        return country;
    }

    @Test
    public void countryFilterDescriptionNamesOneCountryOrCountsThem() {
        // An empty list gives the unspecified-filter string, and a single country gives just its
        // name with no resource formatting.
        assertEquals(context.getString(R.string.filter_unspecified),
                FilterDescriptionKt.description(Collections.emptyList(), context.getResources()));
        assertEquals("Japan", FilterDescriptionKt.description(Collections.singletonList(country("JP", "Japan")), context.getResources()));
        // With three countries the description is formatted from the first name plus the count,
        // which is passed as the string "3" rather than an int.
        assertEquals(context.getString(R.string.filter_countries_description, "Japan", "3"),
                FilterDescriptionKt.description(Arrays.asList(country("JP", "Japan"), country("KR", "Korea"), country("TW", "Taiwan")), context.getResources()));
    }

    @Test
    public void notificationTitlesNameTheSender() {
        Notification notification = new Notification();
        // Every title is expected to include the sender's name, which comes from the user set as
        // from.
        notification.setFrom(ModelRulesTest.user("u2", "Bea"));
        notification.setType(NotificationType.Like.getValue());
        assertEquals(context.getString(R.string.notification_title_like, "Bea"), notification.getTitle(context));
        notification.setType(NotificationType.Comment.getValue());
        assertEquals(context.getString(R.string.notification_title_comment, "Bea"), notification.getTitle(context));
        notification.setType(NotificationType.Reply.getValue());
        assertEquals(context.getString(R.string.notification_title_reply, "Bea"), notification.getTitle(context));
        // An unknown type has no title resource and yields an empty string.
        notification.setType(NotificationType.Unknown.getValue());
        assertEquals("", notification.getTitle(context));
    }
}
