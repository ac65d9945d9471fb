/*
 * Base fragment that gets one image from the camera or the gallery, crops it with UCrop, and hands
 * the resulting Bitmap to subclasses through onImageCropped. The sheet's listener calls
 * onCameraSelected or onGallerySelected. Both check runtime permissions first; if any is missing
 * they request them, and onRequestPermissionsResult retries once all are granted. onActivityResult
 * sorts results by request code: 3 for a camera capture and 4 for a gallery pick, both of which
 * start UCrop, and UCrop.REQUEST_CROP for the cropped output. imageUri carries the camera file's
 * URI from launchCamera to the capture result.
 */
package com.zero.zerodate.common.fragment;

import kotlin.collections.ArraysKt;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;
import com.zero.zerodate.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public class ImagePickerBaseFragment
  extends Fragment
  implements ImagePickerSheetFragment.ImagePickerListener
{
  /**
   * The second value passed to withAspectRatio, after 1.0. The default of 1.0 gives a square crop
   * frame; a value of 2.0 would give 1:2.
   */
  public float aspectRatio = 1.0F;
  /**
   * Content URI of the temp file that the camera writes to. launchCamera sets it, and the result
   * for request code 3 reads it.
   */
  public Uri imageUri;
  
  public ImagePickerBaseFragment() {}
  
  public final void launchCamera()
  {
    // All three permissions are needed. If any one is missing, all three are requested under code
    // 1 and this call returns.
    if ((ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED))
    {
      requestPermissions(new String[] { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
      return;
    }
    try
    {
      Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      StringBuilder fileNameBuilder = new StringBuilder();
      fileNameBuilder.append("JPEG_");
      // The millisecond timestamp goes into the prefix, and createTempFile adds its own random
      // part between the prefix and the suffix.
      fileNameBuilder.append(new Date().getTime());
      fileNameBuilder.append('_');
      String fileName = fileNameBuilder.toString();
      Context context = requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // The empty file exists in the app cache dir before the camera app writes into it.
      File imageFile = File.createTempFile(fileName, ".jpg", context.getCacheDir());
      Context providerContext = requireContext();
      Context appContext = requireContext();
      Intrinsics.checkNotNullExpressionValue(appContext, "requireContext()");
      appContext = appContext.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(appContext, "requireContext().applicationContext");
      String packageName = appContext.getPackageName();
      StringBuilder authorityBuilder = new StringBuilder();
      authorityBuilder.append(packageName);
      authorityBuilder.append(".provider");
      // The authority is the package name plus ".provider". FileProvider.getUriForFile throws
      // IllegalArgumentException unless a provider with that authority covers the cache dir.
      Uri photoUri = FileProvider.getUriForFile(providerContext, authorityBuilder.toString(), imageFile);
      Intrinsics.checkNotNullExpressionValue(photoUri, "FileProvider.getUriForFi\u2026e+\".provider\", imageFile)");
      // Stored before the camera starts, so that the handler for code 3 can find the captured
      // file.
      imageUri = photoUri;
      // "output" is the extra under which the capture intent is told where to write the full-size
      // photo.
      captureIntent.putExtra("output", photoUri);
      Activity activity = requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // When no app handles image capture, nothing starts and no result arrives, but the temp file
      // and imageUri stay set.
      if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
        startActivityForResult(captureIntent, 3);
      }
    }
    catch (Throwable throwable)
    {
      // Rethrows an IOException from createTempFile, or any other throwable, unchanged and without
      // wrapping it.
      throw sneakyThrow(throwable);
    }
  }
  
  public final void pickFromGallery()
  {
    // The picker launches only when both storage permissions are granted; otherwise both are
    // requested under code 2.
    if ((ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED))
    {
      // Request code 4 marks the gallery result in onActivityResult.
      startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
      return;
    }
    requestPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The crop result is checked first and returns before the camera and gallery branches below.
    if ((requestCode == UCrop.REQUEST_CROP) && (resultCode == Activity.RESULT_OK) && (data != null))
    {
      // A null output URI ends handling without calling onImageCropped.
      Uri output = UCrop.getOutput(data);
      if (output != null)
      {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Bitmap bitmap;
        try
        {
          // Decodes the cropped file into a Bitmap. An IOException is rethrown unchecked.
          bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), output);
        }
        catch (IOException exception)
        {
          throw sneakyThrow(exception);
        }
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        onImageCropped(bitmap);
      }
      return;
    }
    // For camera and gallery results, every crop writes to the same fixed file in the cache dir,
    // so each crop replaces the previous one.
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    File cacheDir = context.getCacheDir();
    Uri destinationUri = Uri.fromFile(new File(cacheDir, "pick_image.jpg"));
    UCrop.Options options = new UCrop.Options();
    options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
    options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    options.setToolbarWidgetColor(getResources().getColor(R.color.white));
    if ((requestCode == 3) && (resultCode == Activity.RESULT_OK))
    {
      if (imageUri != null) {
        // Crops the captured photo. A null imageUri skips the crop and gives no callback.
        UCrop.of(imageUri, destinationUri).withOptions(options).withAspectRatio(1.0F, aspectRatio).start(requireContext(), this);
      }
      return;
    }
    if ((requestCode == 4) && (resultCode == Activity.RESULT_OK) && (data != null))
    {
      // A gallery pick returns the chosen image's URI as the intent data.
      Uri pickedUri = data.getData();
      if (pickedUri != null) {
        UCrop.of(pickedUri, destinationUri).withOptions(options).withAspectRatio(1.0F, aspectRatio).start(requireContext(), this);
      }
    }
  }
  
  @Override
  public void onCameraSelected()
  {
    launchCamera();
  }
  
  /**
   * Hook for subclasses to drop their image state; onDestroyView calls it.
   */
  public void onClearImageState() {}
  
  public void onDestroyView()
  {
    super.onDestroyView();
    onClearImageState();
  }
  
  @Override
  public void onGallerySelected()
  {
    pickFromGallery();
  }
  
  /**
   * Hook that receives the decoded crop. It does nothing here.
   */
  public void onImageCropped(Bitmap bitmap) {}
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    if (permissions != null)
    {
      if (grantResults != null)
      {
        // Every permission asked for must be granted; retrying after a denial would only ask again.
        if (ArraysKt.contains(grantResults, PackageManager.PERMISSION_DENIED)) {
          return;
        }
        // Code 1 comes from launchCamera and code 2 from pickFromGallery. Other codes fall through
        // and are ignored.
        if (requestCode == 1)
        {
          // Retries only when the first result is PERMISSION_GRANTED. A denial or a null value does
          // nothing.
          Integer firstResult = ArraysKt.firstOrNull(grantResults);
          if ((firstResult != null) && (firstResult.intValue() == PackageManager.PERMISSION_GRANTED)) {
            launchCamera();
          }
        }
        else if (requestCode == 2)
        {
          Integer firstResult = ArraysKt.firstOrNull(grantResults);
          if ((firstResult != null) && (firstResult.intValue() == PackageManager.PERMISSION_GRANTED)) {
            pickFromGallery();
          }
        }
        return;
      }
      Intrinsics.checkNotNullParameter(null, "grantResults");
      throw null;
    }
    Intrinsics.checkNotNullParameter(null, "permissions");
    throw null;
  }
  
  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as an unchecked type at the call site, so the cast is not enforced and the
    // original throwable propagates. The RuntimeException return type only lets callers write
    // "throw sneakyThrow(...)".
    throw (T)thrown;
  }
}
