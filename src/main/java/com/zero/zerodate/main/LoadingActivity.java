/*
 * Decides at startup where the app goes: the auth screen, sign-up or the main screen. A first
 * launch is detected when the stored launch flag cannot be read as a Boolean. It then saves the
 * flag, signs out and opens AuthActivity. Otherwise a missing auth user leads to AuthActivity. A
 * signed-in user is loaded from cache or Firestore, saved as the current user and routed to
 * SignUpActivity or MainActivity. Errors show a message in the root view. Every route finishes
 * this activity so it is not left behind.
 */
package com.zero.zerodate.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.Source;
import com.google.gson.Gson;
import com.uber.autodispose.SingleSubscribeProxy;
import com.zero.zerodate.R;
import com.zero.zerodate.signup.AuthActivity;
import com.zero.zerodate.signup.SignUpActivity;

import app.detect.ValueHolder;
import app.data.firebase.CacheFetcher;
import app.data.firebase.CurrentUserSource;
import app.data.firebase.UserRepository;
import app.data.firebase.UserUpdateConsumer;
import app.tracking.PrefKeys;
import app.tracking.PreferenceKey;
import app.model.UserProfile;
import app.util.ChatUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class LoadingActivity extends AppCompatActivity {
    public HashMap viewCache;
    /**
     * The repository is built on the first getGateway call and shared by all later calls.
     */
    public final Lazy gatewayLazy = LazyKt.lazy(GatewayFactory.INSTANCE);

    public final UserRepository getGateway() {
        return (UserRepository)this.gatewayLazy.getValue();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_loading);
        final Gson jsonMapper = new Gson();
        final SharedPreferences sharedPreferences = this.getSharedPreferences("com.zero.zerodate", Context.MODE_PRIVATE);
        final String launchedJson = sharedPreferences.getString(PrefKeys.isLaunched.name, "");
        Object launched;
        // A missing value, a parse failure or a decoded null all leave launched null, which means
        // first launch.
        if (launchedJson == null) {
            launched = null;
        }
        else {
            try {
                launched = jsonMapper.fromJson(launchedJson, Boolean.class);
            }
            catch (Exception ex) {
                launched = null;
            }
        }
        // Only presence is checked: a stored false also counts as already launched.
        final boolean firstLaunch = launched == null;
        if (firstLaunch) {
            // First launch: store the flag, then sign out and go to the auth screen
            final PreferenceKey isLaunched = PrefKeys.isLaunched;
            final Boolean launchedValue = true;
            // apply writes in the background, so the flag is set before signing out even if the
            // write has not reached disk.
            sharedPreferences.edit().putString(isLaunched.name, jsonMapper.toJson(launchedValue)).apply();
            // The callback ignores its exception argument, so AuthActivity opens whether or not
            // signing out failed.
            this.getGateway().signOut(new Function1<Exception, Unit>() {
                @Override
                public Unit invoke(Exception exception) {
                    final LoadingActivity activity = LoadingActivity.this;
                    ChatUtils.startActivity(activity, new Intent(activity, AuthActivity.class));
                    activity.finish();
                    return Unit.INSTANCE;
                }
            });
        }
        else {
            // With nothing signed in there is no user to load, so the flow goes straight to
            // authentication.
            if (this.getGateway().firebaseRepo.getAuthUser() == null) {
                ChatUtils.startActivity(this, new Intent(this, AuthActivity.class));
                this.finish();
                return;
            }
            final UserRepository gateway = this.getGateway();
            final Single<ValueHolder> cachedUser = Single.create(new CacheFetcher(gateway));
            // Use the cached user, or load it from Firestore when nothing is cached
            final Single<ValueHolder> flatMap = cachedUser.flatMap(new Function<ValueHolder, Single<ValueHolder>>() {
                @Override
                public Single<ValueHolder> apply(ValueHolder holder) {
                    Single<ValueHolder> result;
                    // A null value means nothing is cached, so the user is fetched with
                    // Source.DEFAULT. UserUpdateConsumer then sees the result before it flows on.
                    if (holder.value == null) {
                        final UserRepository repository = LoadingActivity.this.getGateway();
                        final Source source = Source.DEFAULT;
                        final Single<ValueHolder> currentUser = Single.create(new CurrentUserSource(repository, source));
                        result = currentUser.doOnSuccess(new UserUpdateConsumer<>(repository));
                    } else {
                        result = Single.just(holder);
                    }
                    return result;
                }
            });
            // The subscription is bound to this activity's scope, so it is disposed with the
            // activity and no callback reaches a dead screen.
            final Object proxy = flatMap.as(ChatUtils.autoDisposable(ChatUtils.scopeProvider(this)));
            ((SingleSubscribeProxy<ValueHolder>) proxy).subscribe(new Consumer<ValueHolder>() {
                @Override
                public void accept(ValueHolder holder) {
                    final UserProfile user = (UserProfile) holder.value;
                    // Saved even when null, so the stored current user reflects the lookup result.
                    LoadingActivity.this.getGateway().firebaseRepo.saveCurrentUser(user);
                    final LoadingActivity activity = LoadingActivity.this;
                    // A signed-in account without a user profile is sent to sign-up; one with a
                    // profile goes to the main screen.
                    if (user == null) {
                        ChatUtils.startActivity(activity, new Intent(activity, SignUpActivity.class));
                        activity.finish();
                    } else {
                        ChatUtils.startActivity(activity, new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) {
                    final LoadingActivity activity = LoadingActivity.this;
                    final int rootViewId = R.id.root_view;
                    // The root view is looked up once and cached; it must be a FrameLayout for the
                    // message to be shown in it.
                    if (activity.viewCache == null) {
                        activity.viewCache = new HashMap();
                    }
                    View view = (View) activity.viewCache.get(rootViewId);
                    if (view == null) {
                        view = activity.findViewById(rootViewId);
                        activity.viewCache.put(rootViewId, view);
                    }
                    final FrameLayout layout = (FrameLayout) view;
                    ChatUtils.showMessage(layout, R.string.error_message);
                }
            });
        }
    }
}
