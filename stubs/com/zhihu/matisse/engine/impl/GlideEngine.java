// Stand-in for Matisse's GlideEngine (not served): the picker loads its thumbnails with Glide.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
