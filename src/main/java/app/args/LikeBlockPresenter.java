/*
 * Drives a ResumeView showing another user's profile. start renders the profile data, hides the
 * edit controls and fetches the current like state; the like, block, unblock and report handlers
 * send repository requests tied to the view's lifecycle. The like state lives in likeRecord. The
 * like-status fetch sets it, and so do the like and unlike requests, and updateLikeButton turns it
 * into the button label once each request ends. The current user is read from the CloudRepository
 * singleton, so its currentUser must be set before any handler that reads it runs. The edit
 * callbacks, onBlockAlert and onStop do nothing here.
 */
package app.args;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import app.util.ChatUtils;
import app.block.BlockUserHandler;
import app.data.firebase.CloudRepository;
import app.data.firebase.LikeRepository;
import app.data.firebase.RelationRepository;
import app.data.firebase.MapWithIdMapper;
import app.data.firebase.JsonFetchMapper;
import app.model.ApiMessage;
import app.model.BlockList;
import app.model.EducationEntry;
import app.model.Follow;
import app.model.Match;
import app.model.UserProfile;
import app.tracking.Analytics;

import com.zero.zerodate.R;


import java.util.Set;


import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for another user's profile: like, unlike, block and unblock. A non-null likeRecord
 * means a like exists and the button offers cancel.
 */
public final class LikeBlockPresenter implements ResumeActions {
    public final UserProfile otherUser;
    /**
     * Stays null until the status fetch or a like request returns a Match. It is cleared after an
     * unlike succeeds, and after a like or status request fails.
     */
    public Match likeRecord;
    public final LikeRepository likeRepo;
    public final RelationRepository relationRepo;
    public final ResumeView view;


    @Override
    public void onBlockAlert() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onEditBirthday() {
    }

    @Override
    public void onEditName() {
    }

    @Override
    public void onEditHeightWeight() {
    }

    @Override
    public void onEditIntroductionClick() {
    }

    @Override
    public void onEditMoodClick() {
    }

    @Override
    public void onEditEducationClick() {
    }

    @Override
    public void start() {
        this.view.showUserInfo(this.otherUser.getUserInfoWithId());
        // The entry's toString() is the text shown; a null entry or a null string leaves
        // educationText null.
        EducationEntry education = this.otherUser.getEducation();
        String educationText = null;
        String text;
        if (education != null) {
            text = education.toString();
            if (text != null) {
                educationText = text;
            }
        }


        // hasEducation is true only for a non-null, non-empty string, so "" or null goes to
        // hideEducation. ResumePresenter shows a placeholder text in that case instead.
        boolean hasEducation = true;
        if (educationText != null && educationText.length() > 0) {

        } else {
            hasEducation = false;
        }

        if (hasEducation) {
            this.view.showEducation(educationText);
        } else {
            this.view.hideEducation();
        }

        // Edit controls are hidden because this presenter leaves every edit callback empty.
        this.view.hideEditButtons();
        // The button shows loading with empty text until the status fetch ends; both observers
        // finish by calling updateLikeButton, which clears the loading state.
        this.view.setLikeLoading(true);
        this.view.setLikeButtonText(R.string.empty);
        // Fetches the like between the current user and this profile. LikeSuccessObserver stores
        // the Match it returns and LikeErrorObserver clears likeRecord. The view, a
        // LifecycleOwner, is passed to ChatUtils.bindLifecycle.
        ChatUtils.bindLifecycle(this.likeRepo.getLikeStatus(this.getCurrentUser().getId(), this.otherUser.getId()), this.view)
                .subscribe(new LikeSuccessObserver(this), new LikeErrorObserver(this));
        // The experience section is visible only when the profile has at least one experience
        // entry.
        this.view.setExperienceVisible(!this.otherUser.getExperiences().isEmpty());
        // The verify button is always gone on this presenter's screen.
        this.view.setVerifyButtonGone(true);
    }

    @Override
    public void onLike() {
        // Loading is set before the branch is chosen, and every branch ends in updateLikeButton,
        // which restores the label from likeRecord.
        this.view.setLikeLoading(true);
        this.view.setLikeButtonText(R.string.empty);
        // A held likeRecord means this click cancels the like: once the auth token resolves, the
        // existing Match goes through MapWithIdMapper.
        if (this.likeRecord != null) {
            final Match body = this.likeRecord;
            LikeRepository repository = this.likeRepo;
            Single request = repository.dataSource.getAuthToken().flatMap(new MapWithIdMapper<>(repository, body));
            Intrinsics.checkNotNullExpressionValue(request, "firebaseRepo.getAuthToken().\u2026(body).ioToMain\n        }");

            ChatUtils.bindLifecycle(request, this.view).subscribe(new Consumer() {
                @Override
                public void accept(Object value) {
                    this.onResult((Match)value);
                }

                public final void onResult(Match it) {
                    // On success the like is gone, so likeRecord is cleared and the label goes
                    // back to the like text.
                    LikeBlockPresenter.this.likeRecord = null;
                    LikeBlockPresenter.this.updateLikeButton();
                }
            }, new Consumer() {
                @Override
                public void accept(Object value) {
                    this.onError((Throwable)value);
                }

                public final void onError(Throwable it) {
                    // On failure likeRecord is kept, so the button still offers cancel.
                    LikeBlockPresenter.this.updateLikeButton();
                }
            });
        } else if (this.getCurrentUser().isLimited()) {
            // Limited users send no request. The warning is logged and shown instead.
            Analytics.holder.getInstance().logEvent(Analytics.Event.ShowWarningMessageLike);
            this.view.showLimitedWarning(this.getCurrentUser());
            this.updateLikeButton();
        } else {
            // No like yet: a new Match is built from the current user's and the other user's basic
            // data and sent through JsonFetchMapper once the auth token resolves.
            final Match body = new Match(this.getCurrentUser().getBasic(), this.otherUser.getBasic());
            LikeRepository repository = this.likeRepo;
            Single request = repository.dataSource.getAuthToken().flatMap(new JsonFetchMapper<>(repository, body));
            Intrinsics.checkNotNullExpressionValue(request, "firebaseRepo.getAuthToken().\u2026(body).ioToMain\n        }");

            ChatUtils.bindLifecycle(request, this.view).subscribe(new Consumer() {
                @Override
                public void accept(Object value) {
                    this.onResult((Match)value);
                }

                public final void onResult(Match it) {
                    // The returned Match replaces the local body, so a later cancel sends the
                    // record that came back from the request.
                    LikeBlockPresenter.this.likeRecord = it;
                    LikeBlockPresenter.this.updateLikeButton();
                    LikeBlockPresenter.this.view.showLikeSuccess();
                }
            }, new Consumer() {
                @Override
                public void accept(Object value) {
                    this.onError((Throwable)value);
                }

                public final void onError(Throwable t) {
                    // A failed like leaves no record, so the button offers like again.
                    LikeBlockPresenter.this.likeRecord = null;
                    LikeBlockPresenter.this.updateLikeButton();
                }
            });
        }
    }

    @Override
    public void onChatClick() {
        this.view.showChat(this.getCurrentUser().getBasic(), this.otherUser.getBasic());
    }

    @Override
    public void onProfilePhotoClick() {
        this.view.showProfilePhoto(this.otherUser);
    }

    @Override
    public void onTimelineClick() {
        this.view.showOtherTimeline(this.otherUser);
    }

    /**
     * Ends every like request. It clears loading and sets the label from likeRecord: null gives
     * like_button and non-null gives cancel_like_button.
     */
    public final void updateLikeButton() {
        this.view.setLikeLoading(false);
        if (this.likeRecord == null) {
            this.view.setLikeButtonText(R.string.like_button);
        } else {
            this.view.setLikeButtonText(R.string.cancel_like_button);
        }

    }

    @Override
    public void checkBlockedState() {
        // The block list comes from the CloudRepository singleton; until it is loaded, only the
        // report menu is offered.
        BlockList blockList = CloudRepository.INSTANCE.blockList;
        if (blockList == null) {
            this.view.showReportMenu();
        } else {
            Set blocked = blockList.getBlockedUsersSet();
            // Membership is checked by the other user's id; a match offers unblock, and any other
            // case offers block.
            if (blocked.contains(this.otherUser.getId())) {
                this.view.showUnblockMenu();
            } else {
                this.view.showBlockMenu();
            }
        }

    }

    @Override
    public void blockUser() {
        // Follow is built from the current user's and then the other user's basic data; its
        // getTo() and getFrom() values go to the block request in that order.
        Follow follow = new Follow(this.getCurrentUser().getBasic(), this.otherUser.getBasic());

        Single request = relationRepo.block(follow.getTo(), follow.getFrom());
        // BlockUserHandler gets the same Follow and runs in doOnSuccess, ahead of the consumer
        // that shows the success toast.
        ChatUtils.bindLifecycle(request.doOnSuccess(new BlockUserHandler(follow)), view).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                this.onResult((ApiMessage)value);
            }

            public final void onResult(ApiMessage it) {
                LikeBlockPresenter.this.view.showToast(R.string.block_success);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                this.onError((Throwable)value);
            }

            public final void onError(Throwable it) {
                LikeBlockPresenter.this.view.showToast(R.string.block_error);
            }
        });


    }

    @Override
    public void unblock() {
        // The other user's basic data goes first and the current user's second. Both outcomes only
        // show a toast; the block menu is not refreshed here.
        ChatUtils.bindLifecycle(relationRepo.unblock(otherUser.getBasic(), getCurrentUser().getBasic()), view).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                this.onResult((ApiMessage)value);
            }

            public final void onResult(ApiMessage it) {
                LikeBlockPresenter.this.view.showToast(R.string.cancel_success);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                this.onError((Throwable)value);
            }

            public final void onError(Throwable it) {
                LikeBlockPresenter.this.view.showToast(R.string.cancel_error);
            }
        });
    }

    @Override
    public void report() {
        this.view.showReport(this.getCurrentUser().getBasic(), this.otherUser.getBasic());
    }

    /**
     * Returns the profile held in CloudRepository.INSTANCE.currentUser; a null value throws
     * NullPointerException through Intrinsics.throwNpe.
     */
    public final UserProfile getCurrentUser() {
        CloudRepository repository = CloudRepository.INSTANCE;
        // Touches the firebase singleton; the instance itself is not used here.
        if (CloudRepository.INSTANCE == null) {
            throw null;
        }

        UserProfile it = repository.currentUser;
        if (it == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return it;
        }
    }

    /**
     * Each presenter creates its own repositories. likeRecord starts null, so updateLikeButton
     * would show the like text until the status fetch returns.
     */
    public LikeBlockPresenter(ResumeView view, UserProfile otherUser) {
        super();

        this.view = view;
        this.otherUser = otherUser;
        this.likeRepo = new LikeRepository();
        this.relationRepo = new RelationRepository();
    }
}
