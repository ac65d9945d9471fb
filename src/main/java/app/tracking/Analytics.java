/*
 * Defines event logging over a fixed set of event names. A static holder lets callers reach the
 * one installed implementation. AnalyticsHolder.instance must be assigned before any getInstance
 * call, or that call throws.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;

public interface Analytics {

    AnalyticsHolder holder = AnalyticsHolder.INSTANCE;

    void logEvent(Event event);

    void logEventWithDescription(Event event, String description);

    /**
     * FirebaseAnalyticsLogger sends each constant's name() as the event name. Renaming a constant
     * changes the name that is logged.
     */
    public static enum Event {
        SignUpInputName,
        SignUpInputBirthday,
        SignUpInputGender,
        SignUpInputHeightWeight,
        SignUpInputIntroduction,
        SignUpInputBestPhoto,
        SignUpInputEducation,
        LocationGranted,
        LocationDenied,
        ChatSendTextMessage,
        ChatSendImageMessage,
        SignUpInputNameNextButton,
        SignUpInputBirthdayNextButton,
        SignUpInputGenderNextButton,
        SignUpInputHeightWeightNextButton,
        SignUpInputIntroductionNextButton,
        SignUpInputBestPhotoNextButton,
        SignUpInputEducationNextButton,
        ShowWarningMessageSendChat,
        ShowWarningMessageLike,
        ShowWarningMessageLikePost,
        ShowWarningMessageNewPost,
        ShowWarningMessageComment,
        DidFilterUser,
        ShowRating,
        RatingNo,
        RatingYes,
        ShowUpdate,
        GoUpdate,
        AppError,
        FaceDetectorNotAvailable,
        AdWillLoad,
        AdFailedToLoad,
        AdClicked
    }

    public static final class AnalyticsHolder {
        /**
         * Mutable and null until assigned outside this interface. getInstance reads it on every
         * call.
         */
        public static Analytics instance;
        public static final AnalyticsHolder INSTANCE = new AnalyticsHolder();

        public final Analytics getInstance() {
            Analytics analytics = instance;
            if (analytics == null) {
                // Throws UninitializedPropertyAccessException when no implementation has been
                // installed.
                Intrinsics.throwUninitializedPropertyAccessException("default");
                throw null;
            }
            return analytics;
        }
    }

}
