/*
 * Returns a new SQLiteDatabase.OpenParams.Builder on every call, with nothing configured here.
 */
package cn.evvitra.ad.inland.support;

import android.database.sqlite.SQLiteDatabase;

public abstract class OpenParamsFactory {
  public static SQLiteDatabase.OpenParams.Builder newBuilder() {
    return new SQLiteDatabase.OpenParams.Builder();
  }
}
