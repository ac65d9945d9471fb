/*
 * Education step of the sign-up flow. It works on the repository's current profile rather than one
 * passed in. saveEducation logs the Next event, sets a new EducationEntry on that profile and
 * sends it with updateUser. The view opens the next screen on success or shows the error message
 * on failure. The subscription is disposed with the view's lifecycle, so results that arrive after
 * that are not delivered.
 */
package app.signup.input.education;

import app.util.ChatUtils;
import com.uber.autodispose.SingleSubscribeProxy;

import com.zero.zerodate.R;

import app.data.firebase.RemoteDataSource;
import app.tracking.Analytics;
import app.model.ApiMessage;
import app.model.EducationEntry;
import app.model.UserProfile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sign-up variant: saves education to the repository's current profile and advances only once the
 * save succeeds.
 */
public final class SignUpEducationPresenter implements EducationInputPresenter {
    public final EducationInputView view;
    public final RemoteDataSource repository;

    public SignUpEducationPresenter(EducationInputView educationInputView, RemoteDataSource remoteDataSource) {
        this.view = educationInputView;
        this.repository = remoteDataSource;
    }

    @Override // app.signup.input.education.EducationInputPresenter
    public void saveEducation(String id, String title) {
        if (title != null) {
            // The event is logged before the profile check, so it fires even when nothing is
            // saved.
            Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputEducationNextButton);
            UserProfile profile = this.repository.getCurrentUser();
            // When getCurrentUser returns null, nothing is saved, no message is shown and the screen
            // stays.
            if (profile != null) {
                profile.setEducation(new EducationEntry(id, title));
                // Bound to the view's lifecycle
                ((SingleSubscribeProxy<ApiMessage>) this.repository.updateUser(profile).as(ChatUtils.<ApiMessage>autoDisposable(ChatUtils.scopeProvider(this.view)))).subscribe(new Consumer<ApiMessage>() {

                    @Override // io.reactivex.functions.Consumer
                    public void accept(ApiMessage apiMessage) {
                        // No progress or success message is shown here, unlike
                        // UpdateSuccessConsumer.
                        SignUpEducationPresenter.this.view.openNextScreen();
                    }
                }, new Consumer<Throwable>() {

                    @Override // io.reactivex.functions.Consumer
                    public void accept(Throwable th) {
                        // The view is not dismissed, so saveEducation can be called again.
                        SignUpEducationPresenter.this.view.showMessage(R.string.error_message);
                    }
                });
                return;
            }
            return;
        }
        // A null title throws before anything is logged or saved.
        Intrinsics.checkNotNullParameter(null, "title");
        throw null;
    }

    @Override // app.signup.input.education.EducationInputPresenter
    public void start() {
        // Existing education is not shown here, unlike EducationInputPresenterImpl.start.
        this.view.setButtonText(R.string.done);
        Analytics.holder.getInstance().logEvent(Analytics.Event.SignUpInputEducation);
    }
}
