/*
 * Appends log lines to a per-day file whose path is the static prefix from setLogFilePath followed
 * by the current yyyy-MM-dd date and ".log". Each level method passes a numeric code to the
 * instance println, which turns it into a bracketed label for the static println that builds and
 * writes the line. Every call opens, appends to and closes the file, and I/O failures are printed
 * to standard error instead of being thrown.
 */
package com.ralsadex.libaccount.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * logger to log messages to file.
 */
public class PrintToFileLogger implements ILogger {

    /**
     * Shared by all instances and joined as a plain string, so it should end with a separator;
     * "/data/logs/" gives "/data/logs/<yyyy-MM-dd>.log".
     */
    private static String logFilePath = "";

/**
 * SimpleDateFormat is not thread-safe, so TIMESTAMP_FMT is used only inside the synchronized
 * formatDate and DATE_FMT only inside a block locked on itself.
 */
private final static SimpleDateFormat TIMESTAMP_FMT = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]");
private final static SimpleDateFormat DATE_FMT = new SimpleDateFormat("yyyy-MM-dd");
    
    public static void setLogFilePath(String filePath)   {
        logFilePath = filePath;
    }
    
    @Override
    public void d(String tag, String msg, Throwable exception) {
        println(0, tag, msg, exception);
    }

  @Override
  public void i(String tag, String msg, Throwable exception)
  {
    println(1, tag, msg, exception);
  }

  @Override
  public void w(String tag, String msg, Throwable exception) {
    println(2, tag, msg, exception);
  }

  @Override
  public void e(String tag, String msg, Throwable exception) {
    println(3, tag, msg, exception);
  }
    
    static synchronized String formatDate(Date date)
    {
      return TIMESTAMP_FMT.format(date);
    }
  
    private void println(Integer level, String tag, String msg, Throwable exception)
  {
    // Codes 0 to 3 map to labels; any other code matches no case and writes nothing.
    switch (level) {
    case 0:
      println("[DEBUG]", tag, msg, exception);
      break;
    case 1:
      println("[INFO]", tag, msg, exception);
      break;
    case 2:
      println("[WARN]", tag, msg, exception);
      break;
    case 3:
      println("[ERROR]", tag, msg, exception);
    }
  }
  
  private static void println(String level, String tag, String msg, Throwable exception)
  {
    FileOutputStream fos = null;
    OutputStreamWriter writer = null;
    
    // Line layout is label, tag and timestamp separated by tabs, then the optional message and
    // stack trace, ending in CRLF.
    String log = level + "\t" + tag + "\t" + formatDate(new Date());
    if (msg != null && msg.length() > 0)
      log = log + "\t" + msg;
    if (exception != null)
      log = log + "\t" + getStackTrace(exception);
        log = log + "\r\n";
      
    try {
            if(log.length() == 0) return;

            String date;
            synchronized (DATE_FMT) {
                date = DATE_FMT.format(new Date());
            }

            String filePath = logFilePath + date + ".log";
            
            // If the path holds no "/", lastIndexOf gives -1, substring throws, and the catch
            // below reports it, so nothing is written.
            int pos = filePath.lastIndexOf("/");
            String path = filePath.substring(0, pos);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(filePath);
            if (!file.exists() && date.length() == 10) {
                file.createNewFile();
            }

            if(file.exists()) {
                fos = new FileOutputStream(filePath, true);
                writer = new OutputStreamWriter(fos);
                writer.write(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally  {
            // The writer is closed first so its buffered text is flushed into the stream before
            // the file stream is closed.
            try {
                if (writer != null)  writer.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * The trace spans several lines, so an entry with an exception takes more than one line in the
     * file.
     */
    private static String getStackTrace(Throwable exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            exception.printStackTrace(pw);
            return sw.toString();
        } finally {
            pw.close();
        }
    }
    
}
