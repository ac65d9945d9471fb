// Stand-in for ChatKit (com.stfalcon:chatkit, not served): loads avatars and message images.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
