/*
 * Resume point for TagsClient's search: r saves the resumed value in result and calls search again
 * with this object as its continuation. The annotation names the source file, line, method and
 * class.
 */
package tags;

import T7.d_2;

import V7.c_2;
import V7.e_2;

@e_2(
   f = "TagsClient.kt",
   l = 13,
   m = "search",
   c = "com.fendefen.sdk.tags.TagsClient"
)
public final class SearchTagsContinuation extends c_2 {
   public Object result;
   public int state;
   public final TagsClient client;

   public SearchTagsContinuation(TagsClient client, d_2<? super SearchTagsContinuation> completion) {
      super((d_2) completion);
      this.client = client;
   }

   @Override
   public final Object r(Object result) {
      this.result = result;
      // Sets the sign bit of the label before re-entering the suspend function
      this.state |= Integer.MIN_VALUE;
      return this.client.search((String)null, (String)null, (String)null, (d_2)this);
   }
}
