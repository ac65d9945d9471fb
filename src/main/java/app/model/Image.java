package app.model;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an image path and its pixel size. The no-argument constructor leaves path unset and width
 * and height at 0.
 */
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

  /**
   * Throws Kotlin's UninitializedPropertyAccessException while path is unset, for example right
   * after the no-argument constructor.
   */
  public final String getPath() {
    String str = this.path;
    if (str != null) {
      return str;
    }
    Intrinsics.throwUninitializedPropertyAccessException("path");
    throw null;
  }

  public final void setPath(String str) {
    if (str != null) {
      this.path = str;
    } else {
      Intrinsics.checkNotNullParameter(null, "<set-?>");
      throw null;
    }
  }

  public final int getWidth() {
    return this.width;
  }

  public final void setWidth(int i) {
    this.width = i;
  }

  public final int getHeight() {
    return this.height;
  }

  public final void setHeight(int i) {
    this.height = i;
  }

  /**
   * Read-only map with keys in the order path, height, width. Throws like getPath when path is
   * unset.
   */
  public final Map<String, Object> getJson() {
    Pair[] pairArr = new Pair[3];
    String str = this.path;
    if (str != null) {
      pairArr[0] = new Pair("path", str);
      pairArr[1] = new Pair("height", Integer.valueOf(this.height));
      pairArr[2] = new Pair("width", Integer.valueOf(this.width));
      return MapsKt.mapOf(pairArr);
    }
    Intrinsics.throwUninitializedPropertyAccessException("path");
    throw null;
  }
}
