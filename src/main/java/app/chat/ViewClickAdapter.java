package app.chat;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin one-argument function to a view click listener by passing it the clicked view.
 */
public final class ViewClickAdapter implements View.OnClickListener {
   public final Function1 function;

   public ViewClickAdapter (Function1 function) {
      this.function = function;
   }

   @Override
   public final void onClick(View view) {
      // A null result fails the next check and throws, so the function must return a non-null
      // value.
      Object result = this.function.invoke(view);
      Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}
