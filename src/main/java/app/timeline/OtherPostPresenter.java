/*
 * Drives a TimelineView with the add button hidden. Reports open a dialog built from
 * Report.Companion.reportInfo(post) and the signed-in user's basic profile, and the more menu
 * depends on whether the author's id belongs to the assistant. The signed-in user is read once
 * from CloudRepository in the constructor and reused for every report.
 */
package app.timeline;

import app.util.ChatUtils;
import app.data.firebase.ApiService;
import app.data.firebase.CloudRepository;
import app.model.FeedPost;
import app.model.Report;
import app.model.UserProfile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feed presenter logic.
 */
public final class OtherPostPresenter extends TimelinePresenterImpl implements TimelineAdapter.Listener {

  /**
   * Throws if ApiService.apiHolder or the current user is null, so currentUser is always set afterwards.
   */
  public OtherPostPresenter(TimelineView view, UserProfile user) {
    super(view, user);

    CloudRepository cloudRepository = CloudRepository.INSTANCE;
    if (ApiService.apiHolder == null) {
      throw null;
    }
    UserProfile currentUser = cloudRepository.currentUser;
    if (currentUser == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    this.currentUser = currentUser;
  }

  /**
   * Only the null check runs; avatar taps have no further effect here.
   */
  @Override
  public void onAvatarClick(FeedPost post) {
    if (post == null) {
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    }
  }

  @Override
  public void reportPost(FeedPost post) {
    if (post == null) {
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    }
    Report.Info reportInfo = Report.Companion.reportInfo(post);
    view.showReportDialog(reportInfo, currentUser.getBasic());
  }

  @Override
  public void onMoreClick(FeedPost post) {
    if (post == null) {
      Intrinsics.checkNotNullParameter(null, "post");
      throw null;
    }
    // The author's id alone decides between showAssistantPostMenu and showOtherPostMenu.
    if (ChatUtils.isAssistant(post.getUser().getId())) view.showAssistantPostMenu(post);
    else view.showOtherPostMenu(post);
  }

  @Override
  public void start() {
    // Passes false, where OwnPostPresenter passes true.
    view.showAddButton(false);
  }


  /**
   * Final and set only in the constructor, so a later change to CloudRepository.currentUser does
   * not reach this presenter.
   */
  public final UserProfile currentUser;
}
