/*
 * Adapts a Kotlin two-argument function to Android's dialog click callback by passing it the
 * dialog and the index of the pressed button.
 */
package app.chat;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickAdapter implements DialogInterface.OnClickListener {
   public final Function2 function;

   public DialogClickAdapter (Function2 function) {
      this.function = function;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The int is boxed because Function2 takes objects, and a null result fails the check on the
      // next line and throws.
      Object result = this.function.invoke(dialog, Integer.valueOf(which));
      Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}
