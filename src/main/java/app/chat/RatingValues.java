/*
 * Holds the numeric rating codes read elsewhere through one shared instance: -1 as the default for
 * a room not yet finished, 0 for no rating, and 1 to 5 for the star scores.
 */
package app.chat;

public final class RatingValues {
   /**
    * Every value except RATING_NONE is a mutable static, so any assignment to one changes what its
    * getter returns everywhere.
    */
   public static long DEFAULT_UNFINISHED_ROOM = -1L;
   public static long RATING_1_STAR = 1L;
   public static long RATING_2_STARS = 2L;
   public static long RATING_3_STARS = 3L;
   public static long RATING_4_STARS = 4L;
   public static long RATING_5_STARS = 5L;
   public static final long RATING_NONE = 0L;
   /**
    * Created once in the static block and exposed with getters, in the style of a Kotlin object.
    */
   public static final RatingValues INSTANCE;

   static {
      RatingValues instance = new RatingValues();
      INSTANCE = instance;
   }

   public final long getDEFAULT_UNFINISHED_ROOM() {
      return DEFAULT_UNFINISHED_ROOM;
   }

   public final long getRATING_1_STAR() {
      return RATING_1_STAR;
   }

   public final long getRATING_2_STARS() {
      return RATING_2_STARS;
   }

   public final long getRATING_3_STARS() {
      return RATING_3_STARS;
   }

   public final long getRATING_4_STARS() {
      return RATING_4_STARS;
   }

   public final long getRATING_5_STARS() {
      return RATING_5_STARS;
   }

   public final long getRATING_NONE() {
      return RATING_NONE;
   }
}
