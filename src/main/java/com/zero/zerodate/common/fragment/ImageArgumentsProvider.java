/*
 * Supplies the held Fragment's arguments Bundle as a zero-argument function. ImageFragment passes
 * it to NavArgsLazy, which calls invoke when the arguments are first read.
 */
package com.zero.zerodate.common.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageArgumentsProvider
  extends Lambda<Bundle>
  implements Function0<Bundle>
{
  public final Fragment fragment;
  
  public ImageArgumentsProvider(Fragment fragment)
  {
    super(0);
    this.fragment = fragment;
  }
  
  public final Bundle invoke()
  {
    Bundle bundle = fragment.getArguments();
    if (bundle != null) {
      return bundle;
    }
    // A fragment created without arguments fails here, with the fragment's toString in the
    // message, rather than returning null.
    StringBuilder message = new StringBuilder();
    message.append("Fragment ");
    message.append(fragment);
    message.append(" has null arguments");
    throw new IllegalStateException(message.toString());
  }
}
