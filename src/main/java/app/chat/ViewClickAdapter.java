package app.chat;

import android.view.View;

import e.a.a.Function1;
import e.a.b.Intrinsics;

public final class ViewClickAdapter implements View.OnClickListener {
   public final Function1 function;

   public ViewClickAdapter (Function1 function) {
      this.function = function;
   }

   @Override
   public final void onClick(View view) {
      Object result = this.function.invoke(view);
      Intrinsics.a(result, "invoke(...)");
   }
}
