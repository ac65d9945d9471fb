/*
 * Carries out post, comment, like and reply operations along two paths. Writes such as create,
 * delete, like and reply first fetch an auth token from the shared CloudRepository. They then
 * build a request body from the model's JSON and that token and call the REST api, wrapping the
 * call with ChatUtils.ioToMain. Reads such as searchPosts, getPosts, getComments and getLike build
 * Firestore queries and hand them to CloudRepository, which parses them into model objects.
 * searchPosts also filters its results against the block list that CloudRepository holds when the
 * results are mapped.
 */
package app.data.firebase;

import io.reactivex.functions.Function;
import kotlin.collections.MapsKt;
import app.util.ChatUtils;
import com.google.firebase.firestore.Query;
import io.reactivex.Single;
import app.model.PostCommentBody;
import app.model.PostLikeBody;
import app.model.AgeRangeKt;
import app.model.ApiMessage;
import app.model.BlockList;
import app.model.Comment;
import app.model.PostBody;
import app.model.FeedPost;
import app.model.PostFilter;
import app.model.Post;
import app.model.Repost;
import app.model.PostLikeRequest;
import app.model.Reply;
import app.model.CommentReplyBody;
import app.model.PostCommentRequest;
import app.model.PostRequest;
import app.model.CommentReplyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PostRepository implements PostApi {
    public final ApiService api;
    /**
     * firebaseRepo is set at declaration, so it is ready before the constructor body runs; only
     * api depends on the ApiService check.
     */
    public final CloudRepository firebaseRepo = CloudRepository.INSTANCE;

    public PostRepository() {
        // Fails with a NullPointerException when ApiService.apiHolder is null.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
    }

    @Override
    public Single<FeedPost> deletePost(FeedPost post) {
        // Nothing runs until the returned Single is subscribed; then the token fetch completes
        // first and its String feeds the request body. A null token throws inside flatMap, which
        // RxJava delivers as an error, so the api is never called. The other token-based methods
        // here follow the same sequence.
        Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
            @Override
            public Object apply(Object value) {
                String token = (String) value;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // MapsKt.toMutableMap returns a new map, so adding id leaves the map from
                // post.getJson() untouched. The HashMap cast holds because that new map is a
                // LinkedHashMap.
                Map map = MapsKt.toMutableMap(post.getJson());
                // post.getId() overwrites any id key already in the JSON; a null id is stored as a
                // null value.
                String id = post.getId();
                ((HashMap) map).put("id", id);
                // PostRequest takes the map first and the token second, unlike
                // PostCommentRequest.
                PostRequest body = new PostRequest(map, token);
                // The Single emits the FeedPost the api returns, not the post passed in.
                return ChatUtils.ioToMain(PostRepository.this.api.deletePost(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return result;
    }

    @Override
    public Single<Comment> deleteComment(Comment comment) {
        // comment is checked at call time, so a null comment throws a NullPointerException from
        // checkNotNullParameter below before any token is requested.
        if (comment != null) {
            Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                @Override
                public Object apply(Object value) {
                    String token = (String) value;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Same id handling as deletePost: copy the JSON into a map and set "id" from
                    // the comment.
                    Map map = MapsKt.toMutableMap(comment.getJson());
                    String id = comment.getId();
                    ((HashMap) map).put("id", id);
                    // Token comes first here, the opposite of PostRequest.
                    PostCommentRequest body = new PostCommentRequest(token, map);
                    // The Single emits the Comment returned by the api, not the argument.
                    return ChatUtils.ioToMain(PostRepository.this.api.deleteComment(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return result;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "comment");
        throw null;
    }

    @Override
    public Single<List<FeedPost>> searchPosts(PostFilter postFilter) {
        // postFilter must be non-null because getGender is read first. Gender is always filtered,
        // while type and age add clauses only when set. Example: with type set and age null, the
        // query filters on user.gender and type, then applies the createdAt ordering.
        Query query = FirebaseRefs.posts.whereEqualTo("user.gender", postFilter.getGender());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "FirebaseRefs.posts.whereEqualT…r.gender\", filter.gender)");
        String type = postFilter.getType();
        if (type != null) {
            query = query.whereEqualTo("type", type);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "query.whereEqualTo(\"type\", type)");
        }
        Integer age = postFilter.getAge();
        if (age != null) {
            // Age is turned into its age-index list with the same AgeRangeKt mapping updateUser
            // uses to store a user's age index.
            List<Integer> toAgeIndex = AgeRangeKt.getToAgeIndex(age);
            // whereIn keeps posts whose normalizedAge equals any entry of the list derived from
            // age.
            query = query.whereIn("normalizedAge", toAgeIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "query.whereIn(\"normalizedAge\", age.toAgeIndex)");
        }
        // The cap of 100 applies before block filtering, so a full page of 100 matches can shrink
        // after the map step.
        Query orderedQuery = query.orderBy("createdAt", Query.Direction.DESCENDING).limit(100L);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderedQuery, "query.orderBy(\"createdAt\u2026on.DESCENDING).limit(100)");
        // getDocuments parses each matching document into a FeedPost and emits the whole list as
        // the Single's one value.
        Single result = this.firebaseRepo.getDocuments(orderedQuery, FeedPost.class).map(new Function() {
            @Override
            public Object apply(Object value) {
                // firebaseRepo.blockList is read here, when the list is mapped, not when
                // searchPosts is called, so a block list loaded in between still filters the
                // results.
                Iterable posts = (List) value;
                if (posts == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // Drop posts that are blocked themselves or whose author is blocked
                BlockList blocked = PostRepository.this.firebaseRepo.blockList;
                // With no block list loaded, every post comes back unfiltered.
                if (blocked != null) {
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : posts) {
                        FeedPost post = (FeedPost) item;
                        // A post is kept only if its own id is not in the blocked posts set and
                        // its author's id is not in the blocked users set. Example: of three
                        // posts, one with a blocked id and one by a blocked author, only one stays
                        // in filtered.
                        if (!blocked.getBlockedPostsSet().contains(post.getId())
                                && !blocked.getBlockedUsersSet().contains(post.getUser().getId())) {
                            filtered.add(item);
                        }
                    }
                    // posts is reassigned only inside the blocked branch, so the result is either
                    // the filtered copy or the original list.
                    posts = filtered;
                }
                return posts;
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getDocument…post.user.id) }\n        }");
        return result;
    }

    @Override
    public Single<List<Comment>> getComments(String postId) {
        if (postId != null) {
            // Only comments on this post with isDeleted false match; no orderBy or limit is set,
            // so every matching comment is read.
            Query query = FirebaseRefs.postComments.whereEqualTo("post.id", postId).whereEqualTo("isDeleted", Boolean.FALSE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "FirebaseRefs.postComments.wher\u2026ualTo(\"isDeleted\", false)");
            return this.firebaseRepo.getDocuments(query, Comment.class);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postId");
        throw null;
    }

    @Override
    public Single<Repost> getLike(String userId, String postId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "userId");
            throw null;
        } else if (postId != null) {
            // The two clauses together select this user's like on this post.
            Query query = FirebaseRefs.postLikes.whereEqualTo("post.id", postId).whereEqualTo("user.id", userId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "FirebaseRefs.postLikes.whereEq\u2026qualTo(\"user.id\", userId)");
            // Only one like is returned even if several documents match.
            return this.firebaseRepo.getFirstDocument(query, Repost.class);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postId");
            throw null;
        }
    }

    @Override
    public Single<Reply> replyToComment(String postCommentId, Reply reply, Post post) {
        // postCommentId and post are checked when the method is called; reply is first read inside
        // the token step.
        if (postCommentId != null) {
            if (post != null) {
                Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        String token = (String) value;
                        if (token == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                            throw null;
                        }
                        // CommentReplyBody takes the token first, then the comment id, then the
                        // reply and post JSON.
                        CommentReplyBody body = new CommentReplyBody(token, postCommentId, reply.getJson(), post.getJson());
                        return ChatUtils.ioToMain(PostRepository.this.api.replyComment(body));
                    }
                });
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
                return result;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postCommentId");
        throw null;
    }

    @Override
    public Single<Comment> addComment(Comment comment) {
        Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
            @Override
            public Object apply(Object value) {
                String token = (String) value;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // The comment JSON is sent as it is, with no id added, unlike deleteComment.
                PostCommentBody body = new PostCommentBody(token, comment.getJson());
                return ChatUtils.ioToMain(PostRepository.this.api.addComment(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return result;
    }

    @Override
    public Single<Repost> addLike(Repost postLike) {
        Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
            @Override
            public Object apply(Object value) {
                String token = (String) value;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // The like JSON is sent without an added id, while removeLike adds one.
                PostLikeBody body = new PostLikeBody(token, postLike.getJson());
                return ChatUtils.ioToMain(PostRepository.this.api.likePost(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return result;
    }

    @Override
    public Single<Repost> removeLike(Repost postLike) {
        if (postLike != null) {
            Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                @Override
                public Object apply(Object value) {
                    String token = (String) value;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // The id is put into a copy of the JSON, as in deletePost, so the request
                    // names the like to remove.
                    Map map = MapsKt.toMutableMap(postLike.getJson());
                    String id = postLike.getId();
                    ((HashMap) map).put("id", id);
                    // PostLikeRequest, like PostCommentRequest, takes the token before the map.
                    PostLikeRequest body = new PostLikeRequest(token, map);
                    return ChatUtils.ioToMain(PostRepository.this.api.deleteLike(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return result;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postLike");
        throw null;
    }

    @Override
    public Single<List<FeedPost>> getPosts(String userId) {
        // Returns this user's posts, newest createdAt first and at most 100, without the
        // block-list filtering that searchPosts applies.
        Query query = FirebaseRefs.posts.whereEqualTo("user.id", userId).limit(100L).orderBy("createdAt", Query.Direction.DESCENDING);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "FirebaseRefs.posts.whereEqualT…ery.Direction.DESCENDING)");
        return this.firebaseRepo.getDocuments(query, FeedPost.class);
    }

    @Override
    public Single<ApiMessage> deleteReply(String postCommentId, Reply reply) {
        // Both arguments are checked at call time, postCommentId first, so when both are null the
        // exception names postCommentId.
        if (postCommentId != null) {
            if (reply != null) {
                Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        String token = (String) value;
                        if (token == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                            throw null;
                        }
                        // The body carries the comment id and the reply JSON; the api answers with
                        // an ApiMessage rather than an updated model.
                        CommentReplyRequest body = new CommentReplyRequest(token, postCommentId, reply.getJson());
                        return ChatUtils.ioToMain(PostRepository.this.api.deleteReplyComment(body));
                    }
                });
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
                return result;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "reply");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postCommentId");
        throw null;
    }

    public Single<FeedPost> createPost(FeedPost post) {
        Single result = this.firebaseRepo.getAuthToken().flatMap(new Function() {
            @Override
            public Object apply(Object value) {
                String token = (String) value;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // PostBody, like PostRequest, takes the JSON first and the token second; no id is
                // added to the JSON.
                PostBody body = new PostBody(post.getJson(), token);
                return ChatUtils.ioToMain(PostRepository.this.api.createPost(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return result;
    }
}
