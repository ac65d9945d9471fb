package app.data.firebase;

import java.util.List;

import app.main.ApiConfig;
import app.model.ApiMessage;
import app.model.BlockPostRequest;
import app.model.BlockRequest;
import app.model.Chat2;
import app.model.ChatMessage;
import app.model.Comment;
import app.model.CommentReplyBody;
import app.model.CommentReplyRequest;
import app.model.LikeBody;
import app.model.LikeRequest;
import app.model.Location2;
import app.model.Match;
import app.model.MatchRequest;
import app.model.Post2;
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
import app.social.core.model.Visitor;
import app.model.VisitorRequest;
import app.model.VisitorSession;

public interface ApiService {

    /**
     * Reading this field initializes ApiHolder, and that runs its static block.
     */
    ApiHolder apiHolder = ApiHolder.holder;

    @s.l0.l_2("posts/comment")
    l.c.q_2<Comment> addComment(@s.l0.a PostCommentBody commentBody);

    @s.l0.l_2("posts/reply_comment")
    l.c.q_2<Reply> replyComment(@s.l0.a CommentReplyBody commentBody);

    @s.l0.l_2("posts/like")
    l.c.q_2<Repost> likePost(@s.l0.a PostLikeBody body);

    @s.l0.l_2("posts/posts")
    l.c.q_2<Post2> createPost(@s.l0.a PostBody body);

    /**
     * Retrofit only allows a body on DELETE through this explicit method-and-path form with
     * hasBody set. The plain DELETE form takes no body.
     */
    @s.l0.g_2(method = "DELETE", path = "posts/posts", hasBody = true)
    l.c.q_2<Post2> deletePost(@s.l0.a PostRequest postRequest);

    @s.l0.l_2("posts/delete_comment")
    l.c.q_2<Comment> deleteComment(@s.l0.a PostCommentRequest commentRequest);

    /**
     * Same as deletePost: a DELETE that carries a body, so it needs the explicit form.
     */
    @s.l0.g_2(method = "DELETE", path = "relationships/likes", hasBody = true)
    l.c.q_2<Match> deleteLikes(@s.l0.a LikeRequest likeRequest);

    @s.l0.l_2("posts/delete_reply_comment")
    l.c.q_2<ApiMessage> deleteReplyComment(@s.l0.a CommentReplyRequest commentReplyRequest);

    @s.l0.l_2("posts/delete_like")
    l.c.q_2<Repost> deleteLike(@s.l0.a PostLikeRequest likeRequest);

    @s.l0.l_2("relationships/update_like")
    l.c.q_2<Match> updateLike(@s.l0.a MatchRequest likeRequest);

    @s.l0.l_2("relationships/likes")
    l.c.q_2<Match> getLikes(@s.l0.a LikeBody body);

    @s.l0.l_2("blocks/block")
    l.c.q_2<ApiMessage> blockUser(@s.l0.a BlockRequest request);

    @s.l0.l_2("blocks/unblock")
    l.c.q_2<ApiMessage> unblockUser(@s.l0.a BlockRequest request);

    @s.l0.l_2("blockPosts/block")
    l.c.q_2<ApiMessage> blockPost(@s.l0.a BlockPostRequest request);

    @s.l0.l_2("relationships/visitors")
    l.c.q_2<ApiMessage> getVisitors(@s.l0.a VisitorSession session);

    @s.l0.l_2("relationships/update_visitor")
    l.c.q_2<Visitor> updateVisitor(@s.l0.a VisitorRequest request);

    @s.l0.l_2("users/welcome")
    l.c.q_2<ApiMessage> welcomeUser(@s.l0.a UserSession session);

    /**
     * geocode passes the coordinates as query parameters and takes the Authorization header on
     * each call. All the other calls here pass a single argument.
     */
    @s.l0.e("tools/geocode")
    l.c.q_2<List<Location2>> geocode(@s.l0.q_2("latitude") double lat,
                                     @s.l0.q_2("longitude") double lng,
                                     @s.l0.h_2("Authorization") String authorization);

    @s.l0.l_2("users/users")
    l.c.q_2<UserProfile> getUsers(@s.l0.a UserCredentials credentials);

    @s.l0.l_2("users/update_user")
    l.c.q_2<ApiMessage> updateUser(@s.l0.a UserUpdateRequest request);

    @s.l0.l_2("userSecrets/update")
    l.c.q_2<ApiMessage> updateSecrets(@s.l0.a UserSecretRequest request);

    // Start a new chat with some users
    @s.l0.l_2("chats/start_conversation")
    l.c.q_2<Chat2> startConversation(@s.l0.a UsersRequest request);

    // Send a new message to the chat
    @s.l0.l_2("chats/send_message")
    l.c.q_2<ChatMessage> sendMessage(@s.l0.a UpdateMessageRequest request);

    /**
     * The static block builds the service once, when ApiHolder is first initialized. An exception
     * there fails class initialization, and every later use of the class then fails too.
     */
    final class ApiHolder {
        public static final ApiHolder holder = new ApiHolder();

        public static final ApiService apiService;

        static {
            s.e0.b builder = new s.e0.b();
            ApiConfig current = ApiConfig.current;
            // ApiConfig.current must be set before this class initializes. If the call below
            // returns, throw null raises a NullPointerException, and that aborts initialization.
            if (current == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                throw null;
            }
            // The service is bound to current.api.url as it is at initialization time. Changing
            // ApiConfig.current afterwards does not change the base URL.
            builder.a(current.api.url);
            d.f.g.j_2 gson = new d.f.g.j_2();
            s.k0.a.a converterFactory = new s.k0.a.a(gson);
            List<s.j_2.a> converterFactories = builder.c;
            s.i0.b(converterFactory, "factory == null");
            // Factories are added straight to the builder's list c, so the order in which they are
            // added here is the order they are kept in.
            converterFactories.add(converterFactory);
            s.j0.a.h_2 callAdapterFactory = new s.j0.a.h_2(null, false);
            List<s.c.a> callAdapterFactories = builder.d;
            s.i0.b(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            Object service = builder.b().b(ApiService.class);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "Retrofit.Builder().baseU\u2026PIRepository::class.java)");
            apiService = (ApiService) service;

            s.e0.b repositoryBuilder = new s.e0.b();
            repositoryBuilder.a(ApiConfig.Companion.defaultApi.url);
            d.f.g.j_2 repositoryGson = new d.f.g.j_2();
            s.k0.a.a repositoryConverterFactory = new s.k0.a.a(repositoryGson);
            List<s.j_2.a> repositoryConverterFactories = repositoryBuilder.c;
            s.i0.b(repositoryConverterFactory, "factory == null");
            repositoryConverterFactories.add(repositoryConverterFactory);
            s.j0.a.h_2 repositoryCallAdapterFactory = new s.j0.a.h_2(null, false);
            List<s.c.a> repositoryCallAdapterFactories = repositoryBuilder.d;
            s.i0.b(repositoryCallAdapterFactory, "factory == null");
            repositoryCallAdapterFactories.add(repositoryCallAdapterFactory);
            Object repositoryService = repositoryBuilder.b().b(ApiService.class);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repositoryService, "Retrofit.Builder().baseU\u2026PIRepository::class.java)");
            final ApiService clientRepository = (ApiService) repositoryService;
        }

        private ApiHolder() {
        }
    }
}
