/*
 * Abstract subclass of kotlinx.coroutines.selects.a_2 declaring a static asClause method.
 */
package cn.evvitra.ad.inland.support;

public abstract class SelectClauseBase extends kotlinx.coroutines.selects.a_2 {
   public static final kotlinx.coroutines.c_2 asClause(SelectClauseBase clause) {
      throw null;
   }
}
