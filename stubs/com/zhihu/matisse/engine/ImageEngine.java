// Stand-in for Matisse's ImageEngine (not served): how the picker loads its thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
