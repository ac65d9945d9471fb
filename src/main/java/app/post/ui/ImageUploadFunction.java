/*
 * Rx mapping step that uploads a list of bitmaps and returns a Single of the upload results. Each
 * bitmap becomes one upload at the given image size with the "posts" argument. The uploads are
 * zipped, so the result arrives once all have finished, in input order, and EntryListMapper turns
 * them into a list.
 */
package app.post.ui;

import kotlin.collections.CollectionsKt;
import android.graphics.Bitmap;

import com.zero.zerodate.user.post.OtherPostFragment;

import app.data.firebase.PostRepository;
import app.data.firebase.EntryListMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ImageUploadFunction<T, R> implements Function {
  public final OtherPostFragment fragment;
  public final int imageSize;

  public ImageUploadFunction(final OtherPostFragment fragment, final int imageSize) {
    this.fragment = fragment;
    this.imageSize = imageSize;
  }

  @Override
  public Object apply(final Object o) {
    final List bitmaps = (List) o;
    if (bitmaps == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    final PostRepository repository = this.fragment.repository;
    if (repository == null) {
      throw null;
    }
    Single single;
    // Single.zip over no sources fails instead of emitting, so an empty list yields an empty
    // result without any upload.
    if (bitmaps.isEmpty()) {
      single = Single.just(EmptyList.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(single, "Single.just(emptyList())");
    } else {
      final Collection uploads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bitmaps, 10));
      final Iterator iterator = bitmaps.iterator();
      while (iterator.hasNext()) {
        final Bitmap image = (Bitmap) iterator.next();
        // A null entry throws here, before any later upload is created.
        if (image == null) {
          Intrinsics.checkNotNullParameter(null, "image");
          throw null;
        }
        uploads.add(repository.firebaseRepo.uploadImage(image, imageSize, "posts", null));
      }
      // If any upload fails, the zipped Single fails with that error.
      single = Single.zip(uploads, EntryListMapper.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(single, "Single.zip(sources) { o …ll { it as? ImageInfo } }");
    }

    return single;
  }
}
