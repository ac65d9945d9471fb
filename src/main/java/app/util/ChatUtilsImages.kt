@file:JvmName("ChatUtils")
@file:JvmMultifileClass

package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.storage.FirebaseStorage

/**
 * Loads a Storage path into the view through Glide (FirebaseGlideModule's loader), with the
 * placeholder until it arrives; onLoaded runs once the image is shown or has failed.
 */
@JvmOverloads
fun loadImage(imageView: ImageView, path: String?, placeholder: Int?, onLoaded: (() -> Unit)? = null) {
    val request = if (path.isNullOrEmpty()) Glide.with(imageView).load(placeholder)
    else Glide.with(imageView).load(FirebaseStorage.getInstance().reference.child(path))
    val withPlaceholder = if (placeholder != null) request.placeholder(placeholder).error(placeholder) else request
    if (onLoaded == null) {
        withPlaceholder.into(imageView)
        return
    }
    withPlaceholder.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onLoaded()
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onLoaded()
            return false
        }
    }).into(imageView)
}

/** The path of the resized copy that the server keeps beside an image: prefix + file name. */
fun thumbnail(path: String?, prefix: String): String? {
    if (path == null) return null
    val slash = path.lastIndexOf('/')
    return path.substring(0, slash + 1) + prefix + path.substring(slash + 1)
}

/** The small copy of an image, for avatars and previews. */
fun thumbnail(path: String?): String? = thumbnail(path, "thumb_200_")
