/*
 * Describes an image by its path, width and height, and turns it into a map for serialization. The
 * path must be set, through the three-argument constructor or setPath, before getPath or getJson
 * is called, or they throw an uninitialized-property exception. Width and height default to 0.
 */
package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Image {
  public String path;
  public int width;
  public int height;

  public Image() {
  }

  public Image(String path, int width, int height) {
    if (path == null) {
      Intrinsics.checkNotNullParameter(null, "path");
      throw null;
    }

    this.path = path;
    this.width = width;
    this.height = height;
  }

  public final String getPath() {
    String path = this.path;
    if (path != null) {
      return path;
    }
    Intrinsics.throwUninitializedPropertyAccessException("path");
    throw null;
  }

  public final void setPath(String path) {
    if (path != null) {
      this.path = path;
    } else {
      Intrinsics.checkNotNullParameter(null, "<set-?>");
      throw null;
    }
  }

  public final int getWidth() {
    return this.width;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  /**
   * Example: Image("a.jpg", 640, 480) gives {path=a.jpg, height=480, width=640}. mapOf with
   * several pairs returns a read-only map, so callers should copy it before adding keys.
   */
  public final Map<String, Object> getJson() {
    Pair[] pairs = new Pair[3];
    String path = this.path;
    if (path != null) {
      pairs[0] = new Pair("path", path);
      pairs[1] = new Pair("height", Integer.valueOf(this.height));
      pairs[2] = new Pair("width", Integer.valueOf(this.width));
      return MapsKt.mapOf(pairs);
    }
    Intrinsics.throwUninitializedPropertyAccessException("path");
    throw null;
  }
}
