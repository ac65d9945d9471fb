/*
 * Runs the user filter screen: it restores the saved filter, queries matching users and handles
 * taps on them. loadSavedFilter chooses between redrawing the cached list and calling fetchUsers,
 * which builds the Firestore query from the filter. The result is handed to UsersLoadedConsumer or
 * LoadErrorConsumer, which update the shared users field and the view. A click looks the user up
 * in that field and, for a visible signed-in user, starts creating a chat before selecting the
 * user.
 */
package app.users.filter;

import kotlin.collections.CollectionsKt;
import com.google.firebase.firestore.Query;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import com.zero.zerodate.R;

import app.data.firebase.ApiHolder;
import app.data.firebase.FirebaseRefs;
import app.data.firebase.OtherUsersFilter;
import app.data.firebase.TokenRequestMapper;
import app.data.firebase.UserRepository;
import app.model.Chat;
import app.model.DefaultFilterKt;
import app.model.Filter;
import app.model.FilterCountry;
import app.model.User;
import app.model.UserProfile;
import app.tracking.PreferenceKey;
import app.tracking.PrefKeys;
import app.tracking.RateLimiter;
import app.tracking.SharedPrefsStore;
import app.tracking.SystemTimeService;
import app.tracking.TimeService;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.util.ChatUtils;
import app.util.StringHelper;
import com.uber.autodispose.SingleSubscribeProxy;

public final class FilterPresenterImpl implements FilterPresenter  {
    public final FilterView view;
    public final SharedPrefsStore storage;
    public final UserRepository userRepo;
    public final ApiHolder api;
    public final RateLimiter rateLimiter;

    /**
     * Starts empty and is replaced on each successful load; clicks and renderUsers both read it.
     */
    public List<UserProfile> users;
    /**
     * Null until loadSavedFilter sets it; fetchUsers does nothing but hide loading while it is
     * null.
     */
    public Filter filter;

    public FilterPresenterImpl(FilterView view, SharedPrefsStore storage) {
        this.view = view;
        this.storage = storage;
        this.userRepo = new UserRepository();
        this.api = new ApiHolder();
        this.users = EmptyList.INSTANCE;
        if (TimeService.holder == null) {
            throw null;
        }
        SystemTimeService timeService = TimeService.TimeServiceHolder.defaultService;
        // The limiter is built with the shared default time service; loadSavedFilter consults it
        // to decide whether a reload is allowed.
        this.rateLimiter = new RateLimiter(
            2400000L,
            timeService
        );
    }

    /**
     * The list is always passed to the view, even when empty, so an old list is cleared before the
     * empty message appears.
     */
    public final void renderUsers() {
        this.view.showUsers(this.users);
        if (this.users.isEmpty()) {
            this.view.showMessage(R.string.filter_users_empty);
        }

    }

    @Override
    public void onUserClick(String userId) {
        if (userId == null) {
            Intrinsics.checkNotNullParameter(null, "userId");
            throw null;
        }
        // click available for signed in users
        UserProfile currentUser = this.userRepo.firebaseRepo.currentUser;
        if (currentUser != null) {
            // select user who was clicked
            UserProfile selectedUser = null;
            // Linear search for the first user whose id matches; if none matches, nothing happens.
            Iterator<UserProfile> iterator = this.users.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                UserProfile user = iterator.next();
                if (Intrinsics.areEqual(user.getId(), userId)) {
                    selectedUser = user;
                    break;
                }
            } while (true);

            if (selectedUser != null) {
                // visible users create a chat with the selected user
                if (!currentUser.isHidden()) {
                    UserProfile user = selectedUser;
                    ApiHolder api = this.api;
                    User other = user.getBasic();

                    User me = currentUser.getBasic();
                    Chat chat = new Chat(me, other);
                    // Gets an auth token first, then TokenRequestMapper sends the chat request
                    // with it.
                    Single observable = api.firebaseRepo.getAuthToken()
                            .flatMap(new TokenRequestMapper<>(api, chat));
                    Intrinsics.checkNotNullExpressionValue(observable, "firebaseRepo.getAuthToken().\u2026(body).ioToMain\n        }");
                    // The view serves as lifecycle owner for the request, and both the result and
                    // any error are ignored.
                    SingleSubscribeProxy chatRequest = ChatUtils.bindLifecycle(observable, this.view);
                    Consumer resultConsumer = IgnoreResultConsumer.instance;
                    Consumer error = IgnoreErrorConsumer.instance;
                    chatRequest.subscribe(resultConsumer, error);
                }

                // Selection happens whether or not a chat request was started, so hidden users
                // still open the selected profile.
                this.view.selectUser(selectedUser);
            }
        }

    }

    @Override
    public void loadSavedFilter() {
        UserProfile currentUser = this.userRepo.firebaseRepo.currentUser;
        if (currentUser != null) {
            UserProfile user = currentUser;
            SharedPrefsStore storage = this.storage;
            PreferenceKey filterKey = PrefKeys.selectedFilter;
            // A missing, empty or unparsable stored value leaves parsed null, which falls back to
            // a filter built from the current user.
            String json = storage.preferences.getString(filterKey.name, "");
            Object parsed = null;
            if (json != null) {
                Intrinsics.checkNotNullExpressionValue(json, "preferences.getString(key.name, \"\") ?: return null");
                try {
                    parsed = storage.gson.fromJson(json, Filter.class);
                } catch (Exception e) {
                    // an unreadable saved filter counts as none
                }
            }
            Filter savedFilter = (Filter) parsed;

            if (savedFilter == null) {
                savedFilter = DefaultFilterKt.getDefaultFilter(user);
            }

            // Cached users are reused only when the limiter refuses and the filter equals the
            // current one; otherwise the filter is stored and users are fetched. On the first call
            // the filter is null, so it always fetches.
            if (!this.rateLimiter.tryPass() && Intrinsics.areEqual(savedFilter, this.filter)) {
                this.renderUsers();
            } else {
                this.filter = savedFilter;
                this.view.showLoading();
                this.fetchUsers();
            }
        }

    }

    @Override
    public void fetchUsers() {
        if (this.filter != null) {
            UserRepository userRepo = this.userRepo;
            String genderField = "userInfo.gender";
            String hiddenField = "userInfo.isHidden";

            // The base query always matches the filter's gender and excludes hidden users.
            Query userQuery = FirebaseRefs.users.whereEqualTo(genderField, this.filter.getGender()).whereEqualTo(hiddenField, Boolean.FALSE);
            Intrinsics.checkNotNullExpressionValue(userQuery, "FirebaseRefs.users.whereEqualT\u2026serInfo.isHidden\", false)");
            // The age value is matched as one element of the user's ageIndex array.
            if (this.filter.getAge() != null) {
                Integer ageIndex = this.filter.getAge().intValue();
                String ageField = "userInfo.ageIndex";
                userQuery = userQuery.whereArrayContains(ageField, ageIndex);
                Intrinsics.checkNotNullExpressionValue(userQuery, "query.whereArrayContains(\"userInfo.ageIndex\", it)");
            }

            Query query = userQuery;

            if (!this.filter.getCountries().isEmpty()) {
                String countryField = "userInfo.location.countryCode";

                Iterable countries = (Iterable) this.filter.getCountries();
                // The initial list size is the country count when the value is a collection,
                // otherwise 10.
                Collection countryCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(countries, 10));
                for (Object item : countries) {
                    FilterCountry country = (FilterCountry) item;
                    countryCodes.add(country.getCode());
                }
                query = query.whereIn(countryField, (List) countryCodes);
                Intrinsics.checkNotNullExpressionValue(query, "query.whereIn(\"userInfo.\u2026ountries.map { it.code })");
            }

            String orderPrefix = "userInfo.";
            // The sort field is the order's description appended to "userInfo."; a description "x"
            // gives "userInfo.x".
            String sortFieldPath = StringHelper.builderWith(orderPrefix).append(this.filter.getOrder().getDescription()).toString();
            // At most 100 users come back, highest sort value first.
            Query result =
                query.orderBy(sortFieldPath, Query.Direction.DESCENDING)
                    .limit(100L);
            Intrinsics.checkNotNullExpressionValue(result, "query.orderBy(\"userInfo.\u2026on.DESCENDING).limit(100)");

            Query firestoreQuery = result;
            // Each loaded document list is passed through OtherUsersFilter before it reaches the
            // consumers.
            Single observable = userRepo.firebaseRepo.getDocuments(firestoreQuery, UserProfile.class).map(
                new OtherUsersFilter<>(userRepo)
            );
            Intrinsics.checkNotNullExpressionValue(observable, "firebaseRepo.getDocument\u2026?.id != it.id }\n        }");
            SingleSubscribeProxy loadingUsers = ChatUtils.bindLifecycle(observable, this.view);
            Consumer consumer = new UsersLoadedConsumer<>(this);
            Consumer error = new LoadErrorConsumer<>(this);
            loadingUsers.subscribe(consumer, error);
        } else {
            // Without a filter there is nothing to query, so only the loading indicator is
            // cleared.
            this.view.hideLoading();
        }

    }

}
