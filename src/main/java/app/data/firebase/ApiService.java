/*
 * Declares the backend's HTTP endpoints as Retrofit methods. Every method returns an RxJava Single
 * that sends its request when subscribed and emits either the Gson-parsed response body or an
 * error. Paths are relative and resolve against the base URL the service was built with. Most
 * calls POST a JSON body, and only geocode uses a GET with query parameters. The nested ApiHolder
 * builds the shared implementation once in its static initializer, and callers read it from
 * ApiHolder.apiService.
 */
package app.data.firebase;

import io.reactivex.Single;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.main.ApiConfig;
import app.model.ApiMessage;
import app.model.BlockPostRequest;
import app.model.BlockRequest;
import app.model.Conversation;
import app.model.ChatMessage;
import app.model.Comment;
import app.model.CommentReplyBody;
import app.model.CommentReplyRequest;
import app.model.LikeBody;
import app.model.LikeRequest;
import app.model.Place;
import app.model.Match;
import app.model.MatchRequest;
import app.model.FeedPost;
import app.model.PostBody;
import app.model.PostCommentBody;
import app.model.PostCommentRequest;
import app.model.PostLikeBody;
import app.model.PostLikeRequest;
import app.model.PostRequest;
import app.model.Reply;
import app.model.Repost;
import app.model.UpdateMessageRequest;
import app.model.UserCredentials;
import app.model.UserProfile;
import app.model.UserSecretRequest;
import app.model.UserSession;
import app.model.UserUpdateRequest;
import app.model.UsersRequest;
import app.model.Chat;
import app.model.VisitorRequest;
import app.model.VisitorSession;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final. This one is not a compile-time
     * constant, so reading it runs ApiHolder's static initializer if it has not run yet.
     */
    ApiHolder apiHolder = ApiHolder.holder;

    @POST("posts/comment")
    Single<Comment> addComment(@Body PostCommentBody commentBody);

    @POST("posts/reply_comment")
    Single<Reply> replyComment(@Body CommentReplyBody commentBody);

    @POST("posts/like")
    Single<Repost> likePost(@Body PostLikeBody body);

    @POST("posts/posts")
    Single<FeedPost> createPost(@Body PostBody body);

    /**
     * Retrofit's DELETE annotation does not allow a request body. The generic HTTP annotation with
     * hasBody set is used instead, so the PostRequest can be sent with a DELETE.
     */
    @HTTP(method = "DELETE", path = "posts/posts", hasBody = true)
    Single<FeedPost> deletePost(@Body PostRequest postRequest);

    @POST("posts/delete_comment")
    Single<Comment> deleteComment(@Body PostCommentRequest commentRequest);

    /**
     * Uses the same DELETE-with-body pattern as deletePost, on the relationships path.
     */
    @HTTP(method = "DELETE", path = "relationships/likes", hasBody = true)
    Single<Match> deleteLikes(@Body LikeRequest likeRequest);

    @POST("posts/delete_reply_comment")
    Single<ApiMessage> deleteReplyComment(@Body CommentReplyRequest commentReplyRequest);

    @POST("posts/delete_like")
    Single<Repost> deleteLike(@Body PostLikeRequest likeRequest);

    @POST("relationships/update_like")
    Single<Match> updateLike(@Body MatchRequest likeRequest);

    @POST("relationships/likes")
    Single<Match> getLikes(@Body LikeBody body);

    @POST("blocks/block")
    Single<ApiMessage> blockUser(@Body BlockRequest request);

    @POST("blocks/unblock")
    Single<ApiMessage> unblockUser(@Body BlockRequest request);

    @POST("blockPosts/block")
    Single<ApiMessage> blockPost(@Body BlockPostRequest request);

    @POST("relationships/visitors")
    Single<ApiMessage> getVisitors(@Body VisitorSession session);

    @POST("relationships/update_visitor")
    Single<Chat> updateVisitor(@Body VisitorRequest request);

    @POST("users/welcome")
    Single<ApiMessage> welcomeUser(@Body UserSession session);

    /**
     * This is the only call that carries an Authorization header. The caller passes the full
     * header value each time, and the coordinates go as query parameters rather than in a body.
     */
    @GET("tools/geocode")
    Single<List<Place>> geocode(@Query("latitude") double lat,
                                     @Query("longitude") double lng,
                                     @Header("Authorization") String authorization);

    @POST("users/users")
    Single<UserProfile> getUsers(@Body UserCredentials credentials);

    @POST("users/update_user")
    Single<ApiMessage> updateUser(@Body UserUpdateRequest request);

    @POST("userSecrets/update")
    Single<ApiMessage> updateSecrets(@Body UserSecretRequest request);

    // Start a new chat with some users
    @POST("chats/start_conversation")
    Single<Conversation> startConversation(@Body UsersRequest request);

    // Send a new message to the chat
    @POST("chats/send_message")
    Single<ChatMessage> sendMessage(@Body UpdateMessageRequest request);

    /**
     * Holds the shared service. The private constructor makes holder the only instance, and the
     * service itself lives in a static field.
     */
    final class ApiHolder {
        public static final ApiHolder holder = new ApiHolder();

        /**
         * Assigned once in the static block. If that block throws, the class fails to initialize:
         * the first access gets ExceptionInInitializerError and later accesses get
         * NoClassDefFoundError.
         */
        public static final ApiService apiService;

        static {
            ApiConfig current = ApiConfig.instance;
            // ApiConfig.instance must be set before this class initializes. If the call below
            // returns, throw null raises a NullPointerException, and that aborts initialization.
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                throw null;
            }
            // The service is bound to current.api.baseUrl as it is at initialization time.
            // Changing ApiConfig.instance afterwards does not change the base URL.
            ApiService service = new Retrofit.Builder()
                    .baseUrl(current.api.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Throws if create returned null, so apiService is never null once initialization
            // succeeds.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "Retrofit.Builder().baseU\u2026PIRepository::class.java)");
            apiService = service;

            Object repositoryService = new Retrofit.Builder()
                    .baseUrl(ApiConfig.DEFAULT.api.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repositoryService, "Retrofit.Builder().baseU\u2026PIRepository::class.java)");
            final ApiService clientRepository = (ApiService) repositoryService;
        }

        private ApiHolder() {
        }
    }
}
