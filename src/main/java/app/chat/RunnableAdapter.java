package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a Kotlin no-argument function as a Runnable.
 */
public final class RunnableAdapter implements Runnable {
   public final Function0 function;

   public RunnableAdapter (Function0 function) {
      this.function = function;
   }

   @Override
   public final void run() {
      // A null result fails the next check and throws, so the function must return a value.
      Object result = this.function.invoke();
      Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
   }
}
