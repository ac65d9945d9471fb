package app.data.firebase;

import app.model.ApiMessage;
import app.model.PostLike;

/**
 * One PostLike per call, with the answer given as an l.c.q_2 of ApiMessage.
 */
public interface UserRequestService {

    l.c.q_2<ApiMessage> requestUser(PostLike postLike);
}
