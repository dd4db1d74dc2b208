package app.chat;

import e.a.a.Function0;
import e.a.b.Intrinsics;

public final class RunnableAdapter implements Runnable {
   public final Function0 function;

   public RunnableAdapter (Function0 function) {
      this.function = function;
   }

   @Override
   public final void run() {
      Object result = this.function.invoke();
      Intrinsics.a(result, "invoke(...)");
   }
}
