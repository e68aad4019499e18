/*
 * Base task whose constructor always passes the fixed value 3 upward.
 */
package cn.evvitra.ad.inland.support;

public class FixedPriorityTask extends BaseTask {
   public FixedPriorityTask() {
      super(3);
   }
}
