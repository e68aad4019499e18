/*
 * Supplies an identifier of type "oaid" through MdidSdkHelper. Before each fetch that follows a
 * failed setup, it loads the native library, sets a 10-second global SDK timeout and registers a
 * certificate read from the app's assets. It then starts the SDK with a new response object and
 * polls it for up to one second for a Pair.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.util.Pair;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.polygamma.android.origin.internal._bb;

public final class OaidProvider implements IdProvider
{
  /**
   * Set only from InitCert's result, so a setup that fails or throws is tried again on the next
   * fetch.
   */
  public boolean oaidInitialized;

  @Override
  public final Pair fetch(final Context context) throws InterruptedException
  {
    if (!oaidInitialized)
    {
      try
      {
        initSdk(context);
      }
      catch (Throwable e)
      {
        //ignored, the SDK is queried anyway
      }
    }
    final _bb response;
    response = new _bb();
    MdidSdkHelper.InitSdk(context, false, response);

    return (Pair) response._a.poll(1L, TimeUnit.SECONDS);
  }

  public final void initSdk(final Context context) throws IOException
  {
    final String pemString;
    System.loadLibrary("msaoaidsec");

    MdidSdkHelper.setGlobalTimeout(10000L);

    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
      context.getAssets().open(String.format(Locale.ROOT, "%s.cert.pem", context.getPackageName())))))
    {
      final StringBuilder pemToMemory = new StringBuilder();
      String chunkFromDisk = reader.readLine();

      while (chunkFromDisk != null)
      {
        // readLine strips line endings, so a newline is added back after each line to keep the PEM
        // layout.
        pemToMemory.append(chunkFromDisk).append('\n');

        chunkFromDisk = reader.readLine();
      }

      pemString = pemToMemory.toString();
    }

    oaidInitialized = MdidSdkHelper.InitCert(context, pemString);
  }

  @Override
  public final String type()
  {
    return "oaid";
  }
}
