package app.data.firebase;

import io.reactivex.Single;
import app.model.ApiMessage;
import app.model.PostLike;

/**
 * One PostLike per call, with the answer given as an Single of ApiMessage.
 */
public interface UserRequestService {

    Single<ApiMessage> blockPost(PostLike postLike);
}
