package app.data.firebase;

import app.model.AddCommentRequest;
import app.model.AddLikeRequest;
import app.model.AgeRangeKt;
import app.model.ApiMessage;
import app.model.BlockedContent;
import app.model.Comment;
import app.model.CreatePostRequest;
import app.model.Post2;
import app.model.PostFilter;
import app.model.PostInfo;
import app.model.PostLike;
import app.model.RemoveLikeRequest;
import app.model.Reply;
import app.model.ReportReplyRequest;
import app.model.UpdateCommentRequest;
import app.model.UpdatePostRequest;
import app.model.UpdateReplyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Write calls attach a fresh auth token. Read calls go straight to firebaseRepo without one.
 */
public final class PostRepository implements PostApi {
    public final ApiService api;
    public final CloudRepository firebaseRepo = CloudRepository.INSTANCE;

    public PostRepository() {
        // Fails with a NullPointerException when ApiService.Companion is null.
        if (ApiService.Companion == null) {
            throw null;
        }
        this.api = ApiService.Holder.INSTANCE;
    }

    @Override
    public l.c.q_2<Post2> updatePost(Post2 post) {
        l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
            @Override
            public Object d(Object obj) {
                String token = (String) obj;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // The map from the JSON must be a HashMap or the cast throws ClassCastException.
                // put replaces any "id" already present with post.getId().
                Map map = o.k.f.l(post.getJson());
                String id = post.getId();
                ((HashMap) map).put("id", id);
                // PostRequest takes the map first and the token second, unlike
                // PostCommentRequest.
                PostRequest body = new PostRequest(map, token);
                return d.f.e.s.l0.e.W(PostRepository.this.api.updatePost(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return g;
    }

    @Override
    public l.c.q_2<Comment> updateComment(Comment comment) {
        // A null comment throws before any token is requested.
        if (comment != null) {
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // Same id handling as updatePost: copy the JSON into a map and set "id" from
                    // the comment.
                    Map map = o.k.f.l(comment.getJson());
                    String id = comment.getId();
                    ((HashMap) map).put("id", id);
                    // Token comes first here, the opposite of PostRequest.
                    PostCommentRequest body = new PostCommentRequest(token, map);
                    return d.f.e.s.l0.e.W(PostRepository.this.api.updateComment(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "comment");
        throw null;
    }

    @Override
    public l.c.q_2<List<Post2>> searchPosts(PostFilter postFilter) {
        // Gender is always applied from the filter. Type and age are added only when they are
        // non-null.
        d.f.e.s.y query = Config.posts.j("user.gender", postFilter.getGender());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "Config.posts.whereEqualT…r.gender\", filter.gender)");
        String type = postFilter.getType();
        if (type != null) {
            query = query.j("type", type);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "query.whereEqualTo(\"type\", type)");
        }
        Integer age = postFilter.getAge();
        if (age != null) {
            // Age is turned into its age-index list with the same AgeRangeKt mapping fetchItem
            // uses to store a user's age index.
            List<Integer> toAgeIndex = AgeRangeKt.getToAgeIndex(age);
            query = query.k(d.f.e.s.l_2.a("normalizedAge"), d.f.e.s.k0.r_2.a.IN, toAgeIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "query.whereIn(\"normalizedAge\", age.toAgeIndex)");
        }
        d.f.e.s.y orderedQuery = query.e("createdAt", d.f.e.s.y.a.DESCENDING).d(100L);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderedQuery, "query.orderBy(\"createdAt\u2026on.DESCENDING).limit(100)");
        // Blocked items are dropped on the client after the documents arrive, so the result can be
        // shorter than what the query returned.
        l.c.q_2 g = this.firebaseRepo.getDocuments(orderedQuery, Post2.class).i(new l.c.a0.e() {
            @Override
            public Object d(Object obj) {
                Iterable posts = (List) obj;
                if (posts == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // Drop posts that are blocked themselves or whose author is blocked
                BlockList blocked = PostRepository.this.firebaseRepo.blockedContent;
                // With no blockedContent loaded, every post comes back unfiltered.
                if (blocked != null) {
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : posts) {
                        Post2 post = (Post2) item;
                        // A post is kept only when neither its id nor its author's id is blocked.
                        // For example, with blocked users {u1}, a post by u1 is dropped even if
                        // its own id is not blocked.
                        if (!blocked.getBlockedPostsSet().contains(post.getId())
                                && !blocked.getBlockedUsersSet().contains(post.getUser().getId())) {
                            filtered.add(item);
                        }
                    }
                    posts = filtered;
                }
                return posts;
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getDocument…post.user.id) }\n        }");
        return g;
    }

    @Override
    public l.c.q_2<List<Comment>> getComments(String postId) {
        // A null postId throws before any query is built.
        if (postId != null) {
            d.f.e.s.y query = Config.postComments.j("post.id", postId).j("isDeleted", Boolean.FALSE);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "Config.postComments.wher\u2026ualTo(\"isDeleted\", false)");
            return this.firebaseRepo.getDocuments(query, Comment.class);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postId");
        throw null;
    }

    @Override
    public l.c.q_2<PostLike> getLike(String userId, String postId) {
        // userId is checked before postId, so when both are null the throw reports userId.
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "userId");
            throw null;
        } else if (postId != null) {
            d.f.e.s.y query = Config.postLikes.j("post.id", postId).j("user.id", userId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "Config.postLikes.whereEq\u2026qualTo(\"user.id\", userId)");
            // Only one PostLike is returned even if several documents match.
            return this.firebaseRepo.getFirstDocument(query, PostLike.class);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postId");
            throw null;
        }
    }

    @Override
    public l.c.q_2<Reply> reportReply(String postCommentId, Reply reply, Post post) {
        // postCommentId is checked before post. reply has no check here, so a null reply fails
        // only when its getJson is called.
        if (postCommentId != null) {
            if (post != null) {
                l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                    @Override
                    public Object d(Object obj) {
                        String token = (String) obj;
                        if (token == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                            throw null;
                        }
                        // Argument order is token, postCommentId, reply JSON, then post JSON.
                        CommentReplyBody body = new CommentReplyBody(token, postCommentId, reply.getJson(), post.getJson());
                        return d.f.e.s.l0.e.W(PostRepository.this.api.reportReply(body));
                    }
                });
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
                return g;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "post");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postCommentId");
        throw null;
    }

    @Override
    public l.c.q_2<Comment> addComment(Comment comment) {
        // comment has no check here; a null one fails only when getJson is called inside the
        // mapper.
        l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
            @Override
            public Object d(Object obj) {
                String token = (String) obj;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                PostCommentBody body = new PostCommentBody(token, comment.getJson());
                return d.f.e.s.l0.e.W(PostRepository.this.api.addComment(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return g;
    }

    @Override
    public l.c.q_2<PostLike> addLike(PostLike postLike) {
        // postLike has no check here; a null one fails only inside the mapper.
        l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
            @Override
            public Object d(Object obj) {
                String token = (String) obj;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                PostLikeBody body = new PostLikeBody(token, postLike.getJson());
                return d.f.e.s.l0.e.W(PostRepository.this.api.addLike(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return g;
    }

    @Override
    public l.c.q_2<PostLike> removeLike(PostLike postLike) {
        // A null postLike throws before any token is requested.
        if (postLike != null) {
            l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                @Override
                public Object d(Object obj) {
                    String token = (String) obj;
                    if (token == null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                        throw null;
                    }
                    // The id is put into a copy of the JSON, as in updatePost, so the request
                    // names the like to remove.
                    Map map = o.k.f.l(postLike.getJson());
                    String id = postLike.getId();
                    ((HashMap) map).put("id", id);
                    PostLikeRequest body = new PostLikeRequest(token, map);
                    return d.f.e.s.l0.e.W(PostRepository.this.api.removeLike(body));
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
            return g;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postLike");
        throw null;
    }

    @Override
    public l.c.q_2<List<Post2>> getPosts(String userId) {
        // userId has no null check here, unlike the other lookups. No blocked-content filtering is
        // applied to these results.
        d.f.e.s.y query = Config.posts.j("user.id", userId).d(100L).e("createdAt", d.f.e.s.y.a.DESCENDING);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "Config.posts.whereEqualT…ery.Direction.DESCENDING)");
        return this.firebaseRepo.getDocuments(query, Post2.class);
    }

    @Override
    public l.c.q_2<ApiMessage> updateReply(String postCommentId, Reply reply) {
        // postCommentId is checked before reply.
        if (postCommentId != null) {
            if (reply != null) {
                l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
                    @Override
                    public Object d(Object obj) {
                        String token = (String) obj;
                        if (token == null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                            throw null;
                        }
                        CommentReplyRequest body = new CommentReplyRequest(token, postCommentId, reply.getJson());
                        return d.f.e.s.l0.e.W(PostRepository.this.api.updateReply(body));
                    }
                });
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
                return g;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "reply");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "postCommentId");
        throw null;
    }

    public l.c.q_2<Post2> createPost(Post2 post) {
        l.c.q_2 g = this.firebaseRepo.getAuthToken().g(new l.c.a0.e() {
            @Override
            public Object d(Object obj) {
                String token = (String) obj;
                if (token == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                // Unlike the update calls, no "id" entry is added; the JSON goes as is with the
                // token.
                PostBody body = new PostBody(post.getJson(), token);
                return d.f.e.s.l0.e.W(PostRepository.this.api.createPost(body));
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(g, "firebaseRepo.getToken().…(body).ioToMain\n        }");
        return g;
    }
}
